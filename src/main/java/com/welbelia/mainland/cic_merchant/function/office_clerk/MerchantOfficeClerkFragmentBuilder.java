/*
 * Abstract base for builders of clerk-screen fragments that fixes their container to
 * MerchantOfficeClerkActivity.mContainerResID; subclasses such as
 * MerchantOfficeClerkFragment.Builder add create and getPageTag.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.utils.fragment.FragmentBuilder;

public abstract class MerchantOfficeClerkFragmentBuilder<T extends Fragment> extends FragmentBuilder<T> {

    public MerchantOfficeClerkFragmentBuilder(Context context) {
        super(context);
    }

    @Override
    protected int getContainerResID() {
        return MerchantOfficeClerkActivity.mContainerResID;
    }
}
