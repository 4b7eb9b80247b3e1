/*
 * Fills the fragment's six view fields from an inflated layout and clears them again, so the
 * fragment can reach its list and text views by field. bind looks up each view by its resource id
 * through the finder, which fails with the quoted field description if the id is absent, and then
 * casts it to the field's type. unbind sets every field back to null.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MerchantSignStep2AlreadySelectEstateFragment$$ViewBinder<T extends MerchantSignStep2AlreadySelectEstateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the view is missing, and the
    // same id goes to castView so a type mismatch is reported against it too.
    view = finder.findRequiredView(source, R.id.estateRv_merchantsign_fragment_step_2_alreade_select_esatate, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.estateRv_merchantsign_fragment_step_2_alreade_select_esatate, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.mReSelectTv_merchantsign_fragment_step_2_alreade_select_esatate, "field 'mReSelectTv'");
    target.mReSelectTv = finder.castView(view, R.id.mReSelectTv_merchantsign_fragment_step_2_alreade_select_esatate, "field 'mReSelectTv'");
    view = finder.findRequiredView(source, R.id.mNewSelectTv_merchantsign_fragment_step_2_alreade_select_esatate, "field 'mNewSelectTv'");
    // There is no cast here because the field is declared as a plain View, so any view type in the
    // layout fits.
    target.mNewSelectTv = view;
    view = finder.findRequiredView(source, R.id.mConfirmTv_merchantsign_fragment_step_2_alreade_select_esatate, "field 'mConfirmTv'");
    target.mConfirmTv = finder.castView(view, R.id.mConfirmTv_merchantsign_fragment_step_2_alreade_select_esatate, "field 'mConfirmTv'");
    view = finder.findRequiredView(source, R.id.nameTv_merchantsign_fragment_step_2_alreade_select_esatate, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.nameTv_merchantsign_fragment_step_2_alreade_select_esatate, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.priceDetialTv_merchantsign_fragment_step_2_alreade_select_esatate, "field 'priceDetialTv'");
    target.priceDetialTv = finder.castView(view, R.id.priceDetialTv_merchantsign_fragment_step_2_alreade_select_esatate, "field 'priceDetialTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the references lets the destroyed view hierarchy be collected while the fragment
    // object itself stays alive.
    target.mRecyclerView = null;
    target.mReSelectTv = null;
    target.mNewSelectTv = null;
    target.mConfirmTv = null;
    target.nameTv = null;
    target.priceDetialTv = null;
  }
}
