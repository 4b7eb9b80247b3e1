/*
 * A merchant home fragment that attaches several presenters to itself once its view exists, and
 * builds its content from their callbacks. Each onResume requests the current user info, an app
 * URL result and a merchant list. The user-info callback saves the user and sets up the toolbar by
 * user type, the app URL callback fills a three-column grid of function tiles, and the
 * merchant-list callbacks decide what the toolbar scan button does. Presenters live from
 * onViewCreated to onDestroyView, a scan-result broadcast receiver lives from onAttach to
 * onDetach, and push messages are shown in a dialog and also spoken.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.welbelia.basic.AppApplication;
import com.welbelia.basic.easyLife.model.EasyLifeUrlInterfaces;
import com.welbelia.basic.easyLife.model.bean.EasyLifeUrlBean;
import com.welbelia.basic.easyLife.presenter.GetEasyLifeUrlPresenter;
import com.welbelia.basic.easyLife.view.inter.GetEasyLifeUrlView;
import com.welbelia.basic.fun.inboxMsg.view.base.InboxMsgActivity;
import com.welbelia.basic.fun.settings.view.base.SettingsActivity;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.ecommerce.function.e_commerce.view.AutoScrollTextView;
import com.welbelia.fun.appPage.router.RouterManger;
import com.welbelia.fun.inboxMsg.model.InboxMsgDataManager;
import com.welbelia.fun.inboxMsg.presenter.InboxMsgGetUnReadMsgCountPresenter;
import com.welbelia.fun.inboxMsg.view.inter.InboxMsgGetUnReadMsgCountView;
import com.welbelia.fun.merchant.merchantmanager.model.bean.MerchantManagerBean;
import com.welbelia.fun.merchant.merchantmanager.presenter.MerchantManagerMultiListPresenter;
import com.welbelia.fun.merchant.merchantmanager.view.inter.MerchantManagerMultiListView;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragment;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragmentBuilder;
import com.welbelia.fun.merchant.other.model.OtherServerInterface;
import com.welbelia.fun.merchant.other.model.bean.GetAppUrlResultBean;
import com.welbelia.fun.merchant.other.presenter.GetAppUrlPresenter;
import com.welbelia.fun.merchant.other.view.inter.GetAppUrlView;
import com.welbelia.fun.qrScanner.presenter.QrCodeScanPresenter;
import com.welbelia.fun.qrScanner.view.page.QrCodeCommonScanActivity;
import com.welbelia.hkUtils.pc_hk.inter.UpdateUserInfoView;
import com.welbelia.hkUtils.pc_hk.presenter.UpdateUserInfoPresenter;
import com.welbelia.utils.helper.MutiHitHelper;
import com.welbelia.utils.imageUtils.ImageBuilder;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.resource.Toast;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the view for five presenters, and most of the public methods below are their
 * callbacks. Fields set by one callback, such as the URL beans or the confirmed merchant index,
 * are read later by other methods.
 */
