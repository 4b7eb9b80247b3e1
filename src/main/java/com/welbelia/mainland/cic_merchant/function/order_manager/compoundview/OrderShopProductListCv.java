/*
 * Shows the product list of an OrderDetailBean in a vertical RecyclerView backed by
 * OrderDetailProductAdapter. onFinishInflate sets up the layout manager; then either
 * initViewForDetail or initViewForList stores the bean and builds the adapter. Both need inflation
 * to have finished and a non-null bean. The detail variant also attaches an adapter listener and
 * calls setShopClickListener.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.compoundview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.order_manager.adapter.OrderDetailProductAdapter;
import com.welbelia.mainland.cic_merchant.function.order_manager.bean.OrderDetailBean;
import com.welbelia.mainland.cic_merchant.function.order_manager.bean.ProductListBean;
import com.welbelia.mainland.e_commerce.publibs.bean.OrderProduct;
import com.welbelia.mainland.publibs.layout_manager.HsaLinearLayoutManager;

import java.util.ArrayList;

/**
 * 该类就是显示订单详情的商品列表
 */
public class OrderShopProductListCv extends LinearLayout {
    private RecyclerView mProductListRv;
    private TextView mShopNameTv;
    private View mSeeMore;
    private OrderDetailBean mOrderDetailBean;

    /**
     * Both constructors inflate the layout. Views are looked up only in onFinishInflate, which
     * runs after XML inflation.
     */
    public OrderShopProductListCv(Context context) {
        super(context);
        initializeViews(context);
    }

    public OrderShopProductListCv(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.cv_merchant_order_shop_productlist, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findView();
    }

    /**
     * The layout manager is set before any adapter, so the list lays out vertically from the first
     * bind.
     */
    private void findView() {
        mProductListRv = (RecyclerView) findViewById(R.id.productList_rv_order_shop_productlist_cv);
        HsaLinearLayoutManager layoutManager = new HsaLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mProductListRv.setLayoutManager(layoutManager);
    }

    /**
     * Order matters here: commonInit must store the bean before showAllProducRv reads its product
     * list.
     */
    public void initViewForDetail(OrderDetailBean orderDetailBean) {
        commonInit(orderDetailBean);
        showAllProducRv();
        setShopClickListener();

    }

    private void commonInit(OrderDetailBean orderDetailBean) {
        mOrderDetailBean = orderDetailBean;
    }

    /**
     * Works like the detail variant, but without the adapter listener or the shop click setup.
     */
    public void initViewForList(OrderDetailBean orderDetailBean) {
        commonInit(orderDetailBean);
        show2ProducRv();
    }

    /**
     * Binds the full product list; no items are dropped here. A null list leaves the previous
     * adapter in place.
     */
    private void show2ProducRv() {
        ArrayList<ProductListBean> productList = mOrderDetailBean.getProductList();
        if (productList != null) {
            OrderDetailProductAdapter adapter = new OrderDetailProductAdapter(getContext(), productList);
            mProductListRv.setAdapter(adapter);
        }
    }

    /**
     * Builds the same full-list adapter as show2ProducRv and also sets an adapter listener. A null
     * list leaves the previous adapter in place.
     */
    private void showAllProducRv() {
        ArrayList<ProductListBean> productList = mOrderDetailBean.getProductList();
        if (productList != null) {
            OrderDetailProductAdapter adapter = new OrderDetailProductAdapter(getContext(), productList);
            mProductListRv.setAdapter(adapter);
            adapter.setListener(new OrderDetailProductAdapter.Listener() {
                @Override
                public void onSimProductClick(OrderProduct orderBean, int position) {
                }
            });
        }
    }

    private void setShopClickListener() {
    }
}
