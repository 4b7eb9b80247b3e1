/*
 * Base fragment for merchant registration screens. It ties itself to a host activity that
 * implements MerchantRegistrationContainerView, and it hands user, authority and date/time picker
 * UI to that host. onAttach checks the host and stores it along with its support fragment manager.
 * onViewCreated takes the host's title bar, resets it with renew and registers this fragment as
 * the host's current fragment, then lets the superclass handle the view. All other overrides
 * forward their calls to mContainerView unchanged, so they work only after onAttach has run.
 */
package com.welbelia.fun.merchant.merchantregistration.view.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.base.CaBaseViewFragment;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView1;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantregistration.view.inter.MerchantRegistrationBaseView;
import com.welbelia.fun.merchant.merchantregistration.view.inter.MerchantRegistrationContainerView;
import com.welbelia.fun.merchant.merchantregistration.view.inter.MerchantRegistrationTitleBarView;

import org.joda.time.DateTime;

import rx.Observable;

public class MerchantRegistrationBaseFragment extends CaBaseViewFragment implements MerchantRegistrationBaseView, UserBadAuthorityView<UserInterface>, DateTimePickerView1 {
    /**
     * Public argument key strings, each equal to its own constant name; nothing in this class
     * reads them.
     */
    public static final String ARG_MerchantRegistrationId = "ARG_MerchantRegistrationId";
    public static final String ARG_EmailAccount = "ARG_EmailAccount";
    /**
     * Assigned in onAttach. Before that it is null, so any delegating method called earlier throws
     * NullPointerException.
     */
    protected MerchantRegistrationContainerView mContainerView;
    /**
     * Fetched again on each onViewCreated. It can be null when the host returns no title bar, so
     * callers must check it.
     */
    protected MerchantRegistrationTitleBarView mToolBarManager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast with the interface's message instead of leaving a ClassCastException for the
        // cast below.
        if (!( activity instanceof MerchantRegistrationContainerView ))
            throw new RuntimeException(MerchantRegistrationContainerView.WARM_NEED_TO_IN_FRAGMENT_ACTIVITY);
        mContainerView = (MerchantRegistrationContainerView) activity;
        // The check above does not cover FragmentActivity. A host that implements the interface
        // but does not extend FragmentActivity throws ClassCastException here. mFragmentManager
        // comes from CaBaseViewFragment.
        mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // With MerchantRegistrationTitleBarManager, renew restores the back icon and hides Save. A
        // Save button shown by the previous screen therefore does not stay visible on this one.
        mToolBarManager = mContainerView.getMerchantRegistrationToolBarView();
        if (mToolBarManager != null)
            mToolBarManager.renew();
        // Registers this fragment as the host's current MerchantRegistrationBaseView, the type
        // that declares onBackPressed and onActivityResult. This happens before
        // super.onViewCreated runs.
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

    @Override
    public Observable<DateTime> showDatePickerUiAction(DateTime defaultDate, DateTime maxDate, DateTime minDate) {
        return mContainerView.showDatePickerUiAction(defaultDate, maxDate, minDate);
    }

    @Override
    public Observable<DateTime> showTimePickerUiAction(DateTime defaultTime, DateTime maxTime, DateTime minTime) {
        return mContainerView.showTimePickerUiAction(defaultTime, maxTime, minTime);
    }

    @Override
    public Observable<DateTime> showDateTimePickerUiAction(DateTime defaultDateTime, DateTime maxDateTime, DateTime minDateTime) {
        return mContainerView.showDateTimePickerUiAction(defaultDateTime, maxDateTime, minDateTime);
    }
}
