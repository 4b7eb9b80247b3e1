/*
 * Abstract form of the merchant-type base fragment: it binds to the host activity as a
 * MerchantTypeContainerView in onAttach, resets the container's title bar and registers itself as
 * current fragment in onViewCreated, and forwards login lookup and the kick-out, permission,
 * identity and missing-user prompts to that container. Unlike MerchantTypeBaseFragment it offers
 * no picker methods and no argument keys, and being abstract it is used only through subclasses.
 */
package com.welbelia.fun.merchant.merchanttype.view.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.base.CaBaseViewFragment;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchanttype.view.inter.MerchantTypeBaseView;
import com.welbelia.fun.merchant.merchanttype.view.inter.MerchantTypeContainerView;
import com.welbelia.fun.merchant.merchanttype.view.inter.MerchantTypeTitleBarView;

import rx.Observable;

public abstract class MerchantTypeBaseViewFragment extends CaBaseViewFragment implements
        MerchantTypeBaseView,UserBadAuthorityView<UserInterface> {
    protected MerchantTypeContainerView mContainerView;
    protected MerchantTypeTitleBarView mToolBarManager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws as soon as the fragment is attached to a host without the container interface;
        // the FragmentActivity cast that follows needs that type as well.
        if (!(activity instanceof MerchantTypeContainerView)) {
            throw new RuntimeException("该fragment所在的activity必须继承自FragmentActivity，且实现MerchantTypeContainerView接口");
        }
        mContainerView = (MerchantTypeContainerView) activity;
        mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mToolBarManager = mContainerView.getMerchantTypeToolBarView();
        // A null title bar is tolerated here, but getToolBarManager then returns null too.
        if (mToolBarManager != null) mToolBarManager.renew();
        // Registration precedes the superclass call, so the container's current fragment is
        // already this one while super.onViewCreated runs.
        mContainerView.setCurrentFragment(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public MerchantTypeContainerView getContainerView() {
        return mContainerView;
    }

    public MerchantTypeTitleBarView getToolBarManager() {
        return mToolBarManager;
    }

    @Override
    public UserInterface getUser_2() throws UserNotLoginException {
        // Any UserNotLoginException from the container passes through unchanged.
        return mContainerView.getUser_2();
    }

    @Override
    public void showKickOutUiAction(String tip) {
        mContainerView.showKickOutUiAction(tip);
    }

    @Override
    public void showPermissionRejectUiAction(String tip) {
        mContainerView.showPermissionRejectUiAction(tip);
    }

    @Override
    public void showIdentityInvalidationUiAction(String tip) {
        mContainerView.showIdentityInvalidationUiAction(tip);
    }

    @Override
    public Observable<UserInterface> showUserLoginUiAction() {
        return mContainerView.showUserLoginUiAction();
    }

    @Override
    public void showUserNoExistUiAction() {
        mContainerView.showUserNoExistUiAction();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

}
