/*
 * Declares, as an abstract Parcelable class, the personal center services a host app supplies to
 * shared modules: the current user, login checks, address choice, real-name authentication,
 * balance, pay password, logout notice and how the center is displayed. Callers get most results
 * through listener objects, and the pay password through an rx Observable. Being Parcelable, a
 * subclass must also implement describeContents and writeToParcel, and an instance can travel
 * inside an Intent or Bundle.
 */
package com.welbelia.mainland.publibs.personalcenter;

import android.content.Context;
import android.os.Parcelable;

import com.welbelia.Module.OnModuleFragmentListener;
import com.welbelia.Module.bean.addressManager.AddressInterface;
import com.welbelia.mainland.publibs.personalcenter.bean.AppEstateBean;
import com.welbelia.mainland.publibs.personalcenter.listener.AuthenticationCheckListener;
import com.welbelia.mainland.publibs.personalcenter.listener.BalanceListener;
import com.welbelia.mainland.publibs.personalcenter.listener.CheckLoginListener;
import com.welbelia.mainland.publibs.personalcenter.listener.LogoutNotificationListener;
import com.welbelia.mainland.publibs.personalcenter.listener.OrderListener;

import java.util.Locale;

import rx.Observable;

/**
 * What an app's personal center (login, user, address, balance) offers to the shared modules.
 */
public abstract class PersonalCenterModule implements Parcelable {

    /**
     * Throws UserNotLoginException instead of returning a user when nobody is logged in, so every
     * caller must catch it.
     */
    public abstract User getUser() throws PersonalCenterException.UserNotLoginException;

    public abstract void setUser(User user);

    /** Calls back loginSuccess when a user is logged in and returns whether one is. */
    public abstract boolean checkUserLogin(Context context, CheckLoginListener checkLoginListener);

    public abstract void popBack();

    public abstract void reAttach();

    public abstract void changeLanguageMode(Locale locale);

    public abstract void getDefultAddr(Context context, OrderListener listener);

    /**
     * Same as the three-argument overload but with an AddressInterface passed along to the address
     * choice.
     */
    public abstract void chooserAddr(Context context, boolean canDefault, AddressInterface search, OrderListener listener);

    public abstract void chooserAddr(Context context, boolean canDefault, OrderListener listener);

    public abstract void checkAuthentication(Context context, int realNameAuthType, AuthenticationCheckListener listener);

    public abstract void checkAuthenticationForCharge(Context context, int realNameAuthType, AuthenticationCheckListener listener);

    public abstract void destroy();

    public abstract void displayAsActivity();

    /**
     * Shows the center inside the view with this id; the overload below also takes a fragment
     * listener.
     */
    public abstract void displayInFragment(int containViewId);

    public abstract void displayInFragment(int containViewId, OnModuleFragmentListener onModuleFragmentListener);

    public abstract void gotoSpecialModel(Object... objs);

    public abstract AppEstateBean getAppEstate();

    public abstract void gotoUserVerify(Context context, CheckVerifyListener checkVerifyListener);

    /**
     * Returns an Observable instead of taking a listener, so the caller subscribes to get the
     * password text.
     */
    public abstract Observable<String> getPayPasswordObservable(Context context);

    public abstract void getBalance(BalanceListener balanceListener, Context context);

    /** Tells the user that the session ended (message from the server) and lets them log in again. */
    public abstract void logoutNotification(Context context, String message, LogoutNotificationListener listener);
}
