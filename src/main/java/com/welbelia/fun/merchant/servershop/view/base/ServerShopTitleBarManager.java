/*
 * Controls the server-shop toolbar: its title, save button, customer-service phone view,
 * navigation icon and visibility. The constructor binds the three child views from the toolbar
 * through ButterKnife, so every method touching them relies on that binding. init sets the white
 * title colour and calls renew, which restores the back icon and hides the save button. The
 * setters return this so calls can be chained.
 */
package com.welbelia.fun.merchant.servershop.view.base;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.fun.merchant.servershop.view.inter.ServerShopTitleBarView;
import com.welbelia.pay.R;

public class ServerShopTitleBarManager implements ServerShopTitleBarView
{
    private Context mContext;
    private Toolbar mToolbar;

    // bound by ServerShopTitleBarManager$$ViewBinder
    TextView mTitleTv;
    TextView mSave;
    View phoneTv;

    public ServerShopTitleBarManager(Context mContext, Toolbar toolbar)
    {
        this.mContext = mContext;
        this.mToolbar = toolbar;
        // Binding must stay in the constructor, because the setters below dereference these fields
        // and would fail on null before it.
        ButterKnife.bind(this, mToolbar);
    }

    @Override
    public ServerShopTitleBarManager init()
    {
        mToolbar.setTitleTextColor(mContext.getResources().getColor(android.R.color.white));

        renew();
        return this;
    }

    @Override
    public void renew()
    {
        // Only the icon and the save button are reset; the title text and the phone view keep
        // their last values.
        mToolbar.setNavigationIcon(R.drawable.pub_ic_back);
        showSave(false);
    }

    @Override
    public Toolbar getToolbar()
    {
        return mToolbar;
    }

    @Override
    public TextView getTitleView()
    {
        return mTitleTv;
    }

    @Override
    public void showToolBarView()
    {
        mToolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissToolBarView()
    {
        mToolbar.setVisibility(View.GONE);
    }

    @Override
    public ServerShopTitleBarManager setTitle(int resId)
    {
        // The resource id is resolved through the stored context.
        return setTitle(mContext.getString(resId));
    }

    @Override
    public ServerShopTitleBarManager setTitle(String title)
    {
        // Null hides the title; an empty string still shows the view, only blank.
        if (title == null)
        {
            mTitleTv.setVisibility(View.GONE);
        }
        else
        {
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(title);
        }

        return this;
    }

    @Override
    public ServerShopTitleBarManager clickTitle(View.OnClickListener l)
    {
        mTitleTv.setOnClickListener(l);
        return this;
    }

    @Override
    public ServerShopTitleBarManager showSave(boolean isShow)
    {
        mSave.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }
    @Override
    public ServerShopTitleBarManager clickSave(View.OnClickListener l)
    {
        mSave.setOnClickListener(l);
        return this;
    }
    @Override
    public ServerShopTitleBarManager showCSPhone(boolean isShow)
    {
        phoneTv.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }
    @Override
    public ServerShopTitleBarManager clickCSPhone(View.OnClickListener l)
    {
        phoneTv.setOnClickListener(l);
        return this;
    }
}
