/*
 * Binds three RelativeLayout fields of HomeMerchantFragment to views by id. findRequiredView fails
 * if an id is missing from the source, and the quoted field name is used in that failure message.
 * unbind nulls the same three fields so the fragment no longer holds those views.
 * HomeMerchantFragment calls ButterKnife.bind in initUI and ButterKnife.unbind in onDestroyView.
 */
package com.welbelia.mainland.cic_merchant.function.home;

import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class HomeMerchantFragment$$ViewBinder<T extends HomeMerchantFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_manage_btn_merchant, "field 'mProductManageBtnMerchant'");
    target.mProductManageBtnMerchant = finder.castView(view, R.id.product_manage_btn_merchant, "field 'mProductManageBtnMerchant'");
    view = finder.findRequiredView(source, R.id.menu_manage_btn_merchant, "field 'mMenuManageBtnMerchant'");
    target.mMenuManageBtnMerchant = finder.castView(view, R.id.menu_manage_btn_merchant, "field 'mMenuManageBtnMerchant'");
    view = finder.findRequiredView(source, R.id.evaluateInformation_btn_merchant, "field 'mEvaluateInformationBtnMerchant'");
    target.mEvaluateInformationBtnMerchant = finder.castView(view, R.id.evaluateInformation_btn_merchant, "field 'mEvaluateInformationBtnMerchant'");
  }

  @Override
  public void unbind(T target) {
    target.mProductManageBtnMerchant = null;
    target.mMenuManageBtnMerchant = null;
    target.mEvaluateInformationBtnMerchant = null;
  }
}
