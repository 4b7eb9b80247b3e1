/*
 * A RecyclerView adapter for refund-reason photos loaded by URL. Each holder is inflated from
 * refund_reason_img and finds its ImageView by id; binding asks ImageBuilder to load the item's
 * URL, with a placeholder drawable, and attaches a debounced click handler. A click passes the
 * tapped bean, its index and the whole list to the optional listener, so the receiver can show the
 * set starting from the tapped image.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.bean.ImageBean;
import com.welbelia.utils.imageUtils.ImageBuilder;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.util.ArrayList;

public class RefundReasonImgRvAdapter extends RecyclerView.Adapter {

	private Context mContext;
	private ArrayList<ImageBean> mImageBeans;
	private onImageListRvItemClickListener mListener;

	public RefundReasonImgRvAdapter(Context context,
	                                ArrayList<ImageBean> Images,
	                                onImageListRvItemClickListener listener) {
		mContext = context;
		mImageBeans = Images;
		mListener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The holder factory inflates against parent with attachToRoot false, so the XML layout
		// params apply while the RecyclerView stays in charge of adding the view.
		return RefundReasonImgHolder.newRefundReasonImgHolder(mContext, parent);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		RefundReasonImgHolder hold = (RefundReasonImgHolder) holder;
		final String url = mImageBeans.get(position).getImageUrl();
		// The placeholder drawable shows while the URL loads; a null or empty URL is passed
		// straight to ImageBuilder.
		new ImageBuilder().setDefaultImageRes(R.drawable.default_loading_bg_cn_1_1)
				.display(hold.mImageView, url);
		hold.mImageView.setOnClickListener(new OnDebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				super.showMethodPathInLogCat();
				if (mListener != null) {
					// Reads the list again at click time using the position captured at bind, so
					// the bean and index refer to the same slot of the current list.
					mListener.onImageItemClick(mImageBeans.get(position), position, mImageBeans);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return mImageBeans.size();
	}

	private static class RefundReasonImgHolder extends RecyclerView.ViewHolder {
		private ImageView mImageView;

		public RefundReasonImgHolder(View itemView) {
			super(itemView);
			// The ImageView is looked up by id inside the inflated row, so the layout must contain
			// item_rr_detail_img or mImageView is null and binding fails.
			mImageView = (ImageView) itemView.findViewById(R.id.item_rr_detail_img);
		}

		private static RefundReasonImgHolder newRefundReasonImgHolder(Context context, ViewGroup parent) {
			return new RefundReasonImgHolder(LayoutInflater.from(context)
					.inflate(R.layout.refund_reason_img, parent, false));
		}
	}

	/**
	 * The whole list is passed along with the index, so the receiver does not need its own copy to
	 * show neighbouring images.
	 */
	public interface onImageListRvItemClickListener {
		void onImageItemClick(ImageBean imageBean, int index, ArrayList<ImageBean> imageBeanArrayList);
	}
}
