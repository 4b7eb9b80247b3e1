/*
 * Builds order-state fragments for FragmentBuilder, placing every one in the order-list container
 * of the main layout.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.OrderState.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.fragment.FragmentBuilder;

public abstract class OrderFragmentBuilder <T extends Fragment> extends FragmentBuilder<T> {
    public OrderFragmentBuilder(Context Context) {
        super(Context);
    }

    protected OrderFragmentBuilder() {
        super();
    }

    @Override
    protected int getContainerResID() {
        // Every subclass places its fragment in this container unless it overrides the method
        // itself.
        return R.id.containerFl_orderlist_activity_main;
    }
}
