/*
 * Home host activity, reachable by the route path or by the start overloads. onCreate sets the
 * layout, injects route extras, registers for EventBus, and creates the two push presenters. It
 * then sets up the toolbar, parses ACTION_VIEW data, and lets toActivity choose a home screen from
 * the user type. Sticky EventBus handlers open a saved push message, finish the page, or update
 * the push setting. Back presses on the home state go through a multi-hit helper instead of
 * closing directly.
 */
package com.welbelia.basic.fun.main.view.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.AppApplication;
import com.welbelia.basic.fun.login.view.base.LoginActivity;
import com.welbelia.basic.fun.pushMsg.presenter.PushMsgPresenter;
import com.welbelia.basic.fun.pushMsg.view.inter.PushMsgView;
import com.welbelia.basic.fun.pushMsg.view.page.AppPushMsgActivity;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.AppJpushManager;
import com.welbelia.basic.pub.pushMsg.model.bean.PushMsgBean;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.fun.merchant.merchantregistration.MerchantRegistrationModule;
import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.fun.videoservice.other.PushMsgBeanUtils;
import com.welbelia.fun.videoservice.other.model.bean.StartVideoAutoUnlockMessage;
import com.welbelia.mainland.cic_merchant.HomeFragment;
import com.welbelia.mainland.cic_merchant.HomeFragmentServer;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.view.ToolBarManager;
import com.welbelia.utils.helper.MutiHitHelper;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.resource.Toast;
import com.welbelia.utils.thirdParty.other.model.bean.PushSetBean;
import com.welbelia.utils.thirdParty.other.presenter.NotificationManagementPresenter;
import com.welbelia.utils.thirdParty.other.view.inter.GetEnableMessagePushView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面，根据用户类型显示对应的首页
 */
