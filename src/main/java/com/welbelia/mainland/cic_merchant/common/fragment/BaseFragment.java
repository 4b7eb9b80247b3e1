package com.welbelia.mainland.cic_merchant.common.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Base of the app's page fragments. The host-specific subclasses set mFragmentManager to their
 * activity's support fragment manager when attached. A page that names actions in setFilterAction
 * hears those local broadcasts in setReceiverAction from its creation to its destruction.
 */
public class BaseFragment extends Fragment {
    protected FragmentManager mFragmentManager;
    private BroadcastReceiver mReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        setFilterAction(filter);
        if (filter.countActions() > 0) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    setReceiverAction(intent.getAction(), intent);
                }
            };
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        super.onDestroy();
    }

    /** Adds the local broadcast actions this page listens to; none by default. */
    protected void setFilterAction(IntentFilter intentFilter) {
    }

    /** Handles a local broadcast of one of the actions from setFilterAction. */
    protected void setReceiverAction(String action, Intent intent) {
    }
}
