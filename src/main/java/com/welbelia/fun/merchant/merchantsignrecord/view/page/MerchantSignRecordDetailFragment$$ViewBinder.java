/*
 * Binds the detail fragment's five view fields to views in its layout by resource id, and clears
 * them again. ButterKnife.bind and unbind on the fragment reach this class by the fragment class
 * name plus the $$ViewBinder suffix.
 */
package com.welbelia.fun.merchant.merchantsignrecord.view.page;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

/**
* 签约记录详情页面的控件绑定器
*/
public class MerchantSignRecordDetailFragment$$ViewBinder<T extends MerchantSignRecordDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description if the id is absent, and
        // castView fails with it if the view has another type, so a layout change breaks binding
        // at once rather than later.
        target.mMerchantShopInfoTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mMerchantShopInfoTv_merchantsignrecord_fragment_detail, "field 'mMerchantShopInfoTv'"), R.id.mMerchantShopInfoTv_merchantsignrecord_fragment_detail, "field 'mMerchantShopInfoTv'");
        target.mMerchantContractManagerTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mMerchantContractManagerTv_merchantsignrecord_fragment_detail, "field 'mMerchantContractManagerTv'"), R.id.mMerchantContractManagerTv_merchantsignrecord_fragment_detail, "field 'mMerchantContractManagerTv'");
        target.mEmptyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.emptyTv_merchantsignrecord_fragment_detail, "field 'mEmptyTv'"), R.id.emptyTv_merchantsignrecord_fragment_detail, "field 'mEmptyTv'");
        target.mFailTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.failTv_merchantsignrecord_fragment_detail, "field 'mFailTv'"), R.id.failTv_merchantsignrecord_fragment_detail, "field 'mFailTv'");
        target.mViewAnimator = (ViewAnimator) finder.castView((View) finder.findRequiredView(source, R.id.viewAnimator_merchantsignrecord_fragment_detail, "field 'mViewAnimator'"), R.id.viewAnimator_merchantsignrecord_fragment_detail, "field 'mViewAnimator'");
    }

    @Override
    public void unbind(final T target) {
        // Nulling every field lets the destroyed view hierarchy be released, and any later use of
        // these fields fails fast.
        target.mMerchantShopInfoTv = null;
        target.mMerchantContractManagerTv = null;
        target.mEmptyTv = null;
        target.mFailTv = null;
        target.mViewAnimator = null;
    }
}
