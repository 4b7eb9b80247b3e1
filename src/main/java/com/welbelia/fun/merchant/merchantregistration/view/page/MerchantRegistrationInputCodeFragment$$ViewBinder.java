/*
 * Binds the code-entry fragment's email text view, code edit field and next button, and clears
 * them in unbind. Lookups fail with the quoted field name when an id is missing. castView returns
 * the field's declared type, so the view under the code id has to be an EditTextByBytes.
 */
package com.welbelia.fun.merchant.merchantregistration.view.page;

import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MerchantRegistrationInputCodeFragment$$ViewBinder<T extends MerchantRegistrationInputCodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.emailTv_merchantregistration_input_code, "field 'emailTv'");
    target.emailTv = finder.castView(view, R.id.emailTv_merchantregistration_input_code, "field 'emailTv'");
    view = finder.findRequiredView(source, R.id.CodeEt_merchantregistration_input_code, "field 'mCodeEt'");
    target.mCodeEt = finder.castView(view, R.id.CodeEt_merchantregistration_input_code, "field 'mCodeEt'");
    view = finder.findRequiredView(source, R.id.nextTv_merchantregistration_input_code, "field 'mNextTv'");
    target.mNextTv = finder.castView(view, R.id.nextTv_merchantregistration_input_code, "field 'mNextTv'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same three fields that bind sets. The fragment triggers this through
    // ButterKnife.unbind in onDestroyView.
    target.emailTv = null;
    target.mCodeEt = null;
    target.mNextTv = null;
  }
}
