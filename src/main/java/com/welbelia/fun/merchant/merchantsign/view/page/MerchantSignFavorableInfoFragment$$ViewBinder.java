/*
 * Binds MerchantSignFavorableInfoFragment's two annotated fields to their layout views and clears
 * them again on unbind.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.EditTextByBytes;

public class MerchantSignFavorableInfoFragment$$ViewBinder<T extends MerchantSignFavorableInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is missing, and castView then
    // checks the view against the field's declared type.
    view = finder.findRequiredView(source, R.id.mConfirmTv_merchantsign_fragment_favorable_info, "field 'mConfirmTv'");
    target.mConfirmTv = (TextView) finder.castView(view, R.id.mConfirmTv_merchantsign_fragment_favorable_info, "field 'mConfirmTv'");
    view = finder.findRequiredView(source, R.id.infoTv_merchantsign_fragment_favorable_info, "field 'mInfoTv'");
    target.mInfoTv = (EditTextByBytes) finder.castView(view, R.id.infoTv_merchantsign_fragment_favorable_info, "field 'mInfoTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling both fields drops the references to views of a destroyed layout.
    target.mConfirmTv = null;
    target.mInfoTv = null;
  }
}
