/*
 * Base for fragments hosted by MainActivity. onAttach rejects any other host with a
 * RuntimeException carrying WARM_NEED_TO_IN_FRAGMENT_ACTIVITY, and keeps the activity and its
 * support FragmentManager for subclasses. onCreateView then takes the toolbar manager from that
 * activity, so a subclass that overrides onCreateView without calling super has to fetch it
 * itself.
 */
package com.welbelia.mainland.cic_merchant;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welbelia.Module.moduleImpl.view.base.CaBaseViewFragment;
import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.mainland.cic_merchant.common.view.ToolBarManager;

public class MainBaseFragment extends CaBaseViewFragment {
    public static final String WARM_NEED_TO_IN_FRAGMENT_ACTIVITY = "启动该页的fragment所处的activity必须是继承fragmentActivity";
    protected ToolBarManager mToolBarManager;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MainActivity) {
            mActivity = (MainActivity) activity;
            mFragmentManager=((FragmentActivity) activity).getSupportFragmentManager();
        } else throw new RuntimeException(WARM_NEED_TO_IN_FRAGMENT_ACTIVITY);
    }
    /**
     * Null until onAttach runs.
     */
    protected MainActivity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mToolBarManager = mActivity.getToolBarManager();
        return super.onCreateView(inflater, container, savedInstanceState);

    }

}
