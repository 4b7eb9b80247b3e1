/*
 * Connects the set-password fragment's two password inputs and its submit control to views in the
 * inflated layout, and releases them again. bind looks up each id and casts the view to the
 * field's type. unbind nulls the same three fields, so the fragment holds no view references after
 * its view is destroyed.
 */
package com.welbelia.fun.merchant.merchantregistration.view.page;

import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MerchantRegistrationSetPwdFragment$$ViewBinder<T extends com.welbelia.fun.merchant.merchantregistration.view.page.MerchantRegistrationSetPwdFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout must contain every id, because a missing one makes this required lookup fail with
    // an error naming the quoted field.
    view = finder.findRequiredView(source, R.id.pwd1Et_merchantregistration_set_pwd, "field 'pwd1Et'");
    target.pwd1Et = finder.castView(view, R.id.pwd1Et_merchantregistration_set_pwd, "field 'pwd1Et'");
    view = finder.findRequiredView(source, R.id.pwdEt_merchantregistration_set_pwd, "field 'mPwdEt'");
    target.mPwdEt = finder.castView(view, R.id.pwdEt_merchantregistration_set_pwd, "field 'mPwdEt'");
    view = finder.findRequiredView(source, R.id.submitTv_merchantregistration_set_pwd, "field 'mSubmitTv'");
    target.mSubmitTv = finder.castView(view, R.id.submitTv_merchantregistration_set_pwd, "field 'mSubmitTv'");
  }

  @Override public void unbind(T target) {
    target.pwd1Et = null;
    target.mPwdEt = null;
    target.mSubmitTv = null;
  }
}
