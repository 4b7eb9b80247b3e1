/*
 * Controls this module's Toolbar and its two bound TextViews, a title and a save button. The
 * constructor binds both views from the toolbar, so they exist before any other call. init sets a
 * white title color and then calls renew. renew restores the back navigation icon and hides save,
 * and the base fragment calls it each time a view is created. The setters return this so calls can
 * be chained.
 */
package com.welbelia.fun.merchant.estatedistributionmap.view.base;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.fun.merchant.estatedistributionmap.view.inter.EstateDistributionMapTitleBarView;
import com.welbelia.pay.R;

public class EstateDistributionMapTitleBarManager implements EstateDistributionMapTitleBarView {
    /**
     * Package-private so the generated binder can assign it; it is null again after unbind.
     */
    TextView mTitleTv;

    TextView mSave;

    private Context mContext;
    private Toolbar mToolbar;

    public EstateDistributionMapTitleBarManager(Context context, Toolbar toolbar) {
        mContext = context;
        mToolbar = toolbar;
        ButterKnife.bind(this, toolbar);
    }

    @Override
    public EstateDistributionMapTitleBarManager init() {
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
    public EstateDistributionMapTitleBarManager setTitle(int resId) {
        // Resolves the resource string and reuses the String overload, so the null check applies
        // to both forms.
        return setTitle(mContext.getString(resId));
    }

    @Override
    public EstateDistributionMapTitleBarManager setTitle(String title) {
        // A null title hides the view rather than showing empty text. An empty string stays
        // visible with no text.
        if (title == null) {
            mTitleTv.setVisibility(View.GONE);
        } else {
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(title);
        }
        return this;
    }

    @Override
    public EstateDistributionMapTitleBarManager clickTitle(View.OnClickListener listener) {
        mTitleTv.setOnClickListener(listener);
        return this;
    }

    @Override
    public EstateDistributionMapTitleBarManager showSave(boolean isShow) {
        // Uses GONE rather than INVISIBLE, so a hidden save button takes up no space in the
        // toolbar.
        mSave.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public EstateDistributionMapTitleBarManager clickSave(View.OnClickListener listener) {
        mSave.setOnClickListener(listener);
        return this;
    }
}
