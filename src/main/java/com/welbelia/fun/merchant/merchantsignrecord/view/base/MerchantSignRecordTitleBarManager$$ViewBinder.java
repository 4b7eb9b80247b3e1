/*
 * Butter Knife binder for MerchantSignRecordTitleBarManager: bind looks up the title and save text
 * views inside the source view and assigns them to the manager's fields, and unbind clears both
 * fields to null.
 */
package com.welbelia.fun.merchant.merchantsignrecord.view.base;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

// Generated code from Butter Knife. Do not modify!
public class MerchantSignRecordTitleBarManager$$ViewBinder<T extends com.welbelia.fun.merchant.merchantsignrecord.view.base.MerchantSignRecordTitleBarManager> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the source
    // view; castView then gives it the field's TextView type.
    view = finder.findRequiredView(source, R.id.titleTv_merchantsignrecord_title_bar, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.titleTv_merchantsignrecord_title_bar, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.saveTv_merchantsignrecord_title_bar, "field 'mSave'");
    target.mSave = finder.castView(view, R.id.saveTv_merchantsignrecord_title_bar, "field 'mSave'");
  }

  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mSave = null;
  }
}
