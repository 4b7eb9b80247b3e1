/*
 * Fills a block of order attributes from one OrderDetailBean: delivery way, payment method, goods
 * subtotal, delivery fee, pickup discount, voucher discount, amount paid, order number, creation
 * time and estate name. The constructors inflate the layout into this view and onFinishInflate
 * caches two text views. initView then looks up the other rows on each call and sets their text
 * and visibility. All money is formatted with the currency format of Locale.TRADITIONAL_CHINESE,
 * and optional rows show or hide according to the bean's values and order status.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.compoundview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.order_manager.bean.OrderDetailBean;
import com.welbelia.mainland.cic_merchant.function.order_manager.bean.ProductListBean;
import com.welbelia.mainland.publibs.helper.Helper_Date;
import com.welbelia.utils.resource.SysRes;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class OrderAttrListCv extends LinearLayout {

    /**
     * Bean from the last initView call; initView reads both this field and its orderBean
     * parameter, which refer to the same object.
     */
    private OrderDetailBean mOrderDetailBean;

    private TextView mRealPaymentPriceTv2;
    private TextView mOrderIdTv2;

    private long mOrdersId;


    public OrderAttrListCv(Context context) {
        super(context);
        initializeViews(context);
    }

    public OrderAttrListCv(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root makes the layout's views children of this LinearLayout,
        // so findViewById on this finds them.
        inflater.inflate(R.layout.cv_merchant_order_attrlist, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The cached text views are found only here, so they stay null until the framework calls
        // onFinishInflate, which happens when this view is itself inflated from XML; initView must
        // not run before that.
        findView();
    }

    private void findView() {
        mRealPaymentPriceTv2 = (TextView) findViewById(R.id.RealPaymentPrice2_rv_order_item);
        mOrderIdTv2 = (TextView) findViewById(R.id.orderId2_tv_order_item);
    }


    /**
     * Needs a non-null bean and must run after inflation finishes; each call re-reads the bean and
     * resets each row it touches, so the same view can be bound to another order.
     */
    public void initView(OrderDetailBean orderBean, long orderId) {
        mOrderDetailBean = orderBean;
        mOrdersId = orderId;
        //  配送方式
        TextView deliveryWay = (TextView) findViewById(R.id.deliveryWay_tv_specific_block_order_item);
        if (orderBean.isShopDelivery()){
            deliveryWay.setText(R.string.merchant_delivery1);
        }else {
            deliveryWay.setText(R.string.pick_up);
        }

        //  支付方式 pay mode
        //  order status 1 and 19 hide the payment method block
        LinearLayout payMethodLl = (LinearLayout) findViewById(R.id.payMethod_ll);
        if (mOrderDetailBean.getOrderStatus() == 1 ||
                mOrderDetailBean.getOrderStatus() == 19) {
            payMethodLl.setVisibility(View.GONE);
        } else {
            payMethodLl.setVisibility(View.VISIBLE);
        }
        //  order status 23 is shown as offline payment
        TextView payment = (TextView) findViewById(R.id.payMethod_tv_specific_block_order_item);
        if (orderBean.getOrderStatus() == 23) {
            payment.setText(R.string.pay_offline);
        } else {
            payment.setText(mOrderDetailBean.getPayWayString());
        }
        //  商品总价
        TextView productPriceSum = (TextView) findViewById(R.id.productPriceSum_tv_specific_block_order_item);
        // The subtotal is the sum of price times count over the product list, computed in
        // BigDecimal so no binary rounding creeps in; for items 2 × 3.50 and 1 × 1.25 it is 7.00 +
        // 1.25 = 8.25. An empty list gives 0, and a null list throws NullPointerException at the
        // loop.
        BigDecimal takePriceSum = new BigDecimal(0);
        ArrayList<ProductListBean> productListBeanArrayList = mOrderDetailBean.getProductList();
        for (ProductListBean productListBean : productListBeanArrayList) {
            BigDecimal value = new BigDecimal(productListBean.getProductCount());
            BigDecimal price = productListBean.getProductPrice();
            BigDecimal result = price.multiply(value);
            takePriceSum = takePriceSum.add(result);
        }
        String productPriceSumText = takePriceSum.toString();
        // The currency-formatted text replaces the plain toString value from the line above before
        // it reaches the view.
        productPriceSumText = NumberFormat.getCurrencyInstance(Locale.TRADITIONAL_CHINESE).format(takePriceSum);
        productPriceSum.setText(productPriceSumText);
        //  物流费
        boolean isShopDelivery = mOrderDetailBean.isShopDelivery();
        // The delivery fee row shows only for shop delivery, and its text is set only then, so a
        // hidden row keeps whatever text it had.
        findViewById(R.id.DeliveryFee_ll_specific_block_order_item).setVisibility(isShopDelivery?View.VISIBLE:View.GONE);
        if (isShopDelivery) {
            ((TextView) findViewById(R.id.DeliveryFee_tv_specific_block_order_item)).setText(
                    NumberFormat.getCurrencyInstance(Locale.TRADITIONAL_CHINESE).format(mOrderDetailBean.getDeliveryFee())
            );
        }

        //  自提减免
        String SelfSubtractingText = NumberFormat.getCurrencyInstance(Locale.TRADITIONAL_CHINESE).format(mOrderDetailBean.getSelfSubtracting());
        boolean isShowSelfSubtracting = false;
        // Zero is detected by comparing formatted strings, so any discount that formats the same
        // as 0 at the currency's decimal places counts as none; the row is also hidden for order
        // status 23 whatever the amount.
        if (!NumberFormat.getCurrencyInstance(Locale.TRADITIONAL_CHINESE).format(0).equals(SelfSubtractingText) && (mOrderDetailBean.getOrderStatus() != 23)) {
            isShowSelfSubtracting = true;
        }
        SysRes.setVisibleOrGone(findViewById(R.id.SelfSubtracting_ll_specific_block_order_item), isShowSelfSubtracting);
        if (isShowSelfSubtracting) {
            ((TextView) findViewById(R.id.SelfSubtracting_tv_specific_block_order_item)).setText(SelfSubtractingText);
        }

        //  优惠券减免
        boolean isShowVouchersMoney = !(mOrderDetailBean.getVouchersMoney().toString().equals("0"));
        SysRes.setVisibleOrGone(findViewById(R.id.VouchersMoney_ll_specific_block_order_item), isShowVouchersMoney);
        if (isShowVouchersMoney) {
            ((TextView) findViewById(R.id.VouchersMoney_tv_specific_block_order_item)).setText(
                    NumberFormat.getCurrencyInstance(Locale.TRADITIONAL_CHINESE).format(mOrderDetailBean.getVouchersMoney())
            );
        }


        // The amount paid comes straight from getActualPayment, not from the subtotal above plus
        // fees minus discounts.
        setText2RealPaymentPriceTv(mOrderDetailBean, mRealPaymentPriceTv2);
        String orderIdStr = String.valueOf(mOrderDetailBean.getOrdersNo());
        mOrderIdTv2.setText(orderIdStr);
        //订单创建时间
        ((TextView) findViewById(R.id.CreateTime_tv_specific_block_order_item)).
                setText(Helper_Date.Date_Transform_ToDateTime(mOrderDetailBean.getCreateTime()));
        // 显示订单所属楼盘
        LinearLayout estateNameLy = (LinearLayout) findViewById(R.id.order_detail_estate_name_ly);
        // The estate row is made visible on every call, even when the estate name is empty.
        estateNameLy.setVisibility(VISIBLE);
        TextView estateNameTv = (TextView) findViewById(R.id.order_detail_estate_name_tv);
        estateNameTv.setText(mOrderDetailBean.getAppEstateName());
    }

    private void setText2RealPaymentPriceTv(OrderDetailBean orderBean, TextView targetTv) {
        String textStr = "";
        textStr = NumberFormat.getCurrencyInstance(Locale.TRADITIONAL_CHINESE).format(orderBean.getActualPayment());
        targetTv.setText(textStr);
    }

}
