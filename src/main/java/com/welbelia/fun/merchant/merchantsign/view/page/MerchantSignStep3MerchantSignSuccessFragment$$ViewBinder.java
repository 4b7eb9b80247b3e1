/*
 * Copies three views from the inflated success layout into the fragment's fields: bind looks up
 * each required view by id and casts it to the field's type, and unbind sets the same three fields
 * back to null. The quoted field name passed with each lookup is the description ButterKnife uses
 * when a required view is missing.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MerchantSignStep3MerchantSignSuccessFragment$$ViewBinder<T extends MerchantSignStep3MerchantSignSuccessFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mContractDetialTv_merchantsign_fragment_step_3_merchant_sigin_success, "field 'mContractDetialTv'");
    target.mContractDetialTv = finder.castView(view, R.id.mContractDetialTv_merchantsign_fragment_step_3_merchant_sigin_success, "field 'mContractDetialTv'");
    view = finder.findRequiredView(source, R.id.mCompleteTv_merchantsign_fragment_step_3_merchant_sigin_success, "field 'mCompleteTv'");
    target.mCompleteTv = finder.castView(view, R.id.mCompleteTv_merchantsign_fragment_step_3_merchant_sigin_success, "field 'mCompleteTv'");
    view = finder.findRequiredView(source, R.id.mWebView_viewer_activity_main, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.mWebView_viewer_activity_main, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind filled, so the fragment keeps no view references once
    // unbound.
    target.mContractDetialTv = null;
    target.mCompleteTv = null;
    target.mWebView = null;
  }
}
