/*
 * Gives FragmentBuilder the merchant-manager container layout id, which is the same id the
 * container view exposes as mContainerResID, so every page built by a subclass lands in that one
 * container.
 */
package com.welbelia.fun.merchant.merchantmanager.view.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.fragment.FragmentBuilder;

/**
 * 页面构建器
 */

public abstract class MerchantManagerBaseFragmentBuilder<T extends Fragment> extends FragmentBuilder<T> {


    protected MerchantManagerBaseFragmentBuilder() {
    }

    public MerchantManagerBaseFragmentBuilder(Context context) {
        super(context);
    }

    @Override
    protected int getContainerResID() {
        return R.id.containerFl_merchantmanager_activity_main;
    }
}
