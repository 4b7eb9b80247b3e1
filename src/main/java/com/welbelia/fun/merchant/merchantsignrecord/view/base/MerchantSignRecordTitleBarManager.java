/*
 * Wraps the screen's Toolbar, binding its title and save text views in the constructor and
 * exposing chainable setters that return the manager itself. init sets the white title color and
 * calls renew, and renew restores the back navigation icon and hides the save button. The base
 * fragment calls renew each time a fragment's view is created.
 */
package com.welbelia.fun.merchant.merchantsignrecord.view.base;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welbelia.fun.merchant.merchantsignrecord.view.inter.MerchantSignRecordTitleBarView;
import com.welbelia.pay.R;

public class MerchantSignRecordTitleBarManager implements MerchantSignRecordTitleBarView {

     @Bind(com.welbelia.mainland.cic_merchant.R.id.titleTv_merchantsignrecord_title_bar)
     TextView mTitleTv;

     @Bind(com.welbelia.mainland.cic_merchant.R.id.saveTv_merchantsignrecord_title_bar)
     TextView mSave;

    private Context mContext;

    private Toolbar mToolbar;

    public MerchantSignRecordTitleBarManager(Context context, Toolbar toolBar) {
        this.mContext = context;
        this.mToolbar = toolBar;
        // Binding runs against the toolbar, so both bound views must be children of it or
        // construction fails.
        ButterKnife.bind(this, mToolbar);
    }

    @Override
    public MerchantSignRecordTitleBarManager init() {
        mToolbar.setTitleTextColor(mContext.getResources().getColor(android.R.color.white));
        renew();
        return this;
    }

    @Override
    public void renew(){
        mToolbar.setNavigationIcon(com.welbelia.pay.R.drawable.pub_ic_back);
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
    public MerchantSignRecordTitleBarManager setTitle(int resId) {
        return setTitle(mContext.getString(resId));
    }
    @Override
    public MerchantSignRecordTitleBarManager setTitle(String title) {
        // A null title hides the text view; any non-null title makes it visible again and sets the
        // text.
        if (title == null) {
            mTitleTv.setVisibility(View.GONE);
        } else {
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(title);
        }
        return this;
    }

    @Override
    public MerchantSignRecordTitleBarManager clickTitle(View.OnClickListener listener) {
        mTitleTv.setOnClickListener(listener);
        return this;
    }

    @Override
    public MerchantSignRecordTitleBarManager showSave(boolean show) {
        // GONE rather than INVISIBLE, so a hidden save button takes no space in the toolbar.
        mSave.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public MerchantSignRecordTitleBarManager clickSave(View.OnClickListener listener) {
        mSave.setOnClickListener(listener);
        return this;
    }
}
