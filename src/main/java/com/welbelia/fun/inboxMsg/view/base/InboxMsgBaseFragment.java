/*
 * Base for inbox pages that takes the user, authority-error handling and app-page opening from the
 * host activity, so each page's presenter reaches the host through the page. onAttach checks the
 * host type and stores the host. onViewCreated, which runs later, uses the host to fetch and reset
 * the title bar and to register this page as current. Every UserBadAuthorityView and
 * AppPageStarterView method is a one-line forward to the host, so behaviour and threading are
 * whatever the host provides.
 */
package com.welbelia.fun.inboxMsg.view.base;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.base.CaBaseMvpFragment;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.appPage.view.inter.AppPageStarterView;
import com.welbelia.fun.inboxMsg.view.inter.InboxMsgContainerView;
import com.welbelia.fun.inboxMsg.view.inter.InboxMsgTitleBarView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.BaseView;

import rx.Observable;

/**
 * Base of the inbox pages. The host activity (an InboxMsgContainerView) gives the title bar and
 * the user, and opens app pages; this page passes those calls on to it.
 */
public abstract class InboxMsgBaseFragment<V extends BaseView, P extends BasePresenter<V>>
        extends CaBaseMvpFragment<V, P> implements UserBadAuthorityView<UserInterface>, AppPageStarterView {

    /**
     * Set in onAttach and never cleared here; every forwarding method below needs it, so none of
     * them may be called before attach.
     */
    protected InboxMsgContainerView mContainerView;
    /**
     * Null when the host gives no title bar; callers of getToolBarManager must allow for that.
     */
    protected InboxMsgTitleBarView mToolBarManager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only InboxMsgContainerView is checked here; the FragmentActivity cast below throws
        // ClassCastException for a host that implements the interface without being a
        // FragmentActivity.
        if (!(activity instanceof InboxMsgContainerView)) {
            throw new RuntimeException("该fragment所在的activity必须继承自FragmentActivity，且实现InboxMsgContainerView接口");
        }
        mContainerView = (InboxMsgContainerView) activity;
        // Fills the inherited mFragmentManager with the activity's support fragment manager.
        mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This runs before super is called, so the base class, and subclasses that call super
        // first, find the title bar reset and this page registered with the host.
        mToolBarManager = mContainerView.getInboxMsgToolBarView();
        if (mToolBarManager != null) {
            mToolBarManager.renew();
        }
        mContainerView.setCurrentFragment(this);
        super.onViewCreated(view, savedInstanceState);
    }

    public InboxMsgContainerView getContainerView() {
        return mContainerView;
    }

    public InboxMsgTitleBarView getToolBarManager() {
        return mToolBarManager;
    }

    /**
     * False leaves the back press to the host.
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public UserInterface getUser_2() throws UserNotLoginException {
        // Throws UserNotLoginException when the host has no logged-in user; the exception is not
        // caught here.
        return mContainerView.getUser_2();
    }

    @Override
    public void showKickOutUiAction(String kickOutMessage) {
        mContainerView.showKickOutUiAction(kickOutMessage);
    }

    @Override
    public void showPermissionRejectUiAction(String permissionRejectMessage) {
        mContainerView.showPermissionRejectUiAction(permissionRejectMessage);
    }

    @Override
    public void showIdentityInvalidationUiAction(String identityInvalidationMessage) {
        mContainerView.showIdentityInvalidationUiAction(identityInvalidationMessage);
    }

    @Override
    public Observable<UserInterface> showUserLoginUiAction() {
        // Presenters build their requests on this observable, so any login step comes from the
        // host activity.
        return mContainerView.showUserLoginUiAction();
    }

    @Override
    public void showUserNoExistUiAction() {
        mContainerView.showUserNoExistUiAction();
    }

    //<editor-fold desc="AppPageStarterView: opened by the host">
    @Override
    public void startWebPage(Uri uri) {
        // The app-page starters below pass the Uri on unchanged; only the project-custom one
        // returns the host's answer.
        mContainerView.startWebPage(uri);
    }

    @Override
    public void startAppModule1_0Common(Uri uri) {
        mContainerView.startAppModule1_0Common(uri);
    }

    @Override
    public void startAppModule1_1HongkongCommon(Uri uri) {
        mContainerView.startAppModule1_1HongkongCommon(uri);
    }

    @Override
    public void startAppModule1_2MainlandCommon(Uri uri) {
        mContainerView.startAppModule1_2MainlandCommon(uri);
    }

    @Override
    public void startAppModule2_1GoShopEcommerce(Uri uri) {
        mContainerView.startAppModule2_1GoShopEcommerce(uri);
    }

    @Override
    public void startAppModule2_2hkOldMerchant(Uri uri) {
        mContainerView.startAppModule2_2hkOldMerchant(uri);
    }

    @Override
    public void startAppModule2_3ClubBooking(Uri uri) {
        mContainerView.startAppModule2_3ClubBooking(uri);
    }

    @Override
    public void startAppModule2_4Announce(Uri uri) {
        mContainerView.startAppModule2_4Announce(uri);
    }

    @Override
    public void startAppModule2_5UniversalAnnounce(Uri uri) {
        mContainerView.startAppModule2_5UniversalAnnounce(uri);
    }

    @Override
    public void startAppModule2_6EasyLife(Uri uri) {
        mContainerView.startAppModule2_6EasyLife(uri);
    }

    @Override
    public void startAppModule2_7PatrolTask(Uri uri) {
        mContainerView.startAppModule2_7PatrolTask(uri);
    }

    @Override
    public void startAppModule2_8EasyActivity(Uri uri) {
        mContainerView.startAppModule2_8EasyActivity(uri);
    }

    @Override
    public void startAppModule2_9EasyMeeting(Uri uri) {
        mContainerView.startAppModule2_9EasyMeeting(uri);
    }

    @Override
    public boolean startAppModule3_projectCustom(Uri uri) {
        return mContainerView.startAppModule3_projectCustom(uri);
    }
    //</editor-fold>
}
