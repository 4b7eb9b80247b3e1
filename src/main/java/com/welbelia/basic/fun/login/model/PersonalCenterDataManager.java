/*
 * Factory methods that each wrap one HttpRequestable in a ModelSource bound to HkUtilsModule's
 * background server option and return the resulting RxJava Observable. Each method builds or
 * receives a request and supplies a Func1 that maps the server's JSON string to the result type.
 * It then sets, in some methods, a validity check on that result, followed by an error-code
 * pre-handler, log mode and fetch mode, and calls Observable() last to get the stream. Most
 * methods also read client type, language or context from the HkUtilsModule singleton. The edit
 * and current-info methods need a UserHK for its user id and token.
 */
package com.welbelia.basic.fun.login.model;

import android.content.Context;

import com.welbelia.basic.pc_hk.model.bean.EditUserAvatarBean;
import com.welbelia.basic.pc_hk.model.bean.PushMsg;
import com.welbelia.basic.pc_hk.model.bean.ResultDataBean;
import com.welbelia.basic.pc_hk.model.bean.UserHK;
import com.welbelia.basic.pc_hk.model.bean.UserInfo;
import com.welbelia.basic.pc_hk.model.error.HkUtilsStatusCodesHandler;
import com.welbelia.hkUtils.HkUtilsModule;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.ServerResultErrorCodePreHandler;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.ServerOption;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import rx.Observable;
import rx.functions.Func1;

public class PersonalCenterDataManager{


    /**
     * Parses the reply into UserInfo. Malformed JSON makes Gson throw inside the mapper, and an
     * empty reply maps to null. Uses the HkUtils status-code handler and server-first mode,
     * whereas the edit methods below use server-only mode and the generic error handler.
     */
    public static Observable<UserInfo> GetUserLoginInfo(Context context, HttpRequestable args) {
        ServerOption bgServerOption = HkUtilsModule.getInstance().getBgServerOption();
        return new ModelSource<>(context, bgServerOption, args, new Func1<String, UserInfo>() {
            @Override
            public UserInfo call(String jsonData) {
                Type type = new TypeToken<UserInfo>() {
                }.getType();
                Gson gson = new Gson();
                return gson.fromJson(jsonData, type);
            }
        })
                .setPreHandleErrorcodeFunc(HkUtilsStatusCodesHandler.getPerHandleErrorCodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_FIRST)
                .Observable();
    }


    /**
     * Builds the FindLostPassword8Email from PersonalCenterInterface, not the LoginInterface class
     * of the same name. The user name, client type and language therefore go as three separate
     * request args rather than one JsonData string.
     */
    public static Observable<ResultDataBean> findLostPassword8Email(String username) {
        ServerOption bgServerOption = HkUtilsModule.getInstance().getBgServerOption();
        long language = HkUtilsModule.getInstance().getLanguageType();
        long clientType = HkUtilsModule.getInstance().getClientType();
        PersonalCenterInterface.FindLostPassword8Email args = new PersonalCenterInterface.FindLostPassword8Email(username, clientType, language);

        // The context comes from HkUtilsModule rather than from a parameter, so callers only need
        // to pass the user name.
        Context context = HkUtilsModule.getInstance().getContext();
        return new ModelSource<>(context, bgServerOption, args, new Func1<String, ResultDataBean>() {
            @Override
            public ResultDataBean call(String jsonData) {
                Gson gson = new Gson();
                // ResultDataBean.class is enough because the type is not generic. No validity
                // check is set here, so an empty reply, which Gson maps to null, is not filtered
                // by this method.
                return gson.fromJson(jsonData, ResultDataBean.class);
            }
        })
                .setPreHandleErrorcodeFunc(HkUtilsStatusCodesHandler.getPerHandleErrorCodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_ONLY)
                .Observable();
    }


    /**
     * Takes the PersonalCenterInterface.UserLogin request, whose JSON also carries IpAddress, and
     * emits the raw reply string. Unlike LoginDataManager.UserLogin, it fixes the HkUtils
     * error-code handler instead of taking one from the caller, and it runs in server-only mode.
     */
    public static Observable<String> UserLogin(Context context, PersonalCenterInterface.UserLogin args) {
        ServerOption bgServerOption = HkUtilsModule.getInstance().getBgServerOption();

        return new ModelSource<>(context, bgServerOption, args, new Func1<String, String>() {
            @Override
            public String call(String jsonData) {
                return jsonData;
            }
        })
                .setPreHandleErrorcodeFunc(HkUtilsStatusCodesHandler.getPerHandleErrorCodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_ONLY)
                .Observable();
    }

