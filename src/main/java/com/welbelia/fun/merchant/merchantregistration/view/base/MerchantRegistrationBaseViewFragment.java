/*
 * Abstract base fragment with the same attach and view-created flow as
 * MerchantRegistrationBaseFragment, but with no argument keys and no date/time picker delegation.
 * onAttach stores the host as mContainerView. onViewCreated refreshes and renews the title bar and
 * registers this fragment as the host's current one. The user and authority methods then forward
 * to the host unchanged. Subclasses supply the actual screen.
 */
package com.welbelia.fun.merchant.merchantregistration.view.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.base.CaBaseViewFragment;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantregistration.view.inter.MerchantRegistrationBaseView;
import com.welbelia.fun.merchant.merchantregistration.view.inter.MerchantRegistrationContainerView;
import com.welbelia.fun.merchant.merchantregistration.view.inter.MerchantRegistrationTitleBarView;

import rx.Observable;

public abstract class MerchantRegistrationBaseViewFragment extends CaBaseViewFragment implements MerchantRegistrationBaseView, UserBadAuthorityView<UserInterface> {
    /**
     * Null until onAttach, so none of the delegating methods may run before attachment.
     */
    protected MerchantRegistrationContainerView mContainerView;
    protected MerchantRegistrationTitleBarView mToolBarManager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only the interface is checked. The FragmentActivity cast below can still throw
        // ClassCastException.
        if (!( activity instanceof MerchantRegistrationContainerView ))
            throw new RuntimeException(MerchantRegistrationContainerView.WARM_NEED_TO_IN_FRAGMENT_ACTIVITY);
        mContainerView = (MerchantRegistrationContainerView) activity;
        mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The title bar is taken again for every new view and can be null. Only a non-null bar is
        // renewed.
        mToolBarManager = mContainerView.getMerchantRegistrationToolBarView();
        if (mToolBarManager != null)
            mToolBarManager.renew();
        // Registered before super.onViewCreated, so the host has this fragment as current before
        // the superclass runs.
        mContainerView.setCurrentFragment(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        //nothing to do ,this is base fragment
        return false;
    }

    public MerchantRegistrationContainerView getContainerView() {
        return mContainerView;
    }

    public MerchantRegistrationTitleBarView getToolBarManager() {
        return mToolBarManager;
    }


    @Override
    public UserInterface getUser_2() throws UserNotLoginException {
        return mContainerView.getUser_2();
    }

    @Override
    public void showKickOutUiAction(String msg) {
        mContainerView.showKickOutUiAction(msg);
    }

    @Override
    public void showPermissionRejectUiAction(String msg) {
        mContainerView.showPermissionRejectUiAction(msg);
    }

    @Override
    public void showIdentityInvalidationUiAction(String msg) {
        mContainerView.showIdentityInvalidationUiAction(msg);
    }

    @Override
    public Observable<UserInterface> showUserLoginUiAction() {
        return mContainerView.showUserLoginUiAction();
    }

    @Override
    public void showUserNoExistUiAction() {
        mContainerView.showUserNoExistUiAction();
    }
}
