/*
 * Binds the disclaimer fragment's agree text view and web view to its fields from the inflated
 * layout, and sets both fields back to null on unbind.
 */
package com.welbelia.fun.merchant.merchantsign.view.page.self;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.CaBaseWebview;

public class SelfSignStep0DisclaimerFragment$$ViewBinder<T extends com.welbelia.fun.merchant.merchantsign.view.page.self.SelfSignStep0DisclaimerFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description in its message when the id is
    // absent from the layout, so a renamed layout id surfaces at bind time rather than later as a
    // null field.
    view = finder.findRequiredView(source, R.id.agreeTv_selfsign_fragment_step_0_disclaimer, "field 'mAgreeTv'");
    target.mAgreeTv = finder.castView(view, R.id.agreeTv_selfsign_fragment_step_0_disclaimer, "field 'mAgreeTv'");
    view = finder.findRequiredView(source, R.id.mWebView_selfsign_fragment_step_0_disclaimer, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.mWebView_selfsign_fragment_step_0_disclaimer, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mAgreeTv = null;
    target.mWebView = null;
  }
}
