/*
 * Copies view references from an inflated login layout into the fields of a LoginFragment and
 * clears them again. LoginFragment calls ButterKnife.bind in onCreateView, which routes to bind
 * here, and calls ButterKnife.unbind in onDestroyView, which routes to unbind. So the fragment's
 * view fields are non-null only between those two calls. Every lookup uses findRequiredView, so a
 * layout that lacks any of these ids makes bind throw instead of leaving a field null.
 */
package com.welbelia.basic.fun.login.view.page;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.fun.videoservice.R;
import com.welbelia.utils.view.EditTextByBytes;

/**
 * T is bounded by LoginFragment so that the package-private fields can be assigned directly, and a
 * subclass of the fragment can reuse this binder unchanged.
 */
public class LoginFragment$$ViewBinder<T extends com.welbelia.basic.fun.login.view.page.LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.username, "field 'mEditUserName'");
    target.mEditUserName = finder.castView(view, R.id.username, "field 'mEditUserName'");
    view = finder.findRequiredView(source, R.id.password, "field 'mEditPassWord'");
    target.mEditPassWord = finder.castView(view, R.id.password, "field 'mEditPassWord'");
    view = finder.findRequiredView(source, R.id.login, "field 'mBtnLogin'");
    // No castView call is needed here because mBtnLogin is declared as a plain View in
    // LoginFragment, so any view type found under this id is accepted.
    target.mBtnLogin = view;
    // From here on the ids come from a different R class than the first three. That matches
    // onCreateView, which inflates its layout from that same resource package.
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.remember_password, "field 'mRememberPassWord'");
    target.mRememberPassWord = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.remember_password, "field 'mRememberPassWord'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.forgetPwdTv_fragment_login, "field 'mForgetPwdTv'");
    target.mForgetPwdTv = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.forgetPwdTv_fragment_login, "field 'mForgetPwdTv'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.RegistTv_fragment_login, "field 'mRegistTv'");
    target.mRegistTv = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.RegistTv_fragment_login, "field 'mRegistTv'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.tv_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.ll_email, "field 'llEmail'");
    target.llEmail = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.ll_email, "field 'llEmail'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.ll_phone, "field 'llPhone'");
    target.llPhone = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.ll_phone, "field 'llPhone'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.remember_text, "field 'rememberText'");
    target.rememberText = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.remember_text, "field 'rememberText'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.ev_phone_area_code, "field 'evPhoneAreaCode'");
    target.evPhoneAreaCode = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.ev_phone_area_code, "field 'evPhoneAreaCode'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.ev_phone_mobile, "field 'evPhoneMobile'");
    target.evPhoneMobile = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.ev_phone_mobile, "field 'evPhoneMobile'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.password_phone, "field 'passwordPhone'");
    target.passwordPhone = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.password_phone, "field 'passwordPhone'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.remember_password_phone, "field 'rememberPasswordPhone'");
    target.rememberPasswordPhone = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.remember_password_phone, "field 'rememberPasswordPhone'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.login_phone, "field 'loginPhone'");
    target.loginPhone = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.login_phone, "field 'loginPhone'");
  }

  @Override
  public void unbind(T target) {
    target.mEditUserName = null;
    target.mEditPassWord = null;
    target.mBtnLogin = null;
    target.mRememberPassWord = null;
    target.mForgetPwdTv = null;
    target.mRegistTv = null;
    target.tvEmail = null;
    target.tvPhone = null;
    target.llEmail = null;
    target.llPhone = null;
    target.rememberText = null;
    target.evPhoneAreaCode = null;
    target.evPhoneMobile = null;
    target.passwordPhone = null;
    target.rememberPasswordPhone = null;
    target.loginPhone = null;
  }
}
