/*
 * Performs the same SignIn call as the login screen, but with no UI. The constructor sends the
 * request at once, so creating an instance makes the call. On a successful status the response is
 * parsed into a UserBean carrying the given credentials and stored in AppConfiguration, and the
 * login state and user name are saved. Each LogoutNotificationListener registered in
 * PersonalCenter is then told loginAgain with the new bean and removed.
 */
package com.welbelia.mainland.cic_merchant.function.login;

import android.content.Context;

import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.data.MerchantSharePreferences;
import com.welbelia.mainland.cic_merchant.common.server_request.CommonServerHandler;
import com.welbelia.mainland.cic_merchant.common.utils.Utils;
import com.welbelia.mainland.publibs.personalcenter.listener.LogoutNotificationListener;
import com.welbelia.mainland.publibs.serverrequest.RequestStatus;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.OnReceiveHttpSuccResultListener;
import com.welbelia.utils.serverrequest.ServerRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class LoginRequest {
    private String mUserName;
    private String mPassword;
    private Context mContext;

    /**
     * Note the argument order: password comes before username. The request starts before the
     * constructor returns, using the device's local IP, client type "2" and a 20 s timeout.
     */
    public LoginRequest(Context context, String password, String username) {
        mContext = context;
        mUserName = username;
        mPassword = password;

        String ip = AppConfiguration.getLocalIp(mContext);

        HttpRequestable serverInterface = LoginServerInterface.SignIn.getInstance(mUserName, mPassword, ip, "2");
        ServerRequest.getInstance().createBuilder(mContext, serverInterface)
                .setDebugMode()
                .setTranProgressDialogSerReqListener(null).setTimeout(20 * 1000)
                .setOnReceiveHttpResultListener(signIn())
                .start();
    }

    private ServerRequest.OnReceiveHttpResultListener signIn() {
        return new OnReceiveHttpSuccResultListener(mContext) {

            @Override
            public void OnReceiveSuccHttpResult(String requestTag, String result) {
                handleSignInResult(result);
            }

            @Override
            public void OnReceiveFailHttpResult(String requestTag, String faultMsg) {
                // 失败的返回
                Utils.showToast(mContext, R.string.network_erro);

            }
        };

    }

    /**
     * Only the success callback is overridden here, so other statuses are left to
     * CommonServerHandler.Listener's own handling.
     */
    private void handleSignInResult(String result) {
        CommonServerHandler.Listener listener = new CommonServerHandler.Listener() {
            @Override
            public void onResultSucc(RequestStatus status, String dataStr) {
                parseDetailResultData(dataStr);
            }
        };
        new CommonServerHandler(mContext, result, listener).start();
    }

    private void parseDetailResultData(String dataStr) {
        Gson gson = new Gson();
        UserBean userBean = gson.fromJson(dataStr, new TypeToken<UserBean>() {
        }.getType());
        dealWithLoginBean(userBean);
        MerchantSharePreferences.saveLoginState(mContext, true);
        MerchantSharePreferences.saveUsername(mContext, mUserName);
        //notification
        ArrayList<LogoutNotificationListener> listeners = PersonalCenter.getInstance().getLogoutNotificationListeners();
        if (0 != listeners.size()) {
            while (!listeners.isEmpty()) {
                listeners.get(0).loginAgain(userBean);
                listeners.remove(0);
            }
        }
    }

    /**
     * Unlike the login screen, this sets the bean without calling commitSave.
     */
    private void dealWithLoginBean(UserBean userBean) {
        userBean.setPassword(mPassword);
        userBean.setUserName(mUserName);
        AppConfiguration.getInstance().setUserLoginBean(userBean);
    }

    /**
     * Starts a login by creating a LoginRequest, whose constructor sends the request.
     */
    public static void login(Context context, String dialogMsg, String password, String username) {
        getInstance(context, password, username);
    }

    /**
     * Returns a new request on every call. There is no shared instance, so each call sends another
     * SignIn request.
     */
    public static LoginRequest getInstance(Context context, String password, String username) {
        return new LoginRequest(context, password, username);
    }
}
