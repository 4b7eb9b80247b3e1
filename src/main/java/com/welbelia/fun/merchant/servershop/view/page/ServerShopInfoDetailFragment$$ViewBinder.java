/*
 * Copies views from an inflated layout into the fields of a ServerShopInfoDetailFragment, and
 * clears them again. bind looks up each of the nineteen views by id in source through
 * ButterKnife's Finder, casts it to the matching field's type and stores it on target. unbind sets
 * the same nineteen fields back to null. The fragment calls ButterKnife.bind after inflating its
 * layout and ButterKnife.unbind in onDestroyView, so the fields hold views only between those two
 * calls.
 */
package com.welbelia.fun.merchant.servershop.view.page;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class ServerShopInfoDetailFragment$$ViewBinder<T extends com.welbelia.fun.merchant.servershop.view.page.ServerShopInfoDetailFragment>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mMerchantName = finder.castView(finder.findRequiredView(source, R.id.merchant_name, "field 'mMerchantName'"), R.id.merchant_name, "field 'mMerchantName'");
    target.mMerchantNameSimChi = finder.castView(finder.findRequiredView(source, R.id.merchant_name_sim_chi, "field 'mMerchantNameSimChi'"), R.id.merchant_name_sim_chi, "field 'mMerchantNameSimChi'");
    target.mMerchantNameEng = finder.castView(finder.findRequiredView(source, R.id.merchant_name_eng, "field 'mMerchantNameEng'"), R.id.merchant_name_eng, "field 'mMerchantNameEng'");
    target.mPhoneNumber = finder.castView(finder.findRequiredView(source, R.id.phone_number, "field 'mPhoneNumber'"), R.id.phone_number, "field 'mPhoneNumber'");
    target.mOpenTime = finder.castView(finder.findRequiredView(source, R.id.open_time, "field 'mOpenTime'"), R.id.open_time, "field 'mOpenTime'");
    target.addressTra = finder.castView(finder.findRequiredView(source, R.id.addressTra, "field 'addressTra'"), R.id.addressTra, "field 'addressTra'");
    target.addressSim = finder.castView(finder.findRequiredView(source, R.id.addressSim, "field 'addressSim'"), R.id.addressSim, "field 'addressSim'");
    target.addressEng = finder.castView(finder.findRequiredView(source, R.id.addressEng, "field 'addressEng'"), R.id.addressEng, "field 'addressEng'");
    target.mSellFiled = finder.castView(finder.findRequiredView(source, R.id.sell_filed, "field 'mSellFiled'"), R.id.sell_filed, "field 'mSellFiled'");
    target.mShopDetail = finder.castView(finder.findRequiredView(source, R.id.shop_detail, "field 'mShopDetail'"), R.id.shop_detail, "field 'mShopDetail'");
    target.mPayWayText = finder.castView(finder.findRequiredView(source, R.id.pay_way_text, "field 'mPayWayText'"), R.id.pay_way_text, "field 'mPayWayText'");
    // This id comes from com.welbelia.MerchantModule.R, not the app's R. The layout must use that
    // module's id, or binding fails.
    target.mPayOnline = finder.castView(finder.findRequiredView(source, com.welbelia.MerchantModule.R.id.pay_online, "field 'mPayOnline'"), com.welbelia.MerchantModule.R.id.pay_online, "field 'mPayOnline'");
    target.mPayFace = finder.castView(finder.findRequiredView(source, R.id.pay_face, "field 'mPayFace'"), R.id.pay_face, "field 'mPayFace'");
    target.mPayWay = finder.castView(finder.findRequiredView(source, R.id.pay_way, "field 'mPayWay'"), R.id.pay_way, "field 'mPayWay'");
    // The save button's id comes from com.welbelia.pay.R. A layout using a different save id makes
    // binding fail.
    target.mSave = finder.castView(finder.findRequiredView(source, com.welbelia.pay.R.id.save, "field 'mSave'"), com.welbelia.pay.R.id.save, "field 'mSave'");
    target.mShopDescriptionSimChiEt = finder.castView(finder.findRequiredView(source, R.id.shop_description_SimChi_Et, "field 'mShopDescriptionSimChiEt'"), R.id.shop_description_SimChi_Et, "field 'mShopDescriptionSimChiEt'");
    target.mShopDescriptionChiEt = finder.castView(finder.findRequiredView(source, R.id.shop_description_Chi_Et, "field 'mShopDescriptionChiEt'"), R.id.shop_description_Chi_Et, "field 'mShopDescriptionChiEt'");
    target.mShopDescriptionEngEt = finder.castView(finder.findRequiredView(source, R.id.shop_description_Eng_Et, "field 'mShopDescriptionEngEt'"), R.id.shop_description_Eng_Et, "field 'mShopDescriptionEngEt'");
    // The fragment's show*NewShopDetailUi methods switch this ViewAnimator by child index. Its
    // children in the layout must therefore come in the order those methods expect.
    target.mViewAnimator = finder.castView(finder.findRequiredView(source, R.id.viewAnimator_newshop_fragment_info_detail, "field 'mViewAnimator'"), R.id.viewAnimator_newshop_fragment_info_detail, "field 'mViewAnimator'");
  }

  @Override
  public void unbind(T target) {
    target.mMerchantName = null;
    target.mMerchantNameSimChi = null;
    target.mMerchantNameEng = null;
    target.mPhoneNumber = null;
    target.mOpenTime = null;
    target.addressTra = null;
    target.addressSim = null;
    target.addressEng = null;
    target.mSellFiled = null;
    target.mShopDetail = null;
    target.mPayWayText = null;
    target.mPayOnline = null;
    target.mPayFace = null;
    target.mPayWay = null;
    target.mSave = null;
    target.mShopDescriptionSimChiEt = null;
    target.mShopDescriptionChiEt = null;
    target.mShopDescriptionEngEt = null;
    target.mViewAnimator = null;
  }
}
