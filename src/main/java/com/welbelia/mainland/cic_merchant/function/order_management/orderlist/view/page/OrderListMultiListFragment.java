/*
 * Shows one list of orders for a shop, filtered by the repair state in an `OrderStateBean`, and
 * switches between list, loading, empty and failure screens. `Builder.create` packs the state bean
 * and shop id into the fragment arguments, and `createPresenter` reads them back to build the
 * presenter. `onViewCreated` attaches the presenter, binds the views and loads the first page. The
 * presenter answers through the `show*` methods, which pick a `ViewAnimator` child. The adapter
 * reads its rows and count straight from the presenter, so the presenter holds the data and the
 * fragment only displays it.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.orderlist.view.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.order_management.OrderState.base.OrderBaseFragment;
import com.welbelia.mainland.cic_merchant.function.order_management.OrderState.model.bean.OrderStateBean;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.model.bean.OrderListBean;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.presenter.OrderListMultiListPresenter;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.view.base.OrderListBaseFragmentBuilder;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.view.inter.OrderListMultiListView;
import com.welbelia.mainland.cic_merchant.function.order_manager.OrderManagerActivity;
import com.welbelia.mainland.cic_merchant.function.order_manager.bean.MerchantOrderBean;
import com.welbelia.mainland.cic_merchant.function.order_manager.compoundview.OrderListCcv;
import com.welbelia.mainland.cic_merchant.function.order_manager.order_detail.OrderDetailFragmentV2;

/**
 * 说明：订单列表Fragment的多个列表中的一个列表
 */

