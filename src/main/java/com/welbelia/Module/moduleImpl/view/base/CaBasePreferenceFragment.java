/*
 * The fragment counterpart of the activity base. Since the fragment may be detached, each method
 * checks getActivity() and does nothing when it is null. The loading dialog is built on the host
 * activity and reused. onDestroyView dismisses it before the superclass runs.
 */
package com.welbelia.Module.moduleImpl.view.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.preference.PreferenceFragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.welbelia.utils.mvp.BaseView;

/**
 * Base of the settings pages (framework PreferenceFragment): toasts, resource strings and a
 * loading dialog.
 */
public class CaBasePreferenceFragment extends PreferenceFragment implements BaseView {

    private ProgressDialog mLoadingDialog;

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
        // This guard keeps getString from being called on a null activity.
        if (getActivity() == null) {
            return;
        }
        showInfo(getActivity().getString(resId));
    }

    @Override
    public String getResourceString(int resId) {
        // Falls back to the fragment's own getString, which needs the fragment to be attached.
        return getActivity() != null ? getActivity().getString(resId) : getString(resId);
    }

    @Override
    public void showLoadingDialog(boolean cancelable) {
        Activity activity = getActivity();
        // A detached fragment or a finishing activity gets no dialog.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            // The dialog belongs to the activity present at the first call and is reused
            // afterwards.
            mLoadingDialog = new ProgressDialog(activity);
            mLoadingDialog.setIndeterminate(true);
        }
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

    @Override
    public void onDestroyView() {
        // Dismissed before super so the dialog does not stay up after the view is gone.
        dismissLoadingDialog();
        super.onDestroyView();
    }
}
