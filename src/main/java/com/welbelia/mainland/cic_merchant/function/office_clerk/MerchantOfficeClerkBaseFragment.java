/*
 * Base fragment for the clerk screens. onAttach keeps the host activity and its support
 * FragmentManager. onCreateView fetches the activity's shared ToolBarManager, and onDestroyView
 * calls renew on it. mActivity is set only when the host is MerchantOfficeClerkActivity, so these
 * fragments require that host.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welbelia.mainland.cic_merchant.common.view.ToolBarManager;
import com.welbelia.utils.fragment.BaseFragment;

public class MerchantOfficeClerkBaseFragment extends BaseFragment {

    protected ToolBarManager mToolBarManager;
    protected MerchantOfficeClerkActivity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any other host leaves mActivity null, and onCreateView would then fail reading the
        // toolbar manager.
        if (activity instanceof MerchantOfficeClerkActivity) {
            mActivity = (MerchantOfficeClerkActivity) activity;
            //注意注意，FragmentManager请使用下面这句 getSupportFragmentManager，
            mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mToolBarManager.renew();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read at view creation, after onAttach, so subclasses can use mToolBarManager in their
        // AfterViews code and onDestroyView has a manager to renew.
        mToolBarManager = mActivity.getToolBarManager();
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
