/*
 * Connects the update-password fragment's three password inputs and its submit control to views in
 * its layout, and releases them again. bind looks up each required id and casts the view to the
 * field's type, failing with the quoted field name if the layout lacks that id. unbind nulls the
 * same four fields, so no view references outlive the fragment's view.
 */
package com.welbelia.fun.merchant.merchantregistration.view.page;

import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MerchantRegistrationUpdatePwdFragment$$ViewBinder<T extends com.welbelia.fun.merchant.merchantregistration.view.page.MerchantRegistrationUpdatePwdFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.oldPwdEt_merchantregistration_update_pwd, "field 'oldPwdEt'");
    target.oldPwdEt = finder.castView(view, R.id.oldPwdEt_merchantregistration_update_pwd, "field 'oldPwdEt'");
    view = finder.findRequiredView(source, R.id.newPwdEt_merchantregistration_update_pwd, "field 'newPwdEt'");
    target.newPwdEt = finder.castView(view, R.id.newPwdEt_merchantregistration_update_pwd, "field 'newPwdEt'");
    view = finder.findRequiredView(source, R.id.newPwd2Et_merchantregistration_update_pwd, "field 'newPwd2Et'");
    target.newPwd2Et = finder.castView(view, R.id.newPwd2Et_merchantregistration_update_pwd, "field 'newPwd2Et'");
    view = finder.findRequiredView(source, R.id.submitTv_merchantregistration_update_pwd, "field 'mSubmitTv'");
    target.mSubmitTv = finder.castView(view, R.id.submitTv_merchantregistration_update_pwd, "field 'mSubmitTv'");
  }

  /**
   * Must null exactly the fields bind assigned, or the fragment keeps views alive after
   * onDestroyView.
   */
  @Override public void unbind(T target) {
    target.oldPwdEt = null;
    target.newPwdEt = null;
    target.newPwd2Et = null;
    target.mSubmitTv = null;
  }
}
