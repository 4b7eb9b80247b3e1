/*
 * Abstract FragmentBuilder base for server-shop fragments whose only addition is to report the
 * server-shop activity's container frame as the container resource id for every subclass.
 */
package com.welbelia.fun.merchant.servershop.view.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.fragment.FragmentBuilder;

public abstract class ServerShopBaseFragmentBuilder<T extends Fragment>
        extends FragmentBuilder<T>
{

    public ServerShopBaseFragmentBuilder(Context context)
    {
        super(context);
    }

    protected ServerShopBaseFragmentBuilder()
    {
    }


    @Override
    protected int getContainerResID()
    {
        return R.id.containerFl_newshop_activity_main;
    }
}
