/*
 * Gives module pages shared feedback helpers that all work through the host activity: short
 * toasts, one reusable indeterminate loading dialog, one tracked alert dialog at a time, and a
 * dialer launch. Every helper returns quietly when the fragment has no activity, and the dialog
 * helpers also return when the activity is finishing. Both dialogs are held in fields so
 * onDestroyView can dismiss them before the view goes away.
 */
package com.welbelia.Module.moduleImpl.view.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.welbelia.utils.fragment.BaseFragment;
import com.welbelia.utils.mvp.BaseView;

/**
 * Base of the module pages (support fragments): toasts, dialogs, a loading dialog and phone calls
 * through the host activity. Subclasses set mFragmentManager when attached.
 */
public class CaBaseViewFragment extends BaseFragment implements BaseView {

    /**
     * Created lazily on the first showLoadingDialog and reused afterwards, so repeated calls never
     * stack loading dialogs.
     */
    private ProgressDialog mLoadingDialog;
    /**
     * The last dialog shown through showDialog; a new one dismisses and replaces it.
     */
    private AlertDialog mDialog;

    @Override
    public void showInfo(String info) {
        Activity activity = getActivity();
        if (activity == null || TextUtils.isEmpty(info)) {
            return;
        }
        Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showInfo(int resId) {
        if (getActivity() == null) {
            return;
        }
        showInfo(getActivity().getString(resId));
    }

    @Override
    public String getResourceString(int resId) {
        if (getActivity() != null) {
            return getActivity().getString(resId);
        }
        // Reached only without an activity; falls back to the fragment's own getString.
        return getString(resId);
    }

    public void showLoadingDialog() {
        showLoadingDialog(false);
    }

    @Override
    public void showLoadingDialog(boolean cancelable) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(activity);
            mLoadingDialog.setIndeterminate(true);
        }
        // Set on every call, so a reused dialog takes the cancelable flag of the latest request.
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

    public void showDialog(String message) {
        if (getActivity() == null) {
            return;
        }
        showDialog(new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null));
    }

    public void showDialog(AlertDialog.Builder builder) {
        if (builder == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = builder.show();
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public void callPhone(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum) || getActivity() == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app to handle ACTION_DIAL, the number is shown as a toast instead, so the
            // user still sees it.
            showInfo(phoneNum);
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed before super.onDestroyView so dialogs tied to the activity do not stay on
        // screen after the page's view is gone.
        dismissLoadingDialog();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroyView();
    }
}
