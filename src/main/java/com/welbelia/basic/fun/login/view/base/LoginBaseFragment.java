/*
 * Base for fragments shown inside LoginActivity. On attach a fragment registers itself as the
 * activity's current fragment, so activity results reach it, and takes the host's fragment
 * manager. It shares the activity's ToolBarManager and renews it when its view is destroyed.
 */
package com.welbelia.basic.fun.login.view.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welbelia.basic.pub.view.AppBaseMvpFragment;
import com.welbelia.mainland.cic_merchant.common.view.ToolBarManager;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.BaseView;
import com.welbelia.utils.serverrequest.TranProgressDialog;

public abstract class LoginBaseFragment<V extends BaseView, P extends BasePresenter<V>> extends AppBaseMvpFragment<V, P> {

    protected LoginActivity mActivity;
    protected ToolBarManager mToolBarManager;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity and fragment manager are recorded only for a LoginActivity host.
        if (activity instanceof LoginActivity) {
            mActivity = (LoginActivity) activity;
            mActivity.setCurrentFragment(this);
            mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mToolBarManager = mActivity.getToolBarManager();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fetched here and again in onViewCreated, so the reference is set before the superclass
        // builds and prepares the view.
        mToolBarManager = mActivity.getToolBarManager();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the shared toolbar after this fragment's view is gone, ready for the next
        // fragment.
        mToolBarManager.renew();
    }

    private TranProgressDialog mTranProgressDialog;

}
