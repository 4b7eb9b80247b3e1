/*
 * Base builder for this screen's fragments: each fragment it builds is placed in the container
 * whose id comes from PromotionStatisticalActivity.mContainerResID.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.promotion_statistical;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.utils.fragment.FragmentBuilder;

public abstract class PromotionStatisticalFragmentBuilder<T extends Fragment> extends FragmentBuilder<T> {
    public PromotionStatisticalFragmentBuilder(Context context) {
        super(context);
    }

    @Override
    protected int getContainerResID() {
        return PromotionStatisticalActivity.mContainerResID;
    }
}
