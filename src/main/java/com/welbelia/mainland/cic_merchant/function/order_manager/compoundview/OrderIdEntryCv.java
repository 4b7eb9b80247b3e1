/*
 * Header strip for an order: the order number, an optional status label and, for unfinished
 * orders, the delivery company and fee. The constructors inflate the layout, onFinishInflate
 * caches the four text views, and initView writes to them from one OrderDetailBean. Views are
 * looked up only when the framework calls onFinishInflate, so initView must run after this view is
 * inflated from XML.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.compoundview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.order_manager.bean.OrderDetailBean;
import com.welbelia.utils.resource.SysRes;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public class OrderIdEntryCv extends LinearLayout{


    private TextView mOrderIdTv1;
    private TextView mOrderStateTv;
    private TextView mDeliverywayTv;
    private TextView mDeliveryfeeTv;



    public OrderIdEntryCv(Context context) {
        super(context);
        initializeViews(context);
    }

    public OrderIdEntryCv(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.cv_merchant_order_id_entry,this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findView();
    }

    private void findView() {
        mOrderIdTv1 = (TextView) findViewById(R.id.orderId1_tv_order_item);
        mOrderStateTv = (TextView) findViewById(R.id.type11_orderState_tv_order_item);
        mDeliverywayTv = (TextView) findViewById(R.id.deliveryway_tv_unfinished_order_item);
        mDeliveryfeeTv = (TextView) findViewById(R.id.deliveryfee_tv_unfinished_order_item);
    }

    /**
     * The flags pick which parts appear. showOrderState controls the status label and
     * forUnfinished controls the delivery row, and each part's text is set only when it is shown.
     */
    public void initView(OrderDetailBean orderBean, boolean showOrderState,boolean forUnfinished) {
        String orderIdStr = orderBean.getOrdersNo();
        mOrderIdTv1.setText(orderIdStr);
        SysRes.setVisibleOrGone(mOrderStateTv, showOrderState);
        if (showOrderState){
            mOrderStateTv.setText(orderBean.getUserOrderStatusString());
        }
        SysRes.setVisibleOrGone(findViewById(R.id.delivery_ll_unfinished_order_item),forUnfinished);

        if (forUnfinished) {
            mDeliverywayTv.setText(orderBean.getDeliveryCompName());
            BigDecimal deliveryFee = orderBean.getDeliveryFee();

            String text = null;
            // Shop delivery shows the fixed free-delivery string and ignores the fee. Any other
            // delivery way shows the fee label followed by the fee in the
            // Locale.TRADITIONAL_CHINESE currency format.
            if (orderBean.isShopDelivery()) {
                text = getContext().getString(R.string.om_delivery_fee_free);
            } else {
                text = getContext().getString(R.string.om_delivery_fee)
                        + NumberFormat.getCurrencyInstance(Locale.TRADITIONAL_CHINESE).format(deliveryFee);
            }
            mDeliveryfeeTv.setText(text);

        }

    }
}
