/*
 * Base fragment for screens hosted by the merchant-type activity: on attach it takes the host as
 * its MerchantTypeContainerView and support fragment manager, and when its view is created it
 * resets the shared title bar and registers itself as the container's current fragment. Login
 * lookup, the kick-out, permission, identity and missing-user prompts, and the date, time and
 * date-time pickers are all passed straight to that container. onAttach must run before any of
 * these delegates, since each dereferences mContainerView.
 */
package com.welbelia.fun.merchant.merchanttype.view.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.base.CaBaseViewFragment;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView1;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchanttype.view.inter.MerchantTypeBaseView;
import com.welbelia.fun.merchant.merchanttype.view.inter.MerchantTypeContainerView;
import com.welbelia.fun.merchant.merchanttype.view.inter.MerchantTypeTitleBarView;

import org.joda.time.DateTime;

import rx.Observable;

/**
*ca基础的 fragment
 *
 *
*/
public class MerchantTypeBaseFragment extends CaBaseViewFragment implements MerchantTypeBaseView,UserBadAuthorityView<UserInterface>,
        DateTimePickerView1 {
    public static final String ARG_MerchantSignBean = "ARG_MerchantSignBean";

    public static final String ARG_sellerUserId = "ARG_sellerUserId";
    public static final String ARG_MerchantTypeId = "ARG_MerchantTypeId";


    /**
     * Host activity seen through its interface; null until onAttach runs, and nothing here clears
     * it again on onDestroyView.
     */
    protected MerchantTypeContainerView mContainerView;
    /**
     * Taken from the container on each view creation; may be null if the container supplies none,
     * so callers of getToolBarManager should check it.
     */
    protected MerchantTypeTitleBarView mToolBarManager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only the interface is checked here; the cast to FragmentActivity below also requires the
        // activity to be of that type, otherwise it throws ClassCastException.
        if (!(activity instanceof MerchantTypeContainerView)) {
            throw new RuntimeException("该fragment所在的activity必须继承自FragmentActivity，且实现MerchantTypeContainerView接口");
        }
        mContainerView = (MerchantTypeContainerView) activity;
        mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Re-read and renewed on every view creation, so settings another fragment left on the
        // shared title bar are reset.
        mToolBarManager = mContainerView.getMerchantTypeToolBarView();
        if (mToolBarManager != null)
            mToolBarManager.renew();

        // Done before super.onViewCreated, so the container already points at this fragment while
        // the superclass's handling runs.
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

    @Override
    public Observable<DateTime> showDatePickerUiAction(DateTime before, DateTime min, DateTime max) {
        // Returns the container's Observable unchanged; before, min and max are passed through
        // without any checks here.
        return mContainerView.showDatePickerUiAction( before,  min,  max);
    }

    @Override
    public Observable<DateTime> showTimePickerUiAction(DateTime before, DateTime min, DateTime max) {
        return mContainerView.showTimePickerUiAction( before,  min,  max);
    }

    @Override
    public Observable<DateTime> showDateTimePickerUiAction(DateTime before, DateTime min, DateTime max) {
        return mContainerView.showDateTimePickerUiAction( before,  min,  max);
    }

}
