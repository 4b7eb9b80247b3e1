/*
 * ButterKnife binder for the title bar manager. bind finds the title and save TextViews inside the
 * source view by id, and findRequiredView fails if either id is missing. unbind nulls both fields.
 */
package com.welbelia.fun.merchant.estatedistributionmap.view.base;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class EstateDistributionMapTitleBarManager$$ViewBinder<T extends EstateDistributionMapTitleBarManager> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.titleTv_estatedistributionmap_title_bar, "field 'mTitleTv'"), R.id.titleTv_estatedistributionmap_title_bar, "field 'mTitleTv'");
        target.mSave = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.saveTv_estatedistributionmap_title_bar, "field 'mSave'"), R.id.saveTv_estatedistributionmap_title_bar, "field 'mSave'");
    }

    @Override
    public void unbind(T target) {
        // Clearing both fields drops the manager's references to the views after unbinding.
        target.mTitleTv = null;
        target.mSave = null;
    }
}
