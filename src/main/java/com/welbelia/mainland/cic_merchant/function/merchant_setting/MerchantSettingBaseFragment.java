/*
 * Connects the merchant settings fragments to their host MerchantSettingActivity and its shared
 * ToolBarManager, taken on attach and on view creation. It also renews that toolbar each time one
 * of these fragments' views is destroyed.
 */
package com.welbelia.mainland.cic_merchant.function.merchant_setting;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welbelia.mainland.cic_merchant.common.fragment.BaseFragment;
import com.welbelia.mainland.cic_merchant.common.view.ToolBarManager;

public class MerchantSettingBaseFragment extends BaseFragment {

    protected MerchantSettingActivity mActivity;
    protected ToolBarManager mToolBarManager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // mActivity and the fragment manager are set only when the host is a
        // MerchantSettingActivity, and onCreateView reads the toolbar manager from mActivity. So
        // these fragments must be hosted by that activity.
        if (activity instanceof MerchantSettingActivity) {
            mActivity = (MerchantSettingActivity) activity;
            mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mToolBarManager = mActivity.getToolBarManager();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass teardown, so the shared toolbar is renewed whenever a settings
        // fragment's view goes away.
        mToolBarManager.renew();
    }
}
