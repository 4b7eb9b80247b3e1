/*
 * Fills the fields of a MerchantSignDetialVh row holder from its item view. bind finds fourteen
 * views by resource id under source, casts each to its field's type and stores it, and unbind
 * nulls the same fourteen fields. The holder's constructor calls ButterKnife.bind on itself, so
 * the fields are set as soon as a holder is created. The fragment's adapter then writes name,
 * prices, counts, period and visibility into them for each service plan row.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MerchantSignDetailFragment$MerchantSignDetialVh$$ViewBinder<T extends com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignDetailFragment.MerchantSignDetialVh> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per holder, from its constructor. Every lookup is required, so an item layout
   * missing any of these ids throws while the holder is being created. That is earlier than a null
   * field would fail later in onBindViewHolder.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ServiceNameTv_merchantsign_detial_item_list, "field 'mServiceNameTv'");
    target.mServiceNameTv = finder.castView(view, R.id.ServiceNameTv_merchantsign_detial_item_list, "field 'mServiceNameTv'");
    view = finder.findRequiredView(source, R.id.SignTimeTv_merchantsign_detial_item_list, "field 'mSignTimeTv'");
    target.mSignTimeTv = finder.castView(view, R.id.SignTimeTv_merchantsign_detial_item_list, "field 'mSignTimeTv'");
    view = finder.findRequiredView(source, R.id.ServicePriceTv_merchantsign_detial_item_list, "field 'mServicePriceTv'");
    target.mServicePriceTv = finder.castView(view, R.id.ServicePriceTv_merchantsign_detial_item_list, "field 'mServicePriceTv'");
    view = finder.findRequiredView(source, R.id.EstateTv_merchantsign_detial_item_list, "field 'mEstateTv'");
    target.mEstateTv = finder.castView(view, R.id.EstateTv_merchantsign_detial_item_list, "field 'mEstateTv'");
    view = finder.findRequiredView(source, R.id.CheckEstateTv_merchantsign_detial_item_list, "field 'CheckEstateTv'");
    target.CheckEstateTv = finder.castView(view, R.id.CheckEstateTv_merchantsign_detial_item_list, "field 'CheckEstateTv'");
    view = finder.findRequiredView(source, R.id.CountTv_merchantsign_detial_item_list, "field 'mCountTv'");
    target.mCountTv = finder.castView(view, R.id.CountTv_merchantsign_detial_item_list, "field 'mCountTv'");
    view = finder.findRequiredView(source, R.id.TotalTv_merchantsign_detial_item_list, "field 'mTotalTv'");
    target.mTotalTv = finder.castView(view, R.id.TotalTv_merchantsign_detial_item_list, "field 'mTotalTv'");
    view = finder.findRequiredView(source, R.id.StatusTv_merchantsign_detial_item_list, "field 'mStatusTv'");
    target.mStatusTv = finder.castView(view, R.id.StatusTv_merchantsign_detial_item_list, "field 'mStatusTv'");
    view = finder.findRequiredView(source, R.id.DetialTv_merchantsign_detial_item_list, "field 'mDetialTv'");
    target.mDetialTv = finder.castView(view, R.id.DetialTv_merchantsign_detial_item_list, "field 'mDetialTv'");
    // The LinearLayout containers bound from here on are the ones the adapter shows or hides as
    // whole groups, while most TextViews above receive text.
    view = finder.findRequiredView(source, R.id.SignTimeLl_merchantsign_detial_item_list, "field 'SignTimeLl'");
    target.SignTimeLl = finder.castView(view, R.id.SignTimeLl_merchantsign_detial_item_list, "field 'SignTimeLl'");
    view = finder.findRequiredView(source, R.id.NeedDepositLl_merchantsign_detial_item_list, "field 'NeedDepositLl'");
    target.NeedDepositLl = finder.castView(view, R.id.NeedDepositLl_merchantsign_detial_item_list, "field 'NeedDepositLl'");
    view = finder.findRequiredView(source, R.id.ContractPeriodll_merchantsign_detial_item_list, "field 'ContractPeriodll'");
    target.ContractPeriodll = finder.castView(view, R.id.ContractPeriodll_merchantsign_detial_item_list, "field 'ContractPeriodll'");
    view = finder.findRequiredView(source, R.id.ContractPeriodTv_merchantsign_detial_item_list, "field 'ContractPeriodTv'");
    target.ContractPeriodTv = finder.castView(view, R.id.ContractPeriodTv_merchantsign_detial_item_list, "field 'ContractPeriodTv'");
    view = finder.findRequiredView(source, R.id.CountLl_merchantsign_detial_item_list, "field 'CountLl'");
    target.CountLl = finder.castView(view, R.id.CountLl_merchantsign_detial_item_list, "field 'CountLl'");
  }

  /**
   * Nulls the same fourteen fields that bind assigned. The two lists must be kept in step when a
   * field is added or removed.
   */
  @Override
  public void unbind(T target) {
    target.mServiceNameTv = null;
    target.mSignTimeTv = null;
    target.mServicePriceTv = null;
    target.mEstateTv = null;
    target.CheckEstateTv = null;
    target.mCountTv = null;
    target.mTotalTv = null;
    target.mStatusTv = null;
    target.mDetialTv = null;
    target.SignTimeLl = null;
    target.NeedDepositLl = null;
    target.ContractPeriodll = null;
    target.ContractPeriodTv = null;
    target.CountLl = null;
  }
}
