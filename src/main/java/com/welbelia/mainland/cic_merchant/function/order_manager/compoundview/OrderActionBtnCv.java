/*
 * Shows the action buttons under one order and routes their clicks. The constructor inflates the
 * button layout, onFinishInflate looks up the child views, and initView then binds an OrderBean.
 * initView shows or hides each status group from getOrdersStatus and attaches click handlers
 * chosen by getUserOrderStatus. The cancel and confirm-receipt dialogs are built on first use and
 * reused, while the self-pickup QR dialog is rebuilt on each click. A pay click goes to the host
 * through OnBtnListener together with the bound order.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.compoundview;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.e_commerce.publibs.bean.OrderBean;
import com.welbelia.mainland.e_commerce.publibs.bean.UserOrderStatus;
import com.welbelia.mainland.publibs.helper.QrHelper;
import com.welbelia.mainland.publibs.personalcenter.User;

/**
 * 订单操作按钮
 */
public class OrderActionBtnCv extends LinearLayout {
    private User mUser;
    /**
     * Handlers read this field at click time, not when they are attached, so a later initView call
     * points every existing handler at the new order.
     */
    private OrderBean mOrderBean;
    private TextView mCancelTv;
    private TextView mPayTv;
    private int mUserOrderStatus;
    private OnBtnListener mOnBtnListener;
    private TextView mRemindSellerBtn;
    private LinearLayout mQrCodeLl;
    /**
     * Each of these dialogs is created lazily on first show and then kept for the life of this
     * view.
     */
    private AlertDialog mCancelOrderAlertDialog;
    private AlertDialog mQrCodeAlertDialog;
    private AlertDialog mComfirmReceiptAlertDialog;

    /**
     * Can be set before or after initView. The pay handler checks it for null at click time, so a
     * pay click with no listener does nothing.
     */
    public void setOnBtnListener(OnBtnListener onBtnListener) {
        mOnBtnListener = onBtnListener;
    }

    public OrderActionBtnCv(final Context context) {
        super(context);
        initializeViews(context);
    }

