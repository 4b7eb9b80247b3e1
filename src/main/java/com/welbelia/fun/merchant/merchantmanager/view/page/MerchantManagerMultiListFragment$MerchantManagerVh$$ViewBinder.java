/*
 * Fills a list row holder's title and status text fields from its inflated item view, and nulls
 * them on unbind. The holder's constructor triggers it.
 */
package com.welbelia.fun.merchant.merchantmanager.view.page;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MerchantManagerMultiListFragment$MerchantManagerVh$$ViewBinder<T extends MerchantManagerMultiListFragment.MerchantManagerVh> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups fail with the quoted field name if the row layout lacks the id.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleTv_merchantmanager_item_list, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.titleTv_merchantmanager_item_list, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.statusTv_merchantmanager_item_list, "field 'statusTv'");
    target.statusTv = (TextView) finder.castView(view, R.id.statusTv_merchantmanager_item_list, "field 'statusTv'");
  }

  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.statusTv = null;
  }
}
