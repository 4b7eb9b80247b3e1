/*
 * Sets up the app process at launch. onCreate first stores a weak reference to the Application,
 * which the static getters read. It then builds the AppConfiguration and copies a saved login into
 * MMKV. Next it starts image loading, push, speech and analytics libraries, and gives each feature
 * module the server option, the current estate and the language it needs. Activities are tracked
 * two ways: mActivities is filled by addActivity and shrinks as activities are destroyed, and a
 * lifecycle callback counts started activities to log moves between foreground and background.
 */
package com.welbelia.basic;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.welbelia.MerchantModule.MerchantContainerAppView;
import com.welbelia.MerchantModule.MerchantMvpModule;
import com.welbelia.Module.HkProject.serverRequestUtils.ServerOptionConstants;
import com.welbelia.Module.bean.AppMerchantEstateInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.basic.fun.pushMsg.view.page.AppPushMsgActivity;
import com.welbelia.basic.fun.telInfo.telareacode.TelAreaCodeModule;
import com.welbelia.basic.fun.userActivation.UserActivationModule;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.AppJpushManager;
import com.welbelia.basic.pub.model.ServerUtil;
import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.fun.givingGift.GivingGiftModule;
import com.welbelia.fun.inboxMsg.InboxMsgModule;
import com.welbelia.fun.merchant.menuManagement.menu.MenuModule;
import com.welbelia.fun.merchant.merchantregistration.MerchantRegistrationModule;
import com.welbelia.fun.merchant.servershop.ServerShopModule;
import com.welbelia.fun.printerhelper.utils.SunmiPrintHelper;
import com.welbelia.fun.videoservice.other.PushMsgBeanUtils;
import com.welbelia.fun.videoservice.utils.MyToastUtil;
import com.welbelia.hkUtils.HkUtilsModule;
import com.welbelia.hkUtils.pc_hk.model.bean.UserHK;
import com.welbelia.mainland.cic_merchant.common.data.MerchantSharePreferences;
import com.welbelia.userDataTracker.view.GoogleAnalyticsView;
import com.welbelia.utils.RouterManger;
import com.welbelia.utils.imageUtils.ImageBuilder;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.serverrequest.ServerOption;
import com.welbelia.utils.thirdParty.jPush.JpushManager;
import com.google.gson.Gson;
import com.iflytek.cloud.SpeechUtility;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx_activity_result.RxActivityResult;

