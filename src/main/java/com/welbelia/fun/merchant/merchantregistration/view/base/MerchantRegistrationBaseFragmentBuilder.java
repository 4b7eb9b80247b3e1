/*
 * Abstract FragmentBuilder base that fixes the container for merchant registration fragments to
 * containerFl_merchantregistration_activity_main. MerchantRegistrationContainerView exposes the
 * same id as mContainerResID.
 */
package com.welbelia.fun.merchant.merchantregistration.view.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.fragment.FragmentBuilder;

public abstract class MerchantRegistrationBaseFragmentBuilder<T extends Fragment> extends FragmentBuilder<T> {

    public MerchantRegistrationBaseFragmentBuilder(Context context) {
        super(context);
    }

    protected MerchantRegistrationBaseFragmentBuilder() {

    }


    @Override
    protected int getContainerResID() {
        return R.id.containerFl_merchantregistration_activity_main;
    }


}
