/*
 * Base for fragments shown in PromotionStatisticalActivity. On attach it keeps the typed activity
 * and its support fragment manager. When creating its view it borrows the activity's shared
 * ToolBarManager, and when its view is destroyed it calls renew on that manager. Subclasses rely
 * on mActivity and mToolBarManager being set by these hooks.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.promotion_statistical;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welbelia.mainland.cic_merchant.common.view.ToolBarManager;
import com.welbelia.utils.fragment.BaseFragment;

public class PromotionStatisticalBaseFragment extends BaseFragment {
    protected ToolBarManager mToolBarManager;
    protected PromotionStatisticalActivity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof PromotionStatisticalActivity) {
            mActivity = (PromotionStatisticalActivity) activity;
            // mFragmentManager is inherited from BaseFragment.
            mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mToolBarManager.renew();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mToolBarManager = mActivity.getToolBarManager();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
