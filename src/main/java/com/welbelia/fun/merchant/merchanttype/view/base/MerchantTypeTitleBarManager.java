/*
 * Controls the activity's Toolbar and the title, save and info text views inside it: the
 * constructor binds the views from the toolbar, init sets the title colour and calls renew, and
 * renew restores the back icon and hides save and info. Setters return the manager so calls can be
 * chained, and it is used through the MerchantTypeTitleBarView interface it implements.
 */
package com.welbelia.fun.merchant.merchanttype.view.base;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welbelia.fun.merchant.merchanttype.view.inter.MerchantTypeTitleBarView;
import com.welbelia.pay.R;

/**
 * 管理标题栏中的标题、保存与信息按钮
 */
public class MerchantTypeTitleBarManager implements MerchantTypeTitleBarView {
    private Context mContext;
    private Toolbar mToolbar;

    @Bind(R.id.titleTv_merchanttype_title_bar) TextView mTitleTv;
    @Bind(R.id.saveTv_merchanttype_title_bar) TextView mSave;
    @Bind(R.id.infoTv_merchanttype_title_bar) TextView infoTv;

    public MerchantTypeTitleBarManager(Context context, Toolbar toolbar) {
        mContext = context;
        mToolbar = toolbar;
        // Views are looked up inside the toolbar, not the whole activity, so the toolbar must
        // contain all three ids.
        ButterKnife.bind(this,toolbar);
    }

    @Override
    public MerchantTypeTitleBarManager init(){
        mToolbar.setTitleTextColor(mContext.getResources().getColor(android.R.color.white));
        renew();
        return this;
    }

    @Override
    public void renew() {
        // Hides save and info but leaves the title text, its visibility and all click listeners as
        // they were.
        mToolbar.setNavigationIcon(R.drawable.pub_ic_back);
        showSave(false);
        showInfoTv(false);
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
    public MerchantTypeTitleBarManager setTitle(int title){
        // Resolves the string resource and reuses the String overload, so the same visibility rule
        // applies to both.
        String str = mContext.getString(title);
        return setTitle(str);
    }

    @Override
    public MerchantTypeTitleBarManager setTitle(String title) {
        // A null string hides the title instead of showing empty text; any non-null string, even
        // an empty one, makes it visible again.
        if (title == null) {
            mTitleTv.setVisibility(View.GONE);
        } else {
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(title);
        }
        return this;
    }

    @Override
    public MerchantTypeTitleBarManager clickTitle(View.OnClickListener click) {
        mTitleTv.setOnClickListener(click);
        return this;
    }

    @Override
    public MerchantTypeTitleBarManager showSave(boolean show) {
        mSave.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public MerchantTypeTitleBarManager clickSave(View.OnClickListener click) {
        mSave.setOnClickListener(click);
        return this;
    }


    @Override
    public MerchantTypeTitleBarView showInfoTv(boolean show) {
        // Unlike the other setters it returns the interface type, which limits further chaining to
        // interface methods.
        infoTv.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public MerchantTypeTitleBarView clickInfo(View.OnClickListener click) {
        infoTv.setOnClickListener(click);
        return this;
    }
}
