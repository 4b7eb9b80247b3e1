/*
 * Binds the pay-way row holder's single text field from its item view and clears it on unbind;
 * PayWayVh's constructor triggers the bind.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

// Generated code from Butter Knife. Do not modify!
public class MerchantSignStep3MerchantSignFragment$PayWayVh$$ViewBinder<T extends com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignStep3MerchantSignFragment.PayWayVh> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id is looked up in the item layout inflated by PayWayVh.newHolder, so a layout without
    // it fails when the holder is created.
    view = finder.findRequiredView(source, R.id.mPaywayTv_merchantsign_fragment_step_2_payment_method, "field 'mPaywayTv'");
    target.mPaywayTv = finder.castView(view, R.id.mPaywayTv_merchantsign_fragment_step_2_payment_method, "field 'mPaywayTv'");
  }

  @Override public void unbind(T target) {
    target.mPaywayTv = null;
  }
}
