/*
 * Binds the title bar's three child views into the package-private fields of
 * MerchantManagerTitleBarManager by looking each one up by id inside the source view; unbind nulls
 * the same fields.
 */
package com.welbelia.fun.merchant.merchantmanager.view.base;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MerchantManagerTitleBarManager$$ViewBinder<T extends MerchantManagerTitleBarManager> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception that names the field when the id is absent, so the
        // toolbar layout must contain all three ids.
        view = finder.findRequiredView(source, R.id.titleTv_merchantmanager_title_bar, "field 'mTitleTv'");
        target.mTitleTv = (TextView) finder.castView(view, R.id.titleTv_merchantmanager_title_bar, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.saveTv_merchantmanager_title_bar, "field 'mSave'");
        target.mSave = (TextView) finder.castView(view, R.id.saveTv_merchantmanager_title_bar, "field 'mSave'");
        view = finder.findRequiredView(source, R.id.scanTv_merchantmanager_title_bar, "field 'scanTv'");
        // scanTv is declared as a plain View, so it needs no cast.
        target.scanTv = view;
    }

    @Override
    public void unbind(T target) {
        target.mTitleTv = null;
        target.mSave = null;
        target.scanTv = null;
    }
}
