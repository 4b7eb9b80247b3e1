/*
 * Starts the scanner when created and routes each scanned code by the flag extra. Lookups go
 * through ServerRequest and are parsed by CommonServerHandler. The activity finishes only once the
 * scanner stream has ended (by completion or error) and no lookup is still waiting. mScannerClosed
 * and mPendingRequests track this, so a late answer can still open its page. In stock-out mode the
 * scanned list lasts as long as the activity, and each offline order page gets a copy of it.
 */
package com.welbelia.mainland.cic_merchant.common.zxing.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.server_request.CommonServerHandler;
import com.welbelia.mainland.cic_merchant.common.utils.Utils;
import com.welbelia.mainland.cic_merchant.function.home.HomeMerchantActivity;
import com.welbelia.mainland.cic_merchant.function.home.HomeServerInterface;
import com.welbelia.mainland.cic_merchant.function.home.bean.InputScanBean;
import com.welbelia.mainland.cic_merchant.function.home.bean.ScanProductBean;
import com.welbelia.mainland.cic_merchant.function.home.input_scan.InputScanFragment;
import com.welbelia.mainland.cic_merchant.function.home.offline_order.OfflineOrderFragment;
import com.welbelia.mainland.publibs.serverrequest.RequestStatus;
import com.welbelia.utils.qrscanner.QrScanner;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.OnReceiveHttpSuccResultListener;
import com.welbelia.utils.serverrequest.ServerRequest;

import java.util.ArrayList;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Scans a product's bar/QR code with the camera scanner and acts on it by "flag":
 * 2 stock-in: looks the code up (GetStorageScanCode) and opens the stock-in page;
 * 3 stock-out: looks each code up (TheLibraryScanCode), adds it to the scanned list (the same spec
 * again counts one more) and opens the offline order page on the list, the scanner staying open
 * under it for more codes;
 * 4: returns the code to the caller as "result", with the caller's "position" as "result_position".
 */
public class MipcaActivityCapture extends Activity {
    public static final String FLAG = "flag";
    public static final String SHOP_ID = "shop_id";
    public static final String POSITION = "position";
    public static final String RESULT = "result";
    public static final String RESULT_POSITION = "result_position";
    private static final int FLAG_STORAGE = 2;
    private static final int FLAG_OUTPUT = 3;
    private static final int FLAG_SPEC_NO = 4;

