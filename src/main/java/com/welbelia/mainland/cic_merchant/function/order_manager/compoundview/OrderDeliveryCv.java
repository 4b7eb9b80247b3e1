/*
 * Shows an order's delivery details and, for shop delivery, a live countdown to automatic receipt
 * confirmation. initView binds the rows and starts a CountDownTimer whose ticks rewrite the
 * countdown text. The timer is the one piece of state the lifecycle hooks manage. Detaching from
 * the window cancels it, and reattaching re-runs initView with the stored bean, so the countdown
 * restarts from a freshly read remaining time.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.compoundview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.order_manager.bean.OrderDetailBean;

import java.text.NumberFormat;
import java.util.Locale;

public class OrderDeliveryCv extends LinearLayout {
    private TextView mConfirmArriveTimeTv;
    private ImageView mConfirmArriveTimeImageView;
    /**
     * Non-null only while a countdown is running; cancelCountDownTimer clears it, and
     * onAttachedToWindow uses null to decide whether to rebind.
     */
    private CountDownTimer mCountDownTimer;
    private OrderDetailBean mOrderBean;
    private TextView mMessageRemarkTv;


    public OrderDeliveryCv(Context context) {
        super(context);
        initializeViews(context);
    }

    public OrderDeliveryCv(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.cv_merchant_order_delivery, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // View lookups happen only when the framework calls onFinishInflate, so initView must not
        // run before this view is inflated from XML.
        findView();
    }

    private void findView() {
        mMessageRemarkTv = (TextView) findViewById(R.id.messageRemark_tv_order_remark_cv);
        mConfirmArriveTimeTv =
                (TextView) findViewById(R.id.confirmArriveTime_Tv_detail_block_only_for_receipt_order_item);
        mConfirmArriveTimeImageView =
                (ImageView) findViewById(R.id.confirmArriveTime_Image);

    }


    public void initView(OrderDetailBean orderBean) {
        // Cancelling first keeps a rebind from leaving an older timer that also writes into the
        // same text view.
        cancelCountDownTimer();
        mOrderBean = orderBean;
        TextView expressCompanyTv = (TextView) findViewById(R.id.Express_Tv_detail_block_only_for_receipt_order_item);
        expressCompanyTv.setText(mOrderBean.getDeliveryCompName());
        // Only for shop delivery are the express number, arrival time and confirm rows filled and
        // shown; otherwise only the company name is set.
        if (mOrderBean.isShopDelivery()) {
            findViewById(R.id.ExpressNo_ll_detail_block_only_for_receipt_order_item).setVisibility(View.VISIBLE);
            findViewById(R.id.arriveTime_ll_detail_block_only_for_receipt_order_item).setVisibility(View.VISIBLE);
            findViewById(R.id.confirmArriveTime_ll_detail_block_only_for_receipt_order_item).setVisibility(View.VISIBLE);
            TextView expressNoTv = (TextView) findViewById(R.id.ExpressNo_Tv_detail_block_only_for_receipt_order_item);
            expressNoTv.setText(mOrderBean.getDeliveryCode());
            TextView deliveryCompTv = (TextView) findViewById(R.id.express_company);
            deliveryCompTv.setText(mOrderBean.getDeliveryCompName());
            TextView arriveTimeTv = (TextView) findViewById(R.id.arriveTime_Tv_detail_block_only_for_receipt_order_item);
            String day = getContext().getResources().getString(R.string.day_unit);
            arriveTimeTv.setText(mOrderBean.getArriveTimeString()+day);

            // Once the auto-confirm time has passed, both the countdown text and its icon are
            // hidden and no timer is created.
            if (mOrderBean.isOverAutoConfirmReceiptTime()) {
                mConfirmArriveTimeTv.setVisibility(GONE);
                mConfirmArriveTimeImageView.setVisibility(GONE);
            } else {
                final long millisInFuture = mOrderBean.getAutoConfirmReceiptMils();
                // One hour in milliseconds: 1000 × 60 × 60 = 3,600,000, so the text refreshes
                // hourly. A CountDownTimer ticks as soon as it starts, so with 5 hours remaining
                // the text is set at once and then at roughly 4, 3, 2 and 1 hours left.
                final long countDownInterval = 1000 * 60 * 60;
                mCountDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        updateReceiptSurplusTimeTv(millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        // Only the text is hidden at the end; the icon keeps its visibility.
                        mConfirmArriveTimeTv.setVisibility(GONE);
                    }
                };
                mCountDownTimer.start();
            }

        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebinds after a detach has cancelled the timer; when no timer was needed, each attach
        // re-runs initView, which sets the same text again.
        if (mOrderBean != null && mCountDownTimer == null) {
            initView(mOrderBean);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The timer is cancelled before super, so no tick can touch the views after the view
        // leaves the window.
        cancelCountDownTimer();
        super.onDetachedFromWindow();
    }

    private void cancelCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    private void updateReceiptSurplusTimeTv(long mils){
        // The bean turns the remaining milliseconds into the displayed text.
        String text = mOrderBean.getAutoConfirmReceiptSurplusTime(mils);
        mConfirmArriveTimeTv.setText(text);
    }
}
