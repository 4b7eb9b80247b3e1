/*
 * Submits a scanned code for the merchant's shop and reports the outcome. start() passes the raw
 * scan text and a MerchantBean in the intent. onCreate requires a stored login, then
 * onResultHandler runs a PersonalCenter login check whose success calls getQRCodeScanningInfo1,
 * which splits the text into a partakeId and ticket code and sends them with the shop id through
 * QrCodeDataManager. Outcomes are shown by dialog or toast and the screen then finishes, except
 * error code 1004, which leaves it open with no message. The request Subscription is kept so
 * onDestroy can cancel it.
 */
package com.welbelia.mainland.cic_merchant.function.qrScanner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.home.bean.MerchantBean;
import com.welbelia.mainland.cic_merchant.function.login.PersonalCenter;
import com.welbelia.mainland.cic_merchant.function.qrScanner.model.QrCodeDataManager;
import com.welbelia.mainland.cic_merchant.function.qrScanner.model.bean.QRCodeBean;
import com.welbelia.mainland.publibs.personalcenter.User;
import com.welbelia.mainland.publibs.personalcenter.listener.CheckLoginListener;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.qrscanner.QrScanner;
import com.welbelia.utils.resource.Toast;

import rx.Subscription;
import rx.functions.Action1;

public class QrCodeResultActivity extends AppCompatActivity {
    public static final String QRCODE = "qrcode";
    public static final String MERCHANT_BEAN = "MERCHANT_BEAN";
    private String mResultString;
    private UserBean mUserBean;
    private User mUser;
    private Subscription mSubscription;
   private ProgressBar mProgressBar;

    private MerchantBean mMerchantBean;

    /**
     * Filled from the "Router_PageName" intent extra when onCreate calls ARouter.inject; public so
     * the injector can assign it.
     */
    @Autowired
    public String mRouter_PageName;

    /**
     * Callers must pass a MerchantBean, because getQRCodeScanningInfo1 reads its shop id; it
     * travels as a Serializable extra and is cast back in onCreate.
     */
    public static void start(Context context, String qrcode, MerchantBean merchantBean) {
        Intent intent = new Intent(context, QrCodeResultActivity.class);
        //非Activity的Context需要添加这个flag
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(QRCODE, qrcode);
        intent.putExtra(MERCHANT_BEAN, merchantBean);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.home_activity_qrcode_result);
        mResultString = getIntent().getStringExtra(QRCODE);

        mMerchantBean = (MerchantBean) getIntent().getSerializableExtra(MERCHANT_BEAN);
        mProgressBar = findViewById(R.id.progressBar_home_activity_qrcode_result);

        // A stored login is required up front; without one the activity closes at once, and the
        // return keeps onResultHandler from running.
        try {
            mUserBean = AppConfiguration.getInstance().getUserLoginBean();
        } catch (UserNotLoginException e) {
            finish();
            return;
        }
        onResultHandler();
    }

    private void onResultHandler() {
        // Null or empty scan text is rejected before any login check or request is made.
        if(TextUtils.isEmpty(mResultString)) {
            showDialog(getString(R.string.invalid_qr_code));
            return;
        }
        // Only loginSuccess continues to the request, saving the user for it; failure or cancel
        // closes the screen.
        CheckLoginListener checkLoginListener = new CheckLoginListener() {
            @Override
            public void loginSuccess(User user) {
                mUser = user;
                getQRCodeScanningInfo1();
            }

            @Override
            public void loginFailure() {
                super.loginFailure();
                finish();
            }

            @Override
            public void loginCancle() {
                super.loginCancle();
                finish();
            }
        };
        PersonalCenter.getInstance().checkUserLogin(this, checkLoginListener);

    }

    private void getQRCodeScanningInfo1() {
        // The pipe is escaped because split takes a regex. Exactly two parts are accepted:
        // "42|AB7" gives partakeId 42 and ticket "AB7", while "42|AB7|X" gives three parts and
        // "42|" gives one, since split drops trailing empty strings, and both fail.
        String[] codeParts = mResultString.split("\\|");
        if (codeParts.length!=2){
            showDialog(getString(R.string.scan_failed));
            return;
        }
        long partakeId = 0;
        String ticketCode = "";
        try {

            // A non-numeric first part throws NumberFormatException here and shows the same
            // scan-failed dialog.
            partakeId = Long.parseLong(codeParts[0]);
            ticketCode = codeParts[1];
        } catch (Exception e) {
            e.printStackTrace();
            showDialog(getString(R.string.scan_failed));
            return;
        }
        long shopId = mMerchantBean.getShopId();
        // The user from the login check is cast to UserBean, so it must be one or the cast throws
        // before any request is sent.
        mSubscription = QrCodeDataManager.InputPickUpCodeObservable(this, (UserBean) mUser, partakeId, ticketCode,shopId)
                .subscribe(new Action1<QRCodeBean>() {
                    @Override
                    public void call(QRCodeBean qrCodeBean) {
                        // On success the scanner is told to close when it next resumes, then the
                        // success dialog finishes this screen on confirm or cancel.
                        QrScanner.enableCloseScannerWhenResume();
                        mProgressBar.setVisibility(View.GONE);
                        showDialog(getString(R.string.self_get_success));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mProgressBar.setVisibility(View.GONE);
                        if (throwable instanceof ErrorCodeException) {
                            int errorCode = ((ErrorCodeException) throwable).getRequestStatus().getStateCode();
                            switch (errorCode) {
                                // 1004 returns without finishing or any message, leaving the
                                // progress bar hidden and the screen open.
                                case 1004:
                                    return;
                                // 8001 shows a toast and breaks, so control reaches finish() below
                                // with no dialog.
                                case 8001:
                                    Toast.Short(QrCodeResultActivity.this, getString(R.string.partake_and_your_kindness));
                                    break;
                                // 8003 has no body and falls through to the 20004 case, so both
                                // show the hard-coded invalid-code dialog.
                                case 8003:

                                case 20004://二维码失效提示
                                    showDialog("该二维码已失效");
                                    return;
                                default:
                                    showDialog(getString(R.string.scanner_Invalid_QR_Code));
                                    return;
                            }
                        } else {
                            // Errors other than ErrorCodeException only print a stack trace and
                            // then finish() without telling the user.
                            throwable.printStackTrace();
                        }
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling a pending request stops its callbacks from showing dialogs or toasts on a
        // destroyed activity.
        if(mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
    /**
     * Both the confirm button and cancelling the dialog call finish(), so each dialog shown here
     * ends the activity once the user confirms or cancels it.
     */
    private void showDialog(String title){
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setPositiveButton(R.string.confirm, new  DialogInterface.OnClickListener(){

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
                }).show();
    }
}