    /**
     * Builds the avatar upload request from the user's id and token plus the file bytes and name.
     * The reply is emitted as an unparsed string.
     */
    public static Observable<String> EditUserAvatarBeanObservable(Context context, UserHK userHK, byte[] currentFileBytes, String currentFileName) {
        ServerOption bgServerOption = HkUtilsModule.getInstance().getBgServerOption();
        long language = HkUtilsModule.getInstance().getLanguageType();
        long clientType = HkUtilsModule.getInstance().getClientType();
        PersonalCenterInterface.EditUserAvatar args = new PersonalCenterInterface.EditUserAvatar(userHK.getUserId(), userHK.getUserToken(), currentFileBytes, currentFileName, clientType, language);
        // Uses the generic ServerResultErrorCodePreHandler rather than the HkUtils status-code
        // handler used by the lookup and login methods above.
        return new ModelSource<>(context, bgServerOption, args, new Func1<String, String>() {
            @Override
            public String call(String jsonData) {
                return jsonData;
            }
        })
                .setIsDataValidFun(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        // Returns false only for null, so an empty reply string still passes the
                        // check.
                        if (s != null) {
                            return true;
                        }
                        return false;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_ONLY)
                .Observable();
    }

    /**
     * Sends the new home mobile number and email together with the user's id and token.
     * EditUserAvatarBean.getInstance maps the reply, and the validity check below rejects the
     * result only when that factory returns null.
     */
    public static Observable<EditUserAvatarBean> EditUserInfoObservable(Context context, UserHK userHK, String mobileHome, String email) {
        ServerOption bgServerOption = HkUtilsModule.getInstance().getBgServerOption();
        long language = HkUtilsModule.getInstance().getLanguageType();
        long clientType = HkUtilsModule.getInstance().getClientType();
        PersonalCenterInterface.EditUserInfo args = new PersonalCenterInterface.EditUserInfo(userHK.getUserId(), userHK.getUserToken(), mobileHome, email, clientType, language);
        return new ModelSource<>(context, bgServerOption, args, new Func1<String, EditUserAvatarBean>() {
            @Override
            public EditUserAvatarBean call(String jsonData) {
                EditUserAvatarBean editUserAvatarBean = EditUserAvatarBean.getInstance(jsonData);
                return editUserAvatarBean;
            }
        })
                .setIsDataValidFun(new Func1<EditUserAvatarBean, Boolean>() {
                    @Override
                    public Boolean call(EditUserAvatarBean editUserAvatarBean) {
                        if (editUserAvatarBean != null) {
                            return true;
                        }
                        return false;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_ONLY)
                .Observable();
    }

    /**
     * Sends the old and new password with the user's id and token. The reply string is emitted as
     * is, with the same null-only check and generic error handler as the avatar upload.
     */
    public static Observable<String> EditPasswordObservable(Context context, UserHK userHK, String oldPassword, String newPassword) {
        ServerOption bgServerOption = HkUtilsModule.getInstance().getBgServerOption();
        long language = HkUtilsModule.getInstance().getLanguageType();
        long clientType = HkUtilsModule.getInstance().getClientType();
        PersonalCenterInterface.EditPassword args = new PersonalCenterInterface.EditPassword(userHK.getUserId(), userHK.getUserToken(), oldPassword, newPassword, clientType, language);
        return new ModelSource<>(context, bgServerOption, args, new Func1<String, String>() {
            @Override
            public String call(String jsonData) {
                return jsonData;
            }
        })
                .setIsDataValidFun(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        if (s != null) {
                            return true;
                        }
                        return false;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_ONLY)
                .Observable();
    }

    /**
     * Fetches the profile for the given UserHK as the raw reply string and leaves parsing to
     * subscribers, whereas GetUserLoginInfo above parses into UserInfo.
     */
    public static Observable<String> GetCurrentUserInfo(Context context, UserHK userHK) {
        ServerOption bgServerOption = HkUtilsModule.getInstance().getBgServerOption();
        long language = HkUtilsModule.getInstance().getLanguageType();
        long clientType = HkUtilsModule.getInstance().getClientType();
        PersonalCenterInterface.GetCurrentUserInfo args = new PersonalCenterInterface.GetCurrentUserInfo(userHK.getUserId(), userHK.getUserToken(), clientType, language);
        return new ModelSource<>(context, bgServerOption, args, new Func1<String, String>() {
            @Override
            public String call(String jsonData) {
                return jsonData;
            }
        })
                .setIsDataValidFun(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        if (s != null) {
                            return true;
                        }
                        return false;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_ONLY)
                .Observable();
    }


    /**
     * 通过Id获取推送信息内容
     */
    public static Observable<PushMsg> getPushMsgByIdObservable(HttpRequestable args
            , Func1<String, PushMsg> jsonDataToBean
            , Func1<String, Observable<String>> productPreHandleErrorcodeFunc) {
        // The reply mapper and the error-code handler both come from the caller. This method only
        // fixes the server option, context, null check and server-first mode, so a mapper that
        // returns null for a bad reply makes the check below return false.
        ServerOption bgServerOption = HkUtilsModule.getInstance().getBgServerOption();
        Context context = HkUtilsModule.getInstance().getContext();
        return new ModelSource<>(context, bgServerOption, args, jsonDataToBean)
                .setIsDataValidFun(new Func1<PushMsg, Boolean>() {
                    @Override
                    public Boolean call(PushMsg pushMsg) {
                        if (pushMsg != null) {
                            return true;
                        }
                        return false;
                    }
                })
                .setPreHandleErrorcodeFunc(productPreHandleErrorcodeFunc)
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_FIRST)
                .Observable();
    }
    

    
}
