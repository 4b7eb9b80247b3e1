/*
 * Shows orders split into one page per order state: a ViewPager holds one child list fragment per
 * state, and a TabLayout above it uses custom tab views. After the view exists, uiAction binds the
 * views and asks the presenter to update the state list. showOrderStateListUi builds the pager,
 * tabs and tab listener the first time it is called and only refreshes them on later calls. The
 * shop id reaches the fragment as an argument set by the nested Builder, and each child list
 * fragment is built with it.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.OrderState.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.order_management.OrderState.base.OrderBaseFragment;
import com.welbelia.mainland.cic_merchant.function.order_management.OrderState.model.bean.OrderStateBean;
import com.welbelia.mainland.cic_merchant.function.order_management.OrderState.presenter.OrderStateListPresenter;
import com.welbelia.mainland.cic_merchant.function.order_management.OrderState.view.inter.OrderStateListView;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.view.base.OrderListBaseFragmentBuilder;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.view.page.OrderListMultiListFragment;
import com.welbelia.utils.resource.SysRes;

/**
 * 订单列表：多页面展示
 */

public class OrderStateListFragment extends OrderBaseFragment<OrderStateListView,OrderStateListPresenter>
        implements
        OrderStateListView {
    public static final String PAGE_TAG = OrderStateListFragment.class.getSimpleName();
    TabLayout mTabLayout;
    ViewPager mPagerView;
    private LinearLayoutManager mLinearLayoutManager;
    private LayoutInflater mLayoutInflater;
    private RepairStateListAdapter mRepairStateListAdapter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ful_defect_state_fragment_list, container, false);
        return view;
    }

    @NonNull
    @Override
    public OrderStateListPresenter createPresenter() {
        return new OrderStateListPresenter();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();
    }

    void dataAction() {
        initArgs();
    }

    private void initArgs() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        uiAction();
    }

    /**
     * The views must be bound before the presenter is asked for data, because the view callbacks
     * such as showOrderStateListUi use mPagerView and mTabLayout directly.
     */
    void uiAction() {
        // getView() returns the layout inflated in onCreateView, which is available here because
        // this runs from onViewCreated.
        findViews(getView());
        initUI();
        presenter.updateRepairStateList();
    }



    private void findViews(View view) {
        mPagerView = (ViewPager) view.findViewById(R.id.pagerview_ful_defect_state_fragment_list);
        mTabLayout = (TabLayout) view.findViewById(R.id.tabLayout_ful_defect_state_fragment_list);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void initViews() {
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutInflater = LayoutInflater.from(getActivity());
    }


    private void setOnInteractListener() {
    }


    /**
     * Reloads the first page of the list now shown, then switches to the target and reloads it too
     * if it is a different page. With current 0 and target 2, both lists reload; with current 2
     * and target 2, only one reload happens. The adapter must already exist, so this depends on
     * showOrderStateListUi having run.
     */
    public void go2ThirdPage(int defectListTargetIndex) {
        int lCurrentItem = mPagerView.getCurrentItem();
        OrderListMultiListFragment lFragment = mRepairStateListAdapter.getItem(lCurrentItem);
        lFragment.reLoadFirstPage();
        if (lCurrentItem != defectListTargetIndex) {
            mPagerView.setCurrentItem(defectListTargetIndex);
            mRepairStateListAdapter.getItem(defectListTargetIndex).reLoadFirstPage();
        }
    }

    @Override
    public void showTitleUi(String titleStr) {
        mToolBarManager.setTitle(titleStr);
    }

    @Override
    public void showOrderStateListUi() {
        // Only the first call builds the adapter, tabs and listener, so the selection listener is
        // added once; later calls just make the pager re-query count and items.
        if (mRepairStateListAdapter != null && mPagerView.getAdapter() != null) {
            mRepairStateListAdapter.notifyDataSetChanged();
        } else {
            // The child fragment manager is used so that the per-state list fragments belong to
            // this fragment rather than to the activity.
            mRepairStateListAdapter = new RepairStateListAdapter(getChildFragmentManager());
            mPagerView.setAdapter(mRepairStateListAdapter);
            // setupWithViewPager creates one tab per adapter page with getPageTitle as text, so
            // the custom views set below replace tabs that already exist.
            mTabLayout.setupWithViewPager(mPagerView);
            /*隐藏无用的tab bar*/
            SysRes.setVisibleOrGone(mTabLayout, presenter.getRepairStateListSize() > 1);
            /*提取tab模版*/
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                final TabLayout.Tab tab = mTabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(mRepairStateListAdapter.getTabView(i));
                }
                // The listener is not attached yet, so the page current at setup gets its selected
                // styling here by hand.
                if (i == mPagerView.getCurrentItem()) {
                    switchStateUi(tab, true);
                }
            }
            /*tab切换方式*/
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    switchStateUi(tab, true);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    switchStateUi(tab, false);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    switchStateUi(tab, true);
                }
            });
        }
        // Every update of the list, first or later, returns the pager to the first state page.
        mPagerView.setCurrentItem(0);
    }

    /**
     * The state text and icon are looked up inside the custom tab view; a tab without a custom
     * view is left as it is.
     */
    private void switchStateUi(TabLayout.Tab tab, boolean selected) {
        View lCustomView = tab.getCustomView();
        if (lCustomView != null) {
            TextView tv = (TextView) lCustomView.findViewById(R.id.tv_ful_defect_item_state_tab);
            // A selected tab gets white text and an unselected one gets colorPrimary, while the
            // icon follows the same flag through its selected state.
            int textColorRes = selected ? android.R.color.white : R.color.colorPrimary;
            tv.setTextColor(getResources().getColor(textColorRes));
            ImageView img = (ImageView) lCustomView.findViewById(R.id.iv_ful_defect_item_state_tab);
            img.setSelected(selected);
        }
    }

    @Override
    public void showLoadingRepairStateListUi() {

    }

    @Override
    public void showEmptyRepairStateListUi() {

    }

    @Override
    public void showFailRepairStateListUi() {

    }

    @Override
    public void showSelectedRepairStateUiAction(OrderStateBean repairReqStateBean) {
        showInfo(repairReqStateBean.getStateNameResId());
    }
    /**
     * Reads the value that Builder.create stored; the adapter passes it to every child list
     * fragment it builds.
     */
    public long getShopId(){
        return getArguments().getLong(Builder.ARG_Shop_Id);
    }
    /**
     * Creates the fragment with the shop id in its arguments and can be parcelled, but only shopId
     * is written to the parcel and read back from it.
     */
    public static class Builder extends OrderListBaseFragmentBuilder<OrderStateListFragment> implements Parcelable {
        //门店ID
        public static final String ARG_Shop_Id="ARG_Shop_Id";
        private long shopId;
        public Builder(Context context,long shopId) {
            super(context);
            this.shopId=shopId;
        }

        @Override
        public OrderStateListFragment create() {
            OrderStateListFragment lFragment = new OrderStateListFragment();
            Bundle lArgs = new Bundle();
            lArgs.putLong(ARG_Shop_Id, shopId);
            lFragment.setArguments(lArgs);
            return lFragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parcel constructor must read the fields in the same order they are written here,
            // which is currently the single long.
            dest.writeLong(this.shopId);
        }

        protected Builder(Parcel in) {
            this.shopId = in.readLong();
        }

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
    /**
     * Caches the child list fragments keyed by repair state id rather than by position, so a state
     * keeps its fragment even if its position changes.
     */
    private class RepairStateListAdapter extends FragmentPagerAdapter {
        private SparseArray<OrderListMultiListFragment> mListFragmentSparseArray = new SparseArray<>();

        public RepairStateListAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public OrderListMultiListFragment getItem(int position) {
            OrderStateBean lStateBean = getOrderStateBean8Position(position);
            int lRepairStateId = lStateBean.getRepairStateId();
            // A fragment is created only on a cache miss, so later getItem calls, such as those
            // from go2ThirdPage, return the same instance for a state.
            OrderListMultiListFragment lFragment = mListFragmentSparseArray.get(lRepairStateId);
            if (lFragment == null) {
                lFragment = new OrderListMultiListFragment.Builder(getActivity(), lStateBean,getShopId()).create();
                mListFragmentSparseArray.put(lRepairStateId, lFragment);
            }
            return lFragment;
        }

        @Override
        public int getCount() {
            return presenter.getRepairStateListSize();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            //此处应由presenter去实现功能的分离，此处无需知道具体参数
            int lStateNameResId = getOrderStateBean8Position(position).getStateNameResId();
            return getString(lStateNameResId);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The manager may hand back a restored fragment, so keep the one the pager really shows.
            OrderListMultiListFragment lFragment = (OrderListMultiListFragment) super.instantiateItem(container, position);
            // Overwriting the cached entry keeps getItem, and through it go2ThirdPage, pointing at
            // the instance the pager actually displays.
            mListFragmentSparseArray.put(getOrderStateBean8Position(position).getRepairStateId(), lFragment);
            return lFragment;
        }

        private OrderStateBean getOrderStateBean8Position(final int position) {
            return presenter.getOrderStateBean8Position(position);
        }


        public View getTabView(int position) {
            // The view is inflated without a parent because TabLayout attaches it itself once it
            // is set as the custom view.
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.ful_defect_item_state_tab, null, false);
            final TextView tv = (TextView) v.findViewById(R.id.tv_ful_defect_item_state_tab);
            OrderStateBean lStateBean = getOrderStateBean8Position(position);
            int lStateNameResId = lStateBean.getStateNameResId();
            String lOtStateName = getString(lStateNameResId);
            tv.setText(lOtStateName);
            return v;
        }
    }
}
