/*
 * Keeps the service settings in a static field: the first request that emits stores its result,
 * and later calls get it at once with no request. The request parses the response with Gson,
 * counts a null result as invalid and runs the common error-code check before emitting.
 */
package com.welbelia.basic.setting.modle;

import com.google.gson.Gson;
import com.welbelia.hkUtils.HkUtilsModule;
import com.welbelia.hkUtils.setting.modle.SettingServerInterface;
import com.welbelia.hkUtils.setting.modle.bean.SettingInfo;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.ServerResultErrorCodePreHandler;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The service settings (customer service phone), fetched once and kept until destroyCache().
 */
public class SettingDataManager {
    private static SettingInfo sSettingInfo;

    public static Observable<SettingInfo> getSettingInfoObservable() {
        // Two calls before the first result arrives each start their own request, as the field is
        // set only on emission.
        if (sSettingInfo != null) {
            return Observable.just(sSettingInfo);
        }
        HkUtilsModule module = HkUtilsModule.getInstance();
        return new ModelSource<SettingInfo>(module.getContext(), module.getBgServerOption(),
                new SettingServerInterface.GetSettingInfo(), new Func1<String, SettingInfo>() {
            @Override
            public SettingInfo call(String s) {
                return new Gson().fromJson(s, SettingInfo.class);
            }
        }).setIsDataValidFun(new Func1<SettingInfo, Boolean>() {
            @Override
            public Boolean call(SettingInfo settingInfo) {
                return settingInfo != null;
            }
        }).setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .Observable()
                .doOnNext(new Action1<SettingInfo>() {
                    @Override
                    public void call(SettingInfo settingInfo) {
                        // Set only on emission, so an error or an early unsubscribe leaves the
                        // field empty and the next call requests again.
                        sSettingInfo = settingInfo;
                    }
                });
    }

    /** Forgets the kept settings, e.g. after another user logs in. */
    public static void destroyCache() {
        // The next getSettingInfoObservable call then fetches from the server again.
        sSettingInfo = null;
    }
}
