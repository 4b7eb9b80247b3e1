/*
 * Abstract base for builders of electronic contract fragments that fixes their container to
 * ElectronicContractActivity.mContainerResID; subclasses such as
 * ElectronicContractFragment.Builder add create and getPageTag.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.utils.fragment.FragmentBuilder;

public abstract class ElectronicContractFragmentBuilder<T extends Fragment> extends FragmentBuilder<T> {

    public ElectronicContractFragmentBuilder(Context context) {
        super(context);
    }

    @Override
    protected int getContainerResID() {
        return ElectronicContractActivity.mContainerResID;
    }
}
