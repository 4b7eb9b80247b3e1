package com.welbelia.utils.mvp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import java.lang.ref.WeakReference;

/**
 * MVP presenter: holds its view weakly between attachView and detachView; toasts, strings and the
 * loading dialog go through the view, other dialogs through the view's context.
 */
public class BasePresenter<V extends BaseView> {

    private WeakReference<V> mViewRef;

    private Dialog mDialog;

    public void attachView(V view) {
        mViewRef = new WeakReference<V>(view);
    }

    /**
     * retainInstance: the view is kept for a configuration change (dialogs stay); otherwise they close.
     */
    public void detachView(boolean retainInstance) {
        if (!retainInstance) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    public V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }

    public boolean isViewAttached() {
        return mViewRef != null && mViewRef.get() != null;
    }

    /**
     * The context of the attached view: the activity itself, a fragment's activity, or a view's context.
     */
    public Context getContext() {
        V view = getView();
        if (view instanceof Activity) {
            return (Activity) view;
        }
        if (view instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) view).getActivity();
        }
        if (view instanceof android.app.Fragment) {
            return ((android.app.Fragment) view).getActivity();
        }
        if (view instanceof android.view.View) {
            return ((android.view.View) view).getContext();
        }
        return null;
    }

    public void showInfo(String info) {
        if (isViewAttached()) {
            getView().showInfo(info);
        }
    }

    public void showInfo(int resId) {
        if (isViewAttached()) {
            getView().showInfo(resId);
        }
    }

    public String getResourceString(int resId) {
        if (isViewAttached()) {
            return getView().getResourceString(resId);
        }
        Context context = getContext();
        return context == null ? "" : context.getString(resId);
    }

    public void showLoadingDialog() {
        if (isViewAttached()) {
            getView().showLoadingDialog(false);
        }
    }

    public void dismissLoadingDialog() {
        if (isViewAttached()) {
            getView().dismissLoadingDialog();
        }
    }

    public void showDialog(AlertDialog.Builder builder) {
        if (builder == null || !isViewAttached()) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = builder.show();
    }

    /**
     * A message with a confirm button only.
     */
    public void showDialog(String message, DialogInterface.OnClickListener confirmListener) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        showDialog(new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, confirmListener));
    }

    /**
     * A message with confirm and cancel buttons; cancel only closes the dialog.
     */
    public void showDialogWithCancel(String message, DialogInterface.OnClickListener confirmListener) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        showDialog(new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, confirmListener)
                .setNegativeButton(android.R.string.cancel, null));
    }
}
