/*
 * Builds RxJava observables for the two account activation requests and turns each server reply
 * into a ResultBean. Each public method reads the context and background server option from the
 * UserActivationModule singleton when it is called. It then wraps a request object from
 * UserActivationServerInterface in a ModelSource, together with a Gson parse function and a
 * validity check. Both methods set up ModelSource the same way: the shared error-code pre-handler,
 * both log flags on, and server-first mode.
 */
package com.welbelia.basic.fun.userActivation.model;

import android.content.Context;

import com.welbelia.basic.fun.userActivation.UserActivationModule;
import com.welbelia.basic.fun.userActivation.model.bean.ResultBean;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.ServerResultErrorCodePreHandler;
import com.welbelia.utils.serverrequest.ServerOption;
import com.google.gson.Gson;

import java.util.Locale;

import rx.Observable;
import rx.functions.Func1;

public class UserActivationDataModel {

    private static final String TAG = UserActivationDataModel.class.getSimpleName();

    /**
     * Looked up on every call rather than cached, so each request uses whatever context the module
     * holds at that moment.
     */
    protected static Context getContext() {
        return UserActivationModule.getInstance().getContext();
    }

    protected static ServerOption getServerOption() {
        return UserActivationModule.getInstance().getBgServerOption();
    }

    /**
     * Instance method, unlike the other helpers, so the static request builders in this class
     * cannot call it.
     */
    protected Locale getLanguageMode() {
        return UserActivationModule.getInstance().getLanguageMode();
    }

    /**
     * 會員註冊第一步提交 接口
     *
     * @param arg 參數
     * @return
     */
    public static Observable<ResultBean> ActivationAccountSetp1Observable(final UserActivationServerInterface.UserRegisterStep1Arg arg) {
        Context context = getContext();
        ServerOption serverOption = getServerOption();
        UserActivationServerInterface.UserRegisterStep1 requester = new UserActivationServerInterface.UserRegisterStep1(arg);
        // A new Gson is made for each reply and maps the JSON fields by name onto ResultBean; Gson
        // returns null for an empty body.
        Func1<String, ResultBean> parseFun
                = new Func1<String, ResultBean>() {
            @Override
            public ResultBean call(String jsonStr) {
                Gson gson = new Gson();
                ResultBean bean = gson.fromJson(jsonStr, ResultBean.class);
                return bean;
            }
        };

        return new ModelSource<>(context, serverOption, requester, parseFun)
                .setIsDataValidFun(new Func1<ResultBean, Boolean>() {
                    @Override
                    public Boolean call(ResultBean resultBean) {
                        // Any non-null bean passes, whatever its ResultType; a reply with
                        // ResultType 0 still counts as valid data, so the caller has to read
                        // ResultType itself.
                        return resultBean != null ? true : false;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_FIRST)
                .Observable();
    }


    /**
     * 會員帳戶激活第二步提交 接口
     *
     * @param arg 參數
     * @return
     */
    public static Observable<ResultBean> ActivationAccountSetp2Observable(final UserActivationServerInterface.ActivationAccountSetp2Arg arg) {
        Context context = getContext();
        ServerOption serverOption = getServerOption();
        // Same pipeline as step 1; only the requester differs, and its JSON body depends on the
        // module's owner-side flag when the request arguments are built.
        UserActivationServerInterface.ActivationAccountSetp2 requester = new UserActivationServerInterface.ActivationAccountSetp2(arg);
        Func1<String, ResultBean> parseFun
                = new Func1<String, ResultBean>() {
            @Override
            public ResultBean call(String jsonStr) {
                Gson gson = new Gson();
                ResultBean bean = gson.fromJson(jsonStr, ResultBean.class);
                return bean;
            }
        };

        return new ModelSource<>(context, serverOption, requester, parseFun)
                .setIsDataValidFun(new Func1<ResultBean, Boolean>() {
                    @Override
                    public Boolean call(ResultBean resultBean) {
                        // Same check as in step 1, so results 2 and 3 from the step-2 server
                        // description also pass as valid.
                        return resultBean != null ? true : false;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_FIRST)
                .Observable();
    }

}
