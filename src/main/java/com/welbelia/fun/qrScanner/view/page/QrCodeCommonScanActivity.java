/*
 * Shows the outcome of a scanned QR code. The static starters open the scanner through QrScanner,
 * and each code it emits relaunches this page with the code and a shop id as extras. onCreate
 * hands the code to a QrCodeScanPresenter, which calls back showQrCodeScanSuccUi or
 * showQrCodeScanFailUi. Every outcome ends with the page finishing, either at once or when the
 * user closes a dialog. The presenter is attached in onCreate and detached in onStop.
 */
package com.welbelia.fun.qrScanner.view.page;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.fun.qrScanner.model.ScanServerInterface;
import com.welbelia.fun.qrScanner.model.bean.ResultBean;
import com.welbelia.fun.qrScanner.presenter.QrCodeScanPresenter;
import com.welbelia.fun.qrScanner.view.inter.QrCodeScanView;
import com.welbelia.mainland.publibs.personalcenter.User;
import com.welbelia.utils.qrscanner.QrScanner;

import rx.Subscription;
import rx.functions.Action1;

/**
 * The route lets this page open without extras, and onCreate handles that case by starting the
 * scanner.
 */
@Route(path = "/hongkongCommon/qrScanner")
public class QrCodeCommonScanActivity extends AppBaseActivity implements QrCodeScanView {


    /**
     * This key holds the scanned text, and whether it is present decides in onCreate between
     * showing a result and starting a scan.
     */
    public static final String QRCODE = "qrcode";
    public static final String SHOPID = "shopId";
    public static final String MERCHANT_BEAN = "MERCHANT_BEAN";
    private Subscription mSubscription;
    private UserBean mUserBean;
    private String mResultString;
    private ProgressBar mProgressBar;
    private QrCodeScanPresenter mQrCodeScanPresenter;
    private User mUser;
    /**
     * This is static and shared by every instance. The shop-bound startQrScanner writes it and its
     * scan callback reads it, so a second call made before the first scan returns changes the shop
     * id the first scan uses.
     */
    public static long mShopId;


    /**
     * Each scanned code opens a result page with shop id 0.
     */
    public static void startQrScanner(Activity activity) {
        QrScanner.start(activity, true).subscribe(new Action1<String>() {
            @Override
            public void call(String qrCode) {
                start(activity, qrCode);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    public static void startQrScanner(Activity activity, final long shopId) {
        // Stored statically before scanning, because the callback reads mShopId
        // instead of a captured value.
        mShopId = shopId;
        QrScanner.start(activity, false).subscribe(new Action1<String>() {
            @Override
            public void call(String qrCode) {
                start(activity, qrCode, mShopId);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    public static void start(Context context, String qrCode) {
        start(context, qrCode, 0);
    }

    /**
     * NEW_TASK is added for non-activity contexts because Android needs a task to start an
     * activity from outside one. Both extras are always written, so shop id 0 stands for no shop.
     */
    public static void start(Context context, String qrCode, long shopId) {
        Intent intent = new Intent(context, QrCodeCommonScanActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(QRCODE, qrCode);
        intent.putExtra(SHOPID, shopId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created and attached before the extra check, so the route-opened
        // instance that finishes at once also attaches it.
        mQrCodeScanPresenter = new QrCodeScanPresenter();
        mQrCodeScanPresenter.attachView(this);
        // Opened by its route there is no code yet: the scanner is opened, and its code opens
        // this page again.
        if (!getIntent().hasExtra(QRCODE)) {
            startQrScanner(this);
            finish();
            return;
        }
        setContentView(com.welbelia.mainland.cic_merchant.R.layout.home_activity_qrcode_result);
        // The literal "qrcode" is the same key as QRCODE.
        mResultString = getIntent().getStringExtra("qrcode");
        // The shop id is set on the presenter's argument before qrCodeScan, so the request carries
        // it. It is 0 when the extra is absent.
        mQrCodeScanPresenter.getlArg().setShopId(getIntent().getLongExtra(SHOPID, 0));
        mQrCodeScanPresenter.qrCodeScan(mResultString);
        mProgressBar = findViewById(com.welbelia.mainland.cic_merchant.R.id.progressBar_home_activity_qrcode_result);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Attachment happens only in onCreate, so a stopped instance is not reattached when it
        // returns to the front.
        mQrCodeScanPresenter.detachView(false);
    }

    private void onResultHandler() {
        if (TextUtils.isEmpty(mResultString)) {
            showQrDialog("无效二维码");
            return;
        }
        getQRCodeScanningInfo1();
    }

    private void getQRCodeScanningInfo1() {
        showQrDialog(mResultString);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * The dialog's title is the given text. Confirm and cancel (back key or touch outside) both
     * finish the page, so dismissing the dialog always closes it.
     */
    public void showQrDialog(String qrCode) {
        new AlertDialog.Builder(this)
                .setTitle(qrCode)
                .setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();

    }


    @Override
    public void showQrCodeScanSuccUi(ScanServerInterface.QrCodeScanArg arg, ResultBean bean) {
        mProgressBar.setVisibility(View.GONE);
        dismissLoadingDialog();
        // A non-empty file URL takes precedence over the type. For example, a bean with both a
        // file URL and type M004 opens the app page and shows no dialog.
        String qrCodeType = bean.getQRCodeType();
        String fileUrl = bean.getFileUrl();
        if (!TextUtils.isEmpty(fileUrl)) {
            getAppPageStarterPresenter().startAppPage(fileUrl);
            finish();
            return;
        }
        // Calling equals on the literal keeps a null type from throwing, and a null type ends in
        // the else branch that just finishes.
        if ("M004".equals(qrCodeType)) {
            final AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("")
                    .setMessage(bean.getResultMessage())
                    .setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    }).create();
            dialog.show();
        } else {
            finish();
        }
    }

    @Override
    public void showQrCodeScanFailUi(ScanServerInterface.QrCodeScanArg arg) {
        // On failure the page closes without showing any message.
        mProgressBar.setVisibility(View.GONE);
        dismissLoadingDialog();
        finish();
    }
}
