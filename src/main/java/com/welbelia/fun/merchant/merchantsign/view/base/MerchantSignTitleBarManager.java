/*
 * Controls the toolbar shared by the merchant-signing screens: ButterKnife fills its view fields
 * from the toolbar at construction, and each showX/clickX pair toggles the visibility of one
 * button or sets its listener, returning the manager so calls can be chained. renew() puts the bar
 * back to a base state, hiding the save, inbox, setting, e-card, scan and receipt buttons and
 * choosing the navigation icon from the hasBackBtn flag; init() also sets a white title colour.
 * The base fragments call renew() on the container's title bar whenever their view is built, so a
 * screen must show its own buttons again.
 */
package com.welbelia.fun.merchant.merchantsign.view.base;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignTitleBarView;
import com.welbelia.pay.R;
import com.welbelia.utils.resource.SysRes;

public class MerchantSignTitleBarManager implements MerchantSignTitleBarView
{
    /**
     * Set only through setHasBackBtn, which has no way back to false; renew reads it to pick the
     * navigation icon.
     */
    private boolean hasBackBtn;

    public boolean isHasBackBtn()
    {
        return hasBackBtn;
    }

    @Override
    public MerchantSignTitleBarManager setHasBackBtn()
    {
        hasBackBtn = true;
        return this;
    }

    // Views below are assigned by MerchantSignTitleBarManager$$ViewBinder
    TextView mTitleTv;
    View mSave;
    View mInboxMsg;
    TextView mInboxMsgTv;
    View mSettingTv;
    View eCardTv;
    View scanTv;
    View phoneTv;
    View mReceiptTv;
    private Context mContext;
    private Toolbar mToolbar;

    public MerchantSignTitleBarManager(Context context, Toolbar toolbar)
    {
        mContext = context;
        mToolbar = toolbar;
        // Binding must happen before any other call, since every view field stays null until the
        // generated binder fills it from the toolbar's children.
        ButterKnife.bind(this, toolbar);
    }

    @Override
    public MerchantSignTitleBarManager init()
    {
        mToolbar.setTitleTextColor(mContext.getResources().getColor(android.R.color.white));
        // init is renew plus the white title colour; later renew calls keep that colour because
        // they do not touch it.
        renew();
        return this;
    }

    @Override
    public void renew()
    {
        if (!hasBackBtn)
        {
            mToolbar.setNavigationIcon(R.drawable.pub_ic_back);
        } else
        {
            mToolbar.setNavigationIcon(null);
        }
        // The phone button and the title are not reset here, so their visibility and listeners
        // carry over from one screen to the next.
        showSave(false);
        showInboxMsg(false);
        showSetting(false);
        showEcard(false);
        showScan(false);
        showReceiptView(false);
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
    public MerchantSignTitleBarManager setTitle(int arg)
    {
        return setTitle(mContext.getString(arg));
    }

    @Override
    public MerchantSignTitleBarManager setTitle(String name)
    {
        // A null title hides the text view; any non-null string shows it and sets it.
        if (name == null)
        {
            mTitleTv.setVisibility(View.GONE);
        } else
        {
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(name);
        }
        return this;
    }

    @Override
    public MerchantSignTitleBarManager clickTitle(View.OnClickListener titleClickListener)
    {
        mTitleTv.setOnClickListener(titleClickListener);
        return this;
    }

    @Override
    public MerchantSignTitleBarManager showSave(boolean show)
    {
        // Each show method uses GONE rather than INVISIBLE, so a hidden button gives up its space
        // in the toolbar.
        mSave.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public MerchantSignTitleBarManager clickSave(View.OnClickListener saveClickListener)
    {
        mSave.setOnClickListener(saveClickListener);
        return this;
    }

    @Override
    public MerchantSignTitleBarManager showInboxMsg(boolean show)
    {
        mInboxMsg.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public MerchantSignTitleBarManager clickInboxMsg(View.OnClickListener inboxMsgClickListener)
    {
        mInboxMsg.setOnClickListener(inboxMsgClickListener);
        return this;
    }

    @Override
    public void setUnReadMsgCount(long unReadMsgCount)
    {
        // Counts of zero or below hide the badge; counts above 99 are capped at the text "99+".
        SysRes.setVisibleOrGone(mInboxMsgTv, unReadMsgCount > 0);
        String count;
        if (unReadMsgCount > 99)
        {
            count = "99+";
        } else
        {
            count = unReadMsgCount + "";
        }
        mInboxMsgTv.setText(count);
        // The font shrinks by one dp per character so longer text fits: "5" gives 10dp, "42" gives
        // 9dp and "99+" gives 8dp.
        int size = 11 - count.length();
        mInboxMsgTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    @Override
    public MerchantSignTitleBarView showSetting(boolean show)
    {
        mSettingTv.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public MerchantSignTitleBarView clickSetting(View.OnClickListener clickListener)
    {
        mSettingTv.setOnClickListener(clickListener);
        return this;
    }

    @Override
    public MerchantSignTitleBarView showEcard(boolean show)
    {
        eCardTv.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public MerchantSignTitleBarView clickEcard(View.OnClickListener clickListener)
    {
        eCardTv.setOnClickListener(clickListener);
        return this;
    }

    @Override
    public MerchantSignTitleBarView showScan(boolean show)
    {
        scanTv.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public MerchantSignTitleBarView clickScan(View.OnClickListener clickListener)
    {
        scanTv.setOnClickListener(clickListener);
        return this;
    }

    @Override
    public MerchantSignTitleBarView showCSPhone(boolean show)
    {
        phoneTv.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public MerchantSignTitleBarView clickCSPhone(View.OnClickListener clickListener)
    {
        phoneTv.setOnClickListener(clickListener);
        return this;
    }

    @Override
    public MerchantSignTitleBarView showReceiptView(boolean show)
    {
        mReceiptTv.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public MerchantSignTitleBarView clickReceiptView(View.OnClickListener clickListener)
    {
        mReceiptTv.setOnClickListener(clickListener);
        return this;
    }
}
