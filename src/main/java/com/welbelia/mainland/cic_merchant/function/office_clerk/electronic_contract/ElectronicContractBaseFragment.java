/*
 * Base fragment for the electronic contract screens. onAttach keeps the host activity and its
 * support FragmentManager. onCreateView takes the activity's shared ToolBarManager, and
 * onDestroyView calls renew on it. mActivity is set only when the host is
 * ElectronicContractActivity, so that host is required.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welbelia.mainland.cic_merchant.common.view.ToolBarManager;
import com.welbelia.utils.fragment.BaseFragment;

public class ElectronicContractBaseFragment extends BaseFragment {

    protected ToolBarManager mToolBarManager;
    protected ElectronicContractActivity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ElectronicContractActivity) {
            mActivity = (ElectronicContractActivity) activity;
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
        // Read after onAttach, so subclasses can use mToolBarManager in AfterViews and
        // onDestroyView has a manager to renew.
        mToolBarManager = mActivity.getToolBarManager();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Returns false in every case for any subclass that does not override it.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
