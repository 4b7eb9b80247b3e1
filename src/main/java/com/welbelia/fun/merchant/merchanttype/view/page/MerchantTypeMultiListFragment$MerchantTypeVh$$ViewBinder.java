/*
 * Binds the one title TextView of a list row into MerchantTypeVh.mTitleTv, and clears it on
 * unbind; the holder's constructor triggers the bind with its item view.
 */
package com.welbelia.fun.merchant.merchanttype.view.page;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MerchantTypeMultiListFragment$MerchantTypeVh$$ViewBinder<T extends com.welbelia.fun.merchant.merchanttype.view.page.MerchantTypeMultiListFragment.MerchantTypeVh> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The row layout must contain this id, otherwise the lookup fails while the holder is being
    // created.
    view = finder.findRequiredView(source, R.id.titleTv_merchanttype_item_list, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.titleTv_merchanttype_item_list, "field 'mTitleTv'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleTv = null;
  }
}
