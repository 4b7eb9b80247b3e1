/*
 * Base for fragments shown inside OrderManagerActivity. On attach it keeps the host activity and
 * its support fragment manager, and when the view is created it picks up the host's toolbar
 * manager for subclasses.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.welbelia.mainland.cic_merchant.common.fragment.BaseFragment;
import com.welbelia.mainland.cic_merchant.common.view.ToolBarManager;

/**
 * Fragment 基类
 */
public class OrderManagerBaseFragment extends BaseFragment {

    protected OrderManagerActivity mActivity;

    protected ToolBarManager mToolBarManager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // 当前Fragment只能在OrderManagerActivity中可见
        if (activity instanceof OrderManagerActivity) {
            mActivity = (OrderManagerActivity) activity;
            mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Assigned before subclass view-binding callbacks run, so their setup code can use the
        // toolbar manager.
        mToolBarManager = mActivity.getToolBarManager();
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public ToolBarManager getOrderManagerToolBarManager() {
        return mActivity.getToolBarManager();
    }
    
    public boolean onBackPressed() {
    	return false;
    }
    
}
