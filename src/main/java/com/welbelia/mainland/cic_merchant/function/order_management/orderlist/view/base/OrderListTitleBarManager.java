/*
 * Wraps an order-list Toolbar and the title and save TextViews bound from inside it. Setters
 * return this so calls can be chained.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.orderlist.view.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.order_management.OrderState.view.inter.OrderTitleBarView;

public class OrderListTitleBarManager implements OrderTitleBarView {

    @Bind(R.id.titleTv_orderlist_title_bar)
    TextView mTitleTv;

    @Bind(R.id.saveTv_orderlist_title_bar)
    TextView mSave;

    private Context mContext;
    private Toolbar mToolbar;

    public OrderListTitleBarManager(Context context, Toolbar toolbar) {
        mContext = context;
        mToolbar = toolbar;
        // Binds mTitleTv and mSave by looking up their ids inside the toolbar's view tree, so both
        // must be children of that toolbar.
        ButterKnife.bind(this, toolbar);
    }


    @Override
    public OrderListTitleBarManager init() {
        // Sets a white title colour once, then applies the renew defaults.
        mToolbar.setTitleTextColor(mContext.getResources().getColor(android.R.color.white));
        renew();
        return this;
    }

    @Override
    public void renew() {
        mToolbar.setNavigationIcon(R.drawable.pub_ic_back);
        showSave(false);
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public TextView getTitleView() {
        return mTitleTv;
    }

    @Override
    public void showToolBarView() {
        mToolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissToolBarView() {
        mToolbar.setVisibility(View.GONE);
    }

    @Override
    public OrderListTitleBarManager setTitle(int titleResId) {
        // Resolves the resource to a string, then goes through the String overload.
        return setTitle(mContext.getString(titleResId));
    }

    @Override
    public OrderListTitleBarManager setTitle(@Nullable String title) {
        // null hides the title view. Any non-null string, even an empty one, makes it visible with
        // that text.
        if (title==null) {
            mTitleTv.setVisibility(View.GONE);
        } else {
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(title);
        }

        return this;
    }

    @Override
    public OrderListTitleBarManager clickTitle(View.OnClickListener clickListener) {
        mTitleTv.setOnClickListener(clickListener);
        return this;
    }

    @Override
    public OrderListTitleBarManager showSave(boolean show) {
        // true gives VISIBLE, false gives GONE, so a hidden save button takes no space.
        mSave.setVisibility(show? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public OrderListTitleBarManager clickSave(View.OnClickListener clickListener) {
        mSave.setOnClickListener(clickListener);
        return this;
    }

}
