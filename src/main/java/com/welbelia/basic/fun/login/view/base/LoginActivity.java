/*
 * Hosts the login page and hands the logged-in user to whoever waits for it. A caller can get an
 * Observable from start or getUserBeanObservable; when subscribed it stores its subscriber in the
 * static sLoginSubscriber. transmitLoginSubscriber later sends that subscriber the user, or null
 * if no one is logged in, and then completes it; if no subscriber is waiting it opens MainActivity
 * instead. If a user is already logged in when the activity is created, it passes the user on and
 * finishes without showing any UI. Otherwise it shows LoginFragment in its container.
 */
package com.welbelia.basic.fun.login.view.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.AppApplication;
import com.welbelia.basic.fun.login.view.page.LoginFragment;
import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.mainland.cic_merchant.common.view.ToolBarManager;
import com.welbelia.utils.resource.Toast;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

@Route(path = "/hongkongCommon/appLoginPage")
public class LoginActivity extends AppBaseActivity {
    /**
     * Intent extra key whose value names the page to show; initArgs reads it into mGo_to.
     */
    static public final String GOTO = "go_to";


    /**
     * Returns the activity result through RxActivityResult and does not use sLoginSubscriber.
     */
    public static <T extends Activity> Observable<Result<T>> start(T activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(GOTO, LoginFragment.PAGE_TAG);
        return RxActivityResult.on(activity)
                .startIntent(intent);
    }

    public static Observable<UserBean> start(Context context, boolean toastPleaseLogin) {
        return start(context, LoginFragment.PAGE_TAG, toastPleaseLogin);
    }

    /**
     * One static slot: a newer subscriber overwrites the earlier one, and only the last one stored
     * receives the user.
     */
    public static Subscriber<? super UserBean> sLoginSubscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getUserLoginBean throws UserNotLoginException when no user is logged in, which sends
        // control to the login UI below.
        try {
            AppConfiguration.getInstance().getUserLoginBean();
            transmitLoginSubscriber();
            finish();
        } catch (UserNotLoginException e) {
            // Injection fills mRouter_PageName before initUi reads it.
            ARouter.getInstance().inject(this);
            setContentView(com.welbelia.MerchantModule.R.layout.pub_activity_base);
            // Fills mToolbar through the generated binder; initUi needs it to be set.
            ButterKnife.bind(this);
            initArgs();
            initUi();
        }
    }

    private ToolBarManager mToolBarManager;

    public ToolBarManager getToolBarManager() {
        return mToolBarManager;
    }

    /**
     * Not private, so the generated binder in this package can assign it.
     */
    Toolbar mToolbar;

    private void initArgs() {
        mGo_to = getIntent().getStringExtra(GOTO);
    }

    private void initUi() {
        mToolBarManager = new ToolBarManager(this, mToolbar);
        mToolBarManager.init();
        mToolbar.setNavigationOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                LoginActivity.this.onBackPressed();
            }
        });

        // A router page name, when present, takes precedence over the GOTO extra.
        if (!TextUtils.isEmpty(mRouter_PageName))
            showRouterFragmentUi();
        else
            showFragmentUi();

    }

    private String mGo_to;

    private void showFragmentUi() {
        // mGo_to comes from the intent and must be non-null here.
        if (mGo_to.equals(LoginFragment.PAGE_TAG))
            new LoginFragment.Builder(this).display();
    }


    private void showRouterFragmentUi() {
        if ("appLoginPage".equals(mRouter_PageName))
            new LoginFragment.Builder(this).display();
        "findPassword8Email".equals(mRouter_PageName);
    }

    @Override
    public void onBackPressed() {
        // If a user is logged in, back cancels and finishes; otherwise the app is closed.
        try {
            getUser_3();
            getActivity().setResult(Activity.RESULT_CANCELED);
            finish();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
            AppApplication.closeApp();
        }
    }

    /**
     * Emits the user at once if logged in. Otherwise it stores the subscriber and opens the login
     * page without a toast, and the user arrives later through transmitLoginSubscriber. The delay
     * is 1000 microseconds, that is 1 ms.
     */
    public static Observable<UserBean> getUserBeanObservable(final Context context) {

        return Observable.create(new Observable.OnSubscribe<UserBean>() {
            @Override
            public void call(Subscriber<? super UserBean> subscriber) {
                try {
                    UserBean userLoginBean = AppConfiguration.getInstance().getUserLoginBean();
                    subscriber.onNext(userLoginBean);
                    subscriber.onCompleted();
                } catch (UserNotLoginException e) {
                    sLoginSubscriber = subscriber;
                    LoginActivity.start(context, false);
                }
            }
        }).delay(1000, TimeUnit.MICROSECONDS).subscribeOn(AndroidSchedulers.mainThread());

    }

    /**
     * A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity. The activity
     * starts right away, but the subscriber is stored only on subscription, and this Observable
     * never emits or completes on its own.
     */
    public static Observable<UserBean> start(Context caller, String targetPageTag, final boolean toastPleaseLogin) {
        if (toastPleaseLogin)
            Toast.Short(caller, com.welbelia.basic.R.string.login_please_login);

        Intent intent = new Intent(caller, LoginActivity.class).putExtra(GOTO, targetPageTag);

        if (!(caller instanceof Activity))
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        caller.startActivity(intent);

        return Observable.create(new Observable.OnSubscribe<UserBean>() {
            @Override
            public void call(Subscriber<? super UserBean> subscriber) {
                sLoginSubscriber = subscriber;
            }
        }).delay(1000, TimeUnit.MICROSECONDS);
    }

    public static void transmitLoginSubscriber() {
        if (sLoginSubscriber != null && !sLoginSubscriber.isUnsubscribed()) {
            try {
                UserBean userLoginBean = AppConfiguration.getInstance().getUserLoginBean();
                sLoginSubscriber.onNext(userLoginBean);
            } catch (UserNotLoginException e) {
                // Null signals that login did not produce a user; the subscriber is then
                // completed.
                sLoginSubscriber.onNext(null);
            }
            sLoginSubscriber.onCompleted();
        } else {
            // With no one waiting, the main screen is opened instead.
            MainActivity.start(AppApplication.getContext());
        }
    }

    public static int BACKSTACKENTRYCOUNT = 1;

    /**
     * Used by LoginFragmentBuilder as the container for login fragments.
     */
    public static int mContainerResID = com.welbelia.MerchantModule.R.id.container_fragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes results to the current fragment first, then to the superclass.
        if (mCurrentFragment != null) {
            mCurrentFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Set by LoginBaseFragment.onAttach.
     */
    private LoginBaseFragment mCurrentFragment;

    public void setCurrentFragment(LoginBaseFragment currentFragment) {
        this.mCurrentFragment = currentFragment;
    }
    /**
     * Filled by ARouter's inject call in onCreate when the page is opened by route.
     */
    @Autowired
    public String mRouter_PageName;
}
