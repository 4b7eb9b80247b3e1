/*
 * Runs a global Alipay web payment inside a WebView and reports the outcome through a static
 * callback. ABuilder packs the order, locale, creation time and server time into an Intent, stores
 * the callback, and starts the activity. onCreate reads those extras, builds the pay URL with
 * GlobalAlipayManager, loads it, and starts a countdown presenter. The WebViewClient watches
 * navigations for the return URL and maps its trade_status to success or failure; the timeout
 * dialog and the back key also end the flow. The isPaymentFinish flag and clearing the callback
 * keep a result from being delivered twice.
 */
package com.welbelia.pay.alipay.global;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.welbelia.Module.moduleImpl.view.base.CaBaseActivity;
import com.welbelia.pay.OrderPayment.OnFragmentCallBack;
import com.welbelia.pay.R;
import com.welbelia.pay.bean.AliGlobalPayOrder;
import com.welbelia.pay.payOrder.presenter.PayOrderCountDownPresenter;
import com.welbelia.pay.payOrder.view.inter.PayOrderCountDownView;
import com.welbelia.utils.resource.SysRes;
import com.nostra13.universalimageloader.utils.L;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.joda.time.DateTime;

public class AlipayGlobalWebActivity extends CaBaseActivity implements PayOrderCountDownView {

    /**
     * Return URL given to the pay URL builder and matched against later navigations; only the part
     * before '?' is compared, so the query string carries the result.
     */
    private final static String RETURN_URL_TAG = "http://www.baidu.com/";

    @Override

    public void setCountDownUi(boolean isTimeOut, String hourStr, String dataStr) {

    }

