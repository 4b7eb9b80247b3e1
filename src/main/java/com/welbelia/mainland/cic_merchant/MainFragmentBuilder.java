/*
 * Base builder for fragments shown in MainActivity: it answers the inherited FragmentBuilder's
 * getContainerResID with MainActivity.mContainerResID, and leaves creating the fragment to
 * subclasses such as HomeFragmentServer.Builder.
 */
package com.welbelia.mainland.cic_merchant;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.utils.fragment.FragmentBuilder;

public abstract class MainFragmentBuilder<T extends Fragment> extends FragmentBuilder<T> {
    public MainFragmentBuilder(Context context) {
        super(context);
    }
    @Override
    protected int getContainerResID(){
        return MainActivity.mContainerResID;
    }
}
