/*
 * Abstract variant of the menu base fragment with the same host checks, title bar reset,
 * current-fragment registration and forwarding of user and authority calls to the host
 * MenuContainerView, but without the date and time picker interface and the menu id key.
 */
package com.welbelia.fun.merchant.menuManagement.menu.view.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.base.CaBaseViewFragment;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.menuManagement.menu.view.inter.MenuBaseView;
import com.welbelia.fun.merchant.menuManagement.menu.view.inter.MenuContainerView;
import com.welbelia.fun.merchant.menuManagement.menu.view.inter.MenuTitleBarView;

import rx.Observable;

public abstract class MenuBaseViewFragment extends CaBaseViewFragment implements MenuBaseView, UserBadAuthorityView<UserInterface> {



    protected MenuContainerView mContainerView;
    protected MenuTitleBarView mToolBarManager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Throws when the host does not implement MenuContainerView; the casts below also need a
        // FragmentActivity host.
        if (!(activity instanceof MenuContainerView)) {
            throw new RuntimeException("该fragment所在的activity必须继承自FragmentActivity，且实现MenuContainerView接口");
        }

        mContainerView = ((MenuContainerView) activity);
        mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The toolbar is reset before the base onViewCreated runs; a null toolbar view leaves
        // mToolBarManager null.
        mToolBarManager = mContainerView.getMenuToolBarView();
        if (mToolBarManager != null) {
            mToolBarManager.renew();
        }

        // Registers this fragment with the container each time its view is created.
        mContainerView.setCurrentFragment(this);

        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public MenuContainerView getContainerView() {
        return mContainerView;
    }

    public MenuTitleBarView getToolBarManager() {
        return mToolBarManager;
    }

    /**
     * Forwards to the container; a UserNotLoginException from it reaches the caller.
     */
    @Override
    public UserInterface getUser_2() throws UserNotLoginException {
        return mContainerView.getUser_2();
    }

    @Override
    public void showKickOutUiAction(String message) {
        mContainerView.showKickOutUiAction(message);
    }

    @Override
    public void showPermissionRejectUiAction(String message) {
        mContainerView.showPermissionRejectUiAction(message);
    }

    @Override
    public void showIdentityInvalidationUiAction(String message) {
        mContainerView.showIdentityInvalidationUiAction(message);
    }

    @Override
    public Observable<UserInterface> showUserLoginUiAction() {
        return mContainerView.showUserLoginUiAction();
    }

    @Override
    public void showUserNoExistUiAction() {
        mContainerView.showUserNoExistUiAction();
    }

    /**
     * Returns false; subclasses may override it.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
