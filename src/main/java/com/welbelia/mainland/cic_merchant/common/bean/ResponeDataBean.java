/*
 * Generic response envelope holding ResultData of type T and a list of RequestStatus entries,
 * where only the first entry decides success. getRespone parses a JSON string with Gson into the
 * Type the caller supplies. If parsing throws, it shows a network-error toast and returns null.
 * The caller must pass a Type built for the concrete T, because T itself is erased at runtime.
 */
package com.welbelia.mainland.cic_merchant.common.bean;

import android.content.Context;
import android.util.Log;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.utils.Utils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class ResponeDataBean<T> implements Serializable {

    /**
     * 数据内容
     */
    private T ResultData;
    /**
     * 状态列表
     */
    private ArrayList<RequestStatus> StateList;

    public T getResultData() {
        return ResultData;
    }

    public ArrayList<RequestStatus> getStateList() {
        return StateList;
    }

    public boolean isStateSucc() {
        try {
            // A null or empty StateList throws here. The exception is caught, logged and reported
            // as false instead of being thrown on.
            return StateList.get(0).isStateSucc();
        } catch (Exception e) {
            Log.e("", "后台返回的结果列表一条都没有，可能后台出错", e);
            return false;
        }
    }

    public boolean isStateSuccOrError(Context context, int errorCode) {
        try {
            return StateList.get(0).isStateSucc();
        } catch (Exception e) {
            Log.e("", "后台返回的结果列表一条都没有，可能后台出错", e);
            return false;
        }
    }

    public ResponeDataBean<T> getRespone(Context pContext, String pGetResult, Type type) {
        ResponeDataBean<T> respone = null;
        try {
            // Gson also returns null, without throwing, for null or empty input, so callers must
            // check the result for null even when no toast was shown.
            respone = new Gson().fromJson(pGetResult, type);
        } catch (Exception e) {
            Utils.showToast(pContext, R.string.network_erro);
        }
        return respone;
    }
}
