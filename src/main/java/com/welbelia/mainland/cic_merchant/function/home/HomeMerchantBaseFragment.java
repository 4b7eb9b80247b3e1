/*
 * Base for fragments hosted by HomeMerchantActivity. On attach it caches the activity, the
 * activity's support fragment manager and the shared ToolBarManager, and it fetches the manager
 * again when the view is created. When the view is destroyed it calls renew on the manager, so
 * title changes a subclass made do not outlast its view.
 */
package com.welbelia.mainland.cic_merchant.function.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welbelia.mainland.cic_merchant.common.view.ToolBarManager;
import com.welbelia.utils.fragment.BaseFragment;

import org.androidannotations.annotations.EFragment;

@EFragment
public class HomeMerchantBaseFragment extends BaseFragment {

    protected HomeMerchantActivity mActivity;
    protected ToolBarManager mToolBarManager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof HomeMerchantActivity) {
            mActivity = (HomeMerchantActivity) activity;
            // mFragmentManager is inherited from BaseFragment and is set here only when the host
            // is a HomeMerchantActivity.
            mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        }

        mToolBarManager = mActivity.getToolBarManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mToolBarManager = mActivity.getToolBarManager();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 设置默认
        mToolBarManager.renew();
    }
}
