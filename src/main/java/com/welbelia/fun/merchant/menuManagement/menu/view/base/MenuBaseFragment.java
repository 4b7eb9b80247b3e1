/*
 * Base fragment for screens hosted by a menu container activity: on attach it keeps the activity
 * as a MenuContainerView and takes its support fragment manager, and on view creation it resets
 * the shared title bar and registers itself as the container's current fragment. The user,
 * authority and date and time picker calls that its interfaces require are all forwarded to the
 * container, so subclasses and presenters get them without knowing the activity.
 */
package com.welbelia.fun.merchant.menuManagement.menu.view.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.base.CaBaseViewFragment;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView1;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.menuManagement.menu.view.inter.MenuBaseView;
import com.welbelia.fun.merchant.menuManagement.menu.view.inter.MenuContainerView;
import com.welbelia.fun.merchant.menuManagement.menu.view.inter.MenuTitleBarView;

import org.joda.time.DateTime;

import rx.Observable;

/**
 *  若要对其获取user其他数据,可保存mContainerView,再进一步获get(UserInterface)
 */
public class MenuBaseFragment extends CaBaseViewFragment implements MenuBaseView,
        UserBadAuthorityView<UserInterface>, DateTimePickerView1 {

    public static final String ARG_MenuId = "ARG_MenuId";


    /**
     * Host activity cast to MenuContainerView; it is null until onAttach, so the forwarding
     * methods below only work after attach.
     */
    protected MenuContainerView mContainerView;
    protected MenuTitleBarView mToolBarManager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The activity must implement MenuContainerView or a RuntimeException is thrown; it must
        // also be a FragmentActivity, or the cast below fails with ClassCastException.
        if (!(activity instanceof MenuContainerView)) {
            throw new RuntimeException("该fragment所在的activity必须继承自FragmentActivity，且实现MenuContainerView接口");
        }

        mContainerView = ((MenuContainerView) activity);
        // Fills the fragment manager field inherited from the base class with the host's support
        // manager.
        mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The container may return no toolbar view, in which case nothing is reset and
        // mToolBarManager stays null for subclasses.
        mToolBarManager = mContainerView.getMenuToolBarView();
        if (mToolBarManager != null) {
            // renew restores the back icon and hides the save button, so each new fragment starts
            // from a reset bar; this runs before the base onViewCreated, so anything a subclass
            // sets after calling super is kept.
            mToolBarManager.renew();
        }

        // Marks this fragment as the container's current one each time its view is built.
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
     * Forwards to the container, so a UserNotLoginException it throws reaches the caller.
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

    /**
     * Login observable that the presenters wait on before any request; it comes straight from the
     * container.
     */
    @Override
    public Observable<UserInterface> showUserLoginUiAction() {
        return mContainerView.showUserLoginUiAction();
    }

    @Override
    public void showUserNoExistUiAction() {
        mContainerView.showUserNoExistUiAction();
    }

    /**
     * The date, time and date-time pickers all delegate with the same default, minimum and maximum
     * arguments.
     */
    @Override
    public Observable<DateTime> showDatePickerUiAction(DateTime defaultDateTime, DateTime minDateTime,
                                                       DateTime maxDateTime) {
        return mContainerView.showDatePickerUiAction(defaultDateTime, minDateTime, maxDateTime);
    }

    @Override
    public Observable<DateTime> showTimePickerUiAction(DateTime defaultDateTime, DateTime minDateTime,
                                                       DateTime maxDateTime) {
        return mContainerView.showTimePickerUiAction(defaultDateTime, minDateTime, maxDateTime);
    }

    @Override
    public Observable<DateTime> showDateTimePickerUiAction(DateTime defaultDateTime,
                                                           DateTime minDateTime, DateTime maxDateTime) {
        return mContainerView.showDateTimePickerUiAction(defaultDateTime, minDateTime, maxDateTime);
    }

    /**
     * Returns false in this base class; subclasses override it to change back handling.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
