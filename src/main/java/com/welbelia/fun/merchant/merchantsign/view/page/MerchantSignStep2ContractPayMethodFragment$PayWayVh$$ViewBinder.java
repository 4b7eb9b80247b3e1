/*
 * Fills the pay-way row holder's single text field from its item layout; PayWayVh's constructor
 * calls ButterKnife.bind, which leads here, and unbind clears the field again.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MerchantSignStep2ContractPayMethodFragment$PayWayVh$$ViewBinder<T extends MerchantSignStep2ContractPayMethodFragment.PayWayVh> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The item layout must contain this id, or binding fails while the holder is being
        // constructed.
        view = finder.findRequiredView(source, R.id.mPaywayTv_merchantsign_fragment_step_2_payment_method, "field 'mPaywayTv'");
        target.mPaywayTv = finder.castView(view, R.id.mPaywayTv_merchantsign_fragment_step_2_payment_method, "field 'mPaywayTv'");
    }

    @Override
    public void unbind(T target) {
        target.mPaywayTv = null;
    }
}
