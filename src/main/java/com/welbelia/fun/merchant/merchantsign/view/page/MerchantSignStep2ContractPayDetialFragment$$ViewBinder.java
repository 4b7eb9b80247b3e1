/*
 * Binds the five views that the contract payment detail layout must contain onto the fragment's
 * package-visible fields, and clears the same fields on unbind. Each view is looked up by its
 * resource id in the source passed to bind, then cast to the field's widget type. ButterKnife.bind
 * in the fragment calls bind with the fragment's root view.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MerchantSignStep2ContractPayDetialFragment$$ViewBinder<T extends MerchantSignStep2ContractPayDetialFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup is required, so the layout must contain this id. The quoted field text only
    // names the field in the error ButterKnife raises when the view is absent.
    target.mSubmitTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mSubmitTv_merchantsign_fragment_step_2_contract_paydetial, "field 'mSubmitTv'"), R.id.mSubmitTv_merchantsign_fragment_step_2_contract_paydetial, "field 'mSubmitTv'");
    target.RemarkLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.RemarkLl_merchantsign_fragment_step_2_contract_paydetial, "field 'RemarkLl'"), R.id.RemarkLl_merchantsign_fragment_step_2_contract_paydetial, "field 'RemarkLl'");
    target.Remark = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.Remark_merchantsign_fragment_step_2_contract_paydetial, "field 'Remark'"), R.id.Remark_merchantsign_fragment_step_2_contract_paydetial, "field 'Remark'");
    target.PriceTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.PriceTv_merchantsign_fragment_step_2_contract_paydetial, "field 'PriceTv'"), R.id.PriceTv_merchantsign_fragment_step_2_contract_paydetial, "field 'PriceTv'");
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.mRv_merchantsign_fragment_step_2_contract_paydetial, "field 'mRecyclerView'"), R.id.mRv_merchantsign_fragment_step_2_contract_paydetial, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Once these references are nulled, the fields must not be used until bind runs again.
    target.mSubmitTv = null;
    target.RemarkLl = null;
    target.Remark = null;
    target.PriceTv = null;
    target.mRecyclerView = null;
  }
}
