/*
 * Gives merchant-signing fragment builders a shared container, so every fragment built by a
 * subclass goes into the containerFl_merchantsign_activity_main layout view.
 */
package com.welbelia.fun.merchant.merchantsign.view.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.fragment.FragmentBuilder;

public abstract class MerchantSignBaseFragmentBuilder<T extends Fragment> extends FragmentBuilder<T>
{
    public MerchantSignBaseFragmentBuilder(Context context)
    {
        super(context);
    }

    protected MerchantSignBaseFragmentBuilder()
    {
    }

    @Override
    protected int getContainerResID()
    {
        return R.id.containerFl_merchantsign_activity_main;
    }
}
