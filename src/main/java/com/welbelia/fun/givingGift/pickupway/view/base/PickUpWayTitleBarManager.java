/*
 * Wraps an existing Toolbar so callers can drive its title text, back icon and an optional save
 * text button through the PickUpWayTitleBarView interface. The constructor only looks up the two
 * child text views. init applies the white title colour and then calls renew, which sets the back
 * icon and hides the save button. Most setters return the manager itself so calls can be chained,
 * e.g. init().setTitle(R.string.x).showSave(true).
 */
package com.welbelia.fun.givingGift.pickupway.view.base;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.welbelia.fun.givingGift.impl.R;
import com.welbelia.fun.givingGift.pickupway.view.inter.PickUpWayTitleBarView;

public class PickUpWayTitleBarManager implements PickUpWayTitleBarView {
    private Toolbar mToolbar;
    private Context mContext;
    TextView mTitleTv, mSave;

    /**
     * Both text views are looked up inside the given toolbar, so its layout must contain these ids
     * or the fields stay null and later calls on them fail.
     */
    public PickUpWayTitleBarManager(Context context, Toolbar toolbar) {
        this.mContext = context;
        this.mToolbar = toolbar;
        mTitleTv = (TextView) toolbar.findViewById(R.id.titleTv_pickupway_title_bar);
        mSave = (TextView) toolbar.findViewById(R.id.saveTv_pickupway_title_bar);
    }

    @Override
    public PickUpWayTitleBarManager init() {
        mToolbar.setTitleTextColor(mContext.getResources().getColor(android.R.color.white));
        renew();
        return this;
    }

    /**
     * Can be called again later to restore the default state: back icon set and save hidden, with
     * the title left as it is.
     */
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
    public PickUpWayTitleBarManager setTitle(int resId) {
        return setTitle(mContext.getString(resId));
    }

    /**
     * A null text hides the title view rather than showing an empty string; any non-null text,
     * even an empty one, makes it visible again.
     */
    @Override
    public PickUpWayTitleBarManager setTitle(String text) {
        if (text == null) {
            mTitleTv.setVisibility(View.GONE);
        } else {
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(text);
        }
        return this;
    }

    @Override
    public PickUpWayTitleBarManager clickTitle(View.OnClickListener clickListener) {
        mTitleTv.setOnClickListener(clickListener);
        return this;
    }

    @Override
    public PickUpWayTitleBarManager showSave(boolean isShow) {
        mSave.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public PickUpWayTitleBarManager clickSave(View.OnClickListener clickListener) {
        mSave.setOnClickListener(clickListener);
        return this;
    }
}
