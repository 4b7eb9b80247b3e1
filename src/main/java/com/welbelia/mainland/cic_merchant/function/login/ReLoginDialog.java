/*
 * Shows a non-cancelable offline notice whose only button logs the user out and restarts
 * MainActivity. One dialog is kept per context in _instance. A call with the same context updates
 * the message, while a new context builds and shows a new dialog.
 */
package com.welbelia.mainland.cic_merchant.function.login;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.welbelia.basic.AppApplication;
import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.data.MerchantSharePreferences;

public class ReLoginDialog {

    private AlertDialog mDialog;
    private Context mContext;
    /**
     * Static so the constructor can read it; getInstance must set it before creating the dialog.
     */
    private static String mLogoutTime;
    public static ReLoginDialog _instance = null;

    public static ReLoginDialog getInstance(Context context,String logoutTime) {
        mLogoutTime = logoutTime;
        synchronized (ReLoginDialog.class) {
            // The cached dialog is reused only when it belongs to the same context. Reuse just
            // replaces the message and does not show the dialog again.
            if (_instance == null || _instance.mContext != context) {
                _instance = new ReLoginDialog(context);
            } else {
                _instance.mDialog.setMessage(logoutTime);
            }
        }
        return _instance;
    }

    private ReLoginDialog(Context context) {
        mContext = context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.offline_notice);
        builder.setMessage(mLogoutTime);
        builder.setPositiveButton(context.getString(R.string.login_again),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                logout(context);
            }
        });
        // Not cancelable, so back presses and outside taps never dismiss the dialog itself.
        builder.setCancelable(false);
        mDialog = builder.create();
        mDialog.show();


    }

    /**
     * Clears the singleton first so that a later notice builds a fresh dialog. It then marks the
     * user logged out, starts MainActivity with 1, drops the stored login bean and calls
     * finishActivity on the application.
     */
    private void logout(Context context) {
        _instance = null;
        MerchantSharePreferences.saveLoginState(context, false);
        MainActivity.start(context, 1);
        AppConfiguration.getInstance().setUserLoginBean(null);
        AppApplication.getInstance().finishActivity();
    }
    private void logOut(){
        MerchantSharePreferences.saveLoginState(mContext, false);
        AppConfiguration.getInstance().setUserLoginBean(null);
    }
}
