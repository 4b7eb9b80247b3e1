/*
 * Fragment builder base for menu screens that fixes the container each built fragment is placed in
 * to the menu activity's main container layout.
 */
package com.welbelia.fun.merchant.menuManagement.menu.view.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.fragment.FragmentBuilder;

/**
 *      若只是简单传递int,String等参数，可使用
 */
public abstract class MenuBaseFragmentBuilder<T extends Fragment> extends FragmentBuilder<T> {

    public MenuBaseFragmentBuilder(Context context) {
        super(context);
    }

    protected MenuBaseFragmentBuilder() {
    }

    @Override
    protected int getContainerResID() {
        return R.id.containerFl_menu_activity_main;
    }

}
