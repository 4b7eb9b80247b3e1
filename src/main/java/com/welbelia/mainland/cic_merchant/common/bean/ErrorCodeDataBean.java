/*
 * Parses a JSON array of ErrorCode objects with Gson and reads only the first entry; any later
 * entries are ignored. If the JSON is malformed, or the result is null or empty, getErrorCode
 * returns 1002 and getErrorMessage returns the system_error string.
 */
package com.welbelia.mainland.cic_merchant.common.bean;

import android.content.Context;

import com.welbelia.mainland.cic_merchant.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ErrorCodeDataBean {

    public static int getErrorCode(String jsonStr, Context context){
        List<ErrorCode> errorCodes;
        try {
            TypeToken<ArrayList<ErrorCode>> typeToken = new TypeToken<ArrayList<ErrorCode>>(){};
            // For example, the array [{"StateCode":1003,"StateMsg":"x"}] yields 1003.
            errorCodes = new Gson().fromJson(jsonStr, typeToken.getType());
        }catch (Exception e){
            return 1002;
        }
        if (errorCodes == null || errorCodes.isEmpty()) {
            return 1002;
        }
        return errorCodes.get(0).getStateCode();
    }
    public static String getErrorMessage(String jsonStr, Context context){
        List<ErrorCode> errorCodes;
        try {
            TypeToken<ArrayList<ErrorCode>> typeToken = new TypeToken<ArrayList<ErrorCode>>(){};
            errorCodes = new Gson().fromJson(jsonStr, typeToken.getType());
        }catch (Exception e){
            // The Context here only loads the fallback message text.
            return context.getString(R.string.system_error);
        }
        if (errorCodes == null || errorCodes.isEmpty()) {
            return context.getString(R.string.system_error);
        }
        return errorCodes.get(0).getStateMsg();
    }
}
