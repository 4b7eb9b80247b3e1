/*
 * Renders one order as a row in a merchant order list. initViewForOrderList stores the order bean,
 * list mode, list type, shop id and row position. initView then fills the status, order number,
 * estate, creation time, shop name and 1-based row number, and initUiForOrderList fills the
 * product rows, total quantity and paid amount. Child views are looked up either by the
 * one-argument constructor or by onFinishInflate after XML inflation, so binding only works after
 * one of those has run. A click on the row goes to the Listener set by setListener, together with
 * the bound order.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.compoundview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.order_manager.adapter.OrderProductAdapter;
import com.welbelia.mainland.cic_merchant.function.order_manager.bean.MerchantOrderBean;
import com.welbelia.mainland.cic_merchant.function.order_manager.bean.ProductListBean;
import com.welbelia.mainland.publibs.helper.Helper_Date;
import com.welbelia.mainland.publibs.layout_manager.HsaLinearLayoutManager;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class OrderListCcv extends LinearLayout {
    private RecyclerView mProductListRv;
    private TextView mProductNumTv;
    private TextView mOrderStateTv;
    private TextView mOrderIdTv1;
    private TextView mRealPaymentPriceTv1;
    private TextView mOtherProductTv;
    private RelativeLayout mOrderShopRelative;
    private View mOrderView;
    private TextView mNumberTv;
    private TextView mOrderShopNameTv;
    private Context mContext;
    private TextView mEstateNameTv;
    private TextView mOrderCreateTimeTv;
    private MerchantOrderBean mOrderBean;
    /**
     * 标记是全部订单的还是除全部之外的订单 true为全部订单进入
     */
    private boolean mIsInAllList;
    /**
     * List type, handed unchanged to OrderProductAdapter on each bind.
     */
    private int mOrderListType;
    /**
     * Zero means the row shows the shop name; any other value hides the shop row and its divider
     * view. The value is also passed to the adapter.
     */
    private long mShopId;
    /**
     * Zero-based adapter position, shown on screen as position + 1.
     */
    private int mPosition;
    private LinearLayout mEstateNameLy;
    private LinearLayout mOrderCreateTimeLy;

    /**
     * A view built in code never gets onFinishInflate, because that callback only runs after XML
     * inflation, so findView is called here directly. This is also the only constructor that
     * stores mContext.
     */
    public OrderListCcv(Context context) {
        super(context);
        mContext = context;
        initializeViews(context);
        findView();
    }

    /**
     * Used when the view is declared in XML; child lookup waits for onFinishInflate.
     */
    public OrderListCcv(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.cv_ec_order_list, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findView();
    }

    private void findView() {
        mProductListRv = (RecyclerView) findViewById(R.id.productList_rv_order_item);
        HsaLinearLayoutManager layoutManager = new HsaLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mProductListRv.setLayoutManager(layoutManager);
        mOrderIdTv1 = (TextView) findViewById(R.id.orderId1_tv_order_item);
        mRealPaymentPriceTv1 = (TextView) findViewById(R.id.RealPaymentPrice1_rv_order_item);
        mOrderStateTv = (TextView) findViewById(R.id.type11_orderState_tv_order_item);
        mProductNumTv = (TextView) findViewById(R.id.productNumber_tv_order_item);
        mOtherProductTv=(TextView)findViewById(R.id.other_product);
        mOrderShopRelative=(RelativeLayout)findViewById(R.id.order_shop_relative) ;
        mOrderView=findViewById(R.id.order_view) ;
        mOrderShopNameTv=(TextView)findViewById(R.id.order_shop_name);
        mNumberTv = (TextView) findViewById(R.id.numberTv_cv_ec_order_list);
        mEstateNameLy = (LinearLayout) findViewById(R.id.order_list_item_estate_info_ll);
        mEstateNameTv = (TextView) findViewById(R.id.order_list_item_estate_name_tv);
        mOrderCreateTimeLy = (LinearLayout) findViewById(R.id.order_list_item_create_time_ll);
        mOrderCreateTimeTv = (TextView) findViewById(R.id.order_list_item_create_time_tv);
    }

    /**
     * Stores every argument before drawing, so the click handler and the adapter see this bind's
     * values. A null bean skips drawing and leaves the previous contents on screen.
     */
    public void initViewForOrderList(MerchantOrderBean orderBean, boolean isInAllList, int type, long shopId, int position) {
        mPosition = position;
        mOrderBean = orderBean;
        mIsInAllList = isInAllList;
        mOrderListType = type;
        mShopId = shopId;
        if (mOrderBean != null) {
            initView();
        }

    }

    private void initView() {

        // The handler reads mOrderBean at click time, so after a rebind it reports the latest
        // bound order. Setting it again on each bind replaces the earlier listener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.onOrderClick(mOrderBean);
                }
            }
        });

        int status = mOrderBean.getOrdersStatus();
        // In the all-orders list the status text comes from the status name, with the closed and
        // rated names mapped to the trade-closed and trade-success strings. Statuses 10, 12, 13
        // and 16 then override this with the refunding string. Other lists hide the status text.
        if (mIsInAllList) {
            //全部订单
            if (getContext().getString(R.string.order_close).equals(mOrderBean.getOrderStatusName())) {
                //已关闭订单显示交易关闭
                mOrderStateTv.setText(R.string.trade_close);
            } else if (getContext().getString(R.string.rate_already).equals(mOrderBean.getOrderStatusName())) {
                mOrderStateTv.setText(R.string.trade_success);
                //交易成功订单显示交易成功
            } else {
                mOrderStateTv.setText(mOrderBean.getOrderStatusName());
            }
            if (status == 10 || status == 12 || status == 13|| status == 16) {
                mOrderStateTv.setText(R.string.refunding);
            }
        } else {
            //除全部订单之外的订单
            mOrderStateTv.setVisibility(GONE);
        }
        // These statuses override both branches above and force the text visible even in filtered
        // lists. Statuses 5, 8 and 19 get their own close texts, 14 gets the refund-failed text,
        // and 15 or 17 fall through to refund-succeeded. Example: status 14 in a filtered list
        // becomes visible with the refund-failed text.
        if (5 == status||8 == status||19 == status||15 == status||17 == status||14 == status){
            //取消订单显示文案
            mOrderStateTv.setVisibility(VISIBLE);
            if(5==status){
                mOrderStateTv.setText(R.string.order_close_seller_not_send);
            }else if(8==status){
                mOrderStateTv.setText(R.string.order_close_buyer_not_pick_up);
            }else if(19==status){
                mOrderStateTv.setText(R.string.order_close_out_of_pay_time);
            }else if (14 == status){
                mOrderStateTv.setText(R.string.refund_status_text_fail);
            }else {
                mOrderStateTv.setText(R.string.refund_status_text_success);
            }

        }

        mOrderIdTv1.setText(mOrderBean.getOrdersNo());
        mEstateNameLy.setVisibility(View.VISIBLE);
        mOrderCreateTimeLy.setVisibility(VISIBLE);
        mEstateNameTv.setText(mOrderBean.getAppEstateName());
        // The raw creation time is converted by Helper_Date before it is displayed.
        String dateTime = Helper_Date.Date_Transform_ToDateTime(mOrderBean.getCreateTime());
        mOrderCreateTimeTv.setText(dateTime);
        // A non-zero shop id hides the shop row and the divider view; with zero, only the shop
        // name text is set.
        if(mShopId!=0){
            //来源于商家订单
            mOrderShopRelative.setVisibility(GONE);
            mOrderView.setVisibility(GONE);
        }else {
            mOrderShopNameTv.setText(mOrderBean.getShopName());
        }
        initUiForOrderList(mOrderBean);
        // Row numbers are 1-based: position 0 shows "1".
        String mNumber = (mPosition + 1) + "";
        mNumberTv.setText(mNumber);
    }

    /**
     * A list of three or more products shows only its first two in the RecyclerView, plus the
     * see-more row. Shorter lists are shown whole with see-more hidden. A null list hides see-more
     * without replacing the adapter. A new OrderProductAdapter is created on every bind.
     */
    private void initUiForOrderList(MerchantOrderBean orderBean) {
        ArrayList<ProductListBean> productList = orderBean.getProductList();
        if (productList != null) {
            ArrayList<ProductListBean> list;
            if(productList.size()>=3){
                //若多于两件商品，则在产品列表中显示前两件
                list = new ArrayList<>();
                list.add(productList.get(0));
                list.add(productList.get(1));
                mOtherProductTv.setText(R.string.check_more);
                findViewById(R.id.seeMore_ll_order_item).setVisibility(View.VISIBLE);
            }else {
                //若不多于两件商品，则全部显示，把"查看更多"栏目隐藏
                findViewById(R.id.seeMore_ll_order_item).setVisibility(View.GONE);
                list = productList;
            }
            OrderProductAdapter adapter = new OrderProductAdapter(getContext(), list,mOrderBean,mOrderListType,mShopId);
            mProductListRv.setAdapter(adapter);
        } else {
            //若商品为null，则将"查看更多商品"栏目隐藏
            findViewById(R.id.seeMore_ll_order_item).setVisibility(View.GONE);
        }
        // The quantity sums getNum over the full product list, not just the rows shown: nums 2, 1
        // and 3 give 6 although only two rows appear. A null list gives 0.
        long productNum = 0;
        if (productList != null) {
            for (int i = 0; i < productList.size(); i++) {
                productNum += productList.get(i).getNum();
            }
        }
        String productNumber = getContext().getResources().getString(R.string.product_num_prefix) + productNum + getContext().getResources().getString(R.string.product_num_suffix);
        mProductNumTv.setText(productNumber);
        setText2RealPaymentPriceTv(orderBean, mRealPaymentPriceTv1);
    }

    /**
     * Formats getActualPayment with the currency format of Locale.TRADITIONAL_CHINESE, so the
     * symbol and grouping come from that locale rather than the device locale.
     */
    private void setText2RealPaymentPriceTv(MerchantOrderBean orderBean, TextView tv) {

        String price ;
        price = NumberFormat.getCurrencyInstance(Locale.TRADITIONAL_CHINESE).format(orderBean.getActualPayment());
        tv.setText(price);
    }

    private Listener mListener;
    public void setListener(Listener listener){
        mListener = listener;
    }
    /**
     * Callback for row clicks; it receives the bean that is bound at click time.
     */
    public interface Listener{
        void onOrderClick(MerchantOrderBean orderBean);
    }

}
