package com.welbelia.mainland.publibs.serverrequest;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Reads a server reply {"StateList":[{"StateCode":..,"StateMsg":..}],"ResultData":..} and routes it:
 * 1001 goes to Listener.onResultSucc with ResultData as text; any other code goes first to
 * dealSpecialError (a subclass may consume it), then 1004 to dealUserOffline and an unreadable reply
 * to dealDataError, then to Listener.onResultFail. The other deal* hooks are left to subclasses.
 * A bare status array (no envelope) is read the same way.
 */
public abstract class BaseServerResultHandler {
    private static final String TAG = "BaseServerResultHandler";
    /** Reply that is not JSON or has no status. */
    public static final int CODE_BAD_RESULT = 1002;
    /** The user is logged out or logged in elsewhere. */
    public static final int CODE_USER_OFFLINE = 1004;

    protected Context mContext;
    private final String mResult;
    private final Listener mListener;

    public BaseServerResultHandler(Context context, String result, Listener listener) {
        mContext = context;
        mResult = result;
        mListener = listener;
    }

    public void start() {
        RequestStatus status;
        String resultData = null;
        try {
            JsonElement root = JsonParser.parseString(mResult);
            JsonArray stateList;
            if (root.isJsonArray()) {
                stateList = root.getAsJsonArray();
            } else {
                JsonObject obj = root.getAsJsonObject();
                stateList = obj.getAsJsonArray("StateList");
                JsonElement data = obj.get("ResultData");
                if (data != null && !data.isJsonNull()) {
                    resultData = data.isJsonPrimitive() ? data.getAsString() : data.toString();
                }
            }
            JsonObject first = stateList.get(0).getAsJsonObject();
            JsonElement msg = first.get("StateMsg");
            status = new RequestStatus(first.get("StateCode").getAsInt(),
                    msg == null || msg.isJsonNull() ? "" : msg.getAsString());
        } catch (Exception e) {
            Log.e(TAG, "bad server result: " + mResult, e);
            status = new RequestStatus(CODE_BAD_RESULT, "");
        }

        if (status.isStateSucc()) {
            if (mListener != null) {
                mListener.onResultSucc(status, resultData);
            }
            return;
        }
        if (dealSpecialError(status)) {
            return;
        }
        dealCommonError(status);
        if (mListener != null) {
            mListener.onResultFail(status, mResult);
        }
    }

    private void dealCommonError(RequestStatus status) {
        if (status.getStateCode() == CODE_USER_OFFLINE) {
            dealUserOffline(status);
        } else if (status.getStateCode() == CODE_BAD_RESULT) {
            dealDataError(status);
        }
    }

    /** Returns true when the code is fully handled here. */
    protected abstract boolean dealSpecialError(RequestStatus status);

    protected abstract void dealUserOffline(RequestStatus status);

    protected abstract void dealDataError(RequestStatus status);

    protected abstract void dealVerifying(RequestStatus status);

    protected abstract void dealWithoutVerify(RequestStatus status);

    protected abstract void dealUserFailure(RequestStatus status);

    protected abstract void dealLackOfPermission(RequestStatus status);

    public static abstract class Listener {
        protected abstract void onResultSucc(RequestStatus status, String resultData);

        protected void onResultFail(RequestStatus status, String result) {
        }
    }
}
