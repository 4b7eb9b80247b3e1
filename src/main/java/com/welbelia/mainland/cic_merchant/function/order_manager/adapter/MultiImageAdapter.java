/*
 * A RecyclerView adapter that shows a list of in-memory bitmaps, one plain ImageView per item.
 * Each bind sets the bitmap from the ImageBean at that position and attaches a debounced click
 * handler, which logs the call and passes the position to the optional Listener. The list passed
 * in is kept as is, so later changes to it show up after the adapter is notified.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welbelia.mainland.cic_merchant.function.order_manager.compoundview.MultiImageCv;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.util.ArrayList;

public class MultiImageAdapter extends RecyclerView.Adapter {

	private Context mContext;
	private ArrayList<MultiImageCv.ImageBean> mImageBeans;
	private Listener mListener;

	public MultiImageAdapter(Context context,
	                         ArrayList<MultiImageCv.ImageBean> imageBeans,
	                         Listener listener) {
		mContext = context;
		mImageBeans = imageBeans;
		mListener = listener;
	}

	@Override
	public int getItemViewType(int position) {
		// Keeps the default view type, so all items share the single holder created below.
		return super.getItemViewType(position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The ImageView is created in code with no layout params, so the RecyclerView's layout
		// manager supplies the default size.
		ImageView imageView = new ImageView(mContext);
		return new ChildViewHold(imageView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((ChildViewHold) holder, position);
	}

	private void bindHolder(ChildViewHold hold, int position) {
		MultiImageCv.ImageBean imageBean = mImageBeans.get(position);
		hold.mImageView.setImageBitmap(imageBean.getBitmap());
		// A fresh listener replaces the previous one on every bind, so a recycled view reports
		// only its current position.
		hold.mImageView.setOnClickListener(new OnDebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				super.showMethodPathInLogCat();
				if (mListener != null) {
					// Reports the position captured at bind time, so if items move without a
					// rebind the reported index can differ from the item's current place.
					mListener.onImageBtnClick(position);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return mImageBeans.size();
	}

	public interface Listener {
		void onImageBtnClick(int position);
	}

	class ChildViewHold extends RecyclerView.ViewHolder {
		ImageView mImageView;

		public ChildViewHold(View itemView) {
			super(itemView);
			mImageView = (ImageView) itemView;
		}
	}
}
