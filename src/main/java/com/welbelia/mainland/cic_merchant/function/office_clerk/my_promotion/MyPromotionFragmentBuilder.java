/*
 * Base builder for the promotion fragments that supplies MyPromotionActivity's container id as the
 * target, leaving create and the page tag to subclasses.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.my_promotion;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.utils.fragment.FragmentBuilder;

public abstract class MyPromotionFragmentBuilder<T extends Fragment> extends FragmentBuilder<T> {
    public MyPromotionFragmentBuilder(Context context) {
        super(context);
    }

    @Override
    protected int getContainerResID() {
        return MyPromotionActivity.mContainerResID;
    }
}
