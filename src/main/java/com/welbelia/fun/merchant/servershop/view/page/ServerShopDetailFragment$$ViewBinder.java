/*
 * Connects each widget field of ServerShopDetailFragment to the view with the matching resource
 * id, and clears those fields again. bind looks up every id in the source through ButterKnife's
 * Finder, casts the found View to the field's declared type and stores it on the target. unbind
 * sets the same fields back to null. ButterKnife.bind and ButterKnife.unbind, called from the
 * fragment's onCreateView, findViews and onDestroyView, are what reach these two methods. The
 * fields must stay visible to this package, since both methods assign them directly.
 */
package com.welbelia.fun.merchant.servershop.view.page;

import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.ecommerce.R;

/**
 * The type parameter lets the same binder fill any subclass of ServerShopDetailFragment, because
 * every assignment goes through T and the fields belong to the fragment.
 */
public class ServerShopDetailFragment$$ViewBinder<T extends com.welbelia.fun.merchant.servershop.view.page.ServerShopDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup; each value only matters between a
    // findRequiredView call and the castView that follows it.
    View view;
    // findRequiredView throws an IllegalStateException naming the quoted field if the id is not in
    // the source, so a layout that drops any one of these ids fails the whole bind here instead of
    // leaving a null field. This first id comes from the ecommerce R class, while every later one
    // comes from the cic_merchant R class, so the inflated layout has to carry ids from both.
    view = finder.findRequiredView(source, R.id.textView2, "field 'mTextView2'");
    // castView casts to the field's declared type, here TextView; a view of another class under
    // this id makes it throw with the same field description at bind time, not with a
    // ClassCastException later on.
    target.mTextView2 = finder.castView(view, R.id.textView2, "field 'mTextView2'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.take_btn_merchant, "field 'mTakeBtnMerchant'");
    target.mTakeBtnMerchant = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.take_btn_merchant, "field 'mTakeBtnMerchant'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.storage_btn_merchant, "field 'mStorageBtnMerchant'");
    target.mStorageBtnMerchant = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.storage_btn_merchant, "field 'mStorageBtnMerchant'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.output_btn_merchant, "field 'mOutputBtnMerchant'");
    target.mOutputBtnMerchant = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.output_btn_merchant, "field 'mOutputBtnMerchant'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.homeMerchantHead, "field 'mHomeMerchantHead'");
    target.mHomeMerchantHead = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.homeMerchantHead, "field 'mHomeMerchantHead'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.shopImage, "field 'mShopImage'");
    target.mShopImage = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.shopImage, "field 'mShopImage'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.shopText, "field 'mShopText'");
    target.mShopText = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.shopText, "field 'mShopText'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.setting_btn_merchant, "field 'mSettingBtnMerchant'");
    target.mSettingBtnMerchant = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.setting_btn_merchant, "field 'mSettingBtnMerchant'");
    // The field is named mFavorableInfo while the id is Favorable_manage_btn_merchant; the
    // description string uses the field name, so any error message names the field, not the id.
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.Favorable_manage_btn_merchant, "field 'mFavorableInfo'");
    target.mFavorableInfo = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.Favorable_manage_btn_merchant, "field 'mFavorableInfo'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.productImage, "field 'mProductImage'");
    target.mProductImage = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.productImage, "field 'mProductImage'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.productText, "field 'mProductText'");
    target.mProductText = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.productText, "field 'mProductText'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.product_manage_btn_merchant, "field 'mProductManageBtnMerchant'");
    target.mProductManageBtnMerchant = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.product_manage_btn_merchant, "field 'mProductManageBtnMerchant'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.menuImage, "field 'mMenuImage'");
    target.mMenuImage = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.menuImage, "field 'mMenuImage'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.menuText, "field 'mMenuText'");
    target.mMenuText = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.menuText, "field 'mMenuText'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.menu_manage_btn_merchant, "field 'mMenuManageBtnMerchant'");
    target.mMenuManageBtnMerchant = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.menu_manage_btn_merchant, "field 'mMenuManageBtnMerchant'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.orderImage, "field 'mOrderImage'");
    target.mOrderImage = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.orderImage, "field 'mOrderImage'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.orderText, "field 'mOrderText'");
    target.mOrderText = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.orderText, "field 'mOrderText'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.ordermanage_btn_merchant, "field 'mOrdermanageBtnMerchant'");
    target.mOrdermanageBtnMerchant = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.ordermanage_btn_merchant, "field 'mOrdermanageBtnMerchant'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.evaluateImage, "field 'mEvaluateImage'");
    target.mEvaluateImage = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.evaluateImage, "field 'mEvaluateImage'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.evaluateText, "field 'mEvaluateText'");
    target.mEvaluateText = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.evaluateText, "field 'mEvaluateText'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.evaluateInformation_btn_merchant, "field 'mEvaluateInformationBtnMerchant'");
    target.mEvaluateInformationBtnMerchant = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.evaluateInformation_btn_merchant, "field 'mEvaluateInformationBtnMerchant'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.dataImage, "field 'mDataImage'");
    target.mDataImage = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.dataImage, "field 'mDataImage'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.dataText, "field 'mDataText'");
    target.mDataText = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.dataText, "field 'mDataText'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.dataStatistics_btn_merchant, "field 'mDataStatisticsBtnMerchant'");
    target.mDataStatisticsBtnMerchant = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.dataStatistics_btn_merchant, "field 'mDataStatisticsBtnMerchant'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.privilegeImage, "field 'mPrivilegeImage'");
    target.mPrivilegeImage = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.privilegeImage, "field 'mPrivilegeImage'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.privilegeText, "field 'mPrivilegeText'");
    target.mPrivilegeText = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.privilegeText, "field 'mPrivilegeText'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.preferentialSettings_btn_merchant, "field 'mPreferentialSettingsBtnMerchant'");
    target.mPreferentialSettingsBtnMerchant = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.preferentialSettings_btn_merchant, "field 'mPreferentialSettingsBtnMerchant'");
    // This is the last binding. The order of lookups only decides which missing id is reported,
    // since the first failure stops bind.
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.footerLine, "field 'mFooterLine'");
    target.mFooterLine = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.footerLine, "field 'mFooterLine'");
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView. It drops the target's
   * references to the destroyed view hierarchy, so the fragment instance no longer keeps those
   * widgets reachable once its view is gone.
   */
  @Override
  @SuppressWarnings("static-method")
  public void unbind(T target) {
    // Every field set in bind is cleared here, so code that touches a widget after onDestroyView
    // meets null. A field added to bind without a matching line here would keep holding its old
    // view.
    target.mTextView2 = null;
    target.mTakeBtnMerchant = null;
    target.mStorageBtnMerchant = null;
    target.mOutputBtnMerchant = null;
    target.mHomeMerchantHead = null;
    target.mShopImage = null;
    target.mShopText = null;
    target.mSettingBtnMerchant = null;
    target.mFavorableInfo = null;
    target.mProductImage = null;
    target.mProductText = null;
    target.mProductManageBtnMerchant = null;
    target.mMenuImage = null;
    target.mMenuText = null;
    target.mMenuManageBtnMerchant = null;
    target.mOrderImage = null;
    target.mOrderText = null;
    target.mOrdermanageBtnMerchant = null;
    target.mEvaluateImage = null;
    target.mEvaluateText = null;
    target.mEvaluateInformationBtnMerchant = null;
    target.mDataImage = null;
    target.mDataText = null;
    target.mDataStatisticsBtnMerchant = null;
    target.mPrivilegeImage = null;
    target.mPrivilegeText = null;
    target.mPreferentialSettingsBtnMerchant = null;
    target.mFooterLine = null;
  }
}
