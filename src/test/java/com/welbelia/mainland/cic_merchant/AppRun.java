/*
 * Runs the app from its launcher activity under Robolectric against a local MerchantServer,
 * following the screens rather than asserting anything. The server URL goes into a system property
 * before the first screen is built. Each started intent is built and set up as the next screen in
 * turn, and each screen is printed with its fragments and visible texts. Along the way, guidance
 * pages get their start tap, and the login form is filled once from -Daccount and -Dpassword. The
 * run ends when a screen starts nothing further before the shared 30-second deadline, and then the
 * server is stopped.
 */
package com.welbelia.mainland.cic_merchant;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welbelia.basic.fun.login.view.base.LoginActivity;
import com.welbelia.basic.fun.main.view.base.GuidancePageActivity;
import com.welbelia.utils.serverrequest.ServerOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubs.server.MerchantServer;

import static com.welbelia.testsupport.StandInTest.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program on this host (README: "Run"): the merchant-service stand-in on 127.0.0.1 and the app from its
 * launcher activity under Robolectric, pointed at it. Prints every screen it reaches; with -Daccount and -Dpassword
 * it logs in on the login screen and goes on to that user's home. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        // The -Dport system property picks the server port; when it is unset, 0 is passed.
        MerchantServer server = MerchantServer.start(Integer.getInteger("port", 0));
        // This is set before any activity is built, so every screen created after this point sees
        // the local server's URL.
        System.setProperty(ServerOption.SERVER_URL_PROPERTY, server.url());
        System.out.println("merchant-service stand-in: " + server.url());
        String account = System.getProperty("account");
        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // One deadline covers the whole run, not each screen. Once it has passed, the inner wait
        // is skipped and the current screen is printed as the last one.
        long end = System.currentTimeMillis() + 30000;
        while (next != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(type, next).setup().get();
            // Cleared so the inner loop waits for an intent started by this screen, not the one
            // just consumed.
            next = null;
            while (next == null && System.currentTimeMillis() < end) {
                // Advances the main looper by 500 ms of virtual time, so posted and delayed work,
                // such as a splash delay, gets to run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // An intent without a component is addressed to the system and cannot be built
                // here. It is printed and dropped, and the wait goes on.
                if (next != null && next.getComponent() == null) {
                    System.out.println("asks the system: " + next);
                    next = null;
                }
                // A guidance page starts nothing until its start button is tapped. While nothing
                // has started, this runs again on each pass.
                if (next == null && screen instanceof GuidancePageActivity) {
                    print(screen);
                    StartTest.tapStartOnLastGuidancePage(screen);
                } else if (next == null && screen instanceof LoginActivity && account != null) {
                    print(screen);
                    ((EditText) screen.findViewById(R.id.username)).setText(account);
                    ((EditText) screen.findViewById(R.id.password)).setText(System.getProperty("password", ""));
                    tap(screen.findViewById(R.id.login));
                    // Clearing account makes the login happen once only. If that login leads
                    // nowhere, the run stays on the login screen until the deadline.
                    account = null;
                }
                // A real-time pause between virtual idles, so work on other threads, such as the
                // local server's replies, can progress.
                Thread.sleep(50);
            }
            // Every screen is printed once more when it is left or when the deadline stops the
            // wait.
            print(screen);
        }
        server.stop();
    }

    /**
     * Prints the activity class, then each fragment in the support fragment manager, then the
     * visible texts of the whole view tree.
     */
    private static void print(Activity screen) {
        StringBuilder text = new StringBuilder("screen: " + screen.getClass().getName());
        if (screen instanceof FragmentActivity) {
            for (Fragment page : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                text.append("\n  page: ").append(page.getClass().getName());
            }
        }
        texts(screen.getWindow().getDecorView(), text);
        System.out.println(text);
    }

    private static void texts(View view, StringBuilder out) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // in one step.
        if (!view.isShown()) {
            return;
        }
        // Only TextViews, including buttons and edit fields, with non-empty text are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  text: ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
