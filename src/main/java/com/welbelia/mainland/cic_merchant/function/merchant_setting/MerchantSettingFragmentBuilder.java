/*
 * Base for the settings fragment builders: it fixes their container to the activity's shared
 * container id, while subclasses such as MerchantSettingFragment.Builder supply create and the
 * page tag.
 */
package com.welbelia.mainland.cic_merchant.function.merchant_setting;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.utils.fragment.FragmentBuilder;

public abstract class MerchantSettingFragmentBuilder<T extends Fragment> extends FragmentBuilder<T> {

    public MerchantSettingFragmentBuilder(Context context) {
        super(context);
    }

    @Override
    protected int getContainerResID() {
        return MerchantSettingActivity.mContainerResID;
    }
}
