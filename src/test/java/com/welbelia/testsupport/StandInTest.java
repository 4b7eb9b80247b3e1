package com.welbelia.testsupport;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welbelia.basic.fun.login.view.base.LoginActivity;
import com.welbelia.basic.fun.login.view.page.LoginFragment;
import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.home.HomeMerchantActivity_;
import com.welbelia.mainland.cic_merchant.function.home.HomeMerchantFragment;
import com.welbelia.utils.serverrequest.ServerOption;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import stubs.server.MerchantServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that drive the app as a user does against the merchant-service stand-in, which each test starts
 * on a free port of 127.0.0.1 (accounts in stubs/server/merchant-data.json).
 */
public abstract class StandInTest {
    protected MerchantServer mServer;

    @Before
    public void startServer() throws Exception {
        mServer = MerchantServer.start(0);
        System.setProperty(ServerOption.SERVER_URL_PROPERTY, mServer.url());
    }

    @After
    public void stopServer() {
        System.clearProperty(ServerOption.SERVER_URL_PROPERTY);
        mServer.stop();
    }

    /** Opens LoginActivity as MainActivity does when nobody is logged in. */
    public static Activity openLogin() {
        return open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra(LoginActivity.GOTO, LoginFragment.PAGE_TAG));
    }

    /** Types the account and password on the login page and taps login. */
    public static Activity tapLogin(Activity loginActivity, String userName, String password) {
        ((EditText) loginActivity.findViewById(R.id.username)).setText(userName);
        ((EditText) loginActivity.findViewById(R.id.password)).setText(password);
        assertTrue(tap(loginActivity.findViewById(R.id.login)));
        return loginActivity;
    }

    /** Logs in and opens the MainActivity that the login page starts: the home of the user's type. */
    public static Activity loginAndOpenMain(String userName, String password) throws Exception {
        return open(waitForStart(tapLogin(openLogin(), userName, password), MainActivity.class));
    }

    /** Logs in a CIC merchant (owner or staff) and opens the home (MerchantSignActivity) that MainActivity starts. */
    public static Activity loginAndOpenMerchantHome(String userName, String password) throws Exception {
        return open(waitForStart(loginAndOpenMain(userName, password), MerchantSignActivity.class));
    }

    /** Taps the view as a user does, who can tap only a view that shows; returns whether the tap was handled. */
    public static boolean tap(View view) {
        assertTrue("tapped a view that does not show", view.isShown());
        return view.performClick();
    }

    /** Waits for the CIC merchant home grid to show the entry of that name and taps it. */
    public static void tapHomeEntry(Activity home, final String name) throws Exception {
        final RecyclerView grid = (RecyclerView) home.findViewById(R.id.homeRv_merchantsign_fragment_home);
        final View[] entry = new View[1];
        assertTrue("no home entry " + name, waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                entry[0] = row(grid, R.id.NameTv_main_home_item_fun, name);
                return entry[0] != null;
            }
        }));
        assertTrue(tap(entry[0]));
    }

    /** The laid-out row of the list whose text view of that id shows the text, or null. */
    public static View row(RecyclerView list, int textId, String text) {
        if (list.getAdapter() == null) {
            return null;
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && text.equals(((TextView) holder.itemView.findViewById(textId)).getText().toString())) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** Logs in as the shop seller and taps that shop on the home's grid; returns the shop's page (HomeMerchantActivity). */
    public static Activity openSellerShop(final String shopName) throws Exception {
        final Activity main = loginAndOpenMain("seller@shop.test", "seller123");
        final View[] shop = new View[1];
        assertTrue("no shop " + shopName, waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycler_view_shop_rv);
                shop[0] = grid == null || !grid.isShown() ? null : row(grid, R.id.shop_text_name, shopName);
                return shop[0] != null;
            }
        }));
        assertTrue(tap(shop[0].findViewById(R.id.card_view)));
        Activity home = open(waitForStart(main, HomeMerchantActivity_.class));
        assertTrue(waitFor(shows(home, HomeMerchantFragment.class)));
        return home;
    }

    /** Creates, starts and resumes the activity the intent names, and runs what it posted. */
    public static Activity open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the page to start that activity and returns its intent. */
    public static Intent waitForStart(final Activity from, final Class<? extends Activity> type) throws Exception {
        final Intent[] intent = new Intent[1];
        assertTrue("no start of " + type.getSimpleName(), waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                intent[0] = started(from, type);
                return intent[0] != null;
            }
        }));
        return intent[0];
    }

    /** The first not yet seen start of that activity, or null. */
    public static Intent started(Activity from, Class<? extends Activity> type) {
        for (Intent intent = shadowOf(from).getNextStartedActivity(); intent != null;
             intent = shadowOf(from).getNextStartedActivity()) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** Whether the activity holds a fragment of that type. */
    public static Callable<Boolean> shows(final Activity activity, final Class<? extends Fragment> type) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    if (type.isInstance(fragment)) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /** Runs the main looper until the condition holds (the server answers on another thread); 20 s at most. */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        return waitFor(condition, 20000);
    }

    /** Runs the main looper until the condition holds, for that many milliseconds at most. */
    public static boolean waitFor(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The text of the page at that URL, as the stand-in serves it. */
    public static String fetch(String url) throws Exception {
        try (Scanner page = new Scanner(new URL(url).openStream(), "UTF-8")) {
            return page.useDelimiter("\\A").next();
        }
    }

    /** Taps the row of that name in the list of the dialog on top (the area picker). */
    public static void pickInLatestDialog(String name) {
        ListView rows = findListView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (name.equals(String.valueOf(rows.getAdapter().getItem(i)))) {
                rows.performItemClick(null, i, i);
                return;
            }
        }
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            seen.add(String.valueOf(rows.getAdapter().getItem(i)));
        }
        throw new AssertionError("no " + name + " in " + seen);
    }

    private static ListView findListView(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findListView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
