/*
 * Shows either a web URL or inline HTML in an AppPageWebview. The start methods put the URL, title
 * and title-bar flag in the intent but write the HTML content to MMKV, and onCreate reads both
 * back; a non-empty URL is loaded in preference to the HTML. onCreate also sets up the toolbar,
 * links that open app pages, file choosing, single-image picking, and a user agent that carries
 * the app version and estate ids. For one specific title, users whose type is not 4 get a phone
 * button. It requests type-12 merchant info, and the result shows a phone dialog once CALL_PHONE
 * permission is granted.
 */
package com.welbelia.basic.pub.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;

import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.fun.appPage.presenter.AppPageStarterPresenter;
import com.welbelia.fun.appPage.view.widget.AppPageWebview;
import com.welbelia.fun.merchant.merchantotherinfo.model.bean.MerchantOtherInfoBean;
import com.welbelia.fun.merchant.merchantotherinfo.presenter.MerchantOtherInfoDetailPresenter;
import com.welbelia.fun.merchant.merchantotherinfo.view.inter.MerchantOtherInfoDetailView;
import com.welbelia.fun.merchant.merchantsign.dialog.PhoneDialog;
import com.welbelia.fun.signature.PubToolBarManager;
import com.welbelia.mainland.publibs.imagemodule.ImageModule;
import com.welbelia.utils.helper.PermissionHelper;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.resource.L;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.view.CaBaseWebview;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * 本类显示网页, 启动静态方法参见 start() 方法
 * start4htmlContent() 是显示html文件内容的
 */
public class WebViewActivity extends AppBaseActivity implements  MerchantOtherInfoDetailView{
    /**
     * Prefix for viewing a document through Google's embedded viewer; the document URL goes after
     * it.
     */
    public static final String GOOGLE_DRIVE_PREFIX = "http://docs.google.com/gview?embedded=true&url=";

    /**
     * 在 intent 传递网页url的key
     **/
    public static final String INTENT_GET_WEB_URL = "com.welbelia.cic_hp.intent.get_web_url";
    /**
     * Used as the MMKV key for the HTML content, not as an intent extra.
     */
    public static final String INTENT_GET_HTML_CONTENT = "INTENT_GET_HTML_CONTENT";
    public static final String INTENT_GET_TITLE = "INTENT_GET_TITLE";

    /**
     * 是否显示Title栏的key, 如果不传这个key,默认显示title栏
     * 显示:true;  不显示:false
     */
    public static final String INTENT_IF_SHOW_TITLE_BAR = "com.welbelia.cic_hp.intent.if_show_title_bar";

    /**
     * URL-only start with an empty title and the title bar shown.
     */
    public static void start(Context context, String urlString) {
        start(context, urlString, null, "", true);
    }

    public static void start(Context context, String urlString, boolean showTitleBar) {
        start(context, urlString, null, "", showTitleBar);
    }

    /**
     * Starts with no URL, so onCreate falls through to the stored HTML content.
     */
    public static void start4htmlContent(Context context, String htmlContent, String title) {
        start(context, null, htmlContent, title, true);
    }

