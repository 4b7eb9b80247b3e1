/*
 * Compound LinearLayout showing one order row. It inflates its layout, looks up its views, and
 * gives the product RecyclerView a vertical HsaLinearLayoutManager. initView then binds an
 * OrderBean: it builds a SimpleProductAdapter over the bean's product list, writes the product
 * count, and makes a row tap report onOrderClick. OrderBean starts with three empty products, so a
 * fresh bean shows three items and a count of "3".
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.order_manager.adapter.SimpleProductAdapter;
import com.welbelia.mainland.publibs.layout_manager.HsaLinearLayoutManager;

import java.util.ArrayList;

public class SimpleOrderItemCcv extends LinearLayout {
    /**
     * Null until setListener is called. Row taps are ignored until then.
     */
    private Listener mListener;

    public interface Listener {
        void onOrderClick(OrderBean mOrderBean);
    }

    private OrderBean mOrderBean;
    private TextView mOrderIdTv;
    private TextView mOrderStateTv;

    private RecyclerView mProductListRv;

    private TextView mProductCountRv;
    private TextView mOrderPriceSumRv;

    /**
     * The context-only path looks up the views at once, because onFinishInflate does not run for a
     * view built directly in code.
     */
    public SimpleOrderItemCcv(Context context) {
        super(context);
        initializeViews(context);
        findView();
    }



    /**
     * When the view is inflated from XML, the view lookup happens later, in onFinishInflate.
     */
    public SimpleOrderItemCcv(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.cv_cicm_simple_order_item, this);

    }

    /**
     * Runs after XML inflation, so findView can find the children and attach the layout manager
     * before initView sets an adapter.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findView();
    }

    /**
     * orderBean must not be null, since its product list is read directly. Each call builds a new
     * adapter that replaces the previous one.
     */
    public void initView(OrderBean orderBean) {
        mOrderBean = orderBean;
        //订单的id
        mOrderIdTv.setText("");

        //订单的状态
        mOrderStateTv.setText("");

        //商品的列表
        SimpleProductAdapter productAdapter = new SimpleProductAdapter(getContext(), mOrderBean.getProductList());
        //TODO 设置点击事件

        mProductListRv.setAdapter(productAdapter);

        // The count is the size of the product list. A default bean has three entries, so this
        // gives 3 and the text "3".
        long productCount = mOrderBean.getProductCount();
        // When the count is zero the text is not touched, so a reused row keeps whatever count it
        // showed before.
        if (productCount != 0) {
            //商品的数量
            String productCountStr = productCount + "";

            mProductCountRv.setText(productCountStr);
        }


        // The click handler reads mOrderBean when the tap happens, so it always reports the most
        // recently bound order.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onOrderClick(mOrderBean);
                }
            }
        });
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * The layout manager is attached here, during the lookup, so it is in place before initView
     * sets the adapter.
     */
    private void findView() {
        mOrderIdTv = (TextView) findViewById(R.id.orderId_tv_simple_order_item);
        mOrderStateTv = (TextView) findViewById(R.id.orderState_tv_simple_order_item);
        mProductListRv = (RecyclerView) findViewById(R.id.productList_rv_simple_order_item);
        HsaLinearLayoutManager hsaLinearLayoutManager = new HsaLinearLayoutManager(getContext());
        hsaLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mProductListRv.setLayoutManager(hsaLinearLayoutManager);
        mProductCountRv = (TextView) findViewById(R.id.productCount_rv_simple_order_item);
        mOrderPriceSumRv = (TextView) findViewById(R.id.orderPriceSum_rv_simple_order_item);
    }


    /**
     * Lightweight order model. The product count is derived from the list rather than stored
     * separately.
     */
    public static class OrderBean {
        private ArrayList<SimpleGoodItemCcv.ProductObj> mProductList = new ArrayList<SimpleGoodItemCcv.ProductObj>();
        private int mPriceSum;

        /**
         * Three empty products are added on construction, so getProductCount starts at 3.
         */
        public  OrderBean(){
            mProductList.add(new SimpleGoodItemCcv.ProductObj());
            mProductList.add(new SimpleGoodItemCcv.ProductObj());
            mProductList.add(new SimpleGoodItemCcv.ProductObj());
        }

        /**
         * Returns the live list, so callers that change it also change getProductCount and what
         * the adapter shows.
         */
        public ArrayList<SimpleGoodItemCcv.ProductObj> getProductList() {
            return mProductList;
        }

        public int getPriceSum() {
            return mPriceSum;
        }

        public long getProductCount() {
            return mProductList.size();
        }
    }

}
