/*
 * Looks up each title bar view by id inside the bound source and stores it in the matching
 * package-private field of MerchantSignTitleBarManager; unbind nulls the same fields.
 */
package com.welbelia.fun.merchant.merchantsign.view.base;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

/**
 * Binds the title bar views of MerchantSignTitleBarManager.
 */
public class MerchantSignTitleBarManager$$ViewBinder<T extends MerchantSignTitleBarManager> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        // findRequiredView fails if an id is absent from the source layout, naming the field in
        // its message; castView also checks that the title and unread-count views are TextViews.
        target.mTitleTv = (TextView) finder.castView((View) finder.findRequiredView
            (source, R.id.titleTv_merchantsign_title_bar, "field 'mTitleTv'"), R.id.titleTv_merchantsign_title_bar, "field 'mTitleTv'");
        target.mSave = (View) finder.findRequiredView
            (source, R.id.saveTv_merchantsign_title_bar, "field 'mSave'");
        target.mInboxMsg = (View) finder.findRequiredView
            (source, R.id.InboxMsgRl_merchantsign_title_bar, "field 'mInboxMsg'");
        target.mInboxMsgTv = (TextView) finder.castView((View) finder.findRequiredView
            (source, R.id.InboxMsgTv_merchantsign_title_bar, "field 'mInboxMsgTv'"), R.id.InboxMsgTv_merchantsign_title_bar, "field 'mInboxMsgTv'");
        target.mSettingTv = (View) finder.findRequiredView
            (source, R.id.settingTv_merchantsign_title_bar, "field 'mSettingTv'");
        target.eCardTv = (View) finder.findRequiredView
            (source, R.id.eCardTv_merchantsign_title_bar, "field 'eCardTv'");
        target.scanTv = (View) finder.findRequiredView
            (source, R.id.scanTv_merchantsign_title_bar, "field 'scanTv'");
        target.phoneTv = (View) finder.findRequiredView
            (source, R.id.phoneTv_merchantsign_title_bar, "field 'phoneTv'");
        target.mReceiptTv = (View) finder.findRequiredView
            (source, R.id.mReceiptTv_merchantsign_title_bar, "field 'mReceiptTv'");
    }

    @Override
    public void unbind(T target)
    {
        // unbind clears all nine fields set in bind, so calling the manager's show or click
        // methods afterwards would hit null views.
        target.mTitleTv = null;
        target.mSave = null;
        target.mInboxMsg = null;
        target.mInboxMsgTv = null;
        target.mSettingTv = null;
        target.eCardTv = null;
        target.scanTv = null;
        target.phoneTv = null;
        target.mReceiptTv = null;
    }
}
