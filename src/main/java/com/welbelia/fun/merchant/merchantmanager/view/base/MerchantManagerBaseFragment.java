/*
 * Hosts a merchant-manager page inside an activity that must implement
 * MerchantManagerContainerView. onAttach stores that activity as the container and takes its
 * support fragment manager. onViewCreated resets the shared title bar and registers this fragment
 * as the current page. Login, authority and date-picker requests are forwarded unchanged to the
 * container, so subclasses get those dialogs without owning them. Any such call made before
 * onAttach finds mContainerView null.
 */
package com.welbelia.fun.merchant.merchantmanager.view.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.base.CaBaseViewFragment;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView1;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantmanager.view.inter.MerchantManagerBaseView;
import com.welbelia.fun.merchant.merchantmanager.view.inter.MerchantManagerContainerView;
import com.welbelia.fun.merchant.merchantmanager.view.inter.MerchantManagerTitleBarView;

import org.joda.time.DateTime;

import rx.Observable;

public class MerchantManagerBaseFragment extends CaBaseViewFragment implements MerchantManagerBaseView, UserBadAuthorityView<UserInterface>, DateTimePickerView1 {


    /**
     * Request codes used when this page starts another page for a result; the values 6 to 13 are
     * all distinct, so onActivityResult can tell which page answered.
     */
    public static final int ORDER_SETTING = 10;//  页面请求码 order条件设置

    public static final String ARG_TYPE = "ARG_TYPE";
    public static final String ARG_MerchantManagerId = "ARG_MerchantManagerId";
    public static final String ARG_title = "ARG_title";
    public static final int FAVORABLE_SETTING = 7;//  页面请求码 优惠设置
    public static final int Contract_SETTING = 8;//  页面请求码合同设置
    public static final int EstateDistributionMap = 9;//  页面请求码 楼盘分布图页面
    public static final int MENU_SETTING = 6;//  页面请求码 菜单设置界面
    public static final int CAIPAI_MANAGE = 11;//  页面请求码 菜品管理页面
    public static final int SUM_MANAGE = 12;//  页面请求码 抽佣流水
    public static final int SERVICES = 13;//  页面请求码 服务

    /**
     * Set in onAttach and never cleared here, so it still refers to the activity after
     * onDestroyView.
     */
    protected MerchantManagerContainerView mContainerView;
    /**
     * Fetched from the container each time the view is created; it can be null, which is why
     * onViewCreated checks it.
     */
    protected MerchantManagerTitleBarView mToolBarManager;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only the interface is checked here; the cast to FragmentActivity below throws
        // ClassCastException if the activity implements the interface without extending
        // FragmentActivity.
        if (!(activity instanceof MerchantManagerContainerView)) {
            throw new RuntimeException(MerchantManagerContainerView.WARM_NEED_TO_IN_FRAGMENT_ACTIVITY);
        }
        this.mContainerView = (MerchantManagerContainerView) activity;
        this.mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The title bar is shared by every page in the container, so renew restores the back icon
        // and hides the save and scan buttons left by the previous page.
        this.mToolBarManager = mContainerView.getMerchantManagerToolBarView();
        if (this.mToolBarManager != null) {
            this.mToolBarManager.renew();
        }

        // Registration and the reset run before the superclass call, so a subclass that sets its
        // title or save button after calling super.onViewCreated keeps those settings.
        mContainerView.setCurrentFragment(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public MerchantManagerContainerView getContainerView() {
        return this.mContainerView;
    }

    public MerchantManagerTitleBarView getToolBarManager() {
        return this.mToolBarManager;
    }



    @Override
    public UserInterface getUser_2() throws UserNotLoginException {
        return this.mContainerView.getUser_2();
    }

    @Override
    public void showKickOutUiAction(String msg) {
        this.mContainerView.showKickOutUiAction(msg);
    }

    @Override
    public void showPermissionRejectUiAction(String msg) {
        this.mContainerView.showPermissionRejectUiAction(msg);
    }

    @Override
    public void showIdentityInvalidationUiAction(String msg) {
        this.mContainerView.showIdentityInvalidationUiAction(msg);
    }

    @Override
    public Observable<UserInterface> showUserLoginUiAction() {
        return this.mContainerView.showUserLoginUiAction();
    }

    @Override
    public void showUserNoExistUiAction() {
        this.mContainerView.showUserNoExistUiAction();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public Observable<DateTime> showDatePickerUiAction(DateTime initTime, DateTime minDateTime, DateTime maxDateTime) {
        return this.mContainerView.showDatePickerUiAction(initTime, minDateTime, maxDateTime);
    }

    @Override
    public Observable<DateTime> showTimePickerUiAction(DateTime initTime, DateTime minDateTime, DateTime maxDateTime) {
        return this.mContainerView.showTimePickerUiAction(initTime, minDateTime, maxDateTime);
    }

    @Override
    public Observable<DateTime> showDateTimePickerUiAction(DateTime initTime, DateTime minDateTime, DateTime maxDateTime) {
        return this.mContainerView.showDateTimePickerUiAction(initTime, minDateTime, maxDateTime);
    }

}
