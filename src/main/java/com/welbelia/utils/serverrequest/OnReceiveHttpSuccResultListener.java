package com.welbelia.utils.serverrequest;

import android.content.Context;
import android.widget.Toast;

/**
 * A result listener that only has to handle success: a failed call shows the network error toast.
 */
public abstract class OnReceiveHttpSuccResultListener implements ServerRequest.OnReceiveHttpResultListener {
    private final Context mContext;

    public OnReceiveHttpSuccResultListener(Context context) {
        mContext = context;
    }

    @Override
    public void OnReceiveFailHttpResult(String requestTag, String result) {
        if (mContext != null) {
            Toast.makeText(mContext, com.welbelia.mainland.cic_merchant.R.string.network_erro, Toast.LENGTH_SHORT).show();
        }
    }
}
