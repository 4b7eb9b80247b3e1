/*
 * Connects the view fields of MenuDetailFragment to the views of an inflated layout, and clears
 * them again. bind looks up each required id in the source. Where the field declares a type, bind
 * casts the view to it, then stores it on the target. unbind sets every one of those eleven fields
 * back to null, so the two methods must be changed together whenever a field is added or removed.
 */
package com.welbelia.fun.merchant.menuManagement.menu.view.page;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.EditTextByBytes;

public class MenuDetailFragment$$ViewBinder<T extends MenuDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails when the id is absent from the source. The
   * quoted field text names the field in that failure message, and castView also uses it to report
   * a view of the wrong class.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.current_image_menu_fragment_detail, "field 'mCurrentImage'");
    target.mCurrentImage = finder.<ImageView>castView(view, R.id.current_image_menu_fragment_detail, "field 'mCurrentImage'");
    view = finder.findRequiredView(source, R.id.rotateIconIv_menu_fragment_detail, "field 'mRotateIconIv'");
    target.mRotateIconIv = finder.<ImageView>castView(view, R.id.rotateIconIv_menu_fragment_detail, "field 'mRotateIconIv'");
    view = finder.findRequiredView(source, R.id.menu_name_menu_fragment_detail, "field 'mMenuName'");
    target.mMenuName = finder.<TextView>castView(view, R.id.menu_name_menu_fragment_detail, "field 'mMenuName'");
    view = finder.findRequiredView(source, R.id.btn_take_menu_fragment_detail, "field 'mBtnTake'");
    // mBtnTake and mChangeIconIv are declared as plain View, so the found view is stored without a
    // cast.
    target.mBtnTake = view;
    view = finder.findRequiredView(source, R.id.changeIconIv_menu_fragment_detail, "field 'mChangeIconIv'");
    target.mChangeIconIv = view;
    view = finder.findRequiredView(source, R.id.contentCountTv_menu_fragment_detail, "field 'mContentCountTv'");
    target.mContentCountTv = finder.<TextView>castView(view, R.id.contentCountTv_menu_fragment_detail, "field 'mContentCountTv'");
    view = finder.findRequiredView(source, R.id.textContentEt_menu_fragment_detail, "field 'mTextContentEt'");
    target.mTextContentEt = finder.<EditTextByBytes>castView(view, R.id.textContentEt_menu_fragment_detail, "field 'mTextContentEt'");
    view = finder.findRequiredView(source, R.id.contentCount1Tv_menu_fragment_detail, "field 'mContentCount1Tv'");
    target.mContentCount1Tv = finder.<TextView>castView(view, R.id.contentCount1Tv_menu_fragment_detail, "field 'mContentCount1Tv'");
    view = finder.findRequiredView(source, R.id.textContentEt1_menu_fragment_detail, "field 'mTextContentEt1'");
    target.mTextContentEt1 = finder.<EditTextByBytes>castView(view, R.id.textContentEt1_menu_fragment_detail, "field 'mTextContentEt1'");
    view = finder.findRequiredView(source, R.id.saveBtn_menu_fragment_detail, "field 'mSaveBtn'");
    target.mSaveBtn = finder.<Button>castView(view, R.id.saveBtn_menu_fragment_detail, "field 'mSaveBtn'");
    view = finder.findRequiredView(source, R.id.deleteBtn_menu_fragment_detail, "field 'mDeleteBtn'");
    target.mDeleteBtn = finder.<Button>castView(view, R.id.deleteBtn_menu_fragment_detail, "field 'mDeleteBtn'");
  }

  /**
   * Nulling the fields stops the fragment from holding on to views of a layout that has been torn
   * down.
   */
  @Override public void unbind(T target) {
    target.mCurrentImage = null;
    target.mRotateIconIv = null;
    target.mMenuName = null;
    target.mBtnTake = null;
    target.mChangeIconIv = null;
    target.mContentCountTv = null;
    target.mTextContentEt = null;
    target.mContentCount1Tv = null;
    target.mTextContentEt1 = null;
    target.mSaveBtn = null;
    target.mDeleteBtn = null;
  }
}
