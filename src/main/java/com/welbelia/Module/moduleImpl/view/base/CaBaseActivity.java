/*
 * Implements the BaseView callbacks for activities. It keeps one reusable loading dialog and
 * tracks at most one message dialog in fields. Each show method returns early while the activity
 * is finishing. onDestroy dismisses both dialogs before the superclass runs, so neither outlives
 * the activity's window.
 */
package com.welbelia.Module.moduleImpl.view.base;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.welbelia.utils.mvp.BaseView;

/**
 * Base of the app's activities: toasts, message dialogs, a loading dialog and phone calls.
 */
public class CaBaseActivity extends AppCompatActivity implements BaseView {

    /**
     * Created by the first showLoadingDialog call and then reused, so repeated calls never stack
     * dialogs.
     */
    private ProgressDialog mLoadingDialog;
    /**
     * The dialog last shown by showDialog(Builder), kept so the next one can replace it and
     * onDestroy can dismiss it.
     */
    private AlertDialog mDialog;

    public Context getContext() {
        return this;
    }

    @Override
    public void showInfo(String info) {
        // Empty text, or an activity that is finishing, shows nothing.
        if (TextUtils.isEmpty(info) || isFinishing()) {
            return;
        }
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showInfo(int resId) {
        showInfo(getString(resId));
    }

    @Override
    public String getResourceString(int resId) {
        return getString(resId);
    }

    public void showLoadingDialog() {
        // By default the back key cannot dismiss the dialog.
        showLoadingDialog(false);
    }

    @Override
    public void showLoadingDialog(boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setIndeterminate(true);
        }
        // Applied on every call, so a later call can change this setting on a dialog already
        // showing.
        mLoadingDialog.setCancelable(cancelable);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * A message with one confirm button.
     */
    public void showDialog(String message) {
        showDialog(new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null));
    }

    /**
     * Shows the built dialog in place of the one shown before.
     */
    public void showDialog(AlertDialog.Builder builder) {
        if (builder == null || isFinishing()) {
            return;
        }
        // Only the previous dialog is dismissed; builder.show() creates and shows the new one.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = builder.show();
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public void callPhone(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in, so no CALL_PHONE permission
        // is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app to handle the dial intent, the number is shown as a toast instead.
            showInfo(phoneNum);
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, while the window can still remove the dialogs.
        dismissLoadingDialog();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }
}
