/*
 * Base for the fragments of this flow. onAttach keeps the host as an AddProductActivity,
 * onViewCreated takes the activity's shared ToolBarManager, and onDestroyView calls renew on that
 * manager.
 */
package com.welbelia.mainland.cic_merchant.function.product_manager.add_product;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.welbelia.mainland.cic_merchant.common.fragment.BaseFragment;
import com.welbelia.mainland.cic_merchant.common.view.ToolBarManager;

public class AddProductBaseFragment extends BaseFragment
{
    protected AddProductActivity mActivity;
    protected ToolBarManager mToolBarManager;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        if(activity instanceof AddProductActivity)
        {
            mActivity = (AddProductActivity)activity;
            mFragmentManager = ((FragmentActivity)activity).getSupportFragmentManager();
        }
    }
    
    /**
     * mActivity is only set when the host is an AddProductActivity, so this fragment must live in
     * one. The manager is fetched before super so that subclass view setup already sees it.
     */
    @Override
	public void onViewCreated(View view, Bundle savedInstanceState) 
    {
    	mToolBarManager = mActivity.getToolBarManager();
		super.onViewCreated(view, savedInstanceState);
	}
    
    @Override
    public void onDestroyView()
    {
    	super.onDestroyView();
    	mToolBarManager.renew();
    }
}
