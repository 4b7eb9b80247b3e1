package com.welbelia.basic.pc_hk.model.error;

import android.content.Context;
import android.widget.Toast;

import com.welbelia.utils.mvp.BaseView;

import java.io.IOException;

/**
 * Errors of a background (server) request: connection failures and the common errors.
 */
public class HkUtilsBgErrorException {

    /**
     * @return true when the error was handled (shown) and the caller has nothing more to show
     */
    public static boolean dealBgErrorException(Context context, Throwable throwable, BaseView view) {
        if (view != null) {
            return ModelSourceExceptionUtils.dealCommonException(throwable, view);
        }
        if (throwable instanceof IOException && context != null) {
            Toast.makeText(context, com.welbelia.mainland.cic_merchant.R.string.network_erro, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }
}
