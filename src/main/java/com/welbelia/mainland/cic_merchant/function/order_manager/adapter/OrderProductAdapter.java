/*
 * A RecyclerView adapter for the product rows of a single merchant order, used inside an order
 * list. Each row wraps its ProductListBean in OrderProduct4Merchant for display. A tap on any row
 * opens the detail page for the whole order through OrderManagerActivity.Builder, using the order
 * bean and shop id given to the constructor. The order-list type and the Listener set through
 * setListener are stored but not read by any method of this adapter.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.order_manager.OrderManagerActivity;
import com.welbelia.mainland.cic_merchant.function.order_manager.bean.MerchantOrderBean;
import com.welbelia.mainland.cic_merchant.function.order_manager.bean.OrderProduct4Merchant;
import com.welbelia.mainland.cic_merchant.function.order_manager.bean.ProductListBean;
import com.welbelia.mainland.cic_merchant.function.order_manager.compoundview.SimpleProductItemCcv;
import com.welbelia.mainland.cic_merchant.function.order_manager.order_detail.OrderDetailFragmentV2;
import com.welbelia.mainland.e_commerce.publibs.bean.OrderProduct;

import java.util.ArrayList;

public class OrderProductAdapter extends RecyclerView.Adapter {

	// *** Properties.
	private ArrayList<ProductListBean> mOrderProducts;
	private Context mContext;

	// Listener.
	private Listener mListener;
	/**
	 * The order that owns every product in this list; every row click opens this same order.
	 */
	private MerchantOrderBean mOrderBean;
	/**
	 * Passed with the order when the detail page opens, so the page is tied to this shop.
	 */
	private long mShopId;
	private int mOrderListType;

	public void setListener(Listener listener) {
		mListener = listener;
	}

	public OrderProductAdapter(Context context,
	                           ArrayList<ProductListBean> products,
	                           MerchantOrderBean orderBean,
	                           int orderListType,
	                           long shopId) {
		mContext = context;
		mOrderProducts = products;
		mOrderBean = orderBean;
		mOrderListType = orderListType;
		mShopId = shopId;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(mContext)
		                       .inflate(R.layout.item_merchant_simple_good, null);
		return new ChildViewHold(v);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((ChildViewHold) holder, position);
	}

	@Override
	public int getItemCount() {
		return mOrderProducts.size();
	}

	/**
	 * The position is declared final so the anonymous listener can capture it, though the handler
	 * below does not read it.
	 */
	private void bindHolder(ChildViewHold hold, final int position) {
		final ProductListBean bean = mOrderProducts.get(position);
		hold.mSimpleProductItemCcv.initView(new OrderProduct4Merchant(bean));
		hold.mSimpleProductItemCcv.setListener(new SimpleProductItemCcv.Listener() {
			@Override
			public void onSimProductClick(SimpleProductItemCcv.SimpleOrder orderProduct) {
				// Neither the tapped product nor its index is passed on, so each row of one order
				// opens the same OrderDetailFragmentV2 page.
				new OrderManagerActivity.Builder(mContext, OrderDetailFragmentV2.PAGE_TAG,
						mOrderBean,
						mShopId)
						.startOrderDetailInActivity();
			}
		});
	}

	class ChildViewHold extends RecyclerView.ViewHolder {
		SimpleProductItemCcv mSimpleProductItemCcv;

		public ChildViewHold(View itemView) {
			super(itemView);
			// The layout's root must be a SimpleProductItemCcv, or creating the holder fails with
			// ClassCastException.
			mSimpleProductItemCcv = (SimpleProductItemCcv) itemView;
		}
	}

	public interface Listener {
		void onSimProductClick(OrderProduct orderProduct, int productIndex);
	}
}
