package com.welbelia.utils.mvp;

/**
 * MVP view: the page a presenter drives. Pages show the toasts and the loading dialog and look up strings.
 */
public interface BaseView {

    void showInfo(String info);

    void showInfo(int resId);

    String getResourceString(int resId);

    void showLoadingDialog(boolean cancelable);

    void dismissLoadingDialog();
}
