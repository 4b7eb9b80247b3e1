/*
 * Base builder for fragments shown inside HomeMerchantActivity: it fixes the display container to
 * HomeMerchantActivity.mContainerResID, while subclasses such as HomeMerchantFragment.Builder
 * supply create and getPageTag.
 */
package com.welbelia.mainland.cic_merchant.function.home;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.utils.fragment.FragmentBuilder;

public abstract class HomeMerchantFragmentBuilder<T extends Fragment> extends FragmentBuilder<T> {

    public HomeMerchantFragmentBuilder(Context context) {
        super(context);
    }

    @Override
    protected int getContainerResID() {
        return HomeMerchantActivity.mContainerResID;
    }
}
