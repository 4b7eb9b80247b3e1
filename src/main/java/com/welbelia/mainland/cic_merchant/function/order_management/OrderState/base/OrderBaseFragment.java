/*
 * Base for the order-state fragments, tying each one to a host activity that implements
 * OrderContainerView. On attach it keeps the host as the container and takes its support fragment
 * manager. On view creation it takes the host's order toolbar, renews it and registers itself as
 * the current fragment. The user-authority and date/time-picker view calls all pass straight to
 * the container, so the host does the real UI work. Subclasses read the defect id and staff role
 * from the fragment arguments.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.OrderState.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.base.CaBaseMvpFragment;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView1;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.mainland.cic_merchant.function.order_management.OrderState.view.inter.OrderContainerView;
import com.welbelia.mainland.cic_merchant.function.order_management.OrderState.view.inter.OrderTitleBarView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.BaseView;

import org.joda.time.DateTime;

import rx.Observable;

public abstract class OrderBaseFragment <V extends BaseView
            ,P extends  BasePresenter<V>> extends CaBaseMvpFragment<V,P>
                                                    implements UserBadAuthorityView<UserInterface>
                                                                , DateTimePickerView1 {

    public static final String ARG_DefectId = "ARG_DefectBean";

    public static final String ARG_AppStaffRole = "ARG_AppStaffRole";

    protected OrderTitleBarView mToolBarManager;



    protected OrderContainerView mContainerView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that doesn't implement OrderContainerView fails fast here, before any delegating
        // method can use a null container.
        if (activity instanceof OrderContainerView) {
            mContainerView= (OrderContainerView) activity;
        } else {
            throw new RuntimeException("该fragment所在的activity必须继承自FragmentActivity，且实现OrderContainerView接口");
        }

        // The cast needs the host to also be a FragmentActivity; otherwise it throws
        // ClassCastException after the container has already been stored.
        mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
    }

    @Override
    public void onViewCreated(View xView, @Nullable Bundle savedInstanceState) {
        // The toolbar is fetched anew on each view creation, because the host may return a
        // different one or none at all.
        mToolBarManager = mContainerView.getOrderToolBarView();
        if (mToolBarManager != null) {
            mToolBarManager.renew();
        }

        // Registered before super.onViewCreated, so the host knows this fragment before the base
        // class runs its own view setup.
        mContainerView.setCurrentFragment(this);

        super.onViewCreated(xView, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public boolean onBackPressed() {

        // Fragments that don't override this return false for every back press.
        return false;
    }

    public OrderContainerView getContainerView() {
        return mContainerView;
    }

    public OrderTitleBarView getToolBarManager() {
        return mToolBarManager;
    }


    /********************************************************************/ // 接口方法
    @Override
    public UserInterface getUser_2() throws UserNotLoginException {

        // Throws UserNotLoginException when the container has no logged-in user.
        return mContainerView.getUser_2();
    }

    @Override
    public void showKickOutUiAction(String KickOutMessage) {

        mContainerView.showKickOutUiAction(KickOutMessage);
    }

    @Override
    public void showPermissionRejectUiAction(String PermissionRejectMessage) {

        mContainerView.showPermissionRejectUiAction(PermissionRejectMessage);
    }

    @Override
    public void showIdentityInvalidationUiAction(String identityInvalidationMessage) {

        mContainerView.showIdentityInvalidationUiAction(identityInvalidationMessage);
    }

    @Override
    public Observable<UserInterface> showUserLoginUiAction() {
        // The returned Observable comes from the container, so what it emits and when it emits are
        // up to the host's login UI.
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
        return mContainerView.showDateTimePickerUiAction(dateTime4Init,minDateTime,maxDateTime);
    }



    protected String getDefectId() {
            // Needs the fragment to have been given arguments, since getArguments returns null
            // otherwise and this call would throw.
            return getArguments().getString(ARG_DefectId);

    }

    protected String getAppStaffRole() {
        return getArguments().getString(ARG_AppStaffRole);
    }

}