public class MerchantSignHomeFragment extends MerchantSignBaseFragment implements UpdateUserInfoView,
        MerchantManagerMultiListView, InboxMsgGetUnReadMsgCountView, GetEasyLifeUrlView, GetAppUrlView {
    /**
     * Builder.getPageTag returns this so the host can identify the page; the value is the simple
     * class name, "MerchantSignHomeFragment".
     */
    public static final String PAGE_TAG = MerchantSignHomeFragment.class.getSimpleName();

    /**
     * Builder.create stores the merchant sign id in the arguments Bundle under this key, and
     * onViewCreated reads it with the same key.
     */
    private static final String ARG_MerchantSignId = "ARG_MerchantSignId";

    /**
     * initViews sets this from the fragment's context, and FunRvAdapter inflates tiles with it, so
     * holders can only be created after initViews has run.
     */
    private LayoutInflater mLayoutInflater;
    /**
     * The generated binder fills these three view fields during uiAction and its unbind clears
     * them; they stay null until onViewCreated has run.
     */
    AutoScrollTextView mPbNotificationTV;
    LinearLayout mPbNotificationLy;
    RecyclerView homeRv;
    private UpdateUserInfoPresenter<UpdateUserInfoView> mUpdateUserInfoPresenter;
    /**
     * Built lazily on the first back press and then kept, so the helper's hit state carries over
     * between presses.
     */
    private MutiHitHelper mMutiHitHelper;
    /**
     * Registered in onAttach and unregistered in onDetach; the same instance is reused if the
     * fragment attaches again.
     */
    private QrScannerReceiver qrScannerReceiver;
    /**
     * initSpeech, called from onViewCreated, creates this; dealJpush speaks through it, so
     * initSpeech must have run first.
     */
    private SpeechSynthesizer mTts;
    /**
     * Set true on the first notification check, so onResume runs that check at most once per
     * fragment instance, whatever the system setting turns out to be.
     */
    private boolean isNotificationsEnabled = false;
    private GetEasyLifeUrlPresenter mGetEasyLifeUrlPresenter;
    private GetAppUrlPresenter mGetAppUrlPresenter;
    private QrCodeScanPresenter mQrCodeScanPresenter;
    /**
     * showGetWebUrlSuccUi fills these three beans from URL types 3, 5 and 6. dataHandleFunItems
     * offers a tile for a bean only when the bean exists and its web URL is non-empty.
     */
    private EasyLifeUrlBean mOrderMgtUrlBean;
    private EasyLifeUrlBean mCaiPaiMgtUrlBean;
    private EasyLifeUrlBean mSumMgtUrlBean;

    public MerchantSignHomeFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();
        /**注册扫码的广播*/
        IntentFilter filter = new IntentFilter();
        // Only broadcasts carrying this exact action string reach the receiver, so the sender has
        // to use the same literal.
        filter.addAction("receiver_action_finish");
        // The null check keeps one receiver across detach and re-attach, so the object
        // unregistered in onDetach is the one registered here.
        if (qrScannerReceiver == null) {
            qrScannerReceiver = new QrScannerReceiver();
        }
        // The overload that takes RECEIVER_NOT_EXPORTED exists from API 33. With it, only
        // broadcasts from this app reach the receiver. Older versions ask the sender for the
        // app's own signature permission, which only apps signed with its key can hold.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.registerReceiver(qrScannerReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(qrScannerReceiver, filter,
                    activity.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    @Override
    public void onDetach() {
        // Unregistering is skipped when no activity is attached, because the call needs the
        // activity it was registered with.
        if (qrScannerReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(qrScannerReceiver);
        }
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, since the framework adds the returned root
        // itself; the views inside are bound later, in uiAction.
        View root = inflater.inflate(com.welbelia.mainland.cic_merchant.R.layout.merchantsign_fragment_home, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getArguments().getString(ARG_MerchantSignId);
        // Every presenter is created and attached here, before onResume runs. onResume calls
        // mUpdateUserInfoPresenter, mGetAppUrlPresenter and mMerchantManagerMultiListPresenter
        // directly and needs all three to exist.
        updateUserInfoPresenterAttachView();
        // The merchant-list presenter is built with an empty string and set to type 2. Its results
        // arrive in the merchant-list callbacks further down, which set up the scan button.
        mMerchantManagerMultiListPresenter = new MerchantManagerMultiListPresenter("");
        mMerchantManagerMultiListPresenter.setType(2);
        mMerchantManagerMultiListPresenter.attachView(this);
        initInboxMsgGetUnReadMsgCountPresenter();
        initGetEasyLifeUrlPresenter();
        initGetAppUrlPresenter();
        // Binding happens here because getView only returns the root once onCreateView has
        // returned. The presenter callbacks and onResume then use the bound view fields.
        uiAction();
        initSpeech();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors onViewCreated: each presenter attached there is detached here, always with
        // false.
        detachGetEasyLifeUrlPresenter();
        detachGetAppUrlPresenter();
        updateUserInfoPresenterDetachView();
        detachInboxMsgGetUnReadMsgCountPresenter();
        mMerchantManagerMultiListPresenter.detachView(false);
    }

    private void initArgs() {
    }

    void dataAction() {
        initArgs();
    }
    
    @Override
    public boolean onBackPressed() {
        if (mMutiHitHelper == null) {
            MutiHitHelper.OnMutiHitListener onMutiHitListener = new MutiHitHelper.OnMutiHitListener() {
                @Override
                public void onMaxHit() {
                    AppApplication.closeApp();
                }
                
                @Override
                public void onHitDoing(int hitTimes) {
                    showInfo(com.welbelia.pay.R.string.util_toast_TipsClickAgain);
                }
            };
            mMutiHitHelper = new MutiHitHelper(onMutiHitListener);
            mMutiHitHelper.setMax_hit(1);
            mMutiHitHelper.setTimePerHit(1000);
        }
        mMutiHitHelper.Hit();
        return true;
    }

    protected void getCurrentVolume() {
        // Reads the music stream volume and shows a toast only when it is exactly 0; any other
        // level does nothing.
        AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (streamVolume == 0) {
            Toast.Short(getActivity(), getString(com.welbelia.mainland.cic_merchant.R.string.cic_string_175));
        }
    }

    protected void getNotificationsEnabled() {
        // The field is set true before the system check so later resumes skip this method. The
        // local variable of the same name holds the system's answer, and only a false answer opens
        // the dialog.
        isNotificationsEnabled = true;
        boolean isNotificationsEnabled = NotificationManagerCompat.from(getActivity())
                .areNotificationsEnabled();
        if (!isNotificationsEnabled) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setTitle(com.welbelia.mainland.cic_merchant.R.string.cic_strings_240)
                    .setNegativeButton(com.welbelia.do_visit.R.string.util_text_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .setPositiveButton(com.welbelia.pay.R.string.permission_help_set_btn,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    Intent intent = new Intent();
                                    // The positive button opens this app's details page in system
                                    // settings, where notifications can be switched on. The
                                    // package name comes from the application object.
                                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    intent.setData(Uri.fromParts("package",
                                            getActivity().getApplication().getPackageName(), null));
                                    startActivity(intent);
                                }
                            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        /**禁用返回按钮*/
        getToolBarManager().getToolbar().setNavigationIcon(null);
        /**初始化主页*/
        updateCurrentUserInfo();
        // Each resume fetches the app URL result again, so showGetAppUrlSuccUi rebuilds the
        // function grid every time the page comes back.
        mGetAppUrlPresenter.GetAppUrl();
        if (!isNotificationsEnabled) {
            getNotificationsEnabled();
        }

        // Each resume also refreshes the merchant list, and its outcome decides the scan button's
        // behaviour through the callbacks below.
        mMerchantManagerMultiListPresenter.GetmFacilityAttentionDetails(19);

    }

    @Override
    public void updateUI4RuleInfo(String ruleInfocontent) {
        // Null, empty or whitespace-only text hides the notice bar; any other text is shown and
        // starts scrolling. For example "  " trims to "" and hides the bar.
        if (ruleInfocontent == null || "".equals(ruleInfocontent.trim())) {
            mPbNotificationLy.setVisibility(View.GONE);
        } else {
            mPbNotificationLy.setVisibility(View.VISIBLE);
            mPbNotificationTV.setText(ruleInfocontent);
            mPbNotificationTV.init(getActivity().getWindowManager(), com.welbelia.ecommerce.R.color.cicm_black_333333);
            mPbNotificationTV.startScroll();
        }
        /** * 设置滚动时用户点击效果 */
        mPbNotificationTV.setClickable(false);
        // setOnClickListener makes a view clickable again, so in the end the text is clickable but
        // its clicks do nothing.
        mPbNotificationTV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
    }

    void uiAction() {
        // Only valid after onCreateView has returned, because it reads getView. It binds the
        // fields first and then sets up the toolbar, the grid and the notice text.
        View fragmentRootView = getView();
        findViews(fragmentRootView);
        initUI();
    }

    private void findViews(View fragmentRootView) {
        // The generated binder assigns mPbNotificationTV, mPbNotificationLy and homeRv, and
        // initViews needs all three set.
        ButterKnife.bind(this, fragmentRootView);
    }

    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void initViews() {
        getToolBarManager().getToolbar().setNavigationIcon(null);
        getToolBarManager().setTitle("CIC Merchant");
        mLayoutInflater = LayoutInflater.from(getContext());
        // Three columns per row. For example 7 tiles fill two full rows and put one tile on a
        // third.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        homeRv.setLayoutManager(layoutManager);
        // First setup of the scrolling text without a colour; updateUI4RuleInfo calls init again,
        // with a colour, once notice text arrives.
        mPbNotificationTV.init(getActivity().getWindowManager());
    }

    private void setOnInteractListener() {
    }

    private void updateUserInfoPresenterAttachView() {
        mUpdateUserInfoPresenter = new UpdateUserInfoPresenter<>();
        // Turns on the loading dialog for the user-info request, which each onResume starts.
        mUpdateUserInfoPresenter.setShowLodingDialog(true);
        mUpdateUserInfoPresenter.attachView(this);
    }

    private void updateUserInfoPresenterDetachView() {
        if (mUpdateUserInfoPresenter != null) {
            mUpdateUserInfoPresenter.detachView(false);
        }
    }

    private void updateCurrentUserInfo() {
        // The result comes back as a JSON string in doAfterGetUserInfo.
        mUpdateUserInfoPresenter.updateCurrentUserInfoV3();
    }

    @Override
    public void doAfterGetUserInfo(String userInfo) {
        // Parses the JSON into a UserBean with Gson and commits it as the logged-in user. It then
        // sets up the toolbar for that user's type.
        Gson gson = new Gson();
        UserBean userBean = gson.fromJson(userInfo, new TypeToken<UserBean>() {
        }.getType());
        AppConfiguration.getInstance().setUserLoginBean(userBean).commitSave();
        updateFunList();
        uiHandleTitleBar(userBean);
    }

    private void uiHandleTitleBar(UserBean userBean) {
        // Requests the unread message count each time user info arrives, before any toolbar
        // changes.
        updateInboxMsgGetUnReadMsgCount();
        getToolBarManager()
                .showEcard(false)
                .setHasBackBtn()
                .clickEcard(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();   //点击事件
                    }
                })
                .showInboxMsg(true)
                .clickInboxMsg(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();   //点击事件
                        InboxMsgActivity.start(getActivity());
                    }
                })
                .showSetting(true)
                .clickSetting(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();   //点击事件
                        SettingsActivity.start(getActivity());
                        Log.e("---->", JPushInterface.getRegistrationID(getActivity()));
                    }
                });

        // The shared toolbar setup above applies to every user; the switch only adds to it. Type 3
        // also gets the inbox, CS phone and scan buttons and reloads the first merchant page, type
        // 4 hides the CS phone, and types 5 or any other value add nothing.
        switch (userBean.getUserType()) {
            case 3:      /** 餐厅 */
                getToolBarManager()
                        .showInboxMsg(true)
                        .clickInboxMsg(new OnDebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                super.showMethodPathInLogCat();   //点击事件
                                InboxMsgActivity.start(getActivity());
                            }
                        });
                getToolBarManager().showCSPhone(true);
                getToolBarManager().showScan(true);

                // Only type 3 reloads the merchant list here, and the result sets the scan button
                // through showMerchantManagerListUi or its empty and failure siblings.
                mMerchantManagerMultiListPresenter.reLoadFirstPage();
                break;
            case 4:      /** 员工 */
                
                getToolBarManager()
                        .showCSPhone(false);
                
                break;
            case 5:      /** 个人 */
                
                break;
            default:
                break;
        }
    }

    private static Context getResourcesContext(Locale locale, Context context) {
        // API 24 and later get a context updated for the given locale. Older versions ignore the
        // locale and get a context built from the stored language configuration.
        return Build.VERSION.SDK_INT >= 24 ? AppConfiguration.updateResources(context, locale)
                : AppConfiguration.createNewLanguageConfigurationContext(context);
    }

    /**
     * 功能列表
     */
    private ArrayList<FunItem> dataHandleFunItems(UserBean userBean) {
        /**员工权限列表*/
        String[] appStaffPermission = userBean.getAppStaffPermission();
        // Tile order: the type-3 check-in tile, then one tile per permission code in the order of
        // the user's array, then the type-3 tiles, then the three URL tiles, and the service tile
        // last. For example a type-4 user with permissions {"2","1"} gets sign records, scan and
        // service.
        ArrayList<FunItem> funItems = new ArrayList<>();

        /**餐厅入驻*/
        if (userBean.getUserType() == 3) {
            funItems.add(new FunItem(FUN_ITEM_ID_INPUT_DISH, "入駐CIC", com.welbelia.mainland.cic_merchant.R.drawable.merchant_tab1));
        }
        // Codes other than "1", "2" and "4" add nothing, and a code listed twice adds its tile
        // twice.
        for (String p : appStaffPermission) {
            switch (p) {
                case "1": /**员工扫一扫*/
                    // The scan tile needs both code "1" and user type 4 or 5, so a type-3 user
                    // with code "1" gets no scan tile from this branch.
                    if (userBean.getUserType() == 4 || userBean.getUserType() == 5) {
                        String scan = getString(com.welbelia.mainland.cic_merchant.R.string.cic_string_5);
                        funItems.add(new FunItem(FUN_ITEM_ID_SCAN, scan, com.welbelia.mainland.cic_merchant.R.drawable.merchant_tab3));
                    }
                    break;
                case "2": /**员工签约记录*/
                    funItems.add(new FunItem(FUN_ITEM_ID_SIGN_RECORDS, "簽約記錄", com.welbelia.mainland.cic_merchant.R.drawable.merchant_tab4));
                    break;
                case "4": /**社区分布图*/
                    funItems.add(new FunItem(FUN_ITEM_ID_AA, "社區分佈圖", com.welbelia.mainland.cic_merchant.R.drawable.merchant_tab8));
                    break;
            }
        }
        /**餐厅打印机*/
        if (userBean.getUserType() == 3) {
            String print = getString(com.welbelia.mainland.cic_merchant.R.string.cic_string_104);
            funItems.add(new FunItem(FUN_ITEM_ID_PRINT, print, com.welbelia.mainland.cic_merchant.R.drawable.merchant_tab2));
        }

        /**餐厅单品目录*/
        if (userBean.getUserType() == 3) {
            funItems.add(new FunItem(FUN_ITEM_ID_FOOD_LIST, "菜品/產品目錄", com.welbelia.mainland.cic_merchant.R.drawable.merchant_tab7));
        }

        /**餐厅交班*/
        if (userBean.getUserType() == 3) {
            String jiaoban = getString(com.welbelia.mainland.cic_merchant.R.string.cic_string_3);
            funItems.add(new FunItem(FUN_ITEM_ID_JIAOBAN, jiaoban, com.welbelia.mainland.cic_merchant.R.drawable.merchant_tab6));
        }

        /**餐厅流水记录*/
        if (userBean.getUserType() == 3) {
            String jiaoban = getString(com.welbelia.mainland.cic_merchant.R.string.cic_string_57);
            funItems.add(new FunItem(FUN_ITEM_ID_LOG, jiaoban, com.welbelia.mainland.cic_merchant.R.drawable.merchant_tab4));
        }

        /**餐厅订单管理*/
        if (userBean.getUserType() == 3 && mOrderMgtUrlBean != null && !TextUtils.isEmpty(mOrderMgtUrlBean.getWebUrl())) {
            String activityName = mOrderMgtUrlBean.getActivityName();
            funItems.add(new FunItem(FUN_ITEM_ID_ORDER_MGT, activityName, com.welbelia.mainland.cic_merchant.R.drawable.merchant_tab6_ordermanager));
        }

        /**餐厅采拍管理*/
        if (userBean.getUserType() == 3 && mCaiPaiMgtUrlBean != null && !TextUtils.isEmpty(mCaiPaiMgtUrlBean.getWebUrl())) {
            String activityName = mCaiPaiMgtUrlBean.getActivityName();
            funItems.add(new FunItem(FUN_ITEM_ID_CAIPAI_MGT, activityName, com.welbelia.mainland.cic_merchant.R.drawable.merchant_tab7_upperandlower));
        }

        /**餐厅报表*/
        if (userBean.getUserType() == 3 && mSumMgtUrlBean != null && !TextUtils.isEmpty(mSumMgtUrlBean.getWebUrl())) {
            String activityName = mSumMgtUrlBean.getActivityName();
            funItems.add(new FunItem(FUN_ITEM_ID_SUM_MGT, activityName, com.welbelia.mainland.cic_merchant.R.drawable.merchant_tab8_settlement));
        }

        /**服务*/
        funItems.add(new FunItem(FUN_ITEM_ID_SERVER, "服務", com.welbelia.mainland.cic_merchant.R.drawable.merchant_tab9_service));

        return funItems;
    }
    
    /**
     * These ids identify functions, not display positions; the display order comes only from the
     * order in which dataHandleFunItems adds tiles.
     */
    private static final int FUN_ITEM_ID_INPUT_DISH = 1;
    private static final int FUN_ITEM_ID_SCAN = 3;
    private static final int FUN_ITEM_ID_PRINT = 2;
    private static final int FUN_ITEM_ID_SIGN_RECORDS = 4;
    private static final int FUN_ITEM_ID_JIAOBAN = 7;
    private static final int FUN_ITEM_ID_FOOD_LIST = 6;
    private static final int FUN_ITEM_ID_AA = 9;
    private static final int FUN_ITEM_ID_LOG = 8;
    private static final int FUN_ITEM_ID_SERVER = 13;
    private static final int FUN_ITEM_ID_ORDER_MGT = 10;
    private static final int FUN_ITEM_ID_CAIPAI_MGT = 11;
    private static final int FUN_ITEM_ID_SUM_MGT = 12;
    
    /**
     * Tile data. Items built by the private constructor set only id, name and image, so their logo
     * and page URL read back as "" and their count as 0.
     */
    public static class FunItem {
        private final int mFunId;
        private String Name;
        private String Logo;
        private String PageUrl;
        private String PageTag;
        private int mImageResId;
        private int Num;
        
        private FunItem(int funId, String name, int imageResId) {
            this.mFunId = funId;
            Name = name;
            mImageResId = imageResId;
        }
        
        public String getName() {
            return Name;
        }
        
        public String getLogo() {
            // Null becomes "" here and in getPageUrl, so those two never return null; getPageTag
            // has no such guard.
            return Logo == null ? "" : Logo;
        }
        
        public String getPageUrl() {
            return PageUrl == null ? "" : PageUrl;
        }
        
        public int getImageResId() {
            return mImageResId;
        }
        
        public int getNum() {
            return Num;
        }

        public String getPageTag() {
            return PageTag;
        }
    }

    private void showFun(ArrayList<FunItem> funItemArrayList) {
        // A new adapter is set on each call, so every new list replaces and redraws the whole
        // grid.
        FunRvAdapter defectRvAdapter = new FunRvAdapter(funItemArrayList);
        homeRv.setAdapter(defectRvAdapter);
    }

    public void initSpeech() {
        // Sets up cloud synthesis with a fixed voice, speed 50 and volume 80; the values are
        // passed as strings.
        mTts = SpeechSynthesizer.createSynthesizer(getActivity(), null);
        mTts.setParameter("voice_name", "xiaoqi");// 设置发音人
        mTts.setParameter("speed", "50");// 设置语速
        mTts.setParameter("volume", "80");// 设置音量
        mTts.setParameter("engine_type", "cloud");
    }

    /**
     * 处理极光。
     */
    public void dealJpush(String tag, String message) {
        // Walks up the parent chain to the topmost activity so the dialog opens in the outermost
        // activity. The message is then shown with a confirm button and spoken at the same time.
        Activity activity = getActivity();
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }
        new AlertDialog.Builder(activity)
                .setTitle(com.welbelia.mainland.cic_merchant.R.string.notice)
                .setMessage(message)
                .setPositiveButton(com.welbelia.mainland.cic_merchant.R.string.confirm, null)
                .create().show();
        // Needs initSpeech to have run; every callback of mSynListener is empty, so nothing reacts
        // when speaking ends or fails.
        mTts.startSpeaking(message, mSynListener);
    }

    /**
     * All callbacks are empty; the object is there only because startSpeaking takes a listener.
     */
    private SynthesizerListener mSynListener = new SynthesizerListener() {
        /**
         * 合成结束。
         */
        public void onCompleted(SpeechError error) {

        }

        /**
         * 开始播放。
         */
        public void onSpeakBegin() {
        }

        /**
         * 暂停播放。
         */
        public void onSpeakPaused() {

        }

        /**
         * 缓冲进度回调。
         */
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
        }

        /**
         * 继续播放。
         */
        public void onSpeakResumed() {
        }

        /**
         * 播放进度回调。
         */
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Holds one tile's icon, name and count views, found by id in the tile layout.
     */
    public static class DefectVh extends RecyclerView.ViewHolder {
        ImageView mIv;
        TextView mNameTv;
        public TextView mNumTv;

        /**
         * Inflates without attaching, since RecyclerView attaches the holder's view itself.
         */
        private static DefectVh newHolder(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(com.welbelia.mainland.cic_merchant.R.layout.main_home_item_fun, parent, false);
            return new DefectVh(view);
        }

        public DefectVh(View itemView) {
            super(itemView);
            mIv = (ImageView) itemView.findViewById(com.welbelia.mainland.cic_merchant.R.id.Iv_main_home_item_fun);
            mNameTv = (TextView) itemView.findViewById(com.welbelia.mainland.cic_merchant.R.id.NameTv_main_home_item_fun);
            mNumTv = (TextView) itemView.findViewById(com.welbelia.mainland.cic_merchant.R.id.NumTv_main_home_item_fun);
        }
    }

    /**
     * A non-static inner class. It forwards the text in the "rawResultText" extra to the scan
     * result activity, passing null if the extra is missing.
     */
    public class QrScannerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("rawResultText");
            QrCodeCommonScanActivity.start(context, message);
        }
    }

    /**
     * The row confirmed in the merchant picker, preselected the next time it opens.
     * mCheckedMerchantManagerTemp holds the row tapped before confirming, so cancelling leaves the
     * confirmed row unchanged.
     */
    int mCheckedMerchantManagerListItem = 0;
    int mCheckedMerchantManagerTemp = 0;
    private MerchantManagerMultiListPresenter mMerchantManagerMultiListPresenter;

    @Override
    public void showLoadingMerchantManagerListUi(boolean isPullRefresh, boolean isLoadMoreEmpty, boolean isReload) {
    }

    @Override
    public void showMerchantManagerListUi() {
        // With exactly one merchant the scan button opens the scanner for that shop directly; with
        // any other count it opens the picker dialog. The shop id string is parsed as a long.
        getToolBarManager().showScan(true).clickScan(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();   //点击事件
                List<MerchantManagerBean> merchantManagerBeanList = mMerchantManagerMultiListPresenter.getMerchantManagerBeanList();
                if (merchantManagerBeanList.size() == 1) {
                    com.welbelia.fun.qrScanner.view.page.QrCodeCommonScanActivity.startQrScanner(getActivity(),
                            Long.parseLong(merchantManagerBeanList.get(0).getShopId()));
                } else {
                    showMerchantManagerListListDialogUi();
                }
            }
        });
    }

    public void showMerchantManagerListListDialogUi() {
        // The list is read once here and reused by the confirm button, so confirming uses the rows
        // the dialog was built from. Tapping a row only updates the temporary index, and only
        // confirm copies it and starts scanning.
        final List<MerchantManagerBean> merchantManagerBeanList = mMerchantManagerMultiListPresenter.getMerchantManagerBeanList();
        String[] positionArr = new String[merchantManagerBeanList.size()];
        for (int i = 0; i < merchantManagerBeanList.size(); i++) {
            positionArr[i] = merchantManagerBeanList.get(i).getName();
        }
        AlertDialog.Builder singleChoiceDialog =
                new AlertDialog.Builder(getActivity())
                        .setTitle(com.welbelia.mainland.cic_merchant.R.string.cic_string_178);
        // 第二个参数是默认选项
        singleChoiceDialog.setSingleChoiceItems(positionArr, mCheckedMerchantManagerListItem,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mCheckedMerchantManagerTemp = which;
                    }
                });
        singleChoiceDialog.setPositiveButton(com.welbelia.pay.R.string.util_text_confirm,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mCheckedMerchantManagerListItem = mCheckedMerchantManagerTemp;
                        com.welbelia.fun.qrScanner.view.page.QrCodeCommonScanActivity.startQrScanner(getActivity(),
                                Long.parseLong(merchantManagerBeanList.get(mCheckedMerchantManagerListItem).getShopId()));
                        dialog.dismiss();
                    }
                });
        singleChoiceDialog.setNegativeButton(com.welbelia.do_visit.R.string.util_text_cancel,
                null);
        singleChoiceDialog.show();
    }


    @Override
    public void showSelectedMerchantManagerUiAction(MerchantManagerBean merchantManagerBean) {

    }

    @Override
    public void showEmptyMerchantManagerListUi() {
        // An empty list and a failed load both turn the scan button into a button that only shows
        // the same toast.
        getToolBarManager().clickScan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.Short(getActivity(), getString(com.welbelia.mainland.cic_merchant.R.string.cic_strings_211));
            }
        });
    }

    @Override
    public void showFailMerchantManagerListUi() {
        getToolBarManager().clickScan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.Short(getActivity(), getString(com.welbelia.mainland.cic_merchant.R.string.cic_strings_211));
            }
        });
    }

    public void showServerUiAction() {
        // Navigates through the router without passing anything from this page.
        RouterManger.MerchantModuleAppPage.Merchant.routerNavigation();
    }

    /**
     * 功能列表
     */
    public class FunRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Keeps the caller's list reference rather than a copy.
         */
        private ArrayList<FunItem> mFunItems;

        public FunRvAdapter(ArrayList<FunItem> funItems) {
            mFunItems = funItems;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the fragment's inflater, so initViews must already have run.
            return DefectVh.newHolder(mLayoutInflater, parent);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final DefectVh defectVh = (DefectVh) holder;
            FunItem funItem = mFunItems.get(position);
            String name = funItem.getName();
            defectVh.mNameTv.setText(name);
            int num = funItem.getNum();
            // The count is shown as text and its view is hidden when the count is 0. For example 3
            // shows "3".
            defectVh.mNumTv.setText(num + "");
            SysRes.setVisibleOrGone(defectVh.mNumTv, num != 0);

            int imageResId = funItem.getImageResId();
            // Image resource 0 means no bundled icon, so the logo URL string is loaded instead;
            // any other value is shown as a drawable.
            if (imageResId == 0) {
                ImageBuilder imageBuilder = new ImageBuilder();
                imageBuilder.display(defectVh.mIv, funItem.getLogo());
            } else {
                ImageBuilder imageBuilder = new ImageBuilder();
                imageBuilder.display(defectVh.mIv, imageResId);
            }
            defectVh.itemView.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();   //点击事件
                    // Reads the item at click time through getAdapterPosition, so after the list
                    // shifts the tapped tile is still the one opened. Its page URL, "" when unset,
                    // goes to the container's page starter.
                    FunItem funItem = mFunItems.get(defectVh.getAdapterPosition());
                    String pageUrl = funItem.getPageUrl();
                    getContainerView().getAppPageStarterPresenter().startAppPage(pageUrl);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mFunItems.size();
        }
    }

    private void updateFunList() {
    }
    
    private InboxMsgGetUnReadMsgCountPresenter mInboxMsgGetUnReadMsgCountPresenter;

    private void initInboxMsgGetUnReadMsgCountPresenter() {
        mInboxMsgGetUnReadMsgCountPresenter = new InboxMsgGetUnReadMsgCountPresenter();
        mInboxMsgGetUnReadMsgCountPresenter.attachView(this);
        // The listener repaints the badge when the presenter reports a count.
        mInboxMsgGetUnReadMsgCountPresenter.setListener(new InboxMsgGetUnReadMsgCountPresenter.Listener() {
            @Override
            public void getUnReadMsgCount() {
                updateUnReadMsgCountUI();
            }
        });
    }
    
    private void detachInboxMsgGetUnReadMsgCountPresenter() {
        mInboxMsgGetUnReadMsgCountPresenter.detachView(false);
    }
    
    private void updateInboxMsgGetUnReadMsgCount() {
        mInboxMsgGetUnReadMsgCountPresenter.getUnReadMsgCount();
        // Repaints right away from the stored count, which may still be the old value until the
        // listener fires.
        updateUnReadMsgCountUI();
    }

    private void updateUnReadMsgCountUI() {
        // Reads the shared static data model rather than a value from the presenter call.
        long unReadMsgCount = InboxMsgDataManager.sInboxMsgDataModel.getUnReadMsgCount();
        getToolBarManager().setUnReadMsgCount(unReadMsgCount);
    }

    private void initGetEasyLifeUrlPresenter() {
        mGetEasyLifeUrlPresenter = new GetEasyLifeUrlPresenter();
        mGetEasyLifeUrlPresenter.attachView(this);
    }

    private void detachGetEasyLifeUrlPresenter() {
        mGetEasyLifeUrlPresenter.detachView(false);
    }

    @Override
    public void showGetWebUrlSuccUi(EasyLifeUrlInterfaces.GetWebUrlArg arg, EasyLifeUrlBean easyLifeUrlBean) {
        // URL type 3 fills mOrderMgtUrlBean, 5 fills mCaiPaiMgtUrlBean and 6 fills mSumMgtUrlBean.
        // Other types store nothing but still close the loading dialog.
        long urlType = arg.getUrlType();
        if (urlType == 3L) {
            mOrderMgtUrlBean = easyLifeUrlBean;
        }
        if (urlType == 5L) {
            mCaiPaiMgtUrlBean = easyLifeUrlBean;
        }
        if (urlType == 6L) {
            mSumMgtUrlBean = easyLifeUrlBean;
        }
        updateFunList();
        dismissLoadingDialog();
    }

    @Override
    public void showLoadingGetWebUrlUi() {
        // The loading, empty and failure callbacks only show or close the loading dialog. Empty
        // and failure leave the stored URL beans as they were.
        showLoadingDialog(true);
    }

    @Override
    public void showEmptyGetWebUrlUi() {
        dismissLoadingDialog();
    }

    @Override
    public void showFailGetWebUrlUi() {
        dismissLoadingDialog();
    }

    private void initGetAppUrlPresenter() {
        mGetAppUrlPresenter = new GetAppUrlPresenter();
        mGetAppUrlPresenter.attachView(this);
    }

    private void detachGetAppUrlPresenter() {
        mGetAppUrlPresenter.detachView(false);
    }

    @Override
    public void showGetAppUrlSuccUi(OtherServerInterface.GetAppUrlArg getAppUrlArg, GetAppUrlResultBean getAppUrlResultBean) {
        // The grid shows the result's list exactly as returned, in a new adapter each time.
        showFun(getAppUrlResultBean.getFunItems());
    }

    @Override
    public void showGetAppUrlFailUi(OtherServerInterface.GetAppUrlArg getAppUrlArg) {

    }

    /**
     * Carries the merchant sign id. create puts it into a new fragment's arguments, and as a
     * Parcelable the builder itself can travel in a Parcel, writing and reading just that one
     * string.
     */
    public static class Builder extends MerchantSignBaseFragmentBuilder<MerchantSignHomeFragment> implements Parcelable {
        private String mMerchantSignId;

        public Builder(Context context, String merchantSignId) {
            super(context);
            mMerchantSignId = merchantSignId;
        }

        protected Builder(Parcel in) {
            // Reads in the same order writeToParcel writes, so adding a field means changing both
            // together.
            mMerchantSignId = in.readString();
        }

        @Override
        public MerchantSignHomeFragment create() {
            // Each call makes a new fragment, and its arguments are set before it is attached,
            // which setArguments requires.
            MerchantSignHomeFragment merchantSignHomeFragment = new MerchantSignHomeFragment();
            Bundle args = new Bundle();
            args.putString(ARG_MerchantSignId, mMerchantSignId);
            merchantSignHomeFragment.setArguments(args);
            return merchantSignHomeFragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mMerchantSignId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel in) {
                return new Builder(in);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };
    }
}
