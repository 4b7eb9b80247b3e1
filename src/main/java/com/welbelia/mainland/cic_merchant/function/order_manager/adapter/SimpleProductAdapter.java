/*
 * Binds a list of ProductObj to a RecyclerView, using one SimpleGoodItemCcv built in code for each
 * row. The adapter keeps the list reference it was given rather than a copy, so changes the caller
 * makes to that list show up after a notify call.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.welbelia.mainland.cic_merchant.function.order_manager.util.SimpleGoodItemCcv;

import java.util.ArrayList;

/**
 * Lists an order's products, one SimpleGoodItemCcv each.
 */
public class SimpleProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final ArrayList<SimpleGoodItemCcv.ProductObj> mProducts;

    public SimpleProductAdapter(Context context, ArrayList<SimpleGoodItemCcv.ProductObj> products) {
        mContext = context;
        mProducts = products;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleGoodItemCcv itemCcv = new SimpleGoodItemCcv(mContext);
        // Built without XML. Full width and wrapped height make each row fill the list's width.
        itemCcv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed just to
        // hold the view.
        return new RecyclerView.ViewHolder(itemCcv) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SimpleGoodItemCcv) holder.itemView).initView(mProducts.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty, so onBindViewHolder is never called with it.
        return mProducts == null ? 0 : mProducts.size();
    }
}
