/*
 * Deprecated card that copies the buyer's name, phone, address and message remark from an
 * OrderDetailBean into text views. Child views are found in onFinishInflate, so initView must run
 * after XML inflation and must be given a non-null bean.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.compoundview;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.order_manager.bean.OrderDetailBean;

@Deprecated
public class SimpleOrderAddressMessageCcv extends CardView {

    private TextView mOrderStatusTv;
    private TextView mCustomerNameTv;
    private TextView mCostomerPhoneTv;
    private TextView mCustomerAddressTv;
    private TextView mCustomerMessageTv;
    private OrderDetailBean mOrderDetailBean;

    public SimpleOrderAddressMessageCcv(Context context) {
        super(context);
        loadLayout(context);
    }

    public SimpleOrderAddressMessageCcv(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadLayout(context);
    }

    public SimpleOrderAddressMessageCcv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadLayout(context);
    }

    /**
     * All three constructors inflate this same layout into the card as its children.
     */
    private void loadLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_order_address_message, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findView();
    }

    /**
     * Looks up the five text views, once the inflated children exist.
     */
    private void findView() {
        mOrderStatusTv = (TextView) findViewById(R.id.orderStatus_txt_order);
        mCustomerNameTv = (TextView) findViewById(R.id.customerName_txt_order);
        mCostomerPhoneTv = (TextView) findViewById(R.id.customerPhone_txt_order);
        mCustomerAddressTv = (TextView) findViewById(R.id.customerAddress_txt_order);
        mCustomerMessageTv = (TextView) findViewById(R.id.customerMessage_txt_order);
    }

    /**
     * Keeps the bean in mOrderDetailBean and sets four texts straight from its getters, with no
     * formatting.
     */
    public void initView(OrderDetailBean orderDetailBean) {
        mOrderDetailBean = orderDetailBean;
        mCustomerNameTv.setText(mOrderDetailBean.getBuyerUserName());
        mCostomerPhoneTv.setText(mOrderDetailBean.getBuyerTel());
        mCustomerAddressTv.
                setText((mOrderDetailBean.getBuyerAddr()));
        mCustomerMessageTv.setText(mOrderDetailBean.getMessageRemark());
    }
}