public class OrderListMultiListFragment extends OrderBaseFragment<OrderListMultiListView, OrderListMultiListPresenter>
        implements OrderListMultiListView {
    /**
     * `Builder.getPageTag` returns this simple class name as the page's tag.
     */
    public static final String PAGE_TAG = OrderListMultiListFragment.class.getSimpleName();
    /**
     * This is the argument key for the serialized state bean. The shop id uses the literal key
     * "ARG_Shop_Id", which is written in `Builder.create` and read in `createPresenter` and
     * `getShopId`.
     */
    public static String ARG_StateBean = "ARG_StateBean";

    /**
     * ButterKnife fills these in `findViews` and `OrderListMultiListFragment$$ViewBinder.unbind`
     * nulls them. They are package-private so that binder can assign them.
     */
    @Bind(R.id.list_rv_orderlist_fragment_list) RecyclerView mRecyclerView;
    @Bind(R.id.SwipeRefreshLayout_orderlist_fragment_list) SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.viewAnimator_orderlist_fragment_list) ViewAnimator mViewAnimator;
    @Bind(R.id.emptyTv_orderlist_fragment_list) TextView mEmptyTv;
    @Bind(R.id.failTv_orderlist_fragment_list) TextView mFailTv;


    /**
     * Created lazily in `showOrderListListUi`, and recreated when the RecyclerView has no adapter.
     */
    private OrderItemAdapter mOrderListListAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Assigned only in `createPresenter`, so that must have run before `onViewCreated`, `onResume`
     * or `onDestroyView` use it.
     */
    private OrderListMultiListPresenter mOrderListMultiListPresenter;
    private LayoutInflater mLayoutInflater;
    //*****************************EVENT START**********************************

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to `container` here, because the fragment manager adds it
        // itself; `container` only supplies layout params.
        return inflater.inflate(R.layout.orderlist_fragment_list, container, false);
    }

    @NonNull
    @Override
    public OrderListMultiListPresenter createPresenter() {
        // Both arguments must have been set by `Builder.create`. A missing shop id reads as 0, and
        // a missing state bean is null, which fails at `getRepairStateId`.
        Long lShopId = getArguments().getLong("ARG_Shop_Id");
        OrderStateBean lOrderStateBean = (OrderStateBean) getArguments().getSerializable(ARG_StateBean);
        mOrderListMultiListPresenter = new OrderListMultiListPresenter(lShopId, lOrderStateBean.getRepairStateId());
        return mOrderListMultiListPresenter;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are bound in `uiAction` before the first load. The `show*` callbacks that
        // follow use `mViewAnimator`, `mRecyclerView` and `mSwipeRefreshLayout`.
        mOrderListMultiListPresenter.attachView(this);
        uiAction();
        mOrderListMultiListPresenter.reLoadFirstPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the detail page. The presenter decides
        // whether a reload is needed.
        mOrderListMultiListPresenter.checkRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, the view fields are null, so the presenter is detached right after and
        // stops reaching them.
        ButterKnife.unbind(this);
        mOrderListMultiListPresenter.detachView(false);
    }

    //*****************************EVENT END************************************


    //*****************************MAIN VIEW ACTION START***********************

    /**
     * 注意：如果需要传递除TAG以外的值，使用此ClassBuilder
     */
    public static class Builder extends OrderListBaseFragmentBuilder<OrderListMultiListFragment> implements Parcelable {
        /**
         * The state and shop id are copied into the fragment's arguments by `create` and survive
         * parceling of the `Builder`.
         */
        private OrderStateBean mStateBean;
        private long mShopId;

        public Builder(Context context, OrderStateBean pStateBean, long pShopId) {
            super(context);
            mStateBean = pStateBean;
            mShopId = pShopId;
        }

        @Override
        public OrderListMultiListFragment create() {
            // Each call returns a new fragment with its own argument `Bundle`.
            OrderListMultiListFragment lFragment = new OrderListMultiListFragment();
            Bundle lArgs = new Bundle();
            lArgs.putSerializable(ARG_StateBean, mStateBean);
            lArgs.putLong("ARG_Shop_Id", mShopId);
            lFragment.setArguments(lArgs);
            return lFragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so the flags are 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is bean, then id, and the `Parcel` constructor reads in the same order.
            // Both must change together.
            dest.writeSerializable(this.mStateBean);
            dest.writeLong(this.mShopId);
        }

        /**
         * With this constructor, `mStateBean` stays null and `mShopId` stays 0.
         */
        public Builder(Context context) {
            super(context);
        }

        /**
         * Only the two fields are restored; no `Context` is passed to the superclass here.
         */
        protected Builder(Parcel in) {
            this.mStateBean = (OrderStateBean) in.readSerializable();
            this.mShopId = in.readLong();
        }

        /**
         * `Parcelable` requires this `CREATOR` so the framework can rebuild a `Builder` from a
         * `Parcel`.
         */
        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel source) {
                return new Builder(source);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };
    }

    void dataAction() {
        initArgs();
    }

    private void initArgs() {
    }

    void uiAction() {
        // `getView()` is the view returned by `onCreateView`, because this runs from
        // `onViewCreated`.
        findViews(getView());
        initUI();
    }

    private void findViews(View pRootView) {
        ButterKnife.bind(this, pRootView);
    }

    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void initViews() {
        // The toolbar title is set again each time the view is created.
        getToolBarManager().setTitle(R.string.order_manager);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mLayoutInflater = LayoutInflater.from(getActivity());
    }

    private void setOnInteractListener() {
        //刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mOrderListMultiListPresenter.reLoadFirstPage();
            }
        });
        //滚动到底部加载更多
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (positive `dy`) can trigger paging.
                if (dy > 0) {
                    // Paging triggers once the last item is visible. For example, with 5 visible
                    // children, first visible position 15 and 20 items, 5+15 = 20 >= 20, so the
                    // next page is requested. The test stays true on following scroll events, and
                    // nothing here suppresses repeated `loadNextPage` calls.
                    if (mLinearLayoutManager.getChildCount() + mLinearLayoutManager.findFirstVisibleItemPosition() >= mLinearLayoutManager.getItemCount()) {
                        mOrderListMultiListPresenter.loadNextPage();
                    }
                }
            }
        });
        // Tapping the empty or the failure message retries from the first page.
        mEmptyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOrderListMultiListPresenter.reLoadFirstPage();
            }
        });
        mFailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOrderListMultiListPresenter.reLoadFirstPage();
            }
        });
    }

    /**
     * Reads the bean back from the arguments on each call; `onBindViewHolder` calls it twice per
     * row.
     */
    public OrderStateBean getOrderStateBean() {
        return (OrderStateBean) getArguments().getSerializable(ARG_StateBean);
    }

    public long getShopId() {
        return getArguments().getLong("ARG_Shop_Id");
    }

    //*****************************MAIN VIEW ACTION END*************************

    @Override
    public void showOrderListListUi() {
        // After the view is recreated, the new RecyclerView has no adapter, so a fresh one is
        // built and set even if `mOrderListListAdapter` exists. Otherwise the existing adapter is
        // told the presenter's list changed.
        if (mOrderListListAdapter == null || mRecyclerView.getAdapter() == null) {
            mOrderListListAdapter = new OrderItemAdapter();
            mOrderListListAdapter.setOrderItemListener(new OrderListCcv.Listener() {
                @Override
                public void onOrderClick(MerchantOrderBean ActivityBean) {
                    go2OrderDetailPage(ActivityBean);
                }
            });
            mRecyclerView.setAdapter(mOrderListListAdapter);
        } else {
            mOrderListListAdapter.notifyDataSetChanged();
        }
        // Children 0 to 3 are list, loading, empty and failure, and must match the child order in
        // `orderlist_fragment_list`.
        mViewAnimator.setDisplayedChild(0);

    }

    private void go2OrderDetailPage(MerchantOrderBean orderBean) {
        new OrderManagerActivity.Builder(getContext(), OrderDetailFragmentV2.PAGE_TAG, orderBean, getShopId()).startOrderDetailInActivity();
    }


    @Override
    public void showLoadingOrderListListUi(boolean isShowBgLoadingUi, boolean isShowOverLoadingUi, boolean isShowReachListEndUi) {
        // The full-screen loading child is shown only for a background load. When
        // `isShowOverLoadingUi` is true the swipe spinner is left as it is; otherwise it is
        // stopped.
        if (isShowBgLoadingUi) {
            mViewAnimator.setDisplayedChild(1);
        }
        if (!isShowOverLoadingUi) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showEmptyOrderListListUi() {
        mViewAnimator.setDisplayedChild(2);
    }

    @Override
    public void showFailOrderListListUi() {
        mViewAnimator.setDisplayedChild(3);
    }

    @Override
    public void showSelectedOrderListUiAction(OrderListBean orderlistBean) {

    }


    /**
     * 从详情页返回的时候
     */
    private void actFromDetailPage() {
        mOrderListMultiListPresenter.reLoadFirstPage();
    }

    /**
     * This lets code outside the fragment restart loading from page one.
     */
    public void reLoadFirstPage() {
        mOrderListMultiListPresenter.reLoadFirstPage();
    }

    public class OrderItemAdapter extends RecyclerView.Adapter {

        /**
         * Every row uses this single view type.
         */
        public static final int TYPE_ORDER = 1;

        private OrderListCcv.Listener mOrderItemListener;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflated against the parent without attaching, so layout params on the item's root are applied.
            View lView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_merchant_order, viewGroup, false);
            return new OrderViewHolder(lView);
        }

        @Override
        public int getItemViewType(int position) {
            return TYPE_ORDER;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            OrderViewHolder lOrderViewHolder = (OrderViewHolder) holder;
            // Rows come from the presenter's list by position, and `getItemCount` uses the
            // presenter's size. Both must describe the same list, or `get(position)` goes out of
            // range.
            OrderListBean lOrderListItem = mOrderListMultiListPresenter.getOrderListBeanList().get(position);
            MerchantOrderBean lOrderItem = OrderListBean.newMerchantOrderBean(lOrderListItem);
            // The second argument is true only when the repair state id is 0. The id, shop id and
            // position are also passed to the item view.
            lOrderViewHolder.mOrderItemCcv.initViewForOrderList(lOrderItem, getOrderStateBean().getRepairStateId() ==0,getOrderStateBean().getRepairStateId(), getShopId(), position);
            // The listener is set on each bind because item views are recycled between rows.
            lOrderViewHolder.mOrderItemCcv.setListener(mOrderItemListener);
        }

        @Override
        public int getItemCount() {
            return mOrderListMultiListPresenter.getOrderListListSize();
        }

        public void setOrderItemListener(OrderListCcv.Listener orderItemListener) {
            mOrderItemListener = orderItemListener;
        }

        class OrderViewHolder extends RecyclerView.ViewHolder {
            public OrderListCcv mOrderItemCcv;

            public OrderViewHolder(View itemView) {
                super(itemView);
                // The root of `item_merchant_order` must be an `OrderListCcv`, or this cast fails.
                mOrderItemCcv = (OrderListCcv) itemView;
            }
        }

    }

}
