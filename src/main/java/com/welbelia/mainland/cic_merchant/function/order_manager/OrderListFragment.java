/*
 * Fragment that shows one type of merchant order for one shop as a paged, pull-to-refresh list.
 * After argument injection it requests page 1; each request sends the user token, shop id, order
 * type, page, page size 10 and a time anchor, and the JSON reply becomes MerchantOrderBean items
 * in a list the adapter shares. Pull-to-refresh, tapping the empty tip and a local refresh
 * broadcast reload from page 1, scrolling to the bottom asks for the next page, and is_reqDatas
 * keeps these from overlapping. Tapping an order opens its detail screen.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.server_request.CommonServerHandler;
import com.welbelia.mainland.cic_merchant.common.utils.Utils;
import com.welbelia.mainland.cic_merchant.function.order_manager.bean.MerchantOrderBean;
import com.welbelia.mainland.cic_merchant.function.order_manager.bean.OrderListItem;
import com.welbelia.mainland.cic_merchant.function.order_manager.compoundview.OrderListCcv;
import com.welbelia.mainland.cic_merchant.function.order_manager.order_detail.OrderDetailFragmentV2;
import com.welbelia.mainland.publibs.serverrequest.RequestStatus;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.OnReceiveHttpSuccResultListener;
import com.welbelia.utils.serverrequest.ServerRequest;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.joda.time.DateTime;
import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

/**
 * 当前订单列表
 */
@EFragment(R.layout.fragment_order_list)
public class OrderListFragment extends OrderManagerBaseFragment {

    @FragmentArg
    int mPagePosition;
    /**
     * Sent to the server as the type filter and appended to ACTION_REFRESH to form the one
     * broadcast action this fragment listens to.
     */
    @FragmentArg
    int mOrderListType;
    @FragmentArg
    long mShopId;

    public static final String PAGE_TAG = OrderListFragment.class.getSimpleName();
    @ViewById
    SwipeRefreshLayout mSwipeRefreshLayout;
    @ViewById
    RecyclerView mListRecyclerView;
    @ViewById
    TextView mEmptyTipsTv;
    /**
     * Order-list type codes; of these only ORDER_TYPE_ALL is checked in this class, by the adapter
     * to switch on all-list mode.
     */
    public static final int ORDER_TYPE_ALL = 0;

    public static final int ORDER_TYPE_FOR_CLOSE = 5;

    public static final int ORDER_TYPE_FOR_RECEIPT = 6;

    public static final int ORDER_TYPE_FOR_SHIPMENT = 3;

    public static final int ORDER_TYPE_FOR_SUCCESS = 9;

    public static final int ORDER_TYPE_FOR_UNFINISHED = 1;

    public static final int ORDER_TYPE_SELF_TAKE = 4;

    public static final int ORDER_TYPE_FOR_REFUND_CUSTOMER = 12;

    public static final int ORDER_TYPE_FOR_REFUND_DEAL = 16;

    public static final int ORDER_TYPE_FOR_REFUND_HANDLER = 17;

    public static final int ORDER_TYPE_FOR_REFUND_MERCHANT_DELIVER = 13;

    public static final int ORDER_TYPE_FOR_REFUND_REPLY = 10;


    public static final int ORDER_TYPE_FOR_OFFLINE = 23;

    private LinearLayoutManager mLinearLayoutManager;
    /**
     * One list instance shared by reference with the adapter, so it is only cleared and appended
     * in place, never replaced; page 1 clears it, later pages add to its end.
     */
    private ArrayList<OrderListItem> mOrderListItems = new ArrayList<>();
    /**
     * 1-based page of the latest request; load-more raises it before requesting and a failed
     * request lowers it again.
     */
    private int mPage = 1;
    /**
     * Time anchor sent with each request; it starts as the device's current time in ISO form and
     * is replaced by the server time from the last order of a non-empty page 1.
     */
    private String mCurrentServerTime = new DateTime().toString();
    private ArrayList<MerchantOrderBean> mMerchantOrderBeans = new ArrayList<>();

    /**
     * True from just before a request starts until its success or failure callback runs; every
     * trigger checks it, so at most one request is in flight.
     */
    private boolean is_reqDatas = false;

