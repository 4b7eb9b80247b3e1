/*
 * Tests the app's start. The first test follows the screens from the launcher intent, giving each
 * step 500 ms of virtual time: it taps start on a guidance page and builds each newly started
 * activity. It stops at LoginActivity or after 15 seconds of real time, then requires a visible
 * LoginFragment. The second test presses back on the splash, destroys it, advances 4 seconds, and
 * expects no activity start. tapStartOnLastGuidancePage is also used by AppRun.
 */
package com.welbelia.mainland.cic_merchant;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.welbelia.basic.fun.login.view.base.LoginActivity;
import com.welbelia.basic.fun.login.view.page.LoginFragment;
import com.welbelia.basic.fun.main.view.base.GuidancePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static com.welbelia.testsupport.StandInTest.tap;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Start: the launcher activity, with nobody logged in, leads to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherWithNobodyLoggedInReachesLogin() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity current = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The time limit is in real time, while each pass advances the looper by 500 ms of virtual
        // time.
        long end = System.currentTimeMillis() + 15000;
        while (!(current instanceof LoginActivity) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            if (current instanceof GuidancePageActivity) {
                tapStartOnLastGuidancePage(current);
            }
            // Only one started intent is taken per pass. An empty result means the current screen
            // has not moved on yet.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                // Each started screen is built and taken through setup, so its own delays and
                // starts run on the following passes.
                current = Robolectric.buildActivity(type, next).setup().get();
            } else {
                Thread.sleep(50);
            }
        }
        if (!(current instanceof LoginActivity)) {
            fail("stopped at " + current);
        }
        // Idling first lets pending fragment transactions finish before fragment visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        boolean shown = false;
        for (Fragment fragment : ((FragmentActivity) current).getSupportFragmentManager().getFragments()) {
            // The |= makes the test pass if any fragment is a visible LoginFragment.
            shown |= fragment instanceof LoginFragment && fragment.isVisible();
        }
        assertTrue(shown);
    }

    @Test
    public void backOnTheSplashBeforeItsDelayStartsNoNextScreen() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // Back is pressed right after setup, before the splash has moved on, and it must make the
        // splash finish.
        splash.get().onBackPressed();
        assertTrue(splash.get().isFinishing());
        // The splash is taken to destroyed, then 4 seconds of virtual time run. A start scheduled
        // by the splash would show up as a started intent.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Moves the guidance pager to its last page and idles so that page's view exists. It then taps
     * the start button in every fragment where that button is visible.
     */
    static void tapStartOnLastGuidancePage(Activity guidance) {
        ViewPager pager = (ViewPager) guidance.findViewById(R.id.pagerVp_pub_layout_viewpager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : ((FragmentActivity) guidance).getSupportFragmentManager().getFragments()) {
            // A fragment without a view yields no button. Pages whose start button is not visible
            // are not tapped.
            View start = page.getView() == null ? null : page.getView().findViewById(R.id.btn_main_fragment_guidance_image);
            if (start != null && start.getVisibility() == View.VISIBLE) {
                tap(start);
            }
        }
    }
}
