/*
 * Base for builders in the product manager screens. It places every fragment it builds into the
 * container id held by ProductManagerActivity, and subclasses provide the fragment itself.
 */
package com.welbelia.mainland.cic_merchant.function.product_manager;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.utils.fragment.FragmentBuilder;

public abstract class ProductManagerFragmentBuilder<T extends Fragment> extends FragmentBuilder<T> {

    public ProductManagerFragmentBuilder(Context context) {
        super(context);
    }

    @Override
    protected int getContainerResID() {
        return ProductManagerActivity.mContainerResID;
    }

}
