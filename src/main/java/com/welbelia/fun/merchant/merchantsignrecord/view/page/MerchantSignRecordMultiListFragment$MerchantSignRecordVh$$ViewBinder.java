/*
 * Fills a list row holder's title and detail text fields from the row layout, and nulls them again
 * in unbind; the holder's constructor triggers the bind through ButterKnife.bind. Both views are
 * required, so a row layout lacking either id makes the lookup throw.
 */
package com.welbelia.fun.merchant.merchantsignrecord.view.page;

import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MerchantSignRecordMultiListFragment$MerchantSignRecordVh$$ViewBinder<T extends com.welbelia.fun.merchant.merchantsignrecord.view.page.MerchantSignRecordMultiListFragment.MerchantSignRecordVh> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleTv_merchantsignrecord_item_list, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.titleTv_merchantsignrecord_item_list, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.detailTv_merchantsignrecord_item_list, "field 'mDetailTv'");
    target.mDetailTv = finder.castView(view, R.id.detailTv_merchantsignrecord_item_list, "field 'mDetailTv'");
  }

  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mDetailTv = null;
  }
}