    /**
     * Created on the first list update that has items; later updates only notify it.
     */
    OrderItemAdapter lAdapter;

    /**
     * Prefix of the refresh action; the order type is appended, e.g. type 3 gives ACTION_REFRESH3.
     */
    public static final String ACTION_REFRESH = "ACTION_REFRESH";
    public static final String EXTRA_NAME_ORDER_ITEM_TYPE = "EXTRA_NAME_ORDER_ITEM_TYPE";


    public static final int ORDER_CLOSE_SELLER_NOT_SEND_5 = 5;
    public static final int ORDER_CLOSE_BUYER_NOT_PICK_UP_8 = 8;
    public static final int ORDER_CLOSE_REFUND_FAIL_14 = 14;
    public static final int ORDER_CLOSE_REFUND_SUCC_15 = 15;
    public static final int ORDER_CLOSE_REFUND_SUCC_17 = 17;
    public static final int ORDER_CLOSE_OUT_OF_PAY_TIME_19 = 19;


    /**
     * Starts the page-1 load as soon as the arguments are injected, without waiting for the views.
     */
    @AfterInject void dataAction() {
        initArgs();
        reqDatas();
    }

    /**
     * Binds the listeners and renders whatever mOrderListItems holds; with nothing loaded yet it
     * shows the empty tip.
     */
    @AfterViews void uiAction() {
        initUI();
        updateUI();
    }

    private void initUI() {
        initViews();
    }

