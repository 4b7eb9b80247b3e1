/*
 * Controls the toolbar of the menu screens: the constructor binds the title and save TextViews
 * from inside the given Toolbar, init sets a white title colour and resets the bar, and the
 * remaining setters change the title, the save button and visibility. Setters return this so calls
 * can be chained, and renew is the reset the base fragments call each time a view is created.
 */
package com.welbelia.fun.merchant.menuManagement.menu.view.base;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welbelia.fun.merchant.menuManagement.menu.view.inter.MenuTitleBarView;
import com.welbelia.pay.R;

public class MenuTitleBarManager implements MenuTitleBarView {

    private Context mContext;

    public MenuTitleBarManager(Context context, Toolbar toolbar) {
        mContext = context;
        mToolbar = toolbar;

        // The TextViews are looked up inside the toolbar, so its layout must contain both ids.
        ButterKnife.bind(this, toolbar);

    }

    private Toolbar mToolbar;
    @Bind(R.id.titleTv_menu_title_bar)
    TextView mTitleTv;

    @Bind(R.id.saveTv_menu_title_bar)
    TextView mSave;

    @Override
    public MenuTitleBarManager init() {

        // The title colour is set only here; renew does not change it.
        mToolbar.setTitleTextColor(mContext.getResources().getColor(android.R.color.white));
        renew();

        return MenuTitleBarManager.this;
    }

    @Override
    public void renew() {

        // Each reset sets the back icon again and hides the save button.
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


    /**
     * Resolves the string resource and reuses the String overload, so the same visibility rule
     * applies.
     */
    @Override
    public MenuTitleBarManager setTitle(int resId) {
        return setTitle(mContext.getString(resId));
    }

    @Override
    public MenuTitleBarManager setTitle(String title) {

        // A null title hides the text view rather than showing empty text; any other value,
        // including an empty string, makes it visible.
        if (title == null) {
            mTitleTv.setVisibility(View.GONE);
        } else {
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(title);
        }

        return MenuTitleBarManager.this;
    }

    @Override
    public MenuTitleBarManager clickTitle(View.OnClickListener onClickListener) {
        mTitleTv.setOnClickListener(onClickListener);
        return MenuTitleBarManager.this;
    }

    @Override
    public MenuTitleBarManager showSave(boolean isShow) {

        // Uses GONE rather than INVISIBLE, so a hidden save button takes no space in the bar.
        mSave.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return MenuTitleBarManager.this;

    }

    @Override
    public MenuTitleBarManager clickSave(View.OnClickListener onClickListener) {
        mSave.setOnClickListener(onClickListener);
        return MenuTitleBarManager.this;
    }
}
