/*
 * Base builder for settings pages: subclasses keep FragmentBuilder's behaviour but place their
 * fragment into SystemSettingActivity's shared container ID.
 */
package com.welbelia.mainland.cic_merchant.function.system_setting;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.utils.fragment.FragmentBuilder;

public abstract class SystemSettingFragmentBuilder<T extends Fragment> extends FragmentBuilder<T> {
    public SystemSettingFragmentBuilder(Context context) {
        super(context);
    }

    @Override
    protected int getContainerResID() {
        return SystemSettingActivity.mContainerResID;
    }
}
