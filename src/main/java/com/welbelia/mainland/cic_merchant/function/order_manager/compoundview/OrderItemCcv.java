/*
 * One order card used in three modes: order list, order detail and unfinished trade. Each public
 * initViewFor… method stores the user, bean and mode flags, then calls initView. initView reads
 * the user order status, decides which sub-blocks show, binds the action buttons and fills either
 * the list parts or the detail parts. The nested product list, attribute list, delivery block and
 * action buttons all get the same OrderDetailBean. Selection of the card is reported through
 * onItemSelectListener, which is set apart from the action-button listener.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.compoundview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.order_manager.bean.OrderDetailBean;
import com.welbelia.mainland.e_commerce.publibs.bean.OrderBean;
import com.welbelia.mainland.e_commerce.publibs.bean.OrderProduct;
import com.welbelia.mainland.e_commerce.publibs.bean.UserOrderStatus;

import java.text.NumberFormat;
import java.util.Locale;

public class OrderItemCcv extends LinearLayout {

    public static final int SHOW_TYPE_1_ORDER_LIST = 0;

    public static final int SHOW_TYPE_2_ORDER_DETAIL = 1;

    /**
     * Private, so callers reach this mode only through initViewForUnfinishedTrade.
     */
    private static final int SHOW_TYPE_3_UNFINISHED_TRADE = 2;

    private int mShowType;

    private OrderDetailBean mOrderDetailBean;

    private UserBean mUser;

    /**
     * Set to true only by initViewForUnfinishedTrade and never cleared, so a view once bound for
     * unfinished trade keeps hiding its action buttons and skipping the click listener on later
     * binds.
     */
    private boolean mIs4Unfinished;

    private boolean mIsInAllList;
    /**
     * True for list display and false for detail display; in unfinished mode the caller's isList
     * decides it.
     */
    private boolean mIsForListOrDetail; //是list还是查看详细页

    private TextView mRealPaymentPriceTv1;
    private TextView mPayWayTv;

    private OrderShopProductListCv mOrderShopProductListCv;
    private OrderAttrListCv mOrderAttrListCv;
    private OrderDeliveryCv mOrderDeliveryCv;

    private OrderActionBtnsCvV2 mOrderActionBtnCv;

    private onItemSelectListener mOnItemSelectListener;

    private long mOrdersId;
    /**
     * Assigned only in initViewForOrderDetail; the other modes pass whatever value is stored, 0 on
     * a fresh view, to the action buttons.
     */
    private long mShopId;

    private RelativeLayout mOrderDetailShopRl;
    private TextView mOrderDetailShopNameTx;

    private int mUserOrderStatus;




    public OrderItemCcv(Context context) {
        super(context);
        initializeViews(context);
    }

    public OrderItemCcv(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.cv_ec_order_item,this);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findView();
    }

    private void findView() {
        mRealPaymentPriceTv1 = (TextView) findViewById(R.id.RealPaymentPrice1_rv_order_item);
        mPayWayTv = (TextView) findViewById(R.id.PayWay_tv_order_item);
        mOrderShopProductListCv = (OrderShopProductListCv) findViewById(R.id.OrderShopProductListCv_order_item);
        mOrderAttrListCv = (OrderAttrListCv) findViewById(R.id.OrderAttrListCv_order_item);
        mOrderDeliveryCv = (OrderDeliveryCv) findViewById(R.id.OrderDeliveryCv_order_item);

        mOrderActionBtnCv = (OrderActionBtnsCvV2) findViewById(R.id.OrderActionBtnCv_order_item);
        mOrderDetailShopRl = (RelativeLayout) findViewById(R.id.order_detail_shop_relative);
        mOrderDetailShopNameTx = (TextView) findViewById(R.id.order_detail_shop_name);
    }

    public void initViewForOrderList(UserBean user, OrderDetailBean orderBean, boolean isInAllList) {
        mOrderDetailBean = orderBean;
        mUser = user;
        mIsInAllList = isInAllList;
        mIsForListOrDetail = true;
        initView(SHOW_TYPE_1_ORDER_LIST);
    }

    public void initViewForOrderDetail(UserBean user, OrderDetailBean orderBean, long id, long shopId) {
        mUser = user;
        mOrderDetailBean = orderBean;
        mIsForListOrDetail = false;
        mOrdersId = id;
        mShopId = shopId;
        // A non-zero shop id hides the shop row; zero leaves it as it is and puts the bean's shop
        // name in it.
        if (mShopId != 0) {
            mOrderDetailShopRl.setVisibility(GONE);
        } else {
            mOrderDetailShopNameTx.setText(mOrderDetailBean.getShopName());
        }
        initView(SHOW_TYPE_2_ORDER_DETAIL);
    }

    public void initViewForUnfinishedTrade(UserBean user, OrderDetailBean orderBean, boolean isList) {
        mOrderDetailBean = orderBean;
        mUser = user;
        mIs4Unfinished = true;
        mIsForListOrDetail = isList;
        initView(SHOW_TYPE_3_UNFINISHED_TRADE);
    }

    private void initView(int showType) {
        // The status is read before setVisible because the delivery block rule depends on it.
        mUserOrderStatus = mOrderDetailBean.getUserOrderStatus();

        mShowType = showType;
        setVisible();
        // The action buttons are bound in every mode, even when setVisible has hidden them.
        mOrderActionBtnCv.initView(mUser, mOrderDetailBean,mShopId);

        if (!mIs4Unfinished) {
            // Added only outside unfinished mode and never removed. It reads mOrderDetailBean at
            // click time, so it reports the bean of the latest bind.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemSelectListener != null) {
                        mOnItemSelectListener.onOrderSelect(mOrderDetailBean);
                    }
                }
            });
        }

        // List mode fills the list sub-views. The other modes fill the detail sub-views, including
        // the attribute list that setVisible may have hidden.
        if (mShowType == SHOW_TYPE_1_ORDER_LIST) {
            initUiForOrderList(mOrderDetailBean);
        } else {
            initUiForOrderDetail();
        }
    }

    private void initUiForUnfinishOrder(OrderDetailBean orderBean) {
        mOrderShopProductListCv.initViewForList(orderBean);
    }

    private void initUiForOrderList(OrderDetailBean orderBean) {
        mOrderShopProductListCv.initViewForList(mOrderDetailBean);

        //支付方式
        mPayWayTv.setText(orderBean.getPayWayString());

        mRealPaymentPriceTv1.setText(NumberFormat.getCurrencyInstance(Locale.TRADITIONAL_CHINESE).format(mOrderDetailBean.getActualPayment()));
        setListener2BtnBlock();
    }

    private void initUiForOrderDetail() {
        mOrderShopProductListCv.initViewForDetail(mOrderDetailBean);
        mOrderAttrListCv.initView(mOrderDetailBean, mOrdersId);
        // Only status 4 binds the delivery block; 2, 3 and every other status leave it untouched.
        // In unfinished mode it gets bound but stays hidden, since setVisible shows it only in
        // detail mode.
        switch (mUserOrderStatus){
            case 2:
            case 3:
                break;
            case 4:
                mOrderDeliveryCv.initView(mOrderDetailBean);
                break;
        }
        setListener2BtnBlock();
    }

    private void setListener2BtnBlock() {
    }

    private void setVisible() {
        int oppositeOfShouldBeVisible;

        //去掉属性模块
        oppositeOfShouldBeVisible = (mIs4Unfinished || mIsForListOrDetail) ? View.GONE : View.VISIBLE;
        mOrderAttrListCv.setVisibility(oppositeOfShouldBeVisible);

        //mOrderActionBtnCv 进行中的不显示
        oppositeOfShouldBeVisible = mIs4Unfinished ? View.GONE : View.VISIBLE;
        mOrderActionBtnCv.setVisibility(oppositeOfShouldBeVisible);

        // The simple detail block shows exactly when mIsForListOrDetail is true, the opposite of
        // the attribute list outside unfinished mode.
        oppositeOfShouldBeVisible = mIsForListOrDetail ? View.VISIBLE :View.GONE;
        findViewById(R.id.type1_simple_detail_block_order_item).setVisibility(oppositeOfShouldBeVisible);


        int shouldBeVisible; //顺着当前状态，“是否”显示
        shouldBeVisible = mIs4Unfinished ? 0 // false
                : UserOrderStatus.isInStatusUnfinish(mUserOrderStatus) ? 0 // false
                : 1; //true
        // delivery block only in order detail with user order status 4
        int deliveryShown = (mShowType == SHOW_TYPE_2_ORDER_DETAIL && mUserOrderStatus == 4) ? 1 : 0;
        // The value used below comes from deliveryShown alone. Detail mode with status 4 gives 1
        // and shows the block, while list mode with status 4 gives 0 and hides it.
        shouldBeVisible = 0
                | deliveryShown
        ;

        mOrderDeliveryCv.setVisibility(shouldBeVisible == 0 ? View.GONE : View.VISIBLE);
    }

    public void setOnBtnListener(OrderActionBtnsCvV2.OnBtnListener l) {
        mOrderActionBtnCv.setOnBtnListener(l);
    }

    public void setOnItemSelectListener(onItemSelectListener l) {
        mOnItemSelectListener = l;
    }
    public interface onItemSelectListener {
        void onOrderSelect(OrderDetailBean orderBean);

        void onProductSelect(OrderBean orderBean, OrderProduct product, int type);
    }

}
