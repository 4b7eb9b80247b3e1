/*
 * Base for settings pages. On attach it captures the hosting SystemSettingActivity and its support
 * fragment manager. Once the view exists it takes the activity's shared ToolBarManager, and it
 * calls renew on that manager when the view is torn down.
 */
package com.welbelia.mainland.cic_merchant.function.system_setting;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.welbelia.mainland.cic_merchant.common.fragment.BaseFragment;
import com.welbelia.mainland.cic_merchant.common.view.ToolBarManager;

public class SystemSettingBaseFragment extends BaseFragment{
    protected ToolBarManager mToolBarManager;
    protected SystemSettingActivity mActivity;

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        if (activity instanceof SystemSettingActivity) {
            this.mActivity = (SystemSettingActivity) activity;
            this.mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Requires the host to be SystemSettingActivity, since onAttach sets mActivity only for
        // that type.
        mToolBarManager = mActivity.getToolBarManager();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mToolBarManager.renew();
    }
}
