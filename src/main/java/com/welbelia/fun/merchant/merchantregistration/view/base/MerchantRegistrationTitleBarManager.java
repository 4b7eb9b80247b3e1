/*
 * Wraps a support Toolbar and its title and Save TextViews behind
 * MerchantRegistrationTitleBarView. The constructor binds both fields through ButterKnife, using
 * the toolbar as the view source. init sets white title text and then calls renew. renew is called
 * again by the base fragments each time a view is created. Setters return this so calls can be
 * chained.
 */
package com.welbelia.fun.merchant.merchantregistration.view.base;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.fun.merchant.merchantregistration.view.inter.MerchantRegistrationTitleBarView;
import com.welbelia.pay.R;

public class MerchantRegistrationTitleBarManager implements MerchantRegistrationTitleBarView {
    private Context mContext;
    private Toolbar mToolbar;
    /**
     * Package-private so that the binder in this package can assign it directly.
     */
    TextView mTitleTv;
    TextView mSave;


    public MerchantRegistrationTitleBarManager(Context context, Toolbar toolbar) {
        mContext = context;
        mToolbar = toolbar;
        // Binding needs both ids inside the toolbar; if either is missing, construction fails.
        ButterKnife.bind(this, toolbar);
    }

    @Override
    public MerchantRegistrationTitleBarManager init() {
        mToolbar.setTitleTextColor(mContext.getResources().getColor(android.R.color.white));
        // init also returns this, so it can start a call chain.
        renew();
        return this;
    }

    /**
     * Resets the bar to its default state with the back icon and Save hidden. It runs from init
     * and from each base fragment's onViewCreated.
     */
    @Override
    public void renew() {
        //设置图标
        mToolbar.setNavigationIcon(R.drawable.pub_ic_back);
        //都隐藏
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
    public MerchantRegistrationTitleBarManager setTitle(int viewId) {
        // The id is resolved to a string first. A missing resource throws
        // Resources.NotFoundException.
        return setTitle(mContext.getString(viewId));
    }

    @Override
    public MerchantRegistrationTitleBarManager setTitle(String content) {
        // Null hides the title. An empty string keeps the title visible with no text.
        if (content == null)
            mTitleTv.setVisibility(View.GONE);
        else {
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(content);
        }
        return this;
    }

    @Override
    public MerchantRegistrationTitleBarManager clickTitle(View.OnClickListener listener) {
        mTitleTv.setOnClickListener(listener);
        return this;
    }

    @Override
    public MerchantRegistrationTitleBarManager showSave(boolean show) {
        // GONE rather than INVISIBLE, so a hidden Save button takes no space.
        mSave.setVisibility(show ? View.VISIBLE : View.GONE);

        return this;
    }

    @Override
    public MerchantRegistrationTitleBarManager clickSave(View.OnClickListener listener) {
        mSave.setOnClickListener(listener);
        return this;
    }


}
