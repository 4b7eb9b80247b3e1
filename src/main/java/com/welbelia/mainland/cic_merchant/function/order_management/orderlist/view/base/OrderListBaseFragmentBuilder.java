/*
 * Abstract FragmentBuilder base for order-list screens that fixes the target container id to the
 * order-list activity's frame.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.orderlist.view.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.fragment.FragmentBuilder;

public abstract class OrderListBaseFragmentBuilder<T extends Fragment> extends FragmentBuilder<T> {

    public OrderListBaseFragmentBuilder(Context context) {
        super(context);
    }

    protected OrderListBaseFragmentBuilder() {
    }


    @Override
    protected int getContainerResID() {
        // Same frame id as OrderListContainerView.mContainerResID.
        return R.id.containerFl_orderlist_activity_main;
    }
}