@Route(path = "/hongkongCommon/MainActivity")
public class MainActivity extends AppBaseActivity
        implements PushMsgView, GetEnableMessagePushView {
    public static final String ANDROID_INTENT_ACTION_LOGIN_BROADCAST = "android.intent.action.LOGIN_BROADCAST";
    /**
     * Static and set once in the static block; getCurrentLocationFragmentClass looks up the shown
     * fragment in this container.
     */
    public static int mContainerResID;
    public static final String TAG = "MainActivity----";
    static {
        mContainerResID = R.id.container_flagment;
    }

    /**
     * 返回栈中只剩首页时的数量
     */
    public static int BACKSTACKENTRYCOUNT = 1;

    /**
     * Filled by findViews; null until AfterViews has run.
     */
    FrameLayout mFrameLayout;
    /**
     * 标题栏
     */
    Toolbar mToolbar;

    private Handler mHandler;
    private MutiHitHelper mMutiHitHelper;
    private ToolBarManager mToolBarManager;
    private long timeDifference;

    private PushMsgPresenter mPushMsgPresenter;
    private NotificationManagementPresenter mNotificationManagementPresenter;

    /**
     * 通过路由跳转到主页面
     *
     * @param context 上下文
     */
    public static void start1(Context context) {
        // The context argument is not used; navigation resolves the path registered on this class.
        ARouter.getInstance().build("/hongkongCommon/MainActivity").navigation();
    }

    /**
     * 跳转到主页面，并记录flag
     *
     * @param context 上下文
     * @param flag       标志
     */
    public static void start(Context context, int flag) {
        // mFlag is static, so every call overwrites the single shared value regardless of which
        // instance reads it.
        context.startActivity(new Intent(context, MainActivity.class));
        mFlag = flag;
    }

    /**
     * Same as the two-argument form, but the Uri travels as intent data and can be read through
     * getIntent().getData().
     */
    public static void start(Context context, int flag, Uri uri) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setData(uri);
        context.startActivity(intent);

        mFlag = flag;
    }

    // 当前操作的Fragment的标志，主要用来保存显示容器显示哪一个Fragment

    private static int mFlag;

    /**
     * 清除主页面之上的页面后打开主页面
     */
    public static void start(Context context) {
        // CLEAR_TOP removes activities above an existing MainActivity in the task, so back leads
        // out of the home page rather than into them.
        Intent intent = new Intent(context, MainActivity.class);
        //根据flags来清理相关activity
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        //判断跳转指定的activity的Context
        if (!(context instanceof Activity)) {//判断是否为Activity的上下文;不是则为其设置自身所带Flag
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
            // non-Activity context such as an Application or Service.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //自动注入
        ARouter.getInstance().inject(this);
        // Registration delivers already-posted sticky events immediately. That can happen before
        // the presenters below are assigned, so the PushSetBean handler checks
        // mNotificationManagementPresenter for null.
        EventBus.getDefault().register(this);

        //推送消息处理
        mPushMsgPresenter = new PushMsgPresenter(PushMsgBeanUtils.getInstance().getlPushMsgBean());
        mPushMsgPresenter.attachView(this);

        mNotificationManagementPresenter = new NotificationManagementPresenter();
        mNotificationManagementPresenter.attachView(this);
        mNotificationManagementPresenter.getUserAppSetArgPush();

        // Relies on inject above; a non-empty Router_PageName extra closes all earlier pages
        // before this one builds its UI.
        if (!TextUtils.isEmpty(mRouter_PageName)) {
            AppApplication.closeAllPageBefore();
        }

        AfterViews();

        //判断action，防止重复解析
        String action = getIntent().getAction();
        // Only ACTION_VIEW intents have their data Uri parsed for page navigation.
        if (null != action && action.equals(Intent.ACTION_VIEW)) {
            Uri uri = this.getIntent().getData();
            getAppPageStarterPresenter().startAppPage(uri, "html");//解析url，跳转界面
        }

        // Runs last because it may finish this activity or send the user to login.
        toActivity();
    }

    protected void getCurrentVolume() {
    }

    /**
     * findViews must run first, because initUi passes mToolbar to ToolBarManager.
     */
    void AfterViews() {
        findViews();
        initUi();
    }


    private void findViews() {
        //toolbar设置布局
        mToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        //容器布局
        mFrameLayout = (FrameLayout) findViewById(R.id.container_flagment);
    }

    public ToolBarManager getToolBarManager() {
        return mToolBarManager;
    }

    private void initUi() {
        //初始化toolbar管理
        mToolBarManager = new ToolBarManager(this, mToolbar);
        mToolBarManager.init();
        // Runs after init, so any navigation icon set during init is removed.
        mToolbar.setNavigationIcon(null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 根据用户类型显示对应的首页
     */
    public void toActivity() {
        // Empty here; protected so a subclass can hook in before the home screen is chosen.
        getCurrentVolume();
            try {
                // Type 0 shows HomeFragment. Type 3, 4 or 5 sets the merchant type to that value,
                // opens the merchant sign page and finishes this activity. Any other value, e.g. 1
                // or 2, shows HomeFragmentServer. A missing login throws UserNotLoginException and
                // opens login.
                int userType = AppConfiguration.getInstance().getUserLoginBean().getUserType();
                if (userType == 0) {
                    new HomeFragment.Builder(getContext(), AppConfiguration.getInstance().getUserLoginBean().getNickName()).display();
                } else if (userType == 3) {
                    MerchantRegistrationModule.initMerchantType(3);
                    MerchantSignActivity.startMerchantSignHomePage(getActivity(), "");
                    finish();
                }else if(userType == 4 || userType == 5){
                    MerchantRegistrationModule.initMerchantType(userType);
                    MerchantSignActivity.startMerchantSignHomePage(getActivity(), "");
                    finish();
                }else {
                    //默认 更改为 服务端版本
                    new HomeFragmentServer.Builder(getContext(), AppConfiguration.getInstance().getUserLoginBean().getNickName()).display();
                }
            } catch (UserNotLoginException e) {
                LoginActivity.start(this);
            }

        //清除桌面图标上的角标数字
        SysRes.setSystemLauncherAppIconBadge(getActivity(), 0, "SplashActivity");
    }

    @Override
    public void closePage() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches both presenters before unregistering from EventBus.
        mPushMsgPresenter.detachView(false);
        mNotificationManagementPresenter.detachView(false);
        //反注册服务
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收到跳转消息后，跳转到相应的界面或关闭页面
     *
     * @param message
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetMessage(StartVideoAutoUnlockMessage message) {
        // Sticky subscription means the most recent sticky message of this type is delivered again
        // to each new registration. PUSH_MSG opens the saved push bean only if one exists.
        switch (message.getJump()) {
            case PUSH_MSG:
                PushMsgBean backSaveMsg = PushMsgBeanUtils.getInstance().getlPushMsgBean();
                if (backSaveMsg != null) {
                    AppPushMsgActivity.start(MainActivity.this, backSaveMsg);
                }
                break;
            case FiNISH:
                finish();
                break;
            default:
                break;
        }
    }

    //此处为推送设置 开启/关闭 监听
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetMessage(PushSetBean backMsg) {
        // Forwards the switch state to the server-side push setting; PUSH_ON sends true and
        // PUSH_OFF sends false.
        switch (backMsg.getPushSwitchEnum()) {
            case PUSH_ON:
                if (mNotificationManagementPresenter != null) {
                    mNotificationManagementPresenter.updateUserAppSetArgPush(true);
                }
                break;
            case PUSH_OFF:
                if (mNotificationManagementPresenter != null) {
                    mNotificationManagementPresenter.updateUserAppSetArgPush(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // The non-short-circuit | evaluates both sides but gives the same result as ||. Back acts
        // normally only when the shown fragment is not HomeFragmentServer and the back stack depth
        // is not 1. For example, a depth of 3 with another fragment pops normally, while a depth
        // of 1 goes to the exit handling. A null fragment class counts as "not
        // HomeFragmentServer".
        if (!(HomeFragmentServer.class.equals(getCurrentLocationFragmentClass())
                | getSupportFragmentManager().getBackStackEntryCount() == BACKSTACKENTRYCOUNT)) {
            super.onBackPressed();
        } else {
            //双击退出
            if (mMutiHitHelper == null) {
                MutiHitHelper.OnMutiHitListener listener = new MutiHitHelper.OnMutiHitListener() {
                    @Override
                    public void onMaxHit() {//双击
                        AppApplication.closeApp();
                    }

                    @Override
                    public void onHitDoing(int hitTime) {//单击
                        Toast.Short(MainActivity.this, com.welbelia.basic.fun.R.string.util_toast_TipsClickAgain);
                    }
                };
                // Created once and kept in a field, so the helper's hit state carries over between
                // back presses.
                mMutiHitHelper = new MutiHitHelper(listener);
                mMutiHitHelper.setMax_hit(1);//双击
                mMutiHitHelper.setTimePerHit(1000L);//时间差
            }
            mMutiHitHelper.Hit();
        }
    }

    /**
     * 返回 当前显示的界面.flagment
     *
     * @return 获取当前显示的界面所属的类，没有时返回null
     */
    @Nullable
    public Class<? extends Fragment> getCurrentLocationFragmentClass() {
        // Returns null when the container holds no fragment.
        Fragment fragment = getSupportFragmentManager().findFragmentById(mContainerResID);
        return fragment == null ? null : fragment.getClass();
    }

    @Autowired()
    public String video;
    @Autowired()
    public String mRouter_PageName;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is not called, so getIntent() still returns the first intent and the
        // @Autowired fields keep their earlier values; only the toolbar is rebuilt.
        initUi();
    }

    @Override
    public void showIsOnPush(boolean isOnPush) {//保存是否开启推送，并重新注册推送
        // Saves the push flag before re-registering, so the registration step can see the new
        // value.
        AppConfiguration appConfiguration = AppConfiguration.getInstance();
        appConfiguration.setOpenJpushNotification(isOnPush);
        appConfiguration.commitSave();
        AppJpushManager.registerJpushManager(getActivity());
    }
}
