/*
 * Looks up the title and Save TextViews by id in the given source, casts them and stores them in
 * MerchantRegistrationTitleBarManager's fields. unbind clears those fields again.
 */
package com.welbelia.fun.merchant.merchantregistration.view.base;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MerchantRegistrationTitleBarManager$$ViewBinder<T extends MerchantRegistrationTitleBarManager> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is not found in the source. The quoted field text
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.titleTv_merchantregistration_title_bar, "field 'mTitleTv'");
        target.mTitleTv = (TextView) finder.castView(view, R.id.titleTv_merchantregistration_title_bar, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.saveTv_merchantregistration_title_bar, "field 'mSave'");
        target.mSave = (TextView) finder.castView(view, R.id.saveTv_merchantregistration_title_bar, "field 'mSave'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, any manager method that touches mTitleTv or mSave throws
        // NullPointerException.
        target.mTitleTv = null;
        target.mSave = null;
    }
}
