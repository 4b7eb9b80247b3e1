/*
 * Abstract base fragment for server-shop screens that relays user-authority requests to the host
 * activity, without the date and time picker delegation of ServerShopBaseFragment. onAttach
 * demands a host implementing ServerShopContainerView, throwing a RuntimeException otherwise, and
 * caches it with the host's support FragmentManager. onViewCreated resets the container's title
 * bar when there is one and registers this fragment as current. The delegating methods all read
 * mContainerView, so they depend on onAttach having run first.
 */
package com.welbelia.fun.merchant.servershop.view.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.base.CaBaseViewFragment;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.servershop.view.inter.ServerShopBaseView;
import com.welbelia.fun.merchant.servershop.view.inter.ServerShopContainerView;
import com.welbelia.fun.merchant.servershop.view.inter.ServerShopTitleBarView;

import rx.Observable;

public abstract class ServerShopBaseViewFragment extends CaBaseViewFragment
        implements ServerShopBaseView, UserBadAuthorityView<UserInterface>
{
    /**
     * Null until onAttach assigns the host activity.
     */
    protected ServerShopContainerView mContainerView;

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

        // Fills the inherited mFragmentManager from the host's support manager.
        mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Taken again for each new view; the null guard covers a container without a title bar.
        mToolBarManager = mContainerView.getNewShopToolBarView();
        if (mToolBarManager != null)
        {
            mToolBarManager.renew();
        }

        // Registered on every view creation, so the container's current fragment is the one whose
        // view was created last.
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
     * Returns false unless a subclass overrides it.
     */
    @Override
    public boolean onBackPressed()
    {
        return false;
    }
}
