/*
 * Static UI helpers: an indeterminate loading dialog shared through one static field, and a
 * confirmation dialog that places a phone call. Each showLoadingProgressDialog overload replaces
 * mProgressDialog with a new dialog, so dismissProgressDialog closes only the most recent one.
 * Call dismissProgressDialog only after a show call, because mProgressDialog is null until the
 * first one.
 */
package com.welbelia.mainland.cic_merchant.common.dialog;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

import com.welbelia.mainland.cic_merchant.R;

public class Dialog {
    static ProgressDialog mProgressDialog;
    private static final String TAG = "MainActivity";
    protected static final int TAKEPICTURE = 1;
    // 打开自定义相机的请求码
    private static final int REQUEST_CODE_CAPTURE_CAMEIA = 3;
    // 保存图片的地址
    private static final String SAVED_IMAGE_DIR_PATH = "/mnt/sdcard/em/capture/";
    protected static final int OPENCAMERA = 2;
    private static String capturePath;
    private Button btnPopup;
    private String imagePath;
    private String savePath = null;

    /**
     * 加载进度框
     *
     * @param context
     * @param msg
     */
    public static void showLoadingProgressDialog(Context context, String msg) {
        // The back key can cancel the dialog, but touches outside it do not.
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    public static void showLoadingProgressDialog(Context context) {
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(context.getString(R.string.progress_dialog));
        mProgressDialog.show();
    }

    /**
     * 取消进度框
     */
    public static void dismissProgressDialog() {
        mProgressDialog.setCancelable(true);
        mProgressDialog.dismiss();
    }

    /**
     * Builds the prompt by formatting R.string.if_call with the phone number. OK starts
     * ACTION_CALL on a tel: URI, which dials directly and needs the CALL_PHONE permission; Cancel
     * only closes the dialog.
     */
    public static void showCallDialog(final Context pContext, final String pPhone) {
        String msg = pContext.getString(R.string.if_call);
        new AlertDialog.Builder(pContext).setMessage(String.format(msg, pPhone))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + pPhone));
                        pContext.startActivity(intent);
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }

}
