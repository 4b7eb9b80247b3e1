/*
 * Base builder for order-manager fragments. It passes the context to FragmentBuilder and fixes the
 * container to OrderManagerActivity.mContainerResID, so subclasses such as
 * OrderManagerFragment.Builder supply only the fragment and its page tag.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.utils.fragment.FragmentBuilder;

/**
 * 
 * Activity Fragment Builder
 *
 */
public abstract class OrderManagerFragmentBuilder<T extends Fragment> extends FragmentBuilder<T> {
    
    /**
     * OrderManagerFragmentBuilder　construct
     * 
     * @param context
     */
    public OrderManagerFragmentBuilder(Context context) {
        super(context);
    }
    
    @Override
    protected int getContainerResID() {
    	return OrderManagerActivity.mContainerResID;
    }
}
