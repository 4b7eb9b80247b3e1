/*
 * Binds the three views the detail fragment uses, two TextViews and a ViewAnimator, each looked up
 * by resource id through ButterKnife's Finder. bind requires every view to exist and names the
 * field in its error, and unbind clears the same fields.
 */
package com.welbelia.fun.merchant.merchantmanager.view.page;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MerchantManagerDetailFragment$$ViewBinder<T extends com.welbelia.fun.merchant.merchantmanager.view.page.MerchantManagerDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView throws instead of returning null when the id is absent, and castView checks
    // the found view against TextView.
    target.mMerchantShopInfoManagerTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mMerchantShopInfoManagerTv_merchantmanager_fragment_detail, "field 'mMerchantShopInfoManagerTv'"), R.id.mMerchantShopInfoManagerTv_merchantmanager_fragment_detail, "field 'mMerchantShopInfoManagerTv'");
    target.mMerchantContractManagerTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mMerchantContractManagerTv_merchantmanager_fragment_detail, "field 'mMerchantContractManagerTv'"), R.id.mMerchantContractManagerTv_merchantmanager_fragment_detail, "field 'mMerchantContractManagerTv'");
    target.mViewAnimator = (ViewAnimator) finder.castView((View) finder.findRequiredView(source, R.id.viewAnimator_merchantmanager_fragment_detail, "field 'mViewAnimator'"), R.id.viewAnimator_merchantmanager_fragment_detail, "field 'mViewAnimator'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops references to the old view tree once it is destroyed.
    target.mMerchantShopInfoManagerTv = null;
    target.mMerchantContractManagerTv = null;
    target.mViewAnimator = null;
  }
}
