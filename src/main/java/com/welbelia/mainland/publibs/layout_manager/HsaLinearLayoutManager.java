package com.welbelia.mainland.publibs.layout_manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * A LinearLayoutManager that survives the adapter's data changing under a layout pass (the list is
 * laid out again on the next pass instead of crashing).
 */
public class HsaLinearLayoutManager extends LinearLayoutManager {

    public HsaLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("HsaLinearLayoutManager", "data changed during layout", e);
        }
    }
}
