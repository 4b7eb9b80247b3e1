/*
 * Abstract base for order-list fragments with the same lifecycle behaviour as
 * OrderListBaseFragment but without date/time pickers. onAttach requires an OrderListContainerView
 * host and also fills the inherited fragment manager. onViewCreated resets the container's title
 * bar if there is one and registers this fragment as the current one. User-authority callbacks are
 * passed through to the container, so mContainerView must be set by onAttach before any of them
 * run.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.orderlist.view.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.base.CaBaseViewFragment;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.view.inter.OrderListBaseView;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.view.inter.OrderListContainerView;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.view.inter.OrderListTitleBarView;

import rx.Observable;

public abstract class OrderListBaseViewFragment extends CaBaseViewFragment implements OrderListBaseView
        , UserBadAuthorityView<UserInterface>{

    protected OrderListContainerView mContainerView;
    protected OrderListTitleBarView mToolBarManager;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a host without the container interface at attach time, using the container's
        // message.
        if (!(activity instanceof OrderListContainerView))
            throw new RuntimeException(OrderListContainerView.WARM_NEED_TO_IN_FRAGMENT_ACTIVITY);
        mContainerView = (OrderListContainerView) activity;

        // The cast requires the host to be a FragmentActivity too.
        mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mToolBarManager = mContainerView.getOrderListToolBarView();
        // Null check because the container may supply no title bar.
        if (mToolBarManager!=null) mToolBarManager.renew();
        // The container gets this fragment as its current OrderListBaseView.
        mContainerView.setCurrentFragment(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        // false unless a subclass overrides it.
        return false;
    }

    public OrderListContainerView getContainerView() {
        return mContainerView;
    }

    public OrderListTitleBarView getToolBarManager() {
        return mToolBarManager;
    }

    @Override
    public UserInterface getUser_2() throws UserNotLoginException {
        // A UserNotLoginException from the container passes straight through.
        return mContainerView.getUser_2();
    }

    @Override
    public void showKickOutUiAction(String kickOutMessage) {
        // Like the methods below, this only forwards to the container.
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
        return mContainerView.showUserLoginUiAction();
    }

    @Override
    public void showUserNoExistUiAction() {
        mContainerView.showUserNoExistUiAction();
    }

}
