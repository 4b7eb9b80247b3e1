/*
 * Deprecated card that shows the delivery way, payment way, total price, self-subtracting amount
 * and actual payment from an OrderPayBean. findView runs in onFinishInflate, so initView needs XML
 * inflation to be complete and a non-null bean.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.compoundview;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.order_manager.bean.OrderPayBean;

@Deprecated
public class SimpleOrderPayMessageCcv extends CardView {
    private TextView mDeliveryTv;
    private TextView mPayWayTv;
    private TextView mFreightTv;
    private TextView mTotalPayTv;
    private TextView mPickUpTv;
    private TextView mActuallyPayTv;
    private OrderPayBean mOrderPayBean;


    public SimpleOrderPayMessageCcv(Context context) {
        super(context);
        loadLayout(context);
    }

    public SimpleOrderPayMessageCcv(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadLayout(context);
    }

    public SimpleOrderPayMessageCcv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadLayout(context);
    }

    private void loadLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_order_pay_message, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findView();
    }

    /**
     * Looks up the six text views by id once the inflated children exist.
     */
    private void findView() {
        mDeliveryTv = (TextView) findViewById(R.id.delivery_txt_order);
        mPayWayTv = (TextView) findViewById(R.id.pay_txt_order);
        mFreightTv = (TextView) findViewById(R.id.freight_txt_order);
        mTotalPayTv = (TextView) findViewById(R.id.total_txt_order);
        mPickUpTv = (TextView) findViewById(R.id.pickUp_txt_order);
        mActuallyPayTv = (TextView) findViewById(R.id.actuallyPay_txt_order);
    }

    /**
     * String values are set as given, and float amounts go through Float.toString with no currency
     * formatting, so 12.5f shows as "12.5" and 10f shows as "10.0".
     */
    public void initView(OrderPayBean orderPayBean) {
        mOrderPayBean = orderPayBean;
        mDeliveryTv.setText(mOrderPayBean.getDeliveryWay());
        mPayWayTv.setText(mOrderPayBean.getPayWay());
        mTotalPayTv.setText(Float.toString(mOrderPayBean.getTotalPrice()));
        mPickUpTv.setText(Float.toString(mOrderPayBean.getSelfSubtracting()));
        mActuallyPayTv.setText(Float.toString(mOrderPayBean.getActualPayment()));
    }


}