    /**
     * An empty URL with non-empty htmlContent makes the page show that content instead.
     */
    public static void start(Context context, String urlString, String htmlContent, String title, boolean showTitleBar) {
        Intent launched = new Intent(context, WebViewActivity.class);
        // Starting an activity from a non-activity context needs a new task flag.
        if (!(context instanceof Activity)) {
            launched.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Every start writes this entry, including URL-only starts, so onCreate reads whatever the
        // most recent start stored.
        MMKVHelper.setObj8KeyWithoutGson("WebViewActivity", INTENT_GET_HTML_CONTENT, htmlContent);
        launched.putExtra(INTENT_GET_WEB_URL, urlString);
        launched.putExtra(INTENT_GET_TITLE, title);
        launched.putExtra(INTENT_IF_SHOW_TITLE_BAR, showTitleBar);
        context.startActivity(launched);
    }

    private AppPageStarterPresenter mAppPageStarterPresenter;

    private AppPageWebview mWebView;

    PubToolBarManager mToolBarManager;
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The manager is only set in onCreate, so configuration changes before that are ignored.
        if (mToolBarManager!=null) {
            Toolbar toolBar = mToolBarManager.getToolbar();
            if (toolBar!=null) {
                // Landscape hides the toolbar and portrait shows it, unless the page was started
                // with showTitleBar false.
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    toolBar.setVisibility(View.GONE);
                } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
                        && getIntent().getBooleanExtra(INTENT_IF_SHOW_TITLE_BAR, true)) {
                    toolBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private static final String TAG = WebViewActivity.class.getSimpleName();

    //----------------------------------商家入驻联系号码 开始--------------------------------
    protected MerchantOtherInfoDetailPresenter mMerchantOtherInfoDetailPresenter;
    private void initMerchantOtherInfoDetailPresenter() {
        mMerchantOtherInfoDetailPresenter = new MerchantOtherInfoDetailPresenter();
        mMerchantOtherInfoDetailPresenter.attachView(this);
    }
    private void detachMerchantOtherInfoDetailPresenter() {
        mMerchantOtherInfoDetailPresenter.detachView(false);
    }
    private String mCurrentUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.welbelia.mainland.cic_merchant.R.layout.pub_activity_webview);

        mAppPageStarterPresenter = new AppPageStarterPresenter();
        mAppPageStarterPresenter.attachView(this);
        Intent intent = getIntent();
        String titleFromIntent = intent.getStringExtra(INTENT_GET_TITLE);
        Toolbar toolbar = findViewById(com.welbelia.MerchantModule.R.id.toolbar_pub_title_bar);
        // The phone button appears only when the title equals this string resource and the user
        // type is not 4.
        if(getString(com.welbelia.mainland.cic_merchant.R.string.cic_string_105).equals(titleFromIntent)) {
            if(MMKVHelper.getUserBean(UserBean.class).getUserType() != 4) {
                View view = findViewById(com.welbelia.mainland.cic_merchant.R.id.phoneTv_newshop_title_bar);
                view.setVisibility(View.VISIBLE);
                initMerchantOtherInfoDetailPresenter();
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks for type 12 merchant info; showMerchantOtherInfoDetailUi checks
                        // that type to choose the phone path.
                        mMerchantOtherInfoDetailPresenter.updateMerchantOtherInfoDetail(12, "", "");
                    }
                });
            }
        }

        // A missing extra counts as true, so the title bar shows by default.
        boolean isShowTitleBar = intent.getBooleanExtra(INTENT_IF_SHOW_TITLE_BAR, true);
        // The manager is created even when hidden, so onConfigurationChanged can still toggle the
        // toolbar.
        mToolBarManager = new PubToolBarManager(this, toolbar);
        if (isShowTitleBar) {
            mToolBarManager.init();
            mToolBarManager.getToolbar().setNavigationIcon(com.welbelia.basic.R.drawable.pub_colse_web);
            mToolBarManager.getToolbar().setVisibility(View.VISIBLE);
            // A debounced click closes the page, so repeated taps do not trigger repeated
            // handling.
            toolbar.setNavigationOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();
                    finish();
                }
            });

            mToolBarManager.setTitle(titleFromIntent);
        } else {
            mToolBarManager.getToolbar().setVisibility(View.GONE);
        }

        String urlFromIntent = intent.getStringExtra(INTENT_GET_WEB_URL);
        // Falls back to an empty string when no content was stored, which counts as no HTML.
        final String htmlContent = MMKVHelper.getObj8KeyWithoutGson("WebViewActivity",
                INTENT_GET_HTML_CONTENT, "");

        Log.d("网页网址", "websize URL:"+urlFromIntent);
        mWebView = findViewById(com.welbelia.MerchantModule.R.id.webview_pub_activity_webview);
        mWebView.setZoomable(true);
        mWebView.setAppPageWebviewListener(new AppPageWebview.AppPageWebviewListener() {
            @Override
            public void startAppPage(String pageKey) {
                // Links that carry an app page key open that page, with "html" as the source.
                mAppPageStarterPresenter.startAppPage(pageKey, "html");
            }
        });

        CaBaseWebview.OpenFileListener openFileListener = new CaBaseWebview.OpenFileListener() {
            @Override
            public void startActivityForResult(Intent intent, int requestCode) {
                // File chooser results come back through onActivityResult, which hands them to the
                // web view.
                WebViewActivity.this.startActivityForResult(intent, requestCode);
            }
        };

        CaBaseWebview.PickImageListener pickImageListener = new CaBaseWebview.PickImageListener() {
            @Override
            public Observable<Uri[]> getOpenImagePickerActivity() {
                return Observable.create(new Observable.OnSubscribe<Uri[]>() {
                    @Override
                    public void call(final Subscriber<? super Uri[]> subscriber) {
                        ImageModule.SingleImgPicker1 singlePicker = new ImageModule.SingleImgPicker1() {
                            @Override
                            public void onSingleImgPickSucc(Uri uri) {
                                subscriber.onNext(new Uri[]{Uri.parse("file://"+uri.getPath())});
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onSingleImgPickFail() {
                                subscriber.onError(new RuntimeException());
                            }
                        };
                        ImageModule.getInstance()
                                .createSingleImgPickerBuilder(getActivity(), singlePicker)
                                .setSelectCount(1).setSingleChooseAndCutMode() //编辑与选取模式(当选择multiple 模式将不会裁剪，且自动选中图片)
                                .setSingleChooseMode() //单选模式（和MultipleChooseMode二选一）
                                .setCut(false) //关闭裁剪功能
                                .startPick();
                    }
                });
            }
        };

        mWebView.setOpenFileActivityResultListener(openFileListener)
                .setPickImageListener(pickImageListener);
        mWebView.setCaBaseWebviewListener(new CaBaseWebview.CaBaseWebviewListener() {
            @Override
            public void onPageFinished(String title, final String currentUrl) {
                // The title is re-read on every page load, so a title given at start is never
                // overwritten by page titles.
                String titleFromIntent = WebViewActivity.this.getIntent().getStringExtra(INTENT_GET_TITLE);
                //如果在启动参数中指定了title，就不要自动以网页标题覆盖它
                if (TextUtils.isEmpty(titleFromIntent)) {
                    Log.d(TAG, "onPageFinished: "+currentUrl);
                    mCurrentUrl = currentUrl;
                    // The page title is split on "|": "Shop|logo.png" sets the title to "Shop" and
                    // the icon to "logo.png". A plain "Shop" sets only the title and hides the
                    // icon. A first part containing "http" clears the title.
                    String[] titles = title.split("\\|");
                    if(titles.length > 0) {
                        if(titles[0].contains("http")) {
                            mToolBarManager.setTitle("");
                        } else {
                            mToolBarManager.setTitle(titles[0]);
                        }
                        if (titles.length>1) {
                            mToolBarManager.showIconImg(false).setIconImg(titles[1]);
                        }
                        else {
                            mToolBarManager.showIconImg(false);
                        }
                    }
                }
            }
        });

        final WebSettings settings = mWebView.getWebView().getSettings();

        //////////////////////////////////修改UA////////////////////////////////////////
        String originalUserAgview = settings.getUserAgentString();
        String versionName = SysRes.getAppVersionString(this);
        EstateBean estateBean = AppConfiguration.getInstance().getCurrentSelectedEstate();
        // Appends the app version and the current estate's merchant and estate ids; with version
        // 1.2, merchant 5 and estate 9 the suffix is ";CardApp_Android/1.2/5/9".
        String newUserUA = originalUserAgview + ";CardApp_Android/" + versionName + "/" + estateBean.getAppMerchantId() + "/" + estateBean.getAppEstateId();
        L.e("原來的UA標識為：" + originalUserAgview + "\n現改為：" + newUserUA);
        settings.setUserAgentString(newUserUA);

        //////////////////////////////////修改UA////////////////////////////////////////

        if (!TextUtils.isEmpty(urlFromIntent)) {
            Log.d("网页网址", "websize URL:" + urlFromIntent);
            mWebView.loadUrl(Uri.parse(urlFromIntent));
        }  else if (!TextUtils.isEmpty(htmlContent)) {// 没有url时直接显示html内容
            mWebView.loadHtmlContent(htmlContent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both presenters are detached here; the merchant-info one only exists in some cases.
        mAppPageStarterPresenter.detachView(false);
        // The merchant-info presenter is created only on the phone-button path, so it may be null
        // here.
        if (mMerchantOtherInfoDetailPresenter != null) {
            detachMerchantOtherInfoDetailPresenter();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes chooser results to the web view, which completes the file request started through
        // openFileListener.
        mWebView.onFileChooserResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When the web view cannot go back, the language setting is re-applied before the page
        // closes.
        if (!mWebView.goBack()) {
            AppConfiguration.initLanguage();
            finish();
        }
    }
    @Override
    public void showMerchantOtherInfoDetailUi() {
        final MerchantOtherInfoBean merchantOtherInfoBean = mMerchantOtherInfoDetailPresenter.getMerchantOtherInfoBean();
        // Type 12 takes the phone path. Any other type opens a new page that shows the attention
        // text as HTML, with the description as its title.
        if(mMerchantOtherInfoDetailPresenter.getlArg().getType() == 12) {
            // If CALL_PHONE is granted, a dialog with the attention text appears; if not, the
            // missing-permission dialog appears. Errors from the request are ignored.
            RxPermissions.getInstance(getActivity())
                    .request(Manifest.permission.CALL_PHONE)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean isGranted) {
                            if(isGranted) {
                                PhoneDialog dialog = new PhoneDialog(getActivity(), merchantOtherInfoBean.getAttention());
                                dialog.show();
                            } else {
                                PermissionHelper.showMissingPermissionDialog(getActivity());
                            }
                        }
                    },new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                        }
                    });
        } else {
            WebViewActivity.start4htmlContent(getActivity(), merchantOtherInfoBean.getAttention(), merchantOtherInfoBean.getDescription());
        }
    }

    @Override
    public void showEmptyMerchantOtherInfoDetailUi() {

    }

    @Override
    public void showFailMerchantOtherInfoDetailUi() {

    }

    @Override
    public void showLoadingMerchantOtherInfoDetailUi() {

    }
    //----------------------------------商家入驻联系号码 结束--------------------------------
}
