/*
 * Binds the title and save TextViews of the toolbar layout into a MenuTitleBarManager: bind looks
 * up each view by id as a required view, casts it to the field's type and assigns it, and unbind
 * sets both fields back to null.
 */
package com.welbelia.fun.merchant.menuManagement.menu.view.base;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MenuTitleBarManager$$ViewBinder<T extends com.welbelia.fun.merchant.menuManagement.menu.view.base.MenuTitleBarManager> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleTv_menu_title_bar, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.titleTv_menu_title_bar, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.saveTv_menu_title_bar, "field 'mSave'");
    target.mSave = finder.castView(view, R.id.saveTv_menu_title_bar, "field 'mSave'");
  }

  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mSave = null;
  }
}
