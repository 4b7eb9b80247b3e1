/*
 * A RecyclerView adapter that lists the products of one order. Each product bean is wrapped in an
 * OrderProduct4Merchant and given to a SimpleProductItemCcv row inflated from
 * item_merchant_simple_good. Binding also sets a row listener whose handler body is empty, and the
 * Listener stored through setListener is not called from any method of this adapter.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.order_manager.bean.OrderProduct4Merchant;
import com.welbelia.mainland.cic_merchant.function.order_manager.bean.ProductListBean;
import com.welbelia.mainland.cic_merchant.function.order_manager.compoundview.SimpleProductItemCcv;
import com.welbelia.mainland.e_commerce.publibs.bean.OrderProduct;

import java.util.ArrayList;

public class OrderDetailProductAdapter extends RecyclerView.Adapter {

	// *** Properties.
	private ArrayList<ProductListBean> mOrderProducts;
	private Context mContext;

	// Listener.
	private Listener mListener;

	public void setListener(Listener listener) {
		mListener = listener;
	}

	public OrderDetailProductAdapter(Context context,
	                                 ArrayList<ProductListBean> products) {
		mContext = context;
		mOrderProducts = products;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflates with mContext and a null root, so root layout_* attributes from the XML are
		// dropped and the row gets default params.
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

	private void bindHolder(ChildViewHold hold, int position) {
		// The list is read at bind time, so the adapter reflects whatever the caller's list holds
		// after a notify.
		final ProductListBean bean = mOrderProducts.get(position);
		// A new wrapper is built on every bind rather than cached, so each rebind reads the bean's
		// current values.
		hold.mSimpleProductItemCcv.initView(new OrderProduct4Merchant(bean));
		hold.mSimpleProductItemCcv.setListener(new SimpleProductItemCcv.Listener() {
			@Override
			public void onSimProductClick(SimpleProductItemCcv.SimpleOrder orderProduct) {

			}
		});
	}

	class ChildViewHold extends RecyclerView.ViewHolder {
		SimpleProductItemCcv mSimpleProductItemCcv;

		public ChildViewHold(View itemView) {
			super(itemView);
			// Relies on the layout's root being a SimpleProductItemCcv; any other root fails here
			// with ClassCastException.
			mSimpleProductItemCcv = (SimpleProductItemCcv) itemView;
		}
	}

	public interface Listener {
		void onSimProductClick(OrderProduct orderProduct, int productIndex);
	}
}
