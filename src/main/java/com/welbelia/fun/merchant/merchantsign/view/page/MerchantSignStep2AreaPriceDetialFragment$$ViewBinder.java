/*
 * Connects the fragment's view fields to the views in its inflated layout. bind looks up each
 * resource id in the given source, casts the result to the field's type and stores it on the
 * target. unbind clears the same five fields so the target stops holding those views.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MerchantSignStep2AreaPriceDetialFragment$$ViewBinder<T extends MerchantSignStep2AreaPriceDetialFragment>
        implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws instead of returning null when an id is missing, and castView checks
   * the type; the quoted field text only labels that error. This runs from the fragment's
   * ButterKnife.bind call in findViews.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.estateRv_merchantsign_fragment_step_2_alreade_select_esatate, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.estateRv_merchantsign_fragment_step_2_alreade_select_esatate, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.mReSelectTv_merchantsign_fragment_step_2_alreade_select_esatate, "field 'mReSelectTv'");
    target.mReSelectTv = (TextView) finder.castView(view, R.id.mReSelectTv_merchantsign_fragment_step_2_alreade_select_esatate, "field 'mReSelectTv'");
    view = (View) finder.findRequiredView(source, R.id.mConfirmTv_merchantsign_fragment_step_2_alreade_select_esatate, "field 'mConfirmTv'");
    target.mConfirmTv = (TextView) finder.castView(view, R.id.mConfirmTv_merchantsign_fragment_step_2_alreade_select_esatate, "field 'mConfirmTv'");
    view = (View) finder.findRequiredView(source, R.id.nameTv_merchantsign_fragment_step_2_alreade_select_esatate, "field 'nameTv'");
    target.nameTv = (TextView) finder.castView(view, R.id.nameTv_merchantsign_fragment_step_2_alreade_select_esatate, "field 'nameTv'");
    view = (View) finder.findRequiredView(source, R.id.priceDetialTv_merchantsign_fragment_step_2_alreade_select_esatate, "field 'priceDetialTv'");
    target.priceDetialTv = (TextView) finder.castView(view, R.id.priceDetialTv_merchantsign_fragment_step_2_alreade_select_esatate, "field 'priceDetialTv'");
  }

  /**
   * Clears exactly the fields bind sets, so each field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mReSelectTv = null;
    target.mConfirmTv = null;
    target.nameTv = null;
    target.priceDetialTv = null;
  }
}
