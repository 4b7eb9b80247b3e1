/*
 * Adapts the shared personal-center module to this app, backed by the login bean held in
 * AppConfiguration. getInstance returns one object for the whole process. That object keeps the
 * list of LogoutNotificationListener objects that LoginRequest drains after a successful re-login,
 * plus the dialog flag that ReLoginActivity clears when it closes. A logout notification opens
 * ReLoginActivity with the login time. Most other module operations, such as addresses, balance
 * and display, are empty here, and getAppEstate and getPayPasswordObservable return null.
 */
package com.welbelia.mainland.cic_merchant.function.login;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.welbelia.Module.OnModuleFragmentListener;
import com.welbelia.Module.bean.addressManager.AddressInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.mainland.publibs.personalcenter.CheckVerifyListener;
import com.welbelia.mainland.publibs.personalcenter.PersonalCenterException;
import com.welbelia.mainland.publibs.personalcenter.PersonalCenterModule;
import com.welbelia.mainland.publibs.personalcenter.User;
import com.welbelia.mainland.publibs.personalcenter.bean.AppEstateBean;
import com.welbelia.mainland.publibs.personalcenter.listener.AuthenticationCheckListener;
import com.welbelia.mainland.publibs.personalcenter.listener.BalanceListener;
import com.welbelia.mainland.publibs.personalcenter.listener.CheckLoginListener;
import com.welbelia.mainland.publibs.personalcenter.listener.LogoutNotificationListener;
import com.welbelia.mainland.publibs.personalcenter.listener.OrderListener;

import java.util.ArrayList;
import java.util.Locale;

import rx.Observable;

public class PersonalCenter extends PersonalCenterModule {

    /**
     * Parcel support writes and reads only mIsDialogShow, as one byte (1 for true, 0 for false).
     * The listener list and context are not carried, so a recreated object starts with an empty
     * list.
     */
    public static final Parcelable.Creator<PersonalCenter> CREATOR = new Parcelable.Creator<PersonalCenter>() {
        @Override
        public PersonalCenter createFromParcel(Parcel source) {
            return new PersonalCenter(source);
        }

        @Override
        public PersonalCenter[] newArray(int size) {
            return new PersonalCenter[size];
        }
    };
    private static PersonalCenter sPersonalCenter;
    private Context mContext;
    /**
     * A shared, mutable list handed out by reference. Callers add to it, and LoginRequest removes
     * entries as it notifies them.
     */
    private ArrayList<LogoutNotificationListener> mLogoutNotificationListeners = new ArrayList<>();
    private boolean mIsDialogShow;

    public PersonalCenter() {
    }

    protected PersonalCenter(Parcel in) {
        mIsDialogShow = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(mIsDialogShow ? (byte) 1 : (byte) 0);
    }

    public ArrayList<LogoutNotificationListener> getLogoutNotificationListeners() {
        return mLogoutNotificationListeners;
    }

    /**
     * Creates the single instance lazily, checking again inside the class lock so that two threads
     * cannot both create one.
     */
    public static PersonalCenter getInstance() {
        if (sPersonalCenter == null) {
            synchronized (PersonalCenter.class) {
                if (sPersonalCenter == null) {
                    sPersonalCenter = new PersonalCenter();
                }
            }
        }
        return sPersonalCenter;
    }

    /**
     * Keeps the application context rather than the one passed in, so a passed activity is not
     * held. It returns this for chaining.
     */
    public PersonalCenter init(Context context) {
        mContext = context.getApplicationContext();
        return this;
    }

    @Override
    public User getUser() throws PersonalCenterException.UserNotLoginException {
        try {
            return AppConfiguration.getInstance().getUserLoginBean();
        } catch (UserNotLoginException e) {
            throw new PersonalCenterException.UserNotLoginException("");
        }
    }

    @Override
    public void setUser(User user) {
        UserBean userBean = new UserBean();
        userBean.setUserName(user.getAppUserChiName());
        userBean.setUserToken(user.getUserToken());
        userBean.setNickName(user.getNickName());
        AppConfiguration.getInstance().setUserLoginBean(userBean);
    }

    @Override
    public boolean checkUserLogin(Context context, CheckLoginListener checkLoginListener) {
        try {
            checkLoginListener.loginSuccess(AppConfiguration.getInstance().getUserLoginBean());

            return true;
        } catch (UserNotLoginException e) {
            try {
                MainActivity.start(context, 0);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return false;
        }
    }

    @Override
    public void popBack() {

    }

    @Override
    public void reAttach() {

    }

    @Override
    public void changeLanguageMode(Locale locale) {

    }

    @Override
    public void getDefultAddr(Context context, OrderListener listener) {

    }

    @Override
    public void chooserAddr(Context context, boolean canDefault, AddressInterface search, OrderListener listener) {

    }

    @Override
    public void chooserAddr(Context context, boolean canDefault, OrderListener listener) {

    }

    @Override
    public void checkAuthentication(Context context, int realNameAuthType, AuthenticationCheckListener listener) {

    }

    @Override
    public void checkAuthenticationForCharge(Context context, int realNameAuthType, AuthenticationCheckListener listener) {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void displayAsActivity() {

    }

    @Override
    public void displayInFragment(int containViewId) {

    }

    @Override
    public void displayInFragment(int containViewId, OnModuleFragmentListener onModuleFragmentListener) {

    }

    @Override
    public void gotoSpecialModel(Object... objs) {

    }

    @Override
    public AppEstateBean getAppEstate() {
        return null;
    }

    @Override
    public void gotoUserVerify(Context context, CheckVerifyListener checkVerifyListener) {
    }

    @Override
    public Observable<String> getPayPasswordObservable(Context context) {
        return null;
    }

    @Override
    public void getBalance(BalanceListener balanceListener, Context context) {
    }

    @Override
    public void logoutNotification(Context context, String loginTime, LogoutNotificationListener getLogoutNotificationListener) {
        ReLoginActivity.start(context, loginTime);
    }

    /**
     * Set by callers to mark the re-login dialog as showing; ReLoginActivity resets it to false
     * when it closes.
     */
    public boolean isDialogShow() {
        return mIsDialogShow;
    }

    public void setDialogShow(boolean dialogShow) {
        mIsDialogShow = dialogShow;
    }
}
