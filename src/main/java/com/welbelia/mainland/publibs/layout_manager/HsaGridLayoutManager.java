package com.welbelia.mainland.publibs.layout_manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * A GridLayoutManager that survives the adapter's data changing under a layout pass (the grid is
 * laid out again on the next pass instead of crashing).
 */
public class HsaGridLayoutManager extends GridLayoutManager {

    public HsaGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("HsaGridLayoutManager", "data changed during layout", e);
        }
    }
}
