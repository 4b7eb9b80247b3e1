/*
 * Hosts the order list pages in one activity. The static starters use ABuilder to build an Intent
 * that carries a page tag and a Parcelable fragment builder. onCreate reads the tag, and
 * showFragmentUi picks the matching builder from the extras and has it show its fragment.
 * Fragments register themselves through setCurrentFragment. Back presses and activity results go
 * to that fragment first, through a weak reference. When the fragment doesn't consume a back
 * press, the activity finishes once the fragment back stack holds at most BACK_STACK_ENTRY_COUNT
 * entries; above that it pops one entry.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.orderlist.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ViewAnimator;

import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.order_management.OrderState.base.OrderBaseFragment;
import com.welbelia.mainland.cic_merchant.function.order_management.OrderState.model.bean.OrderStateBean;
import com.welbelia.mainland.cic_merchant.function.order_management.OrderState.view.OrderStateListFragment;
import com.welbelia.mainland.cic_merchant.function.order_management.OrderState.view.inter.OrderContainerView;
import com.welbelia.mainland.cic_merchant.function.order_management.OrderState.view.inter.OrderTitleBarView;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.view.base.OrderListBaseFragmentBuilder;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.view.base.OrderListTitleBarManager;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.view.page.OrderListMultiListFragment;

import java.lang.ref.WeakReference;

import rx.Observable;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

/**
 * 订单列表 Activity
 * Activity的布局是一个 ViewAnimator
 */
public class OrderListActivity extends AppBaseActivity implements OrderContainerView {

    /**
     * Back stack limit for finishing: with value 1, a stack of zero or one entries finishes the
     * activity instead of popping it.
     */
    public static int BACK_STACK_ENTRY_COUNT = 1;

    /**
     * Weak so the activity does not keep a fragment it no longer holds alive. It stays null until
     * a fragment calls setCurrentFragment, and the forwarding methods check for both null cases.
     */
    private WeakReference<OrderBaseFragment> mCurrentFragmentWeakRef;

    private OrderListTitleBarManager mToolBarManager;
    private Toolbar mToolbar;
    private ViewAnimator mViewAnimator;
    private OrderListBaseFragmentBuilder mOrderListFragmentBuilder;
    private String mPageTag;

    /**
     * Launches the state list page for the shop with a plain startActivity, so no result comes
     * back to the caller.
     */
    public static void startOrderStateListPage(Context context, long shopId) {
        new ABuilder(context, OrderStateListFragment.PAGE_TAG)
                .setOrderStateListFragmentBuilder(new OrderStateListFragment.Builder(context, shopId))
                .displayActivity();
    }

    /**
     * Builds the multi-list page for the given state bean, passing 0L, and starts it from the
     * caller's fragment through RxActivityResult, so the caller receives the page's result as an
     * Observable instead of through onActivityResult.
     */
    public static <T extends Fragment> Observable<Result<T>> startOrderListListPage(Context context, T fragment, OrderStateBean param) {
        Intent lIntent = new ABuilder(context, OrderListMultiListFragment.PAGE_TAG)
                .setOrderListListFragmentBuilder(new OrderListMultiListFragment.Builder(context, param, 0L))
                .getIntent();
        return RxActivityResult.on(fragment)
                .startIntent(lIntent);
    }

    @Override
    public void setCurrentFragment(OrderBaseFragment currentFragment) {
        this.mCurrentFragmentWeakRef = new WeakReference<>(currentFragment);
    }

