/*
 * ButterKnife binder for OrderListTitleBarManager. bind looks up the title and save TextViews by
 * id in the source view and assigns them to the target's package-private fields, and unbind clears
 * them.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.orderlist.view.base;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class OrderListTitleBarManager$$ViewBinder<T extends OrderListTitleBarManager> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is absent from the
        // source.
        view = finder.findRequiredView(source, R.id.titleTv_orderlist_title_bar, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.titleTv_orderlist_title_bar, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.saveTv_orderlist_title_bar, "field 'mSave'");
        target.mSave = finder.castView(view, R.id.saveTv_orderlist_title_bar, "field 'mSave'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the references to the views.
        target.mTitleTv = null;
        target.mSave = null;
    }
}
