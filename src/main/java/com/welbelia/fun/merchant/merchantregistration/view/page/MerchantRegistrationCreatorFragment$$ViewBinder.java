/*
 * Binds the fourteen view fields of MerchantRegistrationCreatorFragment to views found by id in
 * the inflated layout, and clears them again. ButterKnife.bind(this, v) in the fragment's
 * findViews reaches bind, and ButterKnife.unbind(this) in onDestroyView reaches unbind, so the
 * fields can be used only between those two calls. The fields are package-private, which lets this
 * class in the same package assign them directly.
 */
package com.welbelia.fun.merchant.merchantregistration.view.page;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.fun.merchant.merchantregistration.view.widget.PasswordToggleEditText;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.EditTextByBytes;

public class MerchantRegistrationCreatorFragment$$ViewBinder<T extends MerchantRegistrationCreatorFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is bound in two steps. findRequiredView looks the id up under source and throws an
   * exception naming the field if it is absent. castView then converts the view to the field's
   * type and fails the same way on a type mismatch. A layout that lacks any of these ids, or holds
   * a different widget type, stops binding at that field. The ids and casts here must stay in step
   * with the merchantregistration_creator layout that the fragment inflates.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_email, "field 'llEmail'");
    target.llEmail = (LinearLayout) finder.castView(view, R.id.ll_email, "field 'llEmail'");
    view = finder.findRequiredView(source, R.id.countryCodeTv_user_activation_fragment_step_1, "field 'mCountryCodeTv'");
    target.mCountryCodeTv = (EditTextByBytes) finder.castView(view, R.id.countryCodeTv_user_activation_fragment_step_1, "field 'mCountryCodeTv'");
    view = finder.findRequiredView(source, R.id.MobilePhoneNoEt_user_activation_fragment_step_1, "field 'mMobilePhoneNoEt'");
    target.mMobilePhoneNoEt = (EditTextByBytes) finder.castView(view, R.id.MobilePhoneNoEt_user_activation_fragment_step_1, "field 'mMobilePhoneNoEt'");
    view = finder.findRequiredView(source, R.id.ev_verification_code, "field 'evVerificationCode'");
    target.evVerificationCode = (EditTextByBytes) finder.castView(view, R.id.ev_verification_code, "field 'evVerificationCode'");
    view = finder.findRequiredView(source, R.id.tv_verification_code, "field 'tvVerificationCode'");
    target.tvVerificationCode = (Button) finder.castView(view, R.id.tv_verification_code, "field 'tvVerificationCode'");
    view = finder.findRequiredView(source, R.id.pwdEt_merchantregistration_creator_phone, "field 'pwdPhone'");
    target.pwdPhone = (PasswordToggleEditText) finder.castView(view, R.id.pwdEt_merchantregistration_creator_phone, "field 'pwdPhone'");
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone'");
    target.llPhone = (LinearLayout) finder.castView(view, R.id.ll_phone, "field 'llPhone'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = (Button) finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (Button) finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.phone_registrationTv_creator_fragment, "field 'phoneRegistrationTv'");
    target.phoneRegistrationTv = (Button) finder.castView(view, R.id.phone_registrationTv_creator_fragment, "field 'phoneRegistrationTv'");
    view = finder.findRequiredView(source, R.id.emailEt_merchantregistration_creator, "field 'emailEt'");
    target.emailEt = (EditTextByBytes) finder.castView(view, R.id.emailEt_merchantregistration_creator, "field 'emailEt'");
    view = finder.findRequiredView(source, R.id.pwdEt_merchantregistration_creator, "field 'pwdEt'");
    target.pwdEt = (EditTextByBytes) finder.castView(view, R.id.pwdEt_merchantregistration_creator, "field 'pwdEt'");
    view = finder.findRequiredView(source, R.id.registrationTv_creator_fragment, "field 'registrationTv'");
    target.registrationTv = (TextView) finder.castView(view, R.id.registrationTv_creator_fragment, "field 'registrationTv'");
    view = finder.findRequiredView(source, R.id.privacy_service_tv_merchantregistration_creator, "field 'mPrivacyTv'");
    target.mPrivacyTv = (TextView) finder.castView(view, R.id.privacy_service_tv_merchantregistration_creator, "field 'mPrivacyTv'");
  }

  /**
   * Sets every field that bind assigned back to null, so the fragment holds no views once its view
   * is gone. A field added to bind must also be cleared here, or the fragment keeps a reference to
   * a destroyed view.
   */
  @Override public void unbind(T target) {
    target.llEmail = null;
    target.mCountryCodeTv = null;
    target.mMobilePhoneNoEt = null;
    target.evVerificationCode = null;
    target.tvVerificationCode = null;
    target.pwdPhone = null;
    target.llPhone = null;
    target.tvEmail = null;
    target.tvPhone = null;
    target.phoneRegistrationTv = null;
    target.emailEt = null;
    target.pwdEt = null;
    target.registrationTv = null;
    target.mPrivacyTv = null;
  }
}
