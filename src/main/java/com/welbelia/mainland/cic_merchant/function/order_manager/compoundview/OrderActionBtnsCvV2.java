/*
 * Shows the action buttons of one order on its detail view and forwards each click to a host
 * listener. The constructor inflates the layout and looks up all buttons at once. initView then
 * binds an OrderDetailBean, shows or hides each button and its container from getOrderStatus
 * through UserOrderStatus predicates, and attaches a click handler to every button. Handlers pass
 * no arguments, so the host must track which order is shown. The listener from setOnBtnListener
 * must be in place before the first click on a visible button.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.compoundview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.order_manager.bean.OrderDetailBean;
import com.welbelia.mainland.e_commerce.publibs.bean.UserOrderStatus;

/**
 * 订单操作按钮 V2
 */
public class OrderActionBtnsCvV2 extends LinearLayout {
    private UserBean mUserBean;
    private OrderDetailBean mOrderDetailBean;
    private Button mSendOutPackageBt;
    private Button mCheckDeliveryBt;
    private Button mInputPickCodeBt;
    private int mUserOrderStatus;
    private LinearLayout mRefundBtsLy;
    private LinearLayout mConfirmRefunLy;
    private LinearLayout mApplyRefundLy;
    private Button mConfirmRefunButton;
    private Button mApplyRefundBt;
    private Button mRefuseRefundBt;
    private Button mAgreeRefundBt;
    private OnBtnListener mOnBtnListener;
    private long mShopId;
    private Button mContinueScan;

    public OrderActionBtnsCvV2(final Context context) {
        super(context);
        initializeViews(context);
    }

    public OrderActionBtnsCvV2(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    private void initializeViews(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.cv_merchant_order_action_btns_v2, this);
        // Looking up children right after inflating makes the fields usable when the view is built
        // in code, where onFinishInflate is not called.
        findView();
    }

    /**
     * Children are looked up again here when the view itself is inflated from XML.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findView();
    }

    private void findView() {
        mSendOutPackageBt = (Button) findViewById(R.id.send_out_package_bt);
        mCheckDeliveryBt = (Button) findViewById(R.id.check_delivery_bt);
        mInputPickCodeBt = (Button) findViewById(R.id.input_pick_code_bt);
        mRefundBtsLy = (LinearLayout) findViewById(R.id.refund_bts_ly);
        mConfirmRefunLy = (LinearLayout) findViewById(R.id.confirm_refund_ly);
        mApplyRefundLy = (LinearLayout) findViewById(R.id.apply_refund_ly);
        mApplyRefundBt = (Button) findViewById(R.id.apply_refund_bt);
        mConfirmRefunButton = (Button) findViewById(R.id.confirm_refund_bt);
        mRefuseRefundBt = (Button) findViewById(R.id.refuse_refund_bt);
        mAgreeRefundBt = (Button) findViewById(R.id.agree_refund_bt);
        mContinueScan = (Button) findViewById(R.id.continue_scan);
    }

    /**
     * Can be called again with another order. Every visibility is recomputed, and the handlers,
     * which read nothing from the bean, are replaced with equivalent ones.
     */
    public void initView(UserBean user, OrderDetailBean orderDetailBean, long shopId) {
        mUserBean = user;
        mOrderDetailBean = orderDetailBean;
        this.mShopId = shopId;
        mUserOrderStatus = mOrderDetailBean.getUserOrderStatus();
        setVisibilityByOrderStatus();
        initUi();
    }

