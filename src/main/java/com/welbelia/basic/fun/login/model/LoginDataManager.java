/*
 * Builds the Observable for the UserLogin request against the background server option held by
 * HkUtilsModule, attaching the caller's error-code pre-handler, and emits the server's reply
 * string without parsing it.
 */
package com.welbelia.basic.fun.login.model;

import android.content.Context;

import com.welbelia.hkUtils.HkUtilsModule;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.serverrequest.ServerOption;

import rx.Observable;
import rx.functions.Func1;

public class LoginDataManager  {

    public static Observable<String> UserLogin(Context context, LoginInterface.UserLogin args, Func1<String, Observable<String>>
            productPreHandleErrorcodeFunc) {

        ServerOption bgServerOption = HkUtilsModule.getInstance().getBgServerOption();
        // The identity mapper leaves any parsing of the login reply to subscribers.
        return new ModelSource<>(context, bgServerOption, args, new Func1<String, String>() {
            @Override
            public String call(String jsonData) {
                return jsonData;
            }
        })
                .setPreHandleErrorcodeFunc(productPreHandleErrorcodeFunc)
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_FIRST)
                .Observable();
    }
    
}