    @Override
    public void showTimeOutDialog() {
        // Called by the countdown presenter when the order time runs out; the dialog cannot be
        // cancelled, so its button is the way out and it reports failure.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(AlipayGlobalWebActivity.this).inflate(R.layout.payment_dialog_pay_time_out, null);
        TextView iKnowTv = (TextView) view.findViewById(R.id.i_know_tv_payment_dialog_pay_time_out);

        builder.setView(view);
        builder.setCancelable(false);

        iKnowTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog before callBack finishes the activity, so the dialog does
                // not outlive its window.
                mTimeoutAlertDialog.dismiss();
                // Reports failure with a timeout message; callBack ignores it if a result was
                // already delivered.
                callBack(false, "超时下单时间15分钟");
            }
        });

        builder.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mTimeoutAlertDialog.dismiss();
                callBack(false, "超时下单时间15分钟");
            }
        });

        // Both listeners dismiss through this field, which is assigned here before any click can
        // happen.
        mTimeoutAlertDialog = builder.show();
    }

    private class MyWebViewClient extends WebViewClient {

        /**
         * Remembered so that a second SSL error arriving while the prompt is open is cancelled
         * instead of stacking another dialog.
         */
        private AlertDialog mDialog;

        @Override
        public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError error) {
            if (null != mDialog && mDialog.isShowing()) {
                handler.cancel();
                return;
            }

            // Picks a log message from the primary error; it is only logged, and the user sees a
            // generic string resource instead.
            int errorCode = error.getPrimaryError();
            String sslErrorMsg;
            switch (errorCode) {
                case SslError.SSL_EXPIRED:
                    sslErrorMsg = "The certificate has expired.";
                    break;
                case SslError.SSL_IDMISMATCH:
                    sslErrorMsg = "The certificate Hostname mismatch.";
                    break;
                case SslError.SSL_UNTRUSTED:
                    sslErrorMsg = "The certificate authority is not trusted.";
                    break;
                case SslError.SSL_NOTYETVALID:
                    sslErrorMsg = "The certificate is not yet valid.";
                    break;
                default:
                    sslErrorMsg = "SSL Certificate error.";
                    break;
            }
            com.welbelia.utils.resource.L.e("", sslErrorMsg + " Do you want to continue anyway?");

            AlertDialog.Builder builder = new AlertDialog.Builder(AlipayGlobalWebActivity.this);
            builder.setMessage(R.string.util_notification_error_ssl_cert_invalid);
            // Continue calls proceed and the load resumes despite the certificate error; Cancel
            // calls cancel and aborts that load.
            builder.setPositiveButton(R.string.util_text_continue,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.proceed();
                        }
                    });
            builder.setNegativeButton(R.string.util_text_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            mDialog = builder.create();
            mDialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 监测是不是支付完成后的回传连接
            catchReturnUrl(url);
            // Return URL detection only observes; it defers to the default handling, so the
            // WebView still loads the URL.
            return super.shouldOverrideUrlLoading(view, url);
        }

        private void catchReturnUrl(String Url) {

            try {
                // The '?' is escaped because split takes a regex; split[0] is the URL without its
                // query, e.g. the return URL for "…/?trade_status=X".
                String[] split = Url.split("\\?");
                // Acts only when the navigation targets the return URL and no result has been
                // delivered yet.
                if (RETURN_URL_TAG.equals(split[0]) & !isPaymentFinish) {
                    L.e(Url);

                    URI uri = new URI(Url);
                    // Decodes the query as UTF-8 into a map; if a name repeats, the last value
                    // wins.
                    List<NameValuePair> params = URLEncodedUtils.parse(uri, "UTF-8");
                    Map<String, String> map = new HashMap<>();
                    for (NameValuePair param : params) {
                        map.put(param.getName(), param.getValue());
                    }
                    String trade_status = map.get("trade_status");
                    // Only TRADE_FINISHED counts as success. For example,
                    // "?trade_status=TRADE_FINISHED" leads to callBack(true, "SUCC_CODE_NORMAL"),
                    // while any other value or a missing parameter reports FAIL_CODE_FROM_ALIPAY.
                    if ("TRADE_FINISHED".equals(trade_status)) {
                        // 交易完成
                        callBack(true, "SUCC_CODE_NORMAL");
                    } else {
                        // 其他状态：状态不明
                        callBack(false, "FAIL_CODE_FROM_ALIPAY");
                    }
                }
            } catch (Exception e) {
                // A URL that cannot be parsed is only printed, so no result is reported and the
                // payment stays pending.
                e.printStackTrace();
            }
        }
    }


    private Context mContext;
    AliGlobalPayOrder mAliGlobalPayOrder;
    private Locale mLanguageMode;
    private String mOrderCreateTime;
    /**
     * Set once a result is delivered; it is checked by callBack, the return URL check and
     * onBackPressed.
     */
    private boolean isPaymentFinish;

    private PayOrderCountDownPresenter mPayOrderCountDownPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initArgs();
        // The presenter needs mOrderCreateTime, so initArgs must run first; dataAction must also
        // precede uiAction because initView loads url2PayGoods.
        mPayOrderCountDownPresenter = new PayOrderCountDownPresenter(mOrderCreateTime);
        mPayOrderCountDownPresenter.attachView(this);
        setContentView(R.layout.activity_alipay_global_web);
        dataAction();
        uiAction();
        // The server time string comes from ABuilder; with its short constructor it is the
        // device's current time.
        DateTime serverTime = new DateTime(getIntent().getStringExtra(EXTRA_CurrentServerTime));
        mPayOrderCountDownPresenter.startCount(serverTime);

    }



    private void initArgs() {
        mContext = this;
        // The order extra is required, because dataAction dereferences mAliGlobalPayOrder
        // directly.
        mAliGlobalPayOrder = (AliGlobalPayOrder)getIntent().getSerializableExtra(EXTRA_AliGlobalPayOrder);
        mLanguageMode = (Locale) getIntent().getSerializableExtra(EXTRA_LanguageMode);
        mOrderCreateTime = getIntent().getStringExtra(EXTRA_OrderCreateTime);
    }


    private void dataAction() {

        String totalPrice = mAliGlobalPayOrder.getTotalPrice().toString();
        String subject = mAliGlobalPayOrder.getOrderName8LanguageMode(mLanguageMode);
        if (subject != null) {
            // Removes every '%' from the subject before it goes into the pay URL, e.g. "10% off"
            // becomes "10 off".
            subject = subject.replace("%", "");
        }
        String body = mAliGlobalPayOrder.getOrderDescription();
        String orderno = mAliGlobalPayOrder.getOrderNo();
        String PARTNER = mAliGlobalPayOrder.getAliPayPartnerId();
        String RSA_PRIVATE = mAliGlobalPayOrder.getAliPayKey();
        String NOTIFY_URL = mAliGlobalPayOrder.getNotifyUrl();


        GlobalAlipayManager globalAlipayManager = new GlobalAlipayManager(PARTNER, RSA_PRIVATE);

        // Passes RETURN_URL_TAG as the return URL so that catchReturnUrl can recognise the
        // redirect after payment.
        url2PayGoods = globalAlipayManager.getUrl2PayGoods(orderno, totalPrice, subject, body,
                null, RETURN_URL_TAG, NOTIFY_URL);

    }

    private void uiAction() {
        findViews();
        initView();
    }

    // ============================findViews data===========================

    WebView mPayWebView;
    /**
     * 进度条布局
     */
    View mProgressLL;
    /**
     * 加载进度
     */
    TextView mProgressTv;
    /**
     * 关闭按钮
     */
    TextView mCloseTv;

    private String url2PayGoods;

    private AlertDialog mTimeoutAlertDialog;

    /**
     * Static because a listener cannot travel in the Intent; ABuilder sets it before launching,
     * and it is cleared after one report so later events deliver nothing.
     */
    private static OnFragmentCallBack mOnPayCallBack;

    /**
     * Extra keys shared by ABuilder, which writes them, and initArgs and onCreate, which read
     * them.
     */
    private static final String EXTRA_AliGlobalPayOrder = "EXTRA_AliGlobalPayOrder";
    private static final String EXTRA_LanguageMode = "EXTRA_LanguageMode";
    private static final String EXTRA_OrderCreateTime = "EXTRA_OrderCreateTime";

    private static final String EXTRA_CurrentServerTime = "EXTRA_CurrentServerTime";

    // ============================findViews data===========================

    private void findViews() {
        mPayWebView = (WebView) findViewById(R.id.game_wv_hunter_game);
        mProgressLL = findViewById(R.id.progressLL_webview);
        mProgressTv = (TextView) findViewById(R.id.progressTv_webview);
        mCloseTv = (TextView) findViewById(R.id.closeTv_hunter_game);
        mCloseTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    protected void initView() {
        mPayWebView.setWebViewClient(new MyWebViewClient());
        mPayWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Above 50% the text uses R.string.loading, otherwise util_toast_Loading, both
                // formatted with the percentage (e.g. 73 gives loading with 73). The overlay hides
                // only at exactly 100.
                int loadingResId = newProgress > 50 ? R.string.loading : R.string.util_toast_Loading;
                CharSequence loadingStr = SysRes.formatResString(mContext, loadingResId,
                        newProgress);
                mProgressTv.setText(loadingStr);
                if (newProgress == 100) {
                    mProgressLL.setVisibility(View.GONE);
                }
            }
        });
        WebSettings webSettings = mPayWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport plus overview mode lets the pay page render zoomed out to fit the screen
        // width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        L.e(url2PayGoods);
        mPayWebView.loadUrl(url2PayGoods);
        mPayWebView.setFocusableInTouchMode(true);
        mPayWebView.requestFocus();
        // The back key walks the WebView history first; only when no history remains does it fall
        // through to onBackPressed, which reports cancellation.
        mPayWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && mPayWebView.canGoBack()) {
                    mPayWebView.goBack();// 返回前一个页面
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Delivers success with the order, or failure with the code, at most once, then finishes;
     * without a callback it still marks the payment finished and closes.
     */
    private void callBack(boolean isPaySucc, String code) {
        if (isPaymentFinish) {
            return;
        }
        if (mOnPayCallBack != null) {
            if (isPaySucc) {
                mOnPayCallBack.paySucc(mAliGlobalPayOrder, AlipayGlobalWebPayment.PAYMENT_TYPE, code);
            } else {
                mOnPayCallBack.PayFail(AlipayGlobalWebPayment.PAYMENT_TYPE, code);
            }
            mOnPayCallBack = null;
        }
        isPaymentFinish = true;

        finish();
    }

    @Override
    public void onBackPressed() {
        // A back press before any result reports FAIL_CODE_USER_CANCELED; isPaymentFinish stays
        // false, but the callback is cleared, so no later event can report again.
        if (!isPaymentFinish) {
            if (mOnPayCallBack != null) {
                mOnPayCallBack.PayFail(AlipayGlobalWebPayment.PAYMENT_TYPE, "FAIL_CODE_USER_CANCELED");
                mOnPayCallBack = null;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Detaches the activity from the countdown presenter before teardown.
        mPayOrderCountDownPresenter.detachView(true);
        super.onDestroy();
    }

    public static void setOnPayCallBack(OnFragmentCallBack onPayCallBack) {
        mOnPayCallBack = onPayCallBack;
    }

    public static class ABuilder {

        private Context mContext;
        private Locale mLanguageMode;
        private OnFragmentCallBack mCallBack;
        private String mOrderCreateTime;

        private String mCurrentServerTime;

        private AliGlobalPayOrder mAliGlobalPayOrder;

        public ABuilder(Context context, AliGlobalPayOrder aliGlobalPayOrder, Locale locale, String orderCreateTime) {

            // Uses the device's current time, formatted by DateTime.toString, in place of a server
            // time.
            this(context, aliGlobalPayOrder, locale, orderCreateTime, DateTime.now().toString());
        }

        public ABuilder(Context context, AliGlobalPayOrder aliGlobalPayOrder, Locale locale, String orderCreateTime,String currentServerTime) {
            mContext = context;
            mAliGlobalPayOrder = aliGlobalPayOrder;
            mLanguageMode = locale;
            mOrderCreateTime = orderCreateTime;

            mCurrentServerTime = currentServerTime;
        }

        public ABuilder setCallBack(OnFragmentCallBack onFragmentCallBack) {
            mCallBack = onFragmentCallBack;
            return this;
        }

        public void disPlayActivity() {
            Intent intent = new Intent(mContext, AlipayGlobalWebActivity.class);
            intent.putExtra(EXTRA_AliGlobalPayOrder, mAliGlobalPayOrder);
            intent.putExtra(EXTRA_LanguageMode, mLanguageMode);
            intent.putExtra(EXTRA_OrderCreateTime, mOrderCreateTime);
            intent.putExtra(EXTRA_CurrentServerTime, mCurrentServerTime);

            // Stores the callback in the static field before starting the activity; a second
            // launch overwrites the callback of the first.
            setOnPayCallBack(mCallBack);
            mContext.startActivity(intent);
        }
    }
}
