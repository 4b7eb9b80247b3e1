/*
 * Looks up each of the menu creator screen's views by resource id in the given source and stores
 * it in the matching package-private field of the fragment. Fields typed as plain View are stored
 * as found, and the rest go through castView for their widget type. unbind clears the same
 * thirteen fields that bind sets, so the two methods must list the same fields whenever a view is
 * added or removed.
 */
package com.welbelia.fun.merchant.menuManagement.menu.view.page;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.EditTextByBytes;

/**
 * T is bounded by MenuCreatorFragment so the binder can write that fragment's package-private
 * fields directly, which works only because it is declared in the same package.
 */
public class MenuCreatorFragment$$ViewBinder<T extends MenuCreatorFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The single view variable is reused for every lookup, and each lookup finishes its cast
        // before the next one overwrites it.
        View view;
        // findRequiredView fails bind with an error naming the field when the id is absent from
        // the source, so no field is left silently null; the string argument supplies that field
        // name for the message.
        view = finder.findRequiredView(source, R.id.menu_name_menu_fragment_creator, "field 'mMenuName'");
        // castView checks the found view against the field's type and reports the same field name
        // if the view is some other widget.
        target.mMenuName = (TextView) finder.castView(view, R.id.menu_name_menu_fragment_creator, "field 'mMenuName'");
        view = finder.findRequiredView(source, R.id.btn_take_menu_fragment_creator, "field 'mBtnTake'");
        // mBtnTake, ImageBox and mChangeIconIv are plain View fields, so they are assigned without
        // a cast.
        target.mBtnTake = view;
        view = finder.findRequiredView(source, R.id.imageBox_menu_fragment_creator, "field 'ImageBox'");
        target.ImageBox = view;
        view = finder.findRequiredView(source, R.id.iconIv_menu_fragment_creator, "field 'mIconIv'");
        target.mIconIv = (ImageView) finder.castView(view, R.id.iconIv_menu_fragment_creator, "field 'mIconIv'");
        view = finder.findRequiredView(source, R.id.changeIconIv_menu_fragment_creator, "field 'mChangeIconIv'");
        target.mChangeIconIv = view;
        view = finder.findRequiredView(source, R.id.viewAnimator_menu_fragment_detail, "field 'mViewAnimator'");
        target.mViewAnimator = (ViewAnimator) finder.castView(view, R.id.viewAnimator_menu_fragment_detail, "field 'mViewAnimator'");
        view = finder.findRequiredView(source, R.id.contentCountTv_menu_fragment_creator, "field 'mContentCountTv'");
        target.mContentCountTv = (TextView) finder.castView(view, R.id.contentCountTv_menu_fragment_creator, "field 'mContentCountTv'");
        view = finder.findRequiredView(source, R.id.textContentEt_menu_fragment_creator, "field 'mTextContentEt'");
        target.mTextContentEt = (EditTextByBytes) finder.castView(view, R.id.textContentEt_menu_fragment_creator, "field 'mTextContentEt'");
        view = finder.findRequiredView(source, R.id.contentCount1Tv_menu_fragment_creator, "field 'mContentCount1Tv'");
        target.mContentCount1Tv = (TextView) finder.castView(view, R.id.contentCount1Tv_menu_fragment_creator, "field 'mContentCount1Tv'");
        view = finder.findRequiredView(source, R.id.textContentEt1_menu_fragment_creator, "field 'mTextContentEt1'");
        target.mTextContentEt1 = (EditTextByBytes) finder.castView(view, R.id.textContentEt1_menu_fragment_creator, "field 'mTextContentEt1'");
        view = finder.findRequiredView(source, R.id.saveBtn_menu_fragment_creator, "field 'mSaveBtn'");
        target.mSaveBtn = (Button) finder.castView(view, R.id.saveBtn_menu_fragment_creator, "field 'mSaveBtn'");
        view = finder.findRequiredView(source, R.id.rotateIconIv_menu_fragment_detail, "field 'mRotateIconIv'");
        target.mRotateIconIv = (ImageView) finder.castView(view, R.id.rotateIconIv_menu_fragment_detail, "field 'mRotateIconIv'");
        view = finder.findRequiredView(source, R.id.upload_cb_menu_fragment_creator, "field 'mUploadCb'");
        target.mUploadCb = (CheckBox) finder.castView(view, R.id.upload_cb_menu_fragment_creator, "field 'mUploadCb'");
    }

    @Override
    public void unbind(T target) {
        target.mMenuName = null;
        target.mBtnTake = null;
        target.ImageBox = null;
        target.mIconIv = null;
        target.mChangeIconIv = null;
        target.mViewAnimator = null;
        target.mContentCountTv = null;
        target.mTextContentEt = null;
        target.mContentCount1Tv = null;
        target.mTextContentEt1 = null;
        target.mSaveBtn = null;
        target.mRotateIconIv = null;
        target.mUploadCb = null;
    }
}