    private int mFlag;
    private long mShopId;
    private int mPosition;
    /**
     * Stock-out products scanned so far, one entry per spec id. Nothing here clears it.
     */
    private final ArrayList<ScanProductBean> mScanProductBeans = new ArrayList<>();
    private Subscription mSubscription;
    /**
     * Set when the scanner stream ends. Together with mPendingRequests it decides when to finish.
     */
    private boolean mScannerClosed;
    /**
     * Lookups started but not yet answered. request raises it, and every outcome path lowers it
     * once through requestDone.
     */
    private int mPendingRequests;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras read as an empty bundle, so flag, shop id and position all become 0. Flag
        // 0 falls to the default branch and finishes on the first code.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        mFlag = extras.getInt(FLAG);
        mShopId = extras.getLong(SHOP_ID);
        mPosition = extras.getInt(POSITION);
        // An error and a normal completion of the scan stream are handled the same way, through
        // onScannerClosed.
        mSubscription = QrScanner.start(this, mFlag != FLAG_OUTPUT).subscribe(new Action1<String>() {
            @Override
            public void call(String code) {
                onCodeScanned(code);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                onScannerClosed();
            }
        }, new Action0() {
            @Override
            public void call() {
                onScannerClosed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubscription != null) {
            // Unsubscribing stops the scanner stream from delivering codes to a destroyed
            // activity.
            mSubscription.unsubscribe();
        }
    }

    private void onScannerClosed() {
        mScannerClosed = true;
        // If a lookup is still running, finishing is left to requestDone.
        if (mPendingRequests == 0) {
            finish();
        }
    }

    private void onCodeScanned(String code) {
        switch (mFlag) {
            // Needs no server call. The caller reads the code in its result and gets back its own
            // position, so it knows which row the code belongs to.
            case FLAG_SPEC_NO:
                Intent data = new Intent();
                data.putExtra(RESULT, code);
                data.putExtra(RESULT_POSITION, mPosition);
                setResult(RESULT_OK, data);
                finish();
                break;
            case FLAG_STORAGE:
                request(HomeServerInterface.GetStorageScanCode.getInstance(getToken(), mShopId, code), code);
                break;
            case FLAG_OUTPUT:
                request(HomeServerInterface.TheLibraryScanCode.getInstance(getToken(), mShopId, code), code);
                break;
            // An unknown flag, including 0 from missing extras, closes the page.
            default:
                finish();
                break;
        }
    }

    /**
     * Without a login the token is null, and the lookup is still sent with it.
     */
    private String getToken() {
        try {
            return AppConfiguration.getInstance().getUserLoginBean().getUserToken();
        } catch (UserNotLoginException e) {
            return null;
        }
    }

    private void request(HttpRequestable requestable, final String code) {
        // Counted before the request starts, so a scanner close while it runs does not finish the
        // activity early.
        mPendingRequests++;
        ServerRequest.getInstance().createBuilder(this, requestable)
                .setTimeout(20 * 1000)
                .setTranProgressDialogSerReqListener(null)
                .setOnReceiveHttpResultListener(new OnReceiveHttpSuccResultListener(this) {
                    @Override
                    public void OnReceiveSuccHttpResult(String requestTag, String result) {
                        new CommonServerHandler(MipcaActivityCapture.this, result, new CommonServerHandler.Listener() {
                            @Override
                            protected void onResultSucc(RequestStatus status, String resultData) {
                                onProductFound(resultData, code);
                                // Called after the page for the product has been started, so a
                                // finish triggered here does not cut that off.
                                requestDone();
                            }

                            @Override
                            protected void onResultFail(RequestStatus status, String result) {
                                Utils.showToast(MipcaActivityCapture.this, R.string.scan_failed);
                                // Success, server failure and network failure each call
                                // requestDone exactly once, which keeps the counter balanced.
                                requestDone();
                            }
                        }).start();
                    }

                    @Override
                    public void OnReceiveFailHttpResult(String requestTag, String result) {
                        Utils.showToast(MipcaActivityCapture.this, R.string.network_erro);
                        requestDone();
                    }
                }).start();
    }

    private void requestDone() {
        mPendingRequests--;
        // Suppose the scanner closes with two lookups still out: the first requestDone leaves 1
        // and keeps the activity, and the second reaches 0 and finishes it.
        if (mScannerClosed && mPendingRequests == 0) {
            finish();
        }
    }

    private void onProductFound(String resultData, String code) {
        if (mFlag == FLAG_STORAGE) {
            // Gson returns null for empty data, and then no page is opened.
            InputScanBean bean = new Gson().fromJson(resultData, InputScanBean.class);
            if (bean != null) {
                new HomeMerchantActivity.Builder(this, InputScanFragment.PAGE_TAG, mShopId, bean, code)
                        .startInputScanActivity();
            }
            return;
        }
        ScanProductBean bean = new Gson().fromJson(resultData, ScanProductBean.class);
        if (bean == null) {
            return;
        }
        boolean found = false;
        for (ScanProductBean scanned : mScanProductBeans) {
            // A repeat scan of a spec already in the list raises that entry's num instead of
            // adding a second entry.
            if (scanned.getSpecId() == bean.getSpecId()) {
                scanned.setNum(scanned.getNum() + 1);
                found = true;
                break;
            }
        }
        if (!found) {
            bean.setNum(0);
            mScanProductBeans.add(bean);
        }
        // The copy is shallow. Products appended by later scans do not reach an already opened
        // page, but the beans are shared, so a later num increase does.
        new HomeMerchantActivity.Builder(this, OfflineOrderFragment.PAGE_TAG, mShopId,
                new ArrayList<>(mScanProductBeans)).startOfflineOrderActivity();
    }
}
