/*
 * Binds and releases the eight view fields of MerchantSignStep3SubmitShopInfo2Fragment for
 * ButterKnife. bind looks up each view by its id in the given source through the Finder, casts it
 * to the field's declared type and stores it on the target. unbind sets the same eight fields back
 * to null, so the fragment holds no views after ButterKnife.unbind. The ids and fields here match
 * the fragment's @Bind annotations one for one.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MerchantSignStep3SubmitShopInfo2Fragment$$ViewBinder<T extends MerchantSignStep3SubmitShopInfo2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent from source,
    // and castView fails when the found view is not of the field's type, so a layout lacking any
    // of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.mShopNameTraTv_merchantsign_fragment_step_3_submit_shop_info_2, "field 'mShopNameTraTv'");
    target.mShopNameTraTv = (TextView) finder.castView(view, R.id.mShopNameTraTv_merchantsign_fragment_step_3_submit_shop_info_2, "field 'mShopNameTraTv'");
    view = finder.findRequiredView(source, R.id.mShopNameEngTv_merchantsign_fragment_step_3_submit_shop_info_2, "field 'mShopNameEngTv'");
    target.mShopNameEngTv = (TextView) finder.castView(view, R.id.mShopNameEngTv_merchantsign_fragment_step_3_submit_shop_info_2, "field 'mShopNameEngTv'");
    view = finder.findRequiredView(source, R.id.mShopNameTv_merchantsign_fragment_step_3_submit_shop_info_2, "field 'mShopNameTv'");
    target.mShopNameTv = (TextView) finder.castView(view, R.id.mShopNameTv_merchantsign_fragment_step_3_submit_shop_info_2, "field 'mShopNameTv'");
    view = finder.findRequiredView(source, R.id.mMultiImageCv_merchantsign_fragment_step_3_submit_shop_info_2, "field 'mMultiImageCv'");
    // The two image pickers are cast to MultiImageLy rather than TextView, so the layout must
    // declare these two ids with that view class.
    target.mMultiImageCv = (com.welbelia.utils.widget.multiImageView.view.MultiImageLy) finder.castView(view, R.id.mMultiImageCv_merchantsign_fragment_step_3_submit_shop_info_2, "field 'mMultiImageCv'");
    view = finder.findRequiredView(source, R.id.mDetiailMultiImageCv_merchantsign_fragment_step_3_submit_shop_info_2, "field 'mDetiailMultiImageCv'");
    target.mDetiailMultiImageCv = (com.welbelia.utils.widget.multiImageView.view.MultiImageLy) finder.castView(view, R.id.mDetiailMultiImageCv_merchantsign_fragment_step_3_submit_shop_info_2, "field 'mDetiailMultiImageCv'");
    view = finder.findRequiredView(source, R.id.mSubmitTv_merchantsign_fragment_step_3_submit_shop_info_2, "field 'mSubmitTv'");
    target.mSubmitTv = (TextView) finder.castView(view, R.id.mSubmitTv_merchantsign_fragment_step_3_submit_shop_info_2, "field 'mSubmitTv'");
    view = finder.findRequiredView(source, R.id.mViewCase1Tv_merchantsign_fragment_step_3_submit_shop_info_2, "field 'mViewCase1Tv'");
    target.mViewCase1Tv = (TextView) finder.castView(view, R.id.mViewCase1Tv_merchantsign_fragment_step_3_submit_shop_info_2, "field 'mViewCase1Tv'");
    view = finder.findRequiredView(source, R.id.mViewCase2Tv_merchantsign_fragment_step_3_submit_shop_info_2, "field 'mViewCase2Tv'");
    target.mViewCase2Tv = (TextView) finder.castView(view, R.id.mViewCase2Tv_merchantsign_fragment_step_3_submit_shop_info_2, "field 'mViewCase2Tv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the same fields that bind filled drops every view reference; the fragment triggers
    // this from onDestroyView.
    target.mShopNameTraTv = null;
    target.mShopNameEngTv = null;
    target.mShopNameTv = null;
    target.mMultiImageCv = null;
    target.mDetiailMultiImageCv = null;
    target.mSubmitTv = null;
    target.mViewCase1Tv = null;
    target.mViewCase2Tv = null;
  }
}
