/*
 * Runs a two-step login and keeps the state of the "remember" checkboxes. doGetUserInfo first
 * fetches the user's login info to get a salt. It then hashes the salt, user name and password and
 * hands the hash to doLogin, which sends the login request. On success doLogin clears the settings
 * cache, saves the remembered credentials and passes the server string to the view. mUserName and
 * mPassword are written by doGetUserInfo and read later in doLogin's success callback. init sets
 * the checkbox states that rememberUser later reads. Every request subscription goes into one
 * CompositeSubscription.
 */
package com.welbelia.basic.fun.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.welbelia.MerchantModule.R;
import com.welbelia.basic.fun.login.model.LoginDataManager;
import com.welbelia.basic.fun.login.model.LoginInterface;
import com.welbelia.basic.fun.login.model.PersonalCenterDataManager;
import com.welbelia.basic.fun.login.model.PersonalCenterInterface;
import com.welbelia.basic.pc_hk.inter.LoginView;
import com.welbelia.basic.pc_hk.model.bean.UserInfo;
import com.welbelia.basic.pc_hk.model.error.HkUtilsBgErrorException;
import com.welbelia.basic.pc_hk.model.error.HkUtilsErrorCodeException;
import com.welbelia.basic.pc_hk.model.error.HkUtilsStatusCodesHandler;
import com.welbelia.basic.pc_hk.model.error.ModelSourceExceptionUtils;
import com.welbelia.basic.setting.modle.SettingDataManager;
import com.welbelia.basic.setting.presenter.CallSettingPhonePresenter;
import com.welbelia.hkUtils.HkUtilsModule;
import com.welbelia.utils.helper.Helper_MD5;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class LoginPresenter extends CallSettingPhonePresenter<LoginView> {

    private String mTitleString;
    /**
     * Holds the subscriptions from doGetUserInfo and doLogin so they can be unsubscribed as one
     * group.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Request objects are reused across attempts: each call overwrites their fields through
     * setters instead of building new ones.
     */
    private PersonalCenterInterface.GetUserLoginInfo mGetUserLoginInfo
            = new PersonalCenterInterface.GetUserLoginInfo();
    private LoginInterface.UserLogin mUserLogin = new LoginInterface.UserLogin();

    /**
     * The setters return this so they can be chained, and they replace the request object used by
     * every later call.
     */
    public LoginPresenter setGetUserLoginInfo(PersonalCenterInterface.GetUserLoginInfo getUserLoginInfo) {
        mGetUserLoginInfo = getUserLoginInfo;
        return this;
    }

    public LoginPresenter setUserLogin(LoginInterface.UserLogin userLogin) {
        mUserLogin = userLogin;
        return this;
    }

    /**
     * Passed to LoginDataManager.UserLogin to pre-process status codes before the subscriber sees
     * them; setPerHandleErrorCodeFunc can swap it.
     */
    private Func1<String, Observable<String>> mPerHandleErrorCodeFunc = HkUtilsStatusCodesHandler.getPerHandleErrorCodeFunc();

    public LoginPresenter setPerHandleErrorCodeFunc(Func1<String, Observable<String>> perHandleErrorCodeFunc) {
        mPerHandleErrorCodeFunc = perHandleErrorCodeFunc;
        return this;
    }

    /**
     * Replaces both request objects with fresh default instances, dropping any supplied earlier
     * through the setters.
     */
    public LoginPresenter setUserLoginInterfaceV2() {
        mGetUserLoginInfo = new PersonalCenterInterface.GetUserLoginInfo();
        mUserLogin = new LoginInterface.UserLogin();
        return this;
    }

    /**
     * Raw credentials as typed; doLogin receives only the hash, so its success handler reads these
     * to save the plain values.
     */
    private String mUserName;
    private String mPassword;

    /**
     * 获取user的login信息, 然后执行doLogin
     */
    public void doGetUserInfo(Context sContext, final String userName, final String passWord) {
        // Does nothing if no view is attached; an empty name or password only shows the matching
        // hint and sends no request.
        if (!isViewAttached())
            return;
        if (TextUtils.isEmpty(userName)) {
            getView().showInfo(getView().getResourceString(R.string.login_user_hint_text));
            return;
        }
        if (TextUtils.isEmpty(passWord)) {
            getView().showInfo(getView().getResourceString(R.string.login_password_hint_text));
            return;
        }

        // Stored before the request so that rememberUser, called after a later successful login,
        // saves the original password rather than the hash.
        mUserName = userName;
        mPassword = passWord;

        // The dialog is dismissed in both the success and the error callback.
        showLoadingDialog();
        final Context finalContext = sContext;
        long languageType = HkUtilsModule.getInstance().getLanguageType();
        mGetUserLoginInfo.setLanguage(languageType);
        mGetUserLoginInfo.setUserName(userName);
        Subscription subscription = PersonalCenterDataManager.GetUserLoginInfo(finalContext, mGetUserLoginInfo)
                .subscribe(new Action1<UserInfo>() {
                    @Override
                    public void call(UserInfo userInfo) {
                        // Dismissed before the attach check, so it is called even when the view
                        // has gone.
                        dismissLoadingDialog();
                        if (!isViewAttached())
                            return;

                        // Example: salt "ab", user "u1", password "p" gives "ab:u1:p"; its MD5 is
                        // what doLogin sends as the password.
                        String saltedUserPwd = userInfo.getSalt() + ":" + userName + ":" + passWord;
                        String userPwdMd5 = Helper_MD5.encryptToMD5(saltedUserPwd);
                        // doLogin opens its own loading dialog for the second request.
                        LoginPresenter.this.doLogin(finalContext, userName, userPwdMd5);

                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        dismissLoadingDialog();
                        if (!isViewAttached())
                            return;
                        boolean isNoSuchElement = e instanceof NoSuchElementException;
                        // A true result means dealCommonException already handled the error, so
                        // nothing else is shown.
                        if (ModelSourceExceptionUtils.dealCommonException(e, getView())) {

                        } else if (e instanceof HkUtilsErrorCodeException) {
                            RequestStatus requestStatus = ((HkUtilsErrorCodeException) e).getRequestStatus();
                            int eCode = requestStatus.getStateCode();
                            String eMessage = requestStatus.getStateMsg();
                            switch (eCode) {
                                // For 1003 this reads the fields as they are on screen now, not
                                // the values passed in. It shows the hint for whichever field is
                                // empty, or the generic failure text if neither is.
                                case 1003:
                                    if (TextUtils.isEmpty(getView().getAccountString()))
                                        showInfo(R.string.login_user_hint_text);
                                    else if (TextUtils.isEmpty(getView().getPwdString()))
                                        showInfo(R.string.login_password_hint_text);
                                    else
                                        getView().showInfo(getView().getResourceString(com.welbelia.do_visit.R.string.util_toast_failed_get_data));
                                    break;

                                // Any other status code logs the trace and shows the generic
                                // failure text.
                                default:
                                    e.printStackTrace();
                                    getView().showInfo(getView().getResourceString(com.welbelia.do_visit.R.string.util_toast_failed_get_data));
                            }
                        } else {
                            // Errors that carry no status code get the same generic failure text.
                            e.printStackTrace();
                            getView().showInfo(getView().getResourceString(com.welbelia.do_visit.R.string.util_toast_failed_get_data));
                        }
                    }
                });
        mCompositeSubscription.add(subscription);

    }

    /**
     * Reached only from doGetUserInfo's success callback, where pwd is already the salted hash.
     */
    private void doLogin(final Context sContext, final String userName, final String pwd) {
        if (!isViewAttached())
            return;

        showLoadingDialog();
        // The push registration ID from the view is sent with the login so the server can link
        // this device.
        final String registrationID = getView().getRegistrationID4Jpush();

        long clientType = HkUtilsModule.getInstance().getClientType();
        long languageType = HkUtilsModule.getInstance().getLanguageType();
        // Client and language types come from the shared module settings; the language is also
        // sent in the user-info request.
        mUserLogin.setUserLoginInfo(userName, pwd, registrationID, clientType, languageType);
        Subscription subscription = LoginDataManager.UserLogin(sContext, mUserLogin,mPerHandleErrorCodeFunc)
                .subscribe(new Action1<String>() {
                               @Override
                               public void call(String s) {
                                   dismissLoadingDialog();
                                   // Runs before the attach check, so the settings cache is
                                   // cleared on every successful login even if the view is gone.
                                   SettingDataManager.destroyCache();
                                   if (!isViewAttached())
                                       return;
                                   // Uses the raw values saved by doGetUserInfo and the current
                                   // checkbox states.
                                   rememberUser(mUserName, mPassword);
                                   getView().loginSuccess(s);
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable e) {
                                   dismissLoadingDialog();
                                   if (!isViewAttached())
                                       return;
                                   boolean isNoSuchElement = e instanceof NoSuchElementException;
                                   // dealBgErrorException gets the context as well; a true result
                                   // means it handled the error.
                                   if (HkUtilsBgErrorException.dealBgErrorException(sContext, e, getView())) {
                                   } else if (e instanceof HkUtilsErrorCodeException) {
                                       RequestStatus requestStatus = ((HkUtilsErrorCodeException) e).getRequestStatus();
                                       int eCode = requestStatus.getStateCode();
                                       String eMessage = requestStatus.getStateMsg();

                                       switch (eCode) {
                                           // 1006 shows a message and also asks the view to run
                                           // its account-expired UI action.
                                           case 1006:
                                               getView().showInfo(getView().getResourceString(com.welbelia.mainland.cic_merchant.R.string.cic_strings_242));
                                               getView().showAccountExpiredUiAction();
                                               break;
                                           case 2001:
                                               getView().showInfo(getView().getResourceString(com.welbelia.do_visit.R.string.util_toast_failed_get_data));
                                               break;
                                           // 2002 falls through and is reported the same way as
                                           // 40002.
                                           case 2002:
                                           case 40002: /* 該用戶ID不存在 */
                                               getView().showInfo(getView().getResourceString(R.string.login_The_ID_does_not_exist_try_again));
                                               break;
                                           case 40001: /* 密碼錯誤 */
                                               getView().showInfo(getView().getResourceString(R.string.login_error_password));
                                               break;
                                           default:
                                               e.printStackTrace();
                                               getView().showInfo(getView().getResourceString(com.welbelia.do_visit.R.string.util_toast_failed_get_data));
                                       }
                                   } else {
                                       e.printStackTrace();
                                       getView().showInfo(getView().getResourceString(com.welbelia.do_visit.R.string.util_toast_failed_get_data));
                                   }
                               }
                           }
                );
        mCompositeSubscription.add(subscription);
    }

    public void toast4accountExpired() {
        showInfo(R.string.login_Your_account_has_expired);
    }

    /**
     * Uses callManagerPhone from the superclass, with the expired-account text as its message.
     */
    public void call4accountExpired() {
        callManagerPhone(getView().getResourceString(R.string.personCenter_Your_account_has_expired));
    }

    /**
     * Sets both checkbox states directly and fills the fields. Example: (true, "amy", true, "x")
     * fills both fields. With an empty userName the password field stays empty too, even when
     * passwordState is true. pwd.isEmpty() runs whenever a user name is shown and passwordState is
     * true, so pwd must be non-null then.
     */
    public void init(Context context, String userName, String pwd, boolean usernameState, boolean passwordState) {
        mUsernameState = usernameState;
        mPasswordState = passwordState;

        String username = mUsernameState && !TextUtils.isEmpty(userName) ? userName : null;
        String pwdString = (username != null && mPasswordState && !pwd.isEmpty()) ? pwd : null;

        getView().setEtUi(username, pwdString);
        getView().setCbUi(mUsernameState, mPasswordState);

    }

    /**
     * These drive the checkboxes and decide what rememberUser saves.
     */
    private boolean mUsernameState;
    private boolean mPasswordState;

    /**
     * Unticking "remember user name" also unticks "remember password".
     */
    public void clickRememberUserName(boolean currentState) {
        mUsernameState = currentState;
        if (!mUsernameState)
            mPasswordState = false;
        getView().setCbUi(mUsernameState, mPasswordState);
    }

    /**
     * Ticking "remember password" forces "remember user name" on. So after either click,
     * password-on implies name-on; init sets both states without this check.
     */
    public void clickRememberPassWord(boolean currentState) {
        mPasswordState = currentState;
        if (mPasswordState)
            mUsernameState = true;
        getView().setCbUi(mUsernameState, mPasswordState);
    }

    /**
     * An unticked box saves an empty string with a false state, which clears any earlier saved
     * value.
     */
    public void rememberUser(String userName, String password) {
        String userNameToSave = mUsernameState ? userName : "";
        getView().saveUserNameAndState(userNameToSave, mUsernameState);

        String pwd = mPasswordState ? password : "";
        getView().savePasswordAndState(pwd, mPasswordState);
    }

    /**
     * Uses the same manager-phone call as call4accountExpired, with the forgot-password text.
     */
    public void forgetPassword() {
        callManagerPhone(getView().getResourceString(R.string.login_forget_password_message));
    }

}