public class AppApplication extends AppBaseApplication
        implements MerchantContainerAppView, GoogleAnalyticsView {


    private static final String TAG = AppApplication.class.getSimpleName();


    /**
     * Passes the literal 0 as the build type. isRelease passes getGlobalBuildType(), which also
     * returns 0, so both methods do the same lookup with different value sets.
     */
    public static  boolean isVideoDebug(){
        Boolean videoDebug = ServerOptionConstants.getObj8BuildType(0, false,true,true);

        return videoDebug;
    }

    /**
     * Activities registered through addActivity; entries leave only in onActivityDestroyed, so
     * finishing an activity removes it later, once it is destroyed.
     */
    private List<Activity> mActivities = new ArrayList<>();
    /**
     * Weak, so the static holder does not itself keep the Application alive; it stays null until
     * onCreate assigns it.
     */
    private static WeakReference<AppApplication> sContext;

    /**
     * Precondition: onCreate must have assigned sContext, otherwise get() is called on null.
     */
    public static AppApplication getInstance() {
        return sContext.get();
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    /**
     * Asks every registered activity to finish but leaves the list untouched; removal follows
     * through the destroyed callback.
     */
    public void finishActivity() {
        for (Activity activity : mActivities) {
            if (null != activity) {
                activity.finish();
            }
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        for (Activity activity : mActivities) {
            if (null != activity) {
                activity.finish();
            }
        }
        // Ends the process once every tracked activity has been asked to finish.
        System.exit(0);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        SunmiPrintHelper.getInstance().initSunmiPrinterService(this);
        // Assigned before getContext() runs below, because getContext() reads this reference.
        sContext = new WeakReference<>(this);


        AppBaseApplication context = getContext();

        // Builds the AppConfiguration instance that the later AppConfiguration.getInstance() calls
        // read.
        new AppConfiguration.Builder().create(context);



        //路由Module
        RouterManger.initRouter(this);


        MMKVHelper.initObjs4IsOwnerSide(true);
        MMKVHelper.initObjs4JPushRegistrationID(JPushInterface.getRegistrationID(this));

        // getUserLoginBean throws UserNotLoginException when no one is logged in, and the catch
        // skips the copy. A non-null login bean is serialized to JSON and stored through
        // MMKVHelper.
        try {
            AppConfiguration appConfiguration = AppConfiguration.getInstance();
            if (appConfiguration.getUserLoginBean() != null) {
                String userLoginBJson = new Gson().toJson(appConfiguration.getUserLoginBean());
                MMKVHelper.initObjs4UserBean(userLoginBJson);
            }
        } catch (UserNotLoginException ignored) {
        }

        // When the saved estate id matches this literal, the estate is replaced with ServerUtil's
        // default estate and saved through commitSave(). This runs before currentSelectedEstate is
        // read further down, so the modules receive the replaced estate.
        if ("06D1FB92640202BB".equals(
                AppConfiguration.getInstance().getCurrentSelectedEstate().getAppEstateId())) {
            AppConfiguration appConfiguration = AppConfiguration.getInstance();
            appConfiguration.setCurrentSelectedEstate(
                    this.getAppMerchantEstate()).commitSave();
        }

        ImageBuilder.initImageBuilder(this);

        ImageBuilder.setGlobalDefaultImgRes(R.drawable.loading_bg_cn_1_1);
        initImageLoader(getContext());

        // Despite the name, this only registers the activity lifecycle callbacks that count
        // started activities and prune mActivities.
        initLanguageOnFront(getContext());

        ServerUtil.initServerRequest();

        // Runs on the first install: it stores the password flag and turns JPush notifications on,
        // and records the install last, after both defaults are set.
        if (MerchantSharePreferences.isFirstInstall(getApplicationContext())) {
            MerchantSharePreferences.savePassword(getApplicationContext(),true);
            AppConfiguration.getInstance().setOpenJpushNotification(true);
            //保存第一次安装信息
            MerchantSharePreferences.saveFirstInstall(getApplicationContext());
        }


        //初始化video单例
        MyToastUtil.getInstance().setContext(this);
        PushMsgBeanUtils.getInstance().setDebugMode(true);

        JpushManager.getInstance().setDebugMode(false);//设置极光推送测试模式
        // MainActivity is the class handed to the push manager when it is initialized.
        JpushManager.getInstance().init(getApplicationContext(), MainActivity.class);

        AppJpushManager.registerJpushManager(this);
        Log.e("registrationID", ":" + JPushInterface.getRegistrationID(this));
        Log.e("Mi_registrationID", ":" + MiPushClient.getRegId(this));
        //初始化讯飞语音
        // 应用程序入口处调用,避免手机内存过小，杀死后台进程后通过历史intent进入Activity造成SpeechUtility对象为null
        // 注意：此接口在非主进程调用会返回null对象，如需在非主进程使用语音功能，请增加参数：SpeechConstant.FORCE_LOGIN+"=true"
        // 参数间使用“,”分隔。
        // 设置你申请的应用appid
        SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID");

        // Re-initializes ImageBuilder with the Application from getContext(). It then sets one
        // drawable for loading, empty-URI and failed images.
        ImageBuilder.initImageBuilder(getContext());
        ImageBuilder.setGlobalImageResOnLoading(com.welbelia.mainland.cic_merchant.R.drawable.default_loading_bg_cn_1_1);//请将加载图放在该路径
        ImageBuilder.setGlobalImageResForEmptyUri(com.welbelia.mainland.cic_merchant.R.drawable.default_loading_bg_cn_1_1);
        ImageBuilder.setGlobalImageResOnFail(com.welbelia.mainland.cic_merchant.R.drawable.default_loading_bg_cn_1_1);
        // Read once here, like languageMode below. Each module init gets these values as they are
        // at launch.
        EstateBean currentSelectedEstate = AppConfiguration.getInstance().getCurrentSelectedEstate();

        Locale languageMode = AppConfiguration.getInstance().getLanguageMode();

        HkUtilsModule.getInstance().init(
                getApplicationContext(),
                ServerUtil.getGoShopBgServerOption(),
                "06D1FB92640202BB",
                currentSelectedEstate,
                languageMode,
                new HkUtilsModule.PcHKCallBack() {

                    @Override
                    public UserHK getUserHK() throws UserNotLoginException {
                        try {
                            AppConfiguration.getInstance().getUserLoginBean();

                            return null;
                        } catch (UserNotLoginException e) {
                            throw new UserNotLoginException("用户未登录");
                        }
                    }

                    @Override
                    public void setUserJsonStr(String userJsonStr) {
                    }
                },false);

        MenuModule.getInstance().init(
                getApplicationContext(),
                ServerUtil.getGoShopBgServerOption(),
                currentSelectedEstate,
                false);

        ServerShopModule.getInstance().init(
                getApplicationContext(),
                ServerUtil.getGoShopBgServerOption(),
                currentSelectedEstate,
                false);
        RxActivityResult.register(this);

        GivingGiftModule.getInstance().init(
                getApplicationContext(),
                "",
                currentSelectedEstate,
                true,
                "1",true);
        //全局异步请求器,全局域名请求器
        TelAreaCodeModule.getInstance().init(
                getContext(),
                ServerUtil.getMerchantSystemChinaServiceOption(),
                currentSelectedEstate, true);
        UserActivationModule.getInstance().init(getContext(),ServerUtil.getGoShopBgServerOption(),currentSelectedEstate,true);

        MerchantRegistrationModule.getInstance().init(getApplicationContext(), ServerUtil.getGoShopBgServerOption(), currentSelectedEstate, false);

        HkBasicModule.getInstance().init(
                getApplicationContext(),
                ServerUtil.getGoShopBgServerOption(),
                "06D1FB92640202BB",
                currentSelectedEstate,
                languageMode,
                new HkBasicModule.PcHKCallBack() {
                    @Override
                    public com.welbelia.basic.pc_hk.model.bean.UserHK getUserHK() throws UserNotLoginException {
                        return null;
                    }

                    @Override
                    public void setUserJsonStr(String userJsonStr) {

                    }
                }, true);

        initUmeng(this);

        // Registers this class as the analytics view and as the container view. As a result,
        // sendTracker, isRelease, getBgServerOption, getAppMerchantEstate and startAppPage below
        // are the module's callbacks into the app.
        MerchantMvpModule.setGoogleAnalyticsView(this);

        MerchantMvpModule.getInstance().setContainerAppView(this);
        MerchantMvpModule.getInstance();
        //是否支持外卖宅配
        MerchantMvpModule.setTakeOut(true);

        InboxMsgModule.getInstance().init(
                context, ServerUtil.getMerchantSystemChinaServiceOption(),

                languageMode, currentSelectedEstate,true);

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can be
        // loaded by the time onCreate runs.
        MultiDex.install(this);
    }

    /**
     * 初始化ImageLoader
     */
    private void initImageLoader(Context context) {
        // Thread priority is NORM_PRIORITY - 2, which is 5 - 2 = 3. The disk cache is 100 * 1024 *
        // 1024 = 104857600 bytes, and files are named by MD5. LIFO loads the most recently
        // requested image first. Each image is kept in memory at only one size.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration
                .Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(100 * 1024 * 1024) // 100 Mb
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);

    }

    /**
     * 初始化友盟
     */
    private void initUmeng(Context context) {
        // 注意: 即使您已经在AndroidManifest.xml中配置过appkey和channel值，也需要在App代码中调
        // 用初始化接口（如需要使用AndroidManifest.xml中配置好的appkey和channel值，
        // UMConfigure.init调用中appkey和channel参数请置为null）。
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE,"null");
        UMConfigure.setLogEnabled(false);

    }

    public int mActivityCnt = 0;


    private void initLanguageOnFront(final Context context) {
        //手机前后台的监听
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Log.v(TAG, activity + "onActivityStarted");
                //判定前后台
                if (mActivityCnt == 0) {
                    //应用切到前台
                    Log.v(TAG, ">>>>>>>>>>>>>>>>>>>切到前台  lifecycle");
                }

                mActivityCnt++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                Log.v(TAG, activity + "onActivityStopped");

                mActivityCnt--;
                if (mActivityCnt == 0) {
                    //应用切到后台
                    Log.v(TAG, "<<<<<<<<<<<<<<<<<<<切到后台  lifecycle");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Log.v(TAG, activity + "onActivityDestroyed");
                // The only place entries leave mActivities; list.remove returns false when the
                // activity was never added.
                mActivities.remove(activity);
            }
        });
    }


    /**
     * back to MainActivity , 从上往下一一销毁
     * MainActivity 一定要是单例的模式
     */
    public static void back2MainActivity() {
        // Walks from the newest entry to the oldest and finishes each non-null activity until it
        // reaches a MainActivity, which stays open. Example: [MainActivity, A, B] finishes B, then
        // A, then returns. With no MainActivity in the list, every non-null entry is finished.
        for (int i = sActivityWeakReferenceList.size() - 1; i >= 0; i--) {
            AppCompatActivity activity = sActivityWeakReferenceList.get(i);
            if (activity instanceof MainActivity) {
                return;
            } else if (activity != null) {
                activity.finish();
            }
        }
    }


    /**
     * @return 获取context
     */
    public static AppBaseApplication getContext() {
        return sContext.get();
    }


    @Override
    public boolean isRelease() {
        // The Boolean result depends on getGlobalBuildType(), which always returns 0 in this
        // class.
        Boolean release = ServerOptionConstants.getObj8BuildType(getGlobalBuildType(), true,false,false);

        return release;
    }

    @Override
    public ServerOption getBgServerOption() {
        return ServerUtil.getGoShopBgServerOption();
    }


    @Override
    public AppMerchantEstateInterface getAppMerchantEstate() {
        // Also used in onCreate as the replacement estate when the saved estate id matches the
        // literal there.
        return ServerUtil.getDefaultSelectedEstate();
    }


    /**
     * 跳转到某个页面
     *
     * @param appPage
     */
    @Override
    public void startAppPage(String appPage) {

        // Opens AppPushMsgActivity and passes it the page string unchanged.
        AppPushMsgActivity.start(getContext(), appPage);
    }



    @Override
    protected int getGlobalBuildType() {
        // Fixed at 0, so isRelease always does the lookup for build type 0.
        return 0;
    }

    @Override
    protected boolean isAddCaSkinPrefixBuildInLoader2SkinCompatManager() {
        return false;
    }

    @Override
    public void sendTracker(String category, String action, String label, int value) {

    }
}
