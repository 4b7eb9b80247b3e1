/*
 * Leaner abstract base for merchant-signing fragments: it binds to a host activity implementing
 * MerchantSignContainerView, forwards every login, kick-out, permission and user-existence request
 * to it, and resets the shared title bar when its view is built. Unlike MerchantSignBaseFragment,
 * it creates no presenters, offers no date/time pickers and registers itself as the current
 * fragment only in onViewCreated, not on attach.
 */
package com.welbelia.fun.merchant.merchantsign.view.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.base.CaBaseViewFragment;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignBaseView;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignContainerView;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignTitleBarView;

import rx.Observable;

public abstract class MerchantSignBaseViewFragment extends CaBaseViewFragment implements MerchantSignBaseView, UserBadAuthorityView<UserInterface>
{
    protected MerchantSignContainerView mContainerView;
    protected MerchantSignTitleBarView mToolBarManager;

    @Override
    public boolean onBackPressed()
    {
        return false;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The host must implement MerchantSignContainerView and also extend FragmentActivity,
        // because the cast below is unchecked.
        if (!(activity instanceof MerchantSignContainerView))
        {
            throw new RuntimeException("该fragment所在的activity必须继承自FragmentActivity，且实现MerchantSignContainerView接口");
        }
        mContainerView = (MerchantSignContainerView) activity;
        mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // renew() runs before super.onViewCreated, so whatever configures the bar after this point
        // starts from a cleared state; a null title bar is tolerated and left alone.
        mToolBarManager = mContainerView.getMerchantSignToolBarView();
        if (mToolBarManager != null)
        {
            mToolBarManager.renew();
        }
        // Setting the current fragment here rather than in onAttach makes a fragment returning
        // from the back stack current again when its view is rebuilt.
        mContainerView.setCurrentFragment(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    public MerchantSignContainerView getContainerView()
    {
        return mContainerView;
    }

    /**
     * 获取titleBar的管理器
     */
    public MerchantSignTitleBarView getToolBarManager()
    {
        return mToolBarManager;
    }

    @Override
    public UserInterface getUser_2() throws UserNotLoginException
    {
        // Throws UserNotLoginException whenever the container's getUser_2 does.
        return mContainerView.getUser_2();
    }

    @Override
    public void showKickOutUiAction(String msgDetailUrl)
    {
        mContainerView.showKickOutUiAction(msgDetailUrl);
    }

    @Override
    public void showPermissionRejectUiAction(String reason)
    {
        mContainerView.showPermissionRejectUiAction(reason);
    }

    @Override
    public void showIdentityInvalidationUiAction(String alertDetailUrl)
    {
        mContainerView.showIdentityInvalidationUiAction(alertDetailUrl);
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
}