    public OrderActionBtnCv(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    /**
     * Inflates the layout with this view as its root, so the buttons become children of this
     * LinearLayout.
     */
    private void initializeViews(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.cv_merchant_order_action_btns, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child lookup happens only here, and this runs when the view is itself inflated from XML.
        // initView and every handler depend on the fields set in findView.
        findView();
    }

    private void findView() {
        mCancelTv = (TextView) findViewById(R.id.cancel_tv_unfinished_order_item);
        mPayTv = (TextView) findViewById(R.id.pay_tv_unfinished_order_item);
        mRemindSellerBtn = (TextView) findViewById(R.id.remind_tv_for_shipment_order_item);
        mQrCodeLl = (LinearLayout) findViewById(R.id.qr_code_ll_order_self_take_item);
    }

    /**
     * Call this after inflation and before any click. Calling it again with another order reruns
     * both the visibility pass and the handler setup.
     */
    public void initView(User user, OrderBean orderBean) {
        mUser = user;
        mOrderBean = orderBean;
        mUserOrderStatus = mOrderBean.getUserOrderStatus();
        setVisibilityByOrderStatus();
        initUi();
    }

    /**
     * 依据订单状态设置 每个订单状态下的按钮区域显示与隐藏
     */
    private void setVisibilityByOrderStatus() {
        // Visibility is decided from getOrdersStatus, while initUi picks handlers from
        // getUserOrderStatus. Both come from the same bean but are separate values.
        int ordersStatus = mOrderBean.getOrdersStatus();
        // Each group is VISIBLE only when its UserOrderStatus predicate holds for the status;
        // otherwise it is GONE and takes no space in the row.
        int visibilityForSelfTake = UserOrderStatus.isInStatusSelfTake(ordersStatus) ? VISIBLE : GONE;
        int visibilityForShipment = UserOrderStatus.isInStatusForShipment(ordersStatus) ? VISIBLE : GONE;
        int visibilityForReceipt = UserOrderStatus.isInStatusForReceipt(ordersStatus) ? VISIBLE : GONE;
        int visibilityForSucc = UserOrderStatus.isInStatusSucc(ordersStatus) ? VISIBLE : GONE;
        int visibilityForDrawback = UserOrderStatus.isInStatusDrawBack(ordersStatus) ? VISIBLE : GONE;
        int visibilityForUnfinished = UserOrderStatus.isInStatusUnfinish(ordersStatus) ? VISIBLE : GONE;

        mQrCodeLl.setVisibility(visibilityForSelfTake);
        findViewById(R.id.for_shipment_ll_order_item).setVisibility(visibilityForShipment);
        findViewById(R.id.for_receipt_ll_order_item).setVisibility(visibilityForReceipt);
        findViewById(R.id.succ_btns_ll_order_item).setVisibility(visibilityForSucc);
        findViewById(R.id.drawback_btns_ll_order_item).setVisibility(visibilityForDrawback);
        findViewById(R.id.btns_unfinished_order_item).setVisibility(visibilityForUnfinished);
    }

    private void initUi() {
        // Cases 1 to 6 each attach handlers for one button group; for example, 3 sets up the
        // remind-seller button. Any other value attaches none of these, but still gets the
        // unconditional call after the switch.
        switch (mUserOrderStatus) {
            case 1:
                setListener4Unfinished();
                break;
            case 2:
                setlistener4SelfTake();
                break;
            case 3:
                setlistener4ForShipment();
                break;
            case 4:
                // The confirm-receipt button opens the cached confirmation dialog, and the refund
                // button next to it calls go2DrawbackPage.
                findViewById(R.id.confirm_tv_for_receipt_order_item).setOnClickListener(
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toComfirmReceipt();
                            }
                        }
                );
                findViewById(R.id.drawback_tv_for_receipt_order_item).setOnClickListener(
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                go2DrawbackPage();
                            }
                        }
                );
                break;
            case 5:
                findViewById(R.id.evaluation_order_tv_succ_order_item).setOnClickListener(
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toEvaluation();
                            }
                        }
                );
                break;
            case 6:
                findViewById(R.id.view_progress_tv_drawback_order_item).setOnClickListener(
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toViewProgress4Drawback();
                            }
                        }
                );
                break;
        }
        // Runs for every status, so the cancel and pay buttons are wired even when their group is
        // hidden. For status 1 they are wired twice, and the second listener replaces the first.
        setListener4Unfinished();
    }

    private void setlistener4SelfTake() {
        mQrCodeLl.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showQrCodeForSelfTake();
                    }
                }
        );
    }

    private void setListener4Unfinished() {
        mCancelTv.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCancelOrderDialog();
                    }
                }
        );
        mPayTv.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mOnBtnListener) {
                            // Passes the order bound at click time.
                            mOnBtnListener.onPayOrderBtnClickForUnfinishOrder(mOrderBean);
                        }
                    }
                }
        );
    }

    private void showCancelOrderDialog() {
        // Built once on first click and reused, because its content does not depend on the order.
        // The negative button has no listener, so it only dismisses the dialog.
        if (null == mCancelOrderAlertDialog) {
            mCancelOrderAlertDialog = new AlertDialog.Builder(getContext())
                    .setTitle(getContext().getString(R.string.confirm_to_cancel_the_order))
                    .setPositiveButton(
                            R.string.util_text_confirm,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }
                    )
                    .setNegativeButton(R.string.util_text_cancel, null)
                    .create();
        }
        mCancelOrderAlertDialog.show();
    }

    private void showQrCodeForSelfTake() {
        // Rebuilt on every click from the current mOrderBean, so the QR bitmap always encodes that
        // order's delivery code. The previous dialog reference is simply replaced.
        ImageView iv = new ImageView(getContext());
        iv.setImageBitmap(QrHelper.createQrBitmap(mOrderBean.getDelivery().getDeliveryCode()));
        mQrCodeAlertDialog = new AlertDialog.Builder(getContext())
                .setView(iv)
                .create();
        mQrCodeAlertDialog.show();
    }

    private void setlistener4ForShipment() {
        // The label shows whether the seller was already reminded. The click handler is attached
        // only for orders not yet reminded.
        boolean remindSeller = mOrderBean.isRemindSeller();
        mRemindSellerBtn.setText(getContext().getString(remindSeller? R.string.reminded:R.string.remind_the_merchant));
        if (!remindSeller) {
            mRemindSellerBtn.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toRemindSeller();
                        }
                    }
            );
        }
    }

    private void toComfirmReceipt() {
        // Follows the same build-once pattern as the cancel dialog; the title here is a literal
        // string rather than a resource.
        if (null == mComfirmReceiptAlertDialog) {
            mComfirmReceiptAlertDialog = new AlertDialog.Builder(getContext())
                    .setTitle("是否确认收货？")
                    .setPositiveButton(
                            R.string.util_text_confirm,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }
                    )
                    .setNegativeButton(R.string.util_text_cancel, null)
                    .create();
        }
        mComfirmReceiptAlertDialog.show();
    }

    private void toRemindSeller() {

    }

    private void go2DrawbackPage() {

    }

    private void toViewProgress4Drawback() {

    }

    private void toEvaluation() {

    }

    /**
     * Host callbacks for order actions; each one receives the order the action concerns.
     */
    public interface OnBtnListener {
        void onPayOrderBtnClickForUnfinishOrder(OrderBean orderBean);
        void afterBuyerCancelOrderSucc(OrderBean orderBean);
        void onRemindSellerBtnClickForShipment(OrderBean orderBean);
        void onQrCodeBtnClikForSelfTake(OrderBean orderBean);

        /**
         * 买家—（待收货）订单，点击发起退款按钮
         */
        void onDrawbackBtnClickForReceipt(OrderBean orderBean);

        /**
         * 买家—确认收货
         */
        void afterReqComfirmReceiptSucc(OrderBean orderBean);

        /**
         * 买家—删除订单按钮
         */
        void onDeleteOrderBtnClickForSucc(OrderBean orderBean);
    }
}
