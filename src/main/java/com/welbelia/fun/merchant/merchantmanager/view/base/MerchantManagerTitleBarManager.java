/*
 * Wraps a Toolbar whose layout holds a title text, a save text and a scan view, binding them in
 * the constructor. Its setters return this, so calls can be chained. init sets a white title
 * colour and then calls renew. renew restores the back icon and hides save and scan; it is the
 * method a page calls on entry to clear state left by the previous page.
 */
package com.welbelia.fun.merchant.merchantmanager.view.base;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.fun.merchant.merchantmanager.view.inter.MerchantManagerTitleBarView;
import com.welbelia.pay.R;

public class MerchantManagerTitleBarManager implements MerchantManagerTitleBarView {

    private Context mContext;
    private Toolbar mToolbar;

    /**
     * These fields are package-private so the view binder in this package can assign them; they
     * stay null until the constructor's bind call finishes.
     */
    TextView mTitleTv;

    TextView mSave;

    View scanTv;

    public MerchantManagerTitleBarManager(Context context, Toolbar toolbar) {
        this.mContext = context;
        this.mToolbar = toolbar;
        // This call must run before any setter, because every setter dereferences the bound
        // fields.
        ButterKnife.bind(this, toolbar);
    }

    @Override
    public MerchantManagerTitleBarManager init() {
        this.mToolbar.setTitleTextColor(this.mContext.getResources().getColor(android.R.color.white));
        this.renew();
        return this;
    }

    @Override
    public void renew() {
        this.mToolbar.setNavigationIcon(R.drawable.pub_ic_back);
        this.showSave(false);
        this.showScan(false);
    }

    @Override
    public Toolbar getToolbar() {
        return this.mToolbar;
    }

    @Override
    public TextView getTitleView() {
        return this.mTitleTv;
    }

    @Override
    public void showToolBarView() {
        this.mToolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissToolBarView() {
        this.mToolbar.setVisibility(View.GONE);
    }

    @Override
    public MerchantManagerTitleBarManager setTitle(int resId) {
        return this.setTitle(this.mContext.getString(resId));
    }

    @Override
    public MerchantManagerTitleBarManager setTitle(String name) {
        // A null name hides the title view instead of showing empty text; any non-null string,
        // even an empty one, makes it visible again.
        if (name == null) {
            this.mTitleTv.setVisibility(View.GONE);
        } else {
            this.mTitleTv.setVisibility(View.VISIBLE);
            this.mTitleTv.setText(name);
        }
        return this;
    }

    @Override
    public MerchantManagerTitleBarManager clickTitle(View.OnClickListener onClickListener) {
        this.mTitleTv.setOnClickListener(onClickListener);
        return this;
    }

    @Override
    public MerchantManagerTitleBarManager showSave(boolean isShow) {
        // GONE is used rather than INVISIBLE, so the freed space goes to the neighbouring views.
        this.mSave.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public MerchantManagerTitleBarManager clickSave(View.OnClickListener onClickListener) {
        this.mSave.setOnClickListener(onClickListener);
        return this;
    }

    @Override
    public MerchantManagerTitleBarManager showScan(boolean isShow) {
        this.scanTv.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public MerchantManagerTitleBarManager clickScan(View.OnClickListener onClickListener) {
        this.scanTv.setOnClickListener(onClickListener);
        return this;
    }


}
