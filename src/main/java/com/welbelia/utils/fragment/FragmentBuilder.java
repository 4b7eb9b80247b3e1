package com.welbelia.utils.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * Builds one page (fragment) and shows it in the host activity's container, on the back stack
 * under its page tag. Subclasses give the fragment, the tag and the container id.
 */
public abstract class FragmentBuilder<T extends Fragment> {

    private transient Context mContext;

    private boolean mClearFragmentStack;

    private boolean mBackIfExistInStack;

    private String mBackBeforeTag;

    public FragmentBuilder(Context context) {
        mContext = context;
    }

    protected FragmentBuilder() {
    }

    public abstract T create();

    public abstract String getPageTag();

    protected abstract int getContainerResID();

    /**
     * Builders rebuilt from a parcel carry no context; the host sets it before display.
     */
    public FragmentBuilder<T> setContext(Context context) {
        mContext = context;
        return this;
    }

    /**
     * Empty the back stack before this page is shown.
     */
    public FragmentBuilder<T> clearFragmentStack() {
        mClearFragmentStack = true;
        return this;
    }

    /**
     * If a page with this tag is already on the back stack, go back to it instead of adding a new one.
     */
    public FragmentBuilder<T> backIfExistInstack() {
        mBackIfExistInStack = true;
        return this;
    }

    /**
     * Pop the back stack down to and including the page with this tag, then show this page.
     */
    public FragmentBuilder<T> backBefore(String pageTag) {
        mBackBeforeTag = pageTag;
        return this;
    }

    public T display() {
        FragmentManager lFragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
        String lPageTag = getPageTag();
        if (mClearFragmentStack) {
            if (lFragmentManager.getBackStackEntryCount() > 0) {
                lFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        } else if (mBackBeforeTag != null) {
            if (isInBackStack(lFragmentManager, mBackBeforeTag)) {
                lFragmentManager.popBackStackImmediate(mBackBeforeTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        } else if (mBackIfExistInStack && isInBackStack(lFragmentManager, lPageTag)) {
            lFragmentManager.popBackStackImmediate(lPageTag, 0);
            @SuppressWarnings("unchecked")
            T lExisting = (T) lFragmentManager.findFragmentByTag(lPageTag);
            return lExisting;
        }
        T lFragment = create();
        lFragmentManager.beginTransaction()
                .replace(getContainerResID(), lFragment, lPageTag)
                .addToBackStack(lPageTag)
                .commitAllowingStateLoss();
        return lFragment;
    }

    private static boolean isInBackStack(FragmentManager fragmentManager, String pageTag) {
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            if (pageTag.equals(fragmentManager.getBackStackEntryAt(i).getName())) {
                return true;
            }
        }
        return false;
    }
}
