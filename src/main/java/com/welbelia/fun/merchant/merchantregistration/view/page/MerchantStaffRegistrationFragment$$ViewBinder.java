/*
 * Binds the seven view fields of MerchantStaffRegistrationFragment to views of its inflated layout
 * by resource id, and clears them again. bind runs when the fragment calls ButterKnife.bind from
 * onViewCreated, so the layout must already exist. unbind runs through ButterKnife.unbind in
 * onDestroyView, and the fields stay null after that.
 */
package com.welbelia.fun.merchant.merchantregistration.view.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.EditTextByBytes;

/**
 * The type parameter lets the binder write straight into the fragment's package-private fields
 * without a cast on the target.
 */
public class MerchantStaffRegistrationFragment$$ViewBinder<T extends MerchantStaffRegistrationFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field takes two steps: findRequiredView fails when the id is missing from the
        // layout, and castView checks the view's type. The quoted field name appears in the error
        // message.
        view = finder.findRequiredView(source, R.id.emailEt_merchantregistration_staff_creator, "field 'emailEt'");
        target.emailEt = (EditTextByBytes) finder.castView(view, R.id.emailEt_merchantregistration_staff_creator, "field 'emailEt'");
        view = finder.findRequiredView(source, R.id.pwdEt_merchantregistration_staff_creator, "field 'pwdEt'");
        target.pwdEt = (EditTextByBytes) finder.castView(view, R.id.pwdEt_merchantregistration_staff_creator, "field 'pwdEt'");
        view = finder.findRequiredView(source, R.id.registrationTv_merchantregistration_staff_creator, "field 'mNext'");
        target.mNext = (TextView) finder.castView(view, R.id.registrationTv_merchantregistration_staff_creator, "field 'mNext'");
        view = finder.findRequiredView(source, R.id.PwdLl_merchantregistration_staff_creator, "field 'mPwdLl'");
        target.mPwdLl = (LinearLayout) finder.castView(view, R.id.PwdLl_merchantregistration_staff_creator, "field 'mPwdLl'");
        view = finder.findRequiredView(source, R.id.MerchantTypeLl_merchantregistration_staff_creator, "field 'mMerchantTypeLl'");
        target.mMerchantTypeLl = (LinearLayout) finder.castView(view, R.id.MerchantTypeLl_merchantregistration_staff_creator, "field 'mMerchantTypeLl'");
        view = finder.findRequiredView(source, R.id.RegistrationTypeTv_merchantregistration_staff_creator, "field 'RegistrationTypeTv'");
        target.RegistrationTypeTv = (TextView) finder.castView(view, R.id.RegistrationTypeTv_merchantregistration_staff_creator, "field 'RegistrationTypeTv'");
        view = finder.findRequiredView(source, R.id.MerchantTypeTv_merchantregistration_staff_creator, "field 'MerchantTypeTv'");
        target.MerchantTypeTv = (TextView) finder.castView(view, R.id.MerchantTypeTv_merchantregistration_staff_creator, "field 'MerchantTypeTv'");
    }

    @Override
    public void unbind(T target) {
        // Every field bound above is nulled here, so the fragment holds no view after its view
        // hierarchy is gone.
        target.emailEt = null;
        target.pwdEt = null;
        target.mNext = null;
        target.mPwdLl = null;
        target.mMerchantTypeLl = null;
        target.RegistrationTypeTv = null;
        target.MerchantTypeTv = null;
    }
}
