/*
 * Connects the pay-method fragment's view fields to its inflated layout through ButterKnife. bind
 * looks up each required view by resource id in the source, casts it and stores it in the matching
 * field of the target. unbind clears the same six fields. The fragment's ButterKnife.bind(this, v)
 * call in findViews leads here, so it must run before any of these fields is used.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MerchantSignStep2ContractPayMethodFragment$$ViewBinder<T extends MerchantSignStep2ContractPayMethodFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so a
        // layout missing any of these ids stops binding instead of leaving a field null.
        view = finder.findRequiredView(source, R.id.mSubmitTv_merchantsign_fragment_step_2_payment_method, "field 'mSubmitTv'");
        target.mSubmitTv = finder.castView(view, R.id.mSubmitTv_merchantsign_fragment_step_2_payment_method, "field 'mSubmitTv'");
        view = finder.findRequiredView(source, R.id.mReadyMoneyTv_merchantsign_fragment_step_2_payment_method, "field 'mReadyMoneyTv'");
        target.mReadyMoneyTv = finder.castView(view, R.id.mReadyMoneyTv_merchantsign_fragment_step_2_payment_method, "field 'mReadyMoneyTv'");
        view = finder.findRequiredView(source, R.id.mCheckTv_merchantsign_fragment_step_2_payment_method, "field 'mCheckTv'");
        target.mCheckTv = finder.castView(view, R.id.mCheckTv_merchantsign_fragment_step_2_payment_method, "field 'mCheckTv'");
        view = finder.findRequiredView(source, R.id.mTransferTv_merchantsign_fragment_step_2_payment_method, "field 'mTransferTv'");
        target.mTransferTv = finder.castView(view, R.id.mTransferTv_merchantsign_fragment_step_2_payment_method, "field 'mTransferTv'");
        view = finder.findRequiredView(source, R.id.totalPriceTv_merchantsign_fragment_step_2_payment_method, "field 'totalPriceTv'");
        target.totalPriceTv = finder.castView(view, R.id.totalPriceTv_merchantsign_fragment_step_2_payment_method, "field 'totalPriceTv'");
        view = finder.findRequiredView(source, R.id.PayWayRv_merchantsign_fragment_step_2_payment_method, "field 'PayWayRv'");
        target.PayWayRv = finder.castView(view, R.id.PayWayRv_merchantsign_fragment_step_2_payment_method, "field 'PayWayRv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops references to the old view hierarchy; any later use of them in
        // the fragment throws a NullPointerException until bind runs again.
        target.mSubmitTv = null;
        target.mReadyMoneyTv = null;
        target.mCheckTv = null;
        target.mTransferTv = null;
        target.totalPriceTv = null;
        target.PayWayRv = null;
    }
}
