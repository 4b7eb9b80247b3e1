/*
 * Fills and clears the five view fields of one menu row holder, pairing each id in the row layout
 * with its field.
 */
package com.welbelia.fun.merchant.menuManagement.menu.view.page;

import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MenuMultiListFragment$MenuVh$$ViewBinder<T extends MenuMultiListFragment.MenuVh> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from the holder's constructor. Every id must exist in the inflated row, or ButterKnife
   * throws an exception that names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleTv_menu_item_list, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.titleTv_menu_item_list, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.iconIv_menu_item_list, "field 'mIv'");
    target.mIv = finder.castView(view, R.id.iconIv_menu_item_list, "field 'mIv'");
    view = finder.findRequiredView(source, R.id.Btn_upload_menu_item_list, "field 'mBtnUpload'");
    target.mBtnUpload = finder.castView(view, R.id.Btn_upload_menu_item_list, "field 'mBtnUpload'");
    view = finder.findRequiredView(source, R.id.Btn_download_menu_item_list, "field 'mBtnDownload'");
    target.mBtnDownload = finder.castView(view, R.id.Btn_download_menu_item_list, "field 'mBtnDownload'");
    view = finder.findRequiredView(source, R.id.Btn_edit_menu_item_list, "field 'mBtnEdit'");
    target.mBtnEdit = finder.castView(view, R.id.Btn_edit_menu_item_list, "field 'mBtnEdit'");
  }

  /**
   * Nulls exactly the fields that bind filled, leaving the holder with no references to its row
   * views.
   */
  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mIv = null;
    target.mBtnUpload = null;
    target.mBtnDownload = null;
    target.mBtnEdit = null;
  }
}
