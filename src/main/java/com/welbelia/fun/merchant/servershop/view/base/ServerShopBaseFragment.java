/*
 * Base fragment for the server-shop screens that passes every user-authority and date or time
 * picker request on to its host activity. onAttach requires the host to implement
 * ServerShopContainerView, throwing a RuntimeException otherwise, and caches it along with the
 * host's support FragmentManager. onViewCreated then takes the title bar from the container,
 * resets it and registers this fragment as the container's current one. Every delegating method
 * reads mContainerView, so each works only after onAttach has run.
 */
package com.welbelia.fun.merchant.servershop.view.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.base.CaBaseViewFragment;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView1;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.servershop.view.inter.ServerShopBaseView;
import com.welbelia.fun.merchant.servershop.view.inter.ServerShopContainerView;
import com.welbelia.fun.merchant.servershop.view.inter.ServerShopTitleBarView;

import org.joda.time.DateTime;

import rx.Observable;

public class ServerShopBaseFragment extends CaBaseViewFragment implements ServerShopBaseView,
        UserBadAuthorityView<UserInterface>, DateTimePickerView1
{
    public static final String ARG_NewShopBean = "ARG_NewShopBean";
    /**
     * Set in onAttach; null until then.
     */
    protected ServerShopContainerView mContainerView;

    /**
     * Fetched anew for each created view; may be null when the container supplies no title bar,
     * which is why the reset below is guarded.
     */
    protected ServerShopTitleBarView mToolBarManager;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        if (!(activity instanceof ServerShopContainerView))
        {
            throw new RuntimeException(
                    "该fragment所在的activity必须继承自FragmentActivity，且实现NewShopContainerView接口");
        }

        mContainerView = (ServerShopContainerView) activity;

        // Fills the inherited mFragmentManager from the host's support manager; the cast assumes
        // the host is a FragmentActivity, as the error message above demands.
        mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Resetting here undoes settings left by the previous fragment; in
        // ServerShopTitleBarManager, renew restores the back icon and hides the save button.
        mToolBarManager = mContainerView.getNewShopToolBarView();
        if (mToolBarManager != null)
        {
            mToolBarManager.renew();
        }

        // Done on each view creation, so the container's current fragment follows the most
        // recently created view.
        mContainerView.setCurrentFragment(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }


    public ServerShopContainerView getContainerView()
    {
        return mContainerView;
    }


    public ServerShopTitleBarView getToolBarManager()
    {
        return mToolBarManager;
    }


    /**
     * Throws UserNotLoginException whenever the container does.
     */
    @Override
    public UserInterface getUser_2() throws UserNotLoginException
    {
        return mContainerView.getUser_2();
    }

    @Override
    public void showKickOutUiAction(String strHintMsg)
    {
        mContainerView.showKickOutUiAction(strHintMsg);
    }

    @Override
    public void showPermissionRejectUiAction(String strHintMsg)
    {
        mContainerView.showPermissionRejectUiAction(strHintMsg);
    }

    @Override
    public void showIdentityInvalidationUiAction(String strHintMsg)
    {
        mContainerView.showIdentityInvalidationUiAction(strHintMsg);
    }

    @Override
    public Observable<UserInterface> showUserLoginUiAction()
    {
        return mContainerView.showUserLoginUiAction();
    }

    @Override
    public void showUserNoExistUiAction()
    {
        mContainerView.showUserNoExistUiAction();
    }

    /**
     * The picker observables are the container's own, returned unchanged.
     */
    @Override
    public Observable<DateTime> showDatePickerUiAction(DateTime lDefaultDateTime, DateTime lMinDateTime,
                                                       DateTime lMaxDateTime)
    {
        return mContainerView.showDatePickerUiAction(lDefaultDateTime, lMinDateTime, lMaxDateTime);
    }

    @Override
    public Observable<DateTime> showTimePickerUiAction(DateTime lDefaultDateTime, DateTime lMinDateTime,
                                                       DateTime lMaxDateTime)
    {
        return mContainerView.showTimePickerUiAction(lDefaultDateTime, lMinDateTime, lMaxDateTime);
    }

    @Override
    public Observable<DateTime> showDateTimePickerUiAction(DateTime lDefaultDateTime, DateTime lMinDateTime,
                                                           DateTime lMaxDateTime)
    {
        return mContainerView.showDateTimePickerUiAction(lDefaultDateTime, lMinDateTime, lMaxDateTime);
    }


    /**
     * Returns false for every back press here; subclasses override it to react.
     */
    @Override
    public boolean onBackPressed()
    {
        return false;
    }
}
