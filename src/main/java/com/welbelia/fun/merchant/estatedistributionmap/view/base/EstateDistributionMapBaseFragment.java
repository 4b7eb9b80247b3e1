/*
 * Base for fragments shown inside an activity that implements EstateDistributionMapContainerView.
 * On attach the fragment stores that activity as its container and takes the activity's support
 * fragment manager. When its view is created, it resets the container's title bar and registers
 * itself as the container's current fragment. The user-authority prompts and the date and time
 * pickers are not implemented here; each call is passed straight to the container. Because of
 * this, onAttach must run before any other method, since every delegating method dereferences the
 * stored container.
 */
package com.welbelia.fun.merchant.estatedistributionmap.view.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.base.CaBaseViewFragment;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView1;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.estatedistributionmap.view.inter.EstateDistributionMapBaseView;
import com.welbelia.fun.merchant.estatedistributionmap.view.inter.EstateDistributionMapContainerView;
import com.welbelia.fun.merchant.estatedistributionmap.view.inter.EstateDistributionMapTitleBarView;

import org.joda.time.DateTime;

import rx.Observable;

public class EstateDistributionMapBaseFragment extends CaBaseViewFragment
        implements EstateDistributionMapBaseView, UserBadAuthorityView<UserInterface>, DateTimePickerView1 {

    public static final String ARG_EstateDistributionMap = "ARG_EstateDistributionMap";
    public static final String ARG_EstateDistributionMapId = "ARG_EstateDistributionMapId";
    /**
     * Set only in onAttach, so it stays null until the fragment is attached. Every delegating
     * method below throws NullPointerException before that.
     */
    protected EstateDistributionMapContainerView mContainerView;
    protected EstateDistributionMapTitleBarView mToolBarManager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity must implement the container interface, otherwise attaching fails with the
        // message below. The cast on the next line also assumes a FragmentActivity, so a container
        // that is not one throws ClassCastException.
        if (activity instanceof EstateDistributionMapContainerView) {
            this.mContainerView = (EstateDistributionMapContainerView) activity;
            this.mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        } else {
            throw new RuntimeException(EstateDistributionMapContainerView.WARM_NEED_TO_IN_FRAGMENT_ACTIVITY);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The title bar is fetched again on every view creation and may be null. With the shown
        // manager, renew restores the back icon and hides the save button, so a save button left
        // visible by the previous fragment does not carry over.
        mToolBarManager = mContainerView.getEstateDistributionMapToolBarView();
        if (mToolBarManager != null) {
            mToolBarManager.renew();
        }
        // Hands the container this fragment as an EstateDistributionMapBaseView, the type that
        // declares onActivityResult and onBackPressed. This happens before super.onViewCreated
        // runs.
        mContainerView.setCurrentFragment(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public EstateDistributionMapContainerView getContainerView() {
        return mContainerView;
    }

    public EstateDistributionMapTitleBarView getToolBarManager() {
        return mToolBarManager;
    }

    /**
     * UserNotLoginException comes from the container and is passed on unchanged.
     */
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

    /**
     * The bounds go to the container unchanged, and the returned Observable is the container's
     * own.
     */
    @Override
    public Observable<DateTime> showDatePickerUiAction(DateTime dateInit, DateTime dateMin, DateTime dateMax) {
        return mContainerView.showDatePickerUiAction(dateInit, dateMin, dateMax);
    }

    @Override
    public Observable<DateTime> showTimePickerUiAction(DateTime dateInit, DateTime dateMin, DateTime dateMax) {
        return mContainerView.showTimePickerUiAction(dateInit, dateMin, dateMax);
    }

    @Override
    public Observable<DateTime> showDateTimePickerUiAction(DateTime dateInit, DateTime dateMin, DateTime dateMax) {
        return mContainerView.showDateTimePickerUiAction(dateInit, dateMin, dateMax);
    }

    /**
     * Returns false in this base class; subclasses can override it.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
