package com.welbelia.utils.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Page base: keeps the host's fragment manager, which subclasses set when attached, and lets a
 * page take the back press.
 */
public class BaseFragment extends Fragment {

    protected FragmentManager mFragmentManager;

    /**
     * True when the page handled the back press itself.
     */
    public boolean onBackPressed() {
        return false;
    }
}
