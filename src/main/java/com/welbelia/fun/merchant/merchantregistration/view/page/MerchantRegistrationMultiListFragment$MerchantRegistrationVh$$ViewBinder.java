/*
 * Generated ButterKnife binder for a list row's holder. It fills the title `TextView` and icon
 * `ImageView` from the row layout; `MerchantRegistrationVh` runs it from its constructor.
 */
package com.welbelia.fun.merchant.merchantregistration.view.page;

import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MerchantRegistrationMultiListFragment$MerchantRegistrationVh$$ViewBinder<T extends MerchantRegistrationMultiListFragment.MerchantRegistrationVh> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleTv_merchantregistration_item_list, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.titleTv_merchantregistration_item_list, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.iconIv_merchantregistration_item_list, "field 'mIv'");
    target.mIv = finder.castView(view, R.id.iconIv_merchantregistration_item_list, "field 'mIv'");
  }

  /**
   * Clears both row views again.
   */
  @Override
  public void unbind(T target) {
    target.mTitleTv = null;
    target.mIv = null;
  }
}
