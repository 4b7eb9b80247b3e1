/*
 * Copies views from a layout into the fragment's package-visible fields and clears them again.
 * bind looks up each required view by its resource id in the source, casts it to the field's
 * declared type and assigns it, with one lookup-and-cast pair per field. unbind sets the same
 * eleven fields to null. ButterKnife calls bind when the fragment binds itself to its root view
 * and unbind when it unbinds, so the fields hold views only between those two calls.
 */
package com.welbelia.fun.merchant.merchantregistration.view.page;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.EditTextByBytes;

/**
 * The type parameter lets the binder write straight into the package-visible fields of the
 * fragment or any subclass of it.
 */
public class MerchantRegistrationInputEmailFragment$$ViewBinder<T extends MerchantRegistrationInputEmailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused as scratch storage for each lookup. findRequiredView fails when an id is
    // absent from the source, and the quoted field name is used in that failure message.
    View view;
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = (Button) finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (Button) finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.ll_email, "field 'llEmail'");
    target.llEmail = (LinearLayout) finder.castView(view, R.id.ll_email, "field 'llEmail'");
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone'");
    target.llPhone = (LinearLayout) finder.castView(view, R.id.ll_phone, "field 'llPhone'");
    // These ids carry names from a different screen, but they must still exist in the layout this
    // fragment inflates, or binding fails.
    view = finder.findRequiredView(source, R.id.countryCodeTv_user_activation_fragment_step_1, "field 'mCountryCodeTv'");
    target.mCountryCodeTv = (EditTextByBytes) finder.castView(view, R.id.countryCodeTv_user_activation_fragment_step_1, "field 'mCountryCodeTv'");
    view = finder.findRequiredView(source, R.id.MobilePhoneNoEt_user_activation_fragment_step_1, "field 'mMobilePhoneNoEt'");
    target.mMobilePhoneNoEt = (EditTextByBytes) finder.castView(view, R.id.MobilePhoneNoEt_user_activation_fragment_step_1, "field 'mMobilePhoneNoEt'");
    view = finder.findRequiredView(source, R.id.ev_verification_code, "field 'evVerificationCode'");
    target.evVerificationCode = (EditTextByBytes) finder.castView(view, R.id.ev_verification_code, "field 'evVerificationCode'");
    view = finder.findRequiredView(source, R.id.tv_verification_code, "field 'tvVerificationCode'");
    target.tvVerificationCode = (Button) finder.castView(view, R.id.tv_verification_code, "field 'tvVerificationCode'");
    view = finder.findRequiredView(source, R.id.phone_registrationTv_creator_fragment, "field 'phoneSend'");
    target.phoneSend = (Button) finder.castView(view, R.id.phone_registrationTv_creator_fragment, "field 'phoneSend'");
    view = finder.findRequiredView(source, R.id.emailEt_merchantregistration_input_email, "field 'emailEt'");
    target.emailEt = (EditTextByBytes) finder.castView(view, R.id.emailEt_merchantregistration_input_email, "field 'emailEt'");
    view = finder.findRequiredView(source, R.id.sendCodeTv_merchantregistration_input_email, "field 'sendCodeTv'");
    target.sendCodeTv = (TextView) finder.castView(view, R.id.sendCodeTv_merchantregistration_input_email, "field 'sendCodeTv'");
  }

  /**
   * Nulls every field that bind set, so the fragment keeps no views after unbinding. Any field
   * added to bind must also be cleared here.
   */
  @Override
  public void unbind(T target) {
    target.tvEmail = null;
    target.tvPhone = null;
    target.llEmail = null;
    target.llPhone = null;
    target.mCountryCodeTv = null;
    target.mMobilePhoneNoEt = null;
    target.evVerificationCode = null;
    target.tvVerificationCode = null;
    target.phoneSend = null;
    target.emailEt = null;
    target.sendCodeTv = null;
  }
}
