/*
 * Fixes the container id that FragmentBuilder gets for every sign-record fragment builder;
 * subclasses such as SignRecordStateListFragment.Builder add creation and a page tag.
 */
package com.welbelia.fun.merchant.merchantsignrecord.view.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.fragment.FragmentBuilder;

public abstract  class MerchantSignRecordBaseFragmentBuilder <T extends Fragment>  extends FragmentBuilder<T> {
    public MerchantSignRecordBaseFragmentBuilder(Context context) {
        super(context);
    }

    protected MerchantSignRecordBaseFragmentBuilder() {
    }

    @Override
    protected int getContainerResID() {
        return R.id.containerFl_merchantsignrecord_activity_main;
    }

}