    private void initViews() {

        //添加刷新控件
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh gesture during a running request only stops the spinner, so no second
                // request starts.
                if (!is_reqDatas){
                    mPage = 1;
                    reqDatas();
                }else{
                    mSwipeRefreshLayout.setRefreshing(false);
                }

            }
        });

        //设置布局类型为纵向的线性布局
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mListRecyclerView.setLayoutManager(mLinearLayoutManager);

        //监听是否滑动又底部
        mListRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires on a downward scroll once the last attached row reaches the end, e.g. 8
                // children from position 12 with 20 items gives 20 >= 20.
                if (dy > 0 && (mLinearLayoutManager.getChildCount() + mLinearLayoutManager.findFirstVisibleItemPosition()) >=
                        mLinearLayoutManager.getItemCount()) {
                    if (!is_reqDatas){
                        // The page is raised before the request; the failure handler lowers it
                        // again so the same page is asked for on the next scroll.
                        mPage++;
                        reqDatas();
                    }
                }
            }
        });
        // Tapping the empty tip retries from page 1 and is ignored while a request runs.
        mEmptyTipsTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (!is_reqDatas){
                    mPage = 1;
                    reqDatas();
                }
            }
        });
    }

    /**
     * Only page 1 toggles the tip, so an empty later page never covers rows already loaded.
     */
    private void showEmptyUI( boolean isShow) {
        if (mPage == 1) {
            SysRes.setVisibleOrGone(mEmptyTipsTv, isShow);
        }

    }


    /**
     * 更新会UI，根据数据长度更新
     */
    private void updateUI() {
        if (mOrderListItems.size() > 0) {
            updateListRecyclerView();
            showEmptyUI(false);
        } else {
            showEmptyUI(true);
        }
    }

    private void reqDatas() {
        // If no user is logged in the exception is only printed and the request still goes out
        // with a null token.
        String userToken = null;
        try {
            userToken = AppConfiguration.getInstance().getUserLoginBean().getUserToken();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }

        OrderManagerServerInterface.GetOrdersListSellV2 lGetOrdersListSellV2 = new OrderManagerServerInterface.GetOrdersListSellV2(
                userToken, mShopId, mOrderListType, mPage,10,mCurrentServerTime);
        // Set before the request starts so any trigger that arrives meanwhile is ignored.
        is_reqDatas = true;
        ServerRequest.getInstance().createBuilder(mActivity, lGetOrdersListSellV2)
                .setDebugMode()
                .setTimeout(20000)
                .setTranProgressDialogSerReqListener(null)
                .setOnReceiveHttpResultListener(new OnReceiveHttpSuccResultListener(mActivity) {
                    @Override
                    public void OnReceiveSuccHttpResult(String requestTag, String result) {
                        try {
                            // The flag is cleared and the spinner stopped before parsing, so even
                            // if parsing throws, which is only printed, another request can start.
                            is_reqDatas = false;
                            mSwipeRefreshLayout.setRefreshing(false);
                            handleServerResult(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void OnReceiveFailHttpResult(String requestTag, String result) {
                        try {
                            is_reqDatas = false;
                            // Undoes the load-more page bump; page 1 is never lowered.
                            if (mPage > 1) {
                                mPage--;
                            }
                            mSwipeRefreshLayout.setRefreshing(false);
                            Utils.showToast(mActivity, R.string.network_erro);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                })
                .start();

    }
    /**
     * CommonServerHandler takes the raw reply and hands the inner result string to onResultSucc,
     * which parses it as the order array.
     */
    private void handleServerResult(String rspStr) {
        final CommonServerHandler.Listener lListener = new CommonServerHandler.Listener() {
            @Override
            public void onResultSucc(RequestStatus requestStatus, String resultStrInner) {
                parseOrderDatas(resultStrInner);

            }
        };

        new CommonServerHandler(mActivity, rspStr, lListener).start();

    }

    /**
     * Expects a JSON array of MerchantOrderBean; page 1 replaces the list and renews the time
     * anchor, later pages only append.
     */
    private void parseOrderDatas(String resultStr) {
        Gson gson = new Gson();
        ArrayList<MerchantOrderBean> lOrderBeans = gson.fromJson(resultStr, new TypeToken<ArrayList<MerchantOrderBean>>() {
        }.getType());
        if (mPage==1){
            mOrderListItems.clear();
            if (lOrderBeans.size()>0){
                // The anchor comes from the last order of the fresh page 1, and only when that
                // page is non-empty.
                mCurrentServerTime = lOrderBeans.get(lOrderBeans.size()-1).getCurrentServerTime();
                for (MerchantOrderBean lOrderBean:lOrderBeans){
                        mOrderListItems.add(lOrderBean);
                }
            }
        }else{
            for (MerchantOrderBean lOrderBean:lOrderBeans){
                mOrderListItems.add(lOrderBean);
            }
        }
        // An empty page still notifies the adapter, so a cleared page 1 vanishes from the screen;
        // the tip only appears when that page is 1.
        if (lOrderBeans.size()==0){
            updateListRecyclerView();
            showEmptyUI(true);
        }else{
            updateUI();
            showEmptyUI(false);
        }

    }

    /**
     * Rows only appear once lAdapter exists, and it wraps mOrderListItems directly, so notifying
     * it is enough after the list changes.
     */
    private void updateListRecyclerView() {
        if (lAdapter!=null){
            lAdapter.notifyDataSetChanged();
        }else{
            OrderItemAdapter lOrderItemAdapter = getOrderAdapter();
            mListRecyclerView.setAdapter(lOrderItemAdapter);
        }

    }

    private OrderItemAdapter getOrderAdapter() {
        OrderListCcv.Listener lListener = new OrderListCcv.Listener() {
            @Override
            public void onOrderClick(MerchantOrderBean merchantOrderBean) {
                go2OrderDetailPage(merchantOrderBean);
            }
        };
        // The adapter gets this fragment's own list instance, not a copy, which is why the list
        // must never be reassigned.
        lAdapter = new OrderItemAdapter(mActivity, mOrderListItems, mOrderListType, mShopId);
        lAdapter.setOrderItemListener(lListener);
        return lAdapter;
    }

    /**
     * Opens the V2 detail screen through OrderManagerActivity with the clicked order and this shop
     * id.
     */
    private void go2OrderDetailPage(MerchantOrderBean merchantOrderBean) {
        new OrderManagerActivity.Builder(getContext(),OrderDetailFragmentV2.PAGE_TAG,merchantOrderBean,mShopId)
                .startOrderDetailInActivity();

    }

    private void initArgs() {
    }

    /**
     * Renders every row as an OrderListCcv inflated from item_merchant_order; the holder casts
     * itemView, so that layout's root must be an OrderListCcv.
     */
    public static class OrderItemAdapter extends RecyclerView.Adapter {
        private Context mContext;
        private ArrayList<OrderListItem> mOrderListItems;
        private final int mOrderItemTypeInAdapter;
        private boolean mIsInAllList;
        private OrderListCcv.Listener mOrderItemListener;
        public static final int TYPE_ORDER = 1;
        private long mShopId;

        public OrderItemAdapter(Context context, ArrayList<OrderListItem> orderListItems, int orderItemType, long shopId) {
            mContext = context;
            mOrderListItems = orderListItems;
            mOrderItemTypeInAdapter = orderItemType;
            // All-list mode is fixed at construction: it is on only for ORDER_TYPE_ALL (0).
            mIsInAllList = mOrderItemTypeInAdapter == ORDER_TYPE_ALL;
            mShopId = shopId;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merchant_order, parent, false);
            RecyclerView.ViewHolder viewHolder = new OrderViewHolder(view);
            return viewHolder;

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            OrderListItem lOrderListItem = mOrderListItems.get(position);
            OrderViewHolder lOrderViewHolder = (OrderViewHolder) holder;
            // Each item is cast to MerchantOrderBean; parseOrderDatas only ever adds that type.
            MerchantOrderBean merchantOrderBean = (MerchantOrderBean) lOrderListItem;
            lOrderViewHolder.mOrderItemCcv.initViewForOrderList(merchantOrderBean, mIsInAllList, mOrderItemTypeInAdapter, mShopId, position);
            // Set on every bind, so a recycled row always carries the adapter's current listener.
            lOrderViewHolder.mOrderItemCcv.setListener(mOrderItemListener);

        }

        @Override
        public int getItemCount() {
            return mOrderListItems.size();
        }

        class OrderViewHolder extends RecyclerView.ViewHolder {
            public OrderListCcv mOrderItemCcv;

            public OrderViewHolder(View itemView) {
                super(itemView);
                mOrderItemCcv = (OrderListCcv) itemView;

            }
        }

        public void setOrderItemListener(OrderListCcv.Listener orderItemListener) {
            mOrderItemListener = orderItemListener;

        }

        @Override
        public int getItemViewType(int position) {
            // Every row uses the single TYPE_ORDER view type.
            return TYPE_ORDER;
        }
    }


    /**
     * The action embeds the order type, so only fragments listening for that type receive it; the
     * type is also sent as an extra.
     */
    public static void sendRefreshActionIntent(Context context, int orderType) {
        Intent intent = new Intent(ACTION_REFRESH+orderType);
        intent.putExtra(EXTRA_NAME_ORDER_ITEM_TYPE, orderType);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

    }

    @Override
    protected void setFilterAction(IntentFilter intentFilter) {
        // Registers for the same type-suffixed action that sendRefreshActionIntent builds for this
        // fragment's type.
        intentFilter.addAction(ACTION_REFRESH+mOrderListType);

    }

    @Override
    protected void setReceiverAction(String action, Intent intent) {
        if ((ACTION_REFRESH+mOrderListType).equals(action)) {
            // Reloads from page 1 unless a request is already running.
            if (!is_reqDatas) {
                mPage = 1;
                reqDatas();
            }
            int orderType = intent.getIntExtra(EXTRA_NAME_ORDER_ITEM_TYPE, 0);

        }

    }


    /**
     * Collects order type, page position and shop id; create passes them as fragment arguments
     * through the generated OrderListFragment_ builder, with the order type landing in
     * mOrderListType.
     */
    public static class Builder extends OrderManagerFragmentBuilder<OrderListFragment> {

        private int mOrderType;
        private int mPagePosition;
        private long mShopId;

        public Builder(Context context, int orderType, int pagePosition, long shopId) {
            super(context);
            mOrderType = orderType;
            mPagePosition = pagePosition;
            mShopId = shopId;
        }

        public Builder setPagePosition(int pagePosition) {
            mPagePosition = pagePosition;
            return this;
        }

        @Override
        public OrderListFragment create() {
            return OrderListFragment_.builder()
                    .mPagePosition(mPagePosition)
                    .mOrderListType(mOrderType)
                    .mShopId(mShopId)
                    .build();
        }


        @Override
        public String getPageTag() {
            return OrderListFragment.PAGE_TAG;
        }
    }

}
