/*
 * Shows one trade as a list row: the view inflates its layout into itself, binds its child views,
 * and initView then fills in the trade number and real payment price and wires the cancel and pay
 * buttons. Child views are bound by the Context constructor or, for XML inflation, by
 * onFinishInflate, and initView must run only after that. The cancel button opens a confirmation
 * dialog that is built on first use and kept for later clicks.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.compoundview;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.e_commerce.publibs.bean.TradeBean;
import com.welbelia.mainland.publibs.layout_manager.HsaLinearLayoutManager;
import com.welbelia.mainland.publibs.personalcenter.User;

/**
 * 交易单的项
 */
public class TradeItemCcv extends LinearLayout {

    /**
     * Both are set only by initView, so code that reads them must run after initView has been
     * called.
     */
    private TradeBean mTradeBean;
    private User mUser;
    /**
     * Null until the first cancel click; the same dialog is then shown again on later clicks.
     */
    private AlertDialog mCancelOrderAlertDialog;



    private TextView mTradingNumCodeTv;
    private RecyclerView mOrderListRv;
    private TextView mCancelTv;
    private TextView mPayTv;
    private TextView mRealPaymentPriceTv;

    public TradeItemCcv(Context context) {
        super(context);
        initializeViews(context);
        findView();
    }

    /**
     * Inflates only; the child view lookup is left to onFinishInflate, which runs once the XML
     * inflation completes.
     */
    public TradeItemCcv(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    /**
     * Passing this as the root attaches the layout's children directly under this LinearLayout, so
     * findViewById on this view finds them.
     */
    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.cv_merchant_trade_item, this);
    }

    /**
     * Android calls this only when the view is inflated from XML; the Context constructor binds
     * the child views itself.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findView();
    }

    /**
     * Must run after inflation, or each findViewById returns null. It also gives the order list a
     * vertical HsaLinearLayoutManager, since a RecyclerView lays nothing out without a layout
     * manager.
     */
    private void findView(){
        mTradingNumCodeTv = (TextView) findViewById(R.id.TradingNumCode_tv_trade_item);
        mOrderListRv = (RecyclerView) findViewById(R.id.OrderList_rv_trade_item);
        HsaLinearLayoutManager hsaLinearLayoutManager = new HsaLinearLayoutManager(getContext());
        hsaLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mOrderListRv.setLayoutManager(hsaLinearLayoutManager);

        mCancelTv = (TextView) findViewById(R.id.cancel_tv_trade_item);
        mPayTv = (TextView) findViewById(R.id.pay_tv_trade_item);
        mRealPaymentPriceTv = (TextView) findViewById(R.id.PriceSum_rv_trade_item);
    }

    /**
     * 初始化交易单item显示
     */
    public void initView(User user,TradeBean tradeBean, boolean isAllTrade){
        // Throws a NullPointerException if tradeBean is null. The listeners are replaced on each
        // call, so the same view can be bound again to another trade.
        this.mUser = user;
        this.mTradeBean = tradeBean;
        String realPaymentPrice = mTradeBean.getRealPaymentPriceString();
        mTradingNumCodeTv.setText(tradeBean.getTradeNo());
        mRealPaymentPriceTv.setText(realPaymentPrice);

        mTradeBean.getOrdersList();

        mCancelTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelTradeDialog();
            }
        });

        mPayTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                go2Pay();
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void go2Pay() {

    }

    /**
     * The dialog is built lazily on first use and reused afterwards.
     */
    private void showCancelTradeDialog() {
        if (mCancelOrderAlertDialog == null){
            // The negative button has a null listener, so tapping it only dismisses the dialog;
            // only the positive button starts the cancel request.
            mCancelOrderAlertDialog = new AlertDialog
                    .Builder(getContext())
                    .setTitle(R.string.confirm_to_cancel_the_order)
                    .setPositiveButton(R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            req2CancelOrder();
                        }
                    }).setNegativeButton(R.string.util_text_cancel,null).create();
        }
        mCancelOrderAlertDialog.show();
    }

    private void req2CancelOrder(){

    }

    private void dealResult4RefundOrders2Succ(String result){

    }
}
