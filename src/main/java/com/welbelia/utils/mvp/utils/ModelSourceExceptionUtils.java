package com.welbelia.utils.mvp.utils;

import com.welbelia.utils.mvp.BaseView;

import java.io.IOException;

/**
 * Handles the failures every ModelSource caller shares, so presenters only handle their state codes.
 */
public class ModelSourceExceptionUtils {

    /**
     * A call that could not reach the server (no connection, timeout, a reply that is no SOAP
     * answer) shows the network error; returns whether the throwable was handled here.
     */
    public static boolean dealCommonException(Throwable throwable, BaseView view) {
        if (throwable instanceof IOException) {
            if (view != null) {
                view.showInfo(com.welbelia.mainland.cic_merchant.R.string.network_erro);
            }
            return true;
        }
        return false;
    }
}
