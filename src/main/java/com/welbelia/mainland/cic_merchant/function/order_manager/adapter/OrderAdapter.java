/*
 * A RecyclerView adapter for a list of orders. Each row is inflated from item_cicm_order, whose
 * root view is cast to SimpleOrderItemCcv, and binding hands the OrderBean at that position to the
 * row's initView. Rows have no click handling here.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.order_manager.util.SimpleOrderItemCcv;

import java.util.ArrayList;

public class OrderAdapter extends RecyclerView.Adapter {

	// *** Properties.
	private ArrayList<SimpleOrderItemCcv.OrderBean> mProductDatas;
	private Context mContext;

	public OrderAdapter(Context context,
	                    ArrayList<SimpleOrderItemCcv.OrderBean> products) {
		mContext = context;
		mProductDatas = products;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating with a null root means the layout's own layout_* attributes on its root are
		// not applied; the RecyclerView gives the row default params instead.
		View v = LayoutInflater.from(parent.getContext())
		                       .inflate(R.layout.item_cicm_order, null);
		return new GroupViewHolder(v);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((GroupViewHolder) holder, position);
	}

	private void bindHolder(GroupViewHolder holder, final int position) {
		holder.mSimpleOrderItemCcv.initView(mProductDatas.get(position));
	}

	@Override
	public int getItemCount() {
		return mProductDatas.size();
	}

	class GroupViewHolder extends RecyclerView.ViewHolder {
		public SimpleOrderItemCcv mSimpleOrderItemCcv;

		public GroupViewHolder(View itemView) {
			super(itemView);
			// The layout's root must be a SimpleOrderItemCcv, or this cast throws
			// ClassCastException when the holder is created.
			mSimpleOrderItemCcv = (SimpleOrderItemCcv) itemView;
		}
	}
}