    @Override
    public OrderTitleBarView getOrderToolBarView() {
        return mToolBarManager;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only an intent that is both a launcher category and ACTION_MAIN is dropped when the
        // activity is not the task root. Any other intent is just logged and the page opens as
        // usual.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                    Intent.ACTION_MAIN.equals(intent.getAction())) {
                Log.w("test", "Main Activity is not the root.  Finishing " +
                        "Main Activity instead of launching.");
                finish();
                return;
            }
            Log.w("test", "Main Activity is not the root. " + intent.hasCategory(Intent.CATEGORY_LAUNCHER) + "  " + intent.getAction());
        }
        // Order matters: initView needs this layout to find its views, and initData must set
        // mPageTag before afterViews calls showFragmentUi, which reads it.
        setContentView(R.layout.orderlist_activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initData();
        initView();
        afterViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        mPageTag = getIntent().getStringExtra(ABuilder.EXTRA_PAGE_TAG);

    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar_orderlist_title_bar);
        mViewAnimator = (ViewAnimator) findViewById(R.id.ViewAnimator_orderlist_activity_main);
    }

    void afterViews() {
        // Routing the toolbar's navigation click to onBackPressed gives the current fragment the
        // same first chance to handle it as the hardware back key.
        mToolBarManager = new OrderListTitleBarManager(this, mToolbar);
        mToolBarManager.init().setTitle("");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        showFragmentUi();

    }

    public void showFragmentUi() {

        // Shows the ViewAnimator's second child, at index 1, before the fragment is displayed.
        mViewAnimator.setDisplayedChild(1);
        // The page tag chooses which extra holds the builder. ABuilder.getIntent writes both
        // builder extras, and the tag tells which of them is set.
        if (OrderListMultiListFragment.PAGE_TAG.equals(mPageTag)) {
            mOrderListFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_OrderListListFragmentBuilder);

        }
        if (OrderStateListFragment.PAGE_TAG.equals(mPageTag)) {
            mOrderListFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_OrderStateFragmentBuilder);
        }

        // Gives the unparcelled builder this activity as its context, clears fragments left on the
        // stack, then displays the page.
        mOrderListFragmentBuilder.setContext(this)
                .clearFragmentStack()
                .display();
    }

    @Override
    public void onBackPressed() {
        // A true return from the fragment means it consumed the back press, and nothing else
        // happens.
        if (!callOnBackPressed()) {
            closeCurrentPage();
        }
    }

    public void closeCurrentPage() {
        // Example: with two entries, super.onBackPressed pops back to the first page. With one
        // entry, the activity finishes instead of leaving an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() <= BACK_STACK_ENTRY_COUNT) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are handed on to the registered fragment after the normal handling.
        callOnActivityResult(requestCode, resultCode, data);
    }

    private void callOnActivityResult(int requestCode, int resultCode, Intent data) {
        if (mCurrentFragmentWeakRef != null) {
            OrderBaseFragment lOrderListBaseView = this.mCurrentFragmentWeakRef.get();
            if (lOrderListBaseView != null) {
                lOrderListBaseView.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private boolean callOnBackPressed() {
        if (mCurrentFragmentWeakRef != null) {
            OrderBaseFragment lBaseFragment = this.mCurrentFragmentWeakRef.get();
            if (lBaseFragment != null) {
                return lBaseFragment.onBackPressed();
            }
        }
        // Returns false when no fragment is registered or its reference was cleared, so
        // onBackPressed falls through to closeCurrentPage.
        return false;
    }

    @Override
    public void pageBack() {
        closeCurrentPage();
    }

    /**
     * Collects the page tag and the fragment builders, then turns them into an Intent for
     * OrderListActivity. getIntent writes only the tag and the two builder extras.
     */
    public static class ABuilder {

        static final String EXTRA_PAGE_TAG = "EXTRA_PAGE_TAG";
        public static final String EXTRA_OrderStateFragmentBuilder = "EXTRA_OrderStateFragmentBuilder";
        static final String EXTRA_OrderListListFragmentBuilder = "EXTRA_OrderListListFragmentBuilder";
        static final String EXTRA_OrderListDetailFragmentBuilder = "EXTRA_OrderListDetailFragmentBuilder";
        private OrderStateListFragment.Builder mRepairListFragmentBuilder;
        private Context mContext;
        private OrderListBaseFragmentBuilder mOrderListFragmentBuilder;
        private boolean mFlagActivityNewTask;
        private String mPageTag;
        private OrderListMultiListFragment.Builder mOrderListListFragmentBuilder;

        ABuilder(Context context, String pageTag) {
            mContext = context;
            mPageTag = pageTag;
        }

        /**
         * 设置 Intent setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         */
        public ABuilder setFlagActivityNewTask() {
            mFlagActivityNewTask = true;
            return this;
        }

        void displayActivity() {
            Intent lIntent = getIntent();
            mContext.startActivity(lIntent);
        }

        @NonNull
        private Intent getIntent() {
            Intent lIntent = new Intent(mContext, OrderListActivity.class);
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, so the flag is set either on request or when the context is
            // an application or service context.
            if (mFlagActivityNewTask || !(mContext instanceof Activity)) {

                lIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            lIntent.putExtra(EXTRA_PAGE_TAG, mPageTag);
            // Both builder extras are always written, and whichever was never set is stored as
            // null. The receiving activity reads only the one that matches the page tag.
            lIntent.putExtra(EXTRA_OrderStateFragmentBuilder, mRepairListFragmentBuilder);
            lIntent.putExtra(EXTRA_OrderListListFragmentBuilder, mOrderListListFragmentBuilder);
            return lIntent;
        }

        ABuilder setOrderStateListFragmentBuilder(OrderStateListFragment.Builder builder) {
            mRepairListFragmentBuilder = builder;
            return this;
        }

        ABuilder setOrderListListFragmentBuilder(OrderListMultiListFragment.Builder OrderListListFragmentBuilder) {
            mOrderListListFragmentBuilder = OrderListListFragmentBuilder;
            return this;
        }
    }
}
