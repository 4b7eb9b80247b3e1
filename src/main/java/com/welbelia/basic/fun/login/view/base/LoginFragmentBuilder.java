/*
 * Fragment builder whose fragments are placed in LoginActivity's shared container.
 */
package com.welbelia.basic.fun.login.view.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.utils.fragment.FragmentBuilder;

public abstract class LoginFragmentBuilder<T extends Fragment> extends FragmentBuilder<T> {
    public LoginFragmentBuilder(Context context) {
        super(context);
    }

    /**
     * Every login fragment goes into the same container ID stored on LoginActivity.
     */
    @Override
    protected int getContainerResID() {
        return LoginActivity.mContainerResID;
    }

}
