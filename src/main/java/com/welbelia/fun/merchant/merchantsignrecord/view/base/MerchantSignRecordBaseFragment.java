/*
 * Base for the sign-record screens' fragments: it binds to the host activity, which must implement
 * MerchantSignRecordContainerView, and forwards user-authority, login and date/time picker
 * requests to that container. When the view is created, it takes the container's toolbar manager,
 * resets it and registers itself as the container's current fragment. Subclasses reach the toolbar
 * through getToolBarManager after calling super.onViewCreated.
 */
package com.welbelia.fun.merchant.merchantsignrecord.view.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.base.CaBaseViewFragment;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView1;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantsignrecord.view.inter.MerchantSignRecordBaseView;
import com.welbelia.fun.merchant.merchantsignrecord.view.inter.MerchantSignRecordContainerView;
import com.welbelia.fun.merchant.merchantsignrecord.view.inter.MerchantSignRecordTitleBarView;

import org.joda.time.DateTime;

import rx.Observable;

public class MerchantSignRecordBaseFragment extends CaBaseViewFragment implements MerchantSignRecordBaseView, UserBadAuthorityView<UserInterface>, DateTimePickerView1 {

    /**
     * Argument keys; neither is read in this class.
     */
    public final static String ARG_MerchantSignRecordId = "ARG_MerchantSignRecordId";
    public final static String ARG_SignRecordStateId = "ARG_SignRecordStateId";

    /**
     * Set in onAttach; every forwarding method below reads it, so none of them may be called
     * before the fragment is attached.
     */
    protected MerchantSignRecordContainerView mContainerView;

    protected MerchantSignRecordTitleBarView mToolBarManager;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement MerchantSignRecordContainerView, or a RuntimeException is
        // thrown. It is also cast to FragmentActivity to take its support fragment manager, which
        // throws a ClassCastException if it is not one.
        if(activity instanceof MerchantSignRecordContainerView ){
            this.mContainerView = (MerchantSignRecordContainerView) activity;
            this.mFragmentManager = ((FragmentActivity)activity).getSupportFragmentManager();
        }else {
            throw new RuntimeException("该fragment所在的activity必须继承自FragmentActivity，且实现MerchantSignRecordContainerView接口");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The toolbar manager may be null; when present it is renewed, so each fragment starts
        // with the default navigation icon and a hidden save button before subclasses adjust it.
        mToolBarManager = mContainerView.getMerchantSignRecordToolBarView();
        if(mToolBarManager != null){
            mToolBarManager.renew();
        }
        // Registered before super.onViewCreated runs, so the container knows the current fragment
        // ahead of any subclass setup that follows the super call.
        mContainerView.setCurrentFragment(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public MerchantSignRecordContainerView getContainerView() {
        return mContainerView;
    }

    public MerchantSignRecordTitleBarView getToolBarManager() {
        return mToolBarManager;
    }

    @Override
    public UserInterface getUser_2() throws UserNotLoginException {
        return mContainerView.getUser_2();
    }

    @Override
    public void showKickOutUiAction(String message){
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

    @Override
    public Observable<DateTime> showDatePickerUiAction(DateTime originalDate, DateTime minimumDate, DateTime maximumDate) {
        return mContainerView.showDatePickerUiAction(originalDate, minimumDate, maximumDate);
    }

    @Override
    public Observable<DateTime> showTimePickerUiAction(DateTime originalDate, DateTime minimumDate, DateTime maximumDate) {
        return mContainerView.showTimePickerUiAction(originalDate, minimumDate, maximumDate);
    }

    @Override
    public Observable<DateTime> showDateTimePickerUiAction(DateTime originalDate, DateTime minimumDate, DateTime maximumDate) {
        return mContainerView.showDateTimePickerUiAction(originalDate, minimumDate, maximumDate);
    }

    /**
     * Returns false; subclasses override it to change what a back press reports.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
