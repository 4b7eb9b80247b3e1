/*
 * Base for fragments inside EvaluateInformationActivity. onAttach keeps the activity and its
 * support FragmentManager, and onViewCreated takes the activity's ToolBarManager. onDestroyView
 * calls renew on that manager. mActivity is set only when the host is an
 * EvaluateInformationActivity; with another host it stays null.
 */
package com.welbelia.mainland.cic_merchant.function.evaluate_information;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.welbelia.mainland.cic_merchant.common.fragment.BaseFragment;
import com.welbelia.mainland.cic_merchant.common.view.ToolBarManager;

@SuppressWarnings("all")
public class EvaluateInformationBaseFragment extends BaseFragment {

    protected EvaluateInformationActivity mActivity;

    protected ToolBarManager mToolBarManager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof EvaluateInformationActivity) {
            mActivity = (EvaluateInformationActivity) activity;
            mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set before super.onViewCreated, so the manager is ready when the subclass's @AfterViews
        // method uses it. A host other than EvaluateInformationActivity leaves mActivity null and
        // fails here.
        mToolBarManager = mActivity.getToolBarManager();
        super.onViewCreated(view, savedInstanceState);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls renew on the shared toolbar manager once this fragment's view is torn down.
        mToolBarManager.renew();
    }
}
