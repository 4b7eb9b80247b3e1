/*
 * Wires the three TextViews of MerchantTypeTitleBarManager from the title bar view: bind looks up
 * each required id, casts it and stores it in the matching package-visible field, and unbind sets
 * the same three fields back to null.
 */
package com.welbelia.fun.merchant.merchanttype.view.base;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MerchantTypeTitleBarManager$$ViewBinder<T extends com.welbelia.fun.merchant.merchanttype.view.base.MerchantTypeTitleBarManager> implements ButterKnife.ViewBinder<T> {

	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the given field description if the id is absent, so all
		// three views must exist in the bound view tree.
		view = finder.findRequiredView(source, R.id.titleTv_merchanttype_title_bar, "field 'mTitleTv'");
		target.mTitleTv = finder.castView(view, R.id.titleTv_merchanttype_title_bar, "field 'mTitleTv'");
		view = finder.findRequiredView(source, R.id.saveTv_merchanttype_title_bar, "field 'mSave'");
		target.mSave = finder.castView(view, R.id.saveTv_merchanttype_title_bar, "field 'mSave'");
		view = finder.findRequiredView(source, R.id.infoTv_merchanttype_title_bar, "field 'infoTv'");
		target.infoTv = finder.castView(view, R.id.infoTv_merchanttype_title_bar, "field 'infoTv'");
	}

	@Override public void unbind(T target) {
		target.mTitleTv = null;
		target.mSave = null;
		target.infoTv = null;
	}
}
