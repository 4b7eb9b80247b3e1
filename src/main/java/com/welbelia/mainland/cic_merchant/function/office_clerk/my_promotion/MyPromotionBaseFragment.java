/*
 * Gives promotion fragments their host activity and its shared toolbar manager. onAttach stores
 * the activity and its support fragment manager only when the host is MyPromotionActivity.
 * onCreateView then reads the toolbar manager from it, and onDestroyView calls renew on that same
 * manager.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.my_promotion;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welbelia.mainland.cic_merchant.common.view.ToolBarManager;
import com.welbelia.utils.fragment.BaseFragment;

public class MyPromotionBaseFragment extends BaseFragment {
    protected MyPromotionActivity mActivity;
    protected ToolBarManager mToolBarManager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MyPromotionActivity) {
            mActivity = (MyPromotionActivity) activity;
            mFragmentManager = (((FragmentActivity) activity).getSupportFragmentManager());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mToolBarManager.renew();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mToolBarManager = mActivity.getToolBarManager();
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
