/*
 * Fragment builder base for this flow. getContainerResID returns
 * AddProductActivity.mContainerResID, so every subclass places its fragment in that one activity
 * container.
 */
package com.welbelia.mainland.cic_merchant.function.product_manager.add_product;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.utils.fragment.FragmentBuilder;

public abstract class AddProductFragmentBuilder<T extends Fragment> extends FragmentBuilder<T>
{
    public AddProductFragmentBuilder(Context context)
    {
        super(context);
    }

    @Override
    protected int getContainerResID() {
        return AddProductActivity.mContainerResID;
    }
}
