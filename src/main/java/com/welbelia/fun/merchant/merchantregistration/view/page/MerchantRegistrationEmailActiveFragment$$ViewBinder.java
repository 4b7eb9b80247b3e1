/*
 * Binds the email-activation fragment's two text views from its layout, and clears them in unbind.
 * Each lookup fails with the quoted field name if the id is missing, and castView converts the
 * found view to the field's declared type.
 */
package com.welbelia.fun.merchant.merchantregistration.view.page;

import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MerchantRegistrationEmailActiveFragment$$ViewBinder<T extends MerchantRegistrationEmailActiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.emailTv_merchantregistration_emali_active, "field 'mEmailTv'");
    target.mEmailTv = finder.castView(view, R.id.emailTv_merchantregistration_emali_active, "field 'mEmailTv'");
    view = finder.findRequiredView(source, R.id.sendEmailTv_merchantregistration_emali_active, "field 'mSendEmailTv'");
    target.mSendEmailTv = finder.castView(view, R.id.sendEmailTv_merchantregistration_emali_active, "field 'mSendEmailTv'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind. The fragment reaches it through ButterKnife.unbind in its onDestroyView, and
    // the fields are bound again on the next onViewCreated.
    target.mEmailTv = null;
    target.mSendEmailTv = null;
  }
}
