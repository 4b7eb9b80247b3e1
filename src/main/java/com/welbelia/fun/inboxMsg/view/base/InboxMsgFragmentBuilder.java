/*
 * Fragment builder whose pages all go into the view id that InboxMsgContainerView declares, so
 * every inbox page it builds lands in the inbox activity's one container.
 */
package com.welbelia.fun.inboxMsg.view.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.fun.inboxMsg.view.inter.InboxMsgContainerView;
import com.welbelia.utils.fragment.FragmentBuilder;

/**
 * Builds an inbox page into the inbox activity's container.
 */
public abstract class InboxMsgFragmentBuilder<T extends Fragment> extends FragmentBuilder<T> {

    public InboxMsgFragmentBuilder(Context context) {
        super(context);
    }

    protected InboxMsgFragmentBuilder() {
    }

    @Override
    protected int getContainerResID() {
        return InboxMsgContainerView.mContainerResID;
    }
}