    /**
     * 依据订单状态设置 每个订单状态下的按钮区域显示与隐藏
     */
    private void setVisibilityByOrderStatus() {
        // Every visibility below comes from getOrderStatus; the getUserOrderStatus value stored in
        // initView is not read here.
        int orderStatus = mOrderDetailBean.getOrderStatus();
        int visibilityForSendOut = UserOrderStatus.isInStatusForShipment(orderStatus) ? VISIBLE : GONE;
        int visibilityForCheckDelivery = UserOrderStatus.isInStatusForReceipt(orderStatus) ? VISIBLE : GONE;
        int visibilityForInputPickCode = UserOrderStatus.isInStatusSelfTake(orderStatus) ? VISIBLE : GONE;
        //退款申请 按钮区域
        int visibilityForRefundLy = (UserOrderStatus.isInStatusDrawBack(orderStatus) || UserOrderStatus.isInStatusDrawBackFail(orderStatus)) ? VISIBLE : GONE;
        //申请退款
        int visibilityForApplyRefund = (UserOrderStatus.isInStatusDrawBack(orderStatus) || UserOrderStatus.isInStatusDrawBackFail(orderStatus)) ? VISIBLE : GONE;
        // The confirm-refund container and its button share this one value, set from
        // isInStatusWaitingSaleReceive.
        int visibilityForConfirmRefund = UserOrderStatus.isInStatusWaitingSaleReceive(orderStatus) ? VISIBLE : GONE;
        // Refuse and agree always appear together, whenever the status passes
        // isInStatusRefundRefusable.
        int visibilityForRefuseRefund = UserOrderStatus.isInStatusRefundRefusable(orderStatus) ? VISIBLE : GONE;
        int visibilityForAgreeRefund = UserOrderStatus.isInStatusRefundRefusable(orderStatus) ? VISIBLE : GONE;
        int visibilityForContinueScan=UserOrderStatus.isInStatusPayOffline(orderStatus)?VISIBLE:GONE;

        // Each container is set together with its own button. For example, a drawback-fail status
        // shows both the refund area and the apply-refund button, while the other rows collapse.
        mSendOutPackageBt.setVisibility(visibilityForSendOut);
        mCheckDeliveryBt.setVisibility(visibilityForCheckDelivery);
        mInputPickCodeBt.setVisibility(visibilityForInputPickCode);
        mRefundBtsLy.setVisibility(visibilityForRefundLy);
        mApplyRefundLy.setVisibility(visibilityForApplyRefund);
        mApplyRefundBt.setVisibility(visibilityForApplyRefund);
        mConfirmRefunLy.setVisibility(visibilityForConfirmRefund);
        mConfirmRefunButton.setVisibility(visibilityForConfirmRefund);
        mRefuseRefundBt.setVisibility(visibilityForRefuseRefund);
        mAgreeRefundBt.setVisibility(visibilityForAgreeRefund);
        mContinueScan.setVisibility(visibilityForContinueScan);

        // Checks the static OrderDetailBean.ContinueScanType and replaces the status-based value
        // set just above. The continue-scan button is therefore visible only when that field
        // equals "ContinueScanType", whatever the order status.
        if(OrderDetailBean.ContinueScanType.equals("ContinueScanType")){
            mContinueScan.setVisibility(VISIBLE);
        }else{
            mContinueScan.setVisibility(GONE);
        }
    }

    private void initUi() {
        setClickListenerForBtns();
    }

    /**
     * 设置按钮响应监听
     */
    private void setClickListenerForBtns() {
        // Every button gets a handler regardless of visibility, but GONE buttons cannot be
        // clicked, so only the shown ones can fire. Each handler calls mOnBtnListener directly, so
        // a click before setOnBtnListener throws NullPointerException.
        mSendOutPackageBt.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnBtnListener.onSendPackageBtClick();
                    }
                }
        );
        mCheckDeliveryBt.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnBtnListener.onCheckDeliveryBtClick();
                    }
                }
        );
        mInputPickCodeBt.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnBtnListener.onInputPickCodeBtClick();
                    }
                }
        );
        mApplyRefundBt.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The apply-refund button reports onRefundDetailBtClick, the callback for
                        // viewing refund details.
                        mOnBtnListener.onRefundDetailBtClick();
                    }
                }
        );
        mRefuseRefundBt.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnBtnListener.onRefuseRefundBtClick();
                    }
                }
        );
        mAgreeRefundBt.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnBtnListener.onAgreeRefundBtClick();
                    }
                }
        );
        mContinueScan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnBtnListener.onContinueScanBtClick();
            }
        });
        mConfirmRefunButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnBtnListener.onConfirmRefundClick();
            }
        });
    }

    /**
     * The listener is read at click time, so it may be set before or after initView.
     */
    public void setOnBtnListener(OnBtnListener onBtnListener) {
        mOnBtnListener = onBtnListener;
    }

    /**
     * Callbacks carry no order data; the host already holds the OrderDetailBean it passed to
     * initView.
     */
    public interface OnBtnListener {
        /**
         * 订单发货的按钮
         */
        void onSendPackageBtClick();

        /**
         * 查看物流的按钮
         */
        void onCheckDeliveryBtClick();

        /**
         * 输入提货号的按钮
         */
        void onInputPickCodeBtClick();

        /**
         * 查看退款详情按钮
         */
        void onRefundDetailBtClick();

        /**
         * 拒绝退款按钮
         */
        void onRefuseRefundBtClick();

        /**
         * 同意退款按钮
         */
        void onAgreeRefundBtClick();


        /**
         * 继续扫码按钮
         */
        void onContinueScanBtClick();

        /**
         * Fired by the confirm-refund button, which is shown when isInStatusWaitingSaleReceive
         * holds.
         */
        void onConfirmRefundClick();
    }

}
