/*
 * Abstract base for fragments inside the order-list activity. onAttach makes sure the host is an
 * OrderListContainerView and keeps it. onViewCreated takes the host's title bar, resets it and
 * registers this fragment as the container's current one. All authority callbacks and date/time
 * picker requests are passed through to the container, which shows the UI. onAttach must run
 * before any other method here, because each delegating method uses mContainerView.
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
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView1;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.view.inter.OrderListBaseView;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.view.inter.OrderListContainerView;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.view.inter.OrderListTitleBarView;

import org.joda.time.DateTime;

import rx.Observable;

public class OrderListBaseFragment extends CaBaseViewFragment implements OrderListBaseView
        , UserBadAuthorityView<UserInterface>, DateTimePickerView1{

    /**
     * Public argument-key constant. Nothing in this class reads it.
     */
    public static final String ARG_OrderListId = "ARG_OrderListId";

    protected OrderListContainerView mContainerView;
    protected OrderListTitleBarView mToolBarManager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time with the container's message if the host does not implement the
        // interface, rather than failing later on a null mContainerView.
        if (!(activity instanceof OrderListContainerView))
            throw new RuntimeException(OrderListContainerView.WARM_NEED_TO_IN_FRAGMENT_ACTIVITY);
        mContainerView = (OrderListContainerView) activity;

        // Sets the inherited mFragmentManager. The cast requires the host to also be a
        // FragmentActivity.
        mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The container may return no title bar, so renew is called only on a non-null one.
        mToolBarManager = mContainerView.getOrderListToolBarView();
        if (mToolBarManager!=null) mToolBarManager.renew();
        // Hands this fragment to the container as its current OrderListBaseView, the type that
        // exposes onBackPressed and onActivityResult.
        mContainerView.setCurrentFragment(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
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
        return mContainerView.showUserLoginUiAction();
    }

    @Override
    public void showUserNoExistUiAction() {
        mContainerView.showUserNoExistUiAction();
    }

    @Override
    public Observable<DateTime> showDatePickerUiAction(DateTime date4Init, DateTime minDate, DateTime maxDate) {
        return mContainerView.showDatePickerUiAction(date4Init, minDate, maxDate);
    }

    @Override
    public Observable<DateTime> showTimePickerUiAction(DateTime time4Init, DateTime minTime, DateTime maxTime) {
        return mContainerView.showTimePickerUiAction(time4Init, minTime, maxTime);
    }

    @Override
    public Observable<DateTime> showDateTimePickerUiAction(DateTime dateTime4Init, DateTime minDateTime, DateTime maxDateTime) {
        return mContainerView.showDateTimePickerUiAction(dateTime4Init, minDateTime, maxDateTime);
    }

}
