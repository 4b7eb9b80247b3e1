/*
 * Abstract FragmentBuilder for this module's fragments. It fixes the container resource to the
 * main activity frame, the same id the container interface exposes as mContainerResID.
 */
package com.welbelia.fun.merchant.estatedistributionmap.view.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.fragment.FragmentBuilder;

public abstract class EstateDistributionMapBaseFragmentBuilder<T extends Fragment> extends FragmentBuilder<T> {
    public EstateDistributionMapBaseFragmentBuilder(Context context) {
        super(context);
    }

    protected EstateDistributionMapBaseFragmentBuilder() {
        super();
    }

    @Override
    protected int getContainerResID() {
        return R.id.containerFl_estatedistributionmap_activity_main;
    }
}
