/*
 * Base fragment for screens hosted in ProductManagerActivity. On attach it keeps the host activity
 * and its support fragment manager. When its view is created it takes the activity's toolbar
 * manager, and when the view is destroyed it calls renew on that toolbar manager.
 */
package com.welbelia.mainland.cic_merchant.function.product_manager;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.welbelia.mainland.cic_merchant.common.fragment.BaseFragment;
import com.welbelia.mainland.cic_merchant.common.view.ToolBarManager;

public class ProductManagerBaseFragment extends BaseFragment {
    protected ProductManagerActivity mActivity;
    protected ToolBarManager mToolBarManager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The fragment must be attached to ProductManagerActivity. Otherwise mActivity stays null
        // and onViewCreated fails when it reads the toolbar manager.
        if (activity instanceof ProductManagerActivity) {
            this.mActivity = (ProductManagerActivity) activity;
            // Fills the mFragmentManager field inherited from BaseFragment, using the host's
            // support fragment manager.
            mFragmentManager = (((FragmentActivity) activity).getSupportFragmentManager());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mToolBarManager = mActivity.getToolBarManager();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs on every view teardown, after the superclass cleanup, so the shared toolbar is
        // renewed each time a fragment view goes away.
        mToolBarManager.renew();
    }

}
