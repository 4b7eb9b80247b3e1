/*
 * Connects the eleven view fields of the signing fragment to the views in its inflated layout, and
 * disconnects them again. bind looks each view up by resource id through the ButterKnife Finder
 * and casts it to the field's declared type: EditTextByBytes for the typed inputs, TextView for
 * the region labels and the submit button. unbind sets every one of those fields back to null.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.EditTextByBytes;

public class MerchantSignStep1SubmitOtherInfoFragment$$ViewBinder<T extends com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignStep1SubmitOtherInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills the fields in a fixed order, and every lookup is a required one, so a layout missing any
   * of these ids makes ButterKnife throw; the quoted field name in each call is the label used in
   * that error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. A field is assigned only after castView has checked
    // the view against the field's type, so a wrong view type is reported with the same field
    // label rather than as a bare cast failure.
    View view;
    view = finder.findRequiredView(source, R.id.mContactPhoneTv_merchantsign_fragment_step_1_submit_other_info, "field 'mContactPhoneTv'");
    target.mContactPhoneTv = (EditTextByBytes) finder.castView(view, R.id.mContactPhoneTv_merchantsign_fragment_step_1_submit_other_info, "field 'mContactPhoneTv'");
    view = finder.findRequiredView(source, R.id.mEmailTv_merchantsign_fragment_step_1_submit_other_info, "field 'mEmailTv'");
    target.mEmailTv = (EditTextByBytes) finder.castView(view, R.id.mEmailTv_merchantsign_fragment_step_1_submit_other_info, "field 'mEmailTv'");
    view = finder.findRequiredView(source, R.id.mAddressTv_merchantsign_fragment_step_1_submit_other_info, "field 'mAddressTv'");
    // The three region labels and the submit button are declared as plain TextView, so any
    // TextView subclass placed in the layout under these ids passes the cast.
    target.mAddressTv = (TextView) finder.castView(view, R.id.mAddressTv_merchantsign_fragment_step_1_submit_other_info, "field 'mAddressTv'");
    view = finder.findRequiredView(source, R.id.mAddress2Tv_merchantsign_fragment_step_1_submit_other_info, "field 'mAddress2Tv'");
    target.mAddress2Tv = (TextView) finder.castView(view, R.id.mAddress2Tv_merchantsign_fragment_step_1_submit_other_info, "field 'mAddress2Tv'");
    view = finder.findRequiredView(source, R.id.mAddress3Tv_merchantsign_fragment_step_1_submit_other_info, "field 'mAddress3Tv'");
    target.mAddress3Tv = (TextView) finder.castView(view, R.id.mAddress3Tv_merchantsign_fragment_step_1_submit_other_info, "field 'mAddress3Tv'");
    view = finder.findRequiredView(source, R.id.mStreetNumberTv_merchantsign_fragment_step_1_submit_other_info, "field 'mStreetNumberTv'");
    target.mStreetNumberTv = (EditTextByBytes) finder.castView(view, R.id.mStreetNumberTv_merchantsign_fragment_step_1_submit_other_info, "field 'mStreetNumberTv'");
    view = finder.findRequiredView(source, R.id.mBuildingNameTv_merchantsign_fragment_step_1_submit_other_info, "field 'mBuildingNameTv'");
    target.mBuildingNameTv = (EditTextByBytes) finder.castView(view, R.id.mBuildingNameTv_merchantsign_fragment_step_1_submit_other_info, "field 'mBuildingNameTv'");
    view = finder.findRequiredView(source, R.id.mBuildingTv_merchantsign_fragment_step_1_submit_other_info, "field 'mBuildingTv'");
    target.mBuildingTv = (EditTextByBytes) finder.castView(view, R.id.mBuildingTv_merchantsign_fragment_step_1_submit_other_info, "field 'mBuildingTv'");
    view = finder.findRequiredView(source, R.id.mFloorTv_merchantsign_fragment_step_1_submit_other_info, "field 'mFloorTv'");
    target.mFloorTv = (EditTextByBytes) finder.castView(view, R.id.mFloorTv_merchantsign_fragment_step_1_submit_other_info, "field 'mFloorTv'");
    view = finder.findRequiredView(source, R.id.mRoomTv_merchantsign_fragment_step_1_submit_other_info, "field 'mRoomTv'");
    target.mRoomTv = (EditTextByBytes) finder.castView(view, R.id.mRoomTv_merchantsign_fragment_step_1_submit_other_info, "field 'mRoomTv'");
    view = finder.findRequiredView(source, R.id.mSubmitTv_merchantsign_fragment_step_1_submit_other_info, "field 'mSubmitTv'");
    target.mSubmitTv = (TextView) finder.castView(view, R.id.mSubmitTv_merchantsign_fragment_step_1_submit_other_info, "field 'mSubmitTv'");
  }

  /**
   * Drops the fragment's references to its views. After this call, code in the fragment that reads
   * these fields gets null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.mContactPhoneTv = null;
    target.mEmailTv = null;
    target.mAddressTv = null;
    target.mAddress2Tv = null;
    target.mAddress3Tv = null;
    target.mStreetNumberTv = null;
    target.mBuildingNameTv = null;
    target.mBuildingTv = null;
    target.mFloorTv = null;
    target.mRoomTv = null;
    target.mSubmitTv = null;
  }
}
