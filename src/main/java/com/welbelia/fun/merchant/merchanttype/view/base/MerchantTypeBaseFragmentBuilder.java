/*
 * Narrows FragmentBuilder to the merchant-type screens by answering its container resource id with
 * containerFl_merchanttype_activity_main; both constructors only forward to the superclass.
 */
package com.welbelia.fun.merchant.merchanttype.view.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.fragment.FragmentBuilder;

public abstract class MerchantTypeBaseFragmentBuilder<T extends Fragment> extends FragmentBuilder<T> {


    public MerchantTypeBaseFragmentBuilder(Context mContext) {
        super(mContext);
    }
    protected MerchantTypeBaseFragmentBuilder() {
    }

    @Override
    protected int getContainerResID() {
        return R.id.containerFl_merchanttype_activity_main;
    }
}
