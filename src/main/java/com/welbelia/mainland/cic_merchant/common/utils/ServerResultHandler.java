/*
 * Adapts the shared server-result handler for this app. All the standard error hooks are left
 * empty, and status codes 2001 and 2009 are routed to the listener's onEcRequestFail.
 */
package com.welbelia.mainland.cic_merchant.common.utils;

import android.content.Context;

import com.welbelia.mainland.publibs.serverrequest.BaseServerResultHandler;
import com.welbelia.mainland.publibs.serverrequest.RequestStatus;

/**
 * 服务器返回请求的处理。
 */
public class ServerResultHandler extends BaseServerResultHandler {
    /**
     * Kept as this subclass's Listener type so that onEcRequestFail can be called; the base class
     * receives the same object.
     */
    private final Listener mListener;

    public ServerResultHandler(Context context, String tipsContent, Listener listener) {
        super(context, tipsContent, listener);
        this.mListener = listener;
    }

    @Override
    protected void dealUserOffline(RequestStatus status) {
    }

    @Override
    protected void dealDataError(RequestStatus status) {
    }

    @Override
    protected boolean dealSpecialError(RequestStatus status) {
        // Returns true for codes 2001 and 2009, even when there is no listener, and false for
        // every other code.
        switch (status.getStateCode()) {
            case 2001:
            case 2009:
                if(mListener != null) {
                    mListener.onEcRequestFail(status);
                }
                return true;
        }
        return false;
    }

    @Override
    protected void dealVerifying(RequestStatus status) {
    }

    @Override
    protected void dealWithoutVerify(RequestStatus status) {
    }

    @Override
    protected void dealUserFailure(RequestStatus status) {
    }

    @Override
    protected void dealLackOfPermission(RequestStatus status) {
    }

    /**
     * onEcRequestFail does nothing by default, so callers override it only when they need it.
     */
    public static abstract class Listener extends BaseServerResultHandler.Listener {
        /**
         * 处理ec 请求失败情况
         */
        public void onEcRequestFail( RequestStatus status) {

        }
    }
}
