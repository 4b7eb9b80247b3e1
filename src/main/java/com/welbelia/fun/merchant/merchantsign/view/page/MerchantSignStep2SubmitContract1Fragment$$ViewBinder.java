/*
 * Looks up the four required views of the contract submit page by id through a ButterKnife finder,
 * casts each into the matching field of the target fragment, and clears those same fields again on
 * unbind.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.EditTextByBytes;

public class MerchantSignStep2SubmitContract1Fragment$$ViewBinder<T extends MerchantSignStep2SubmitContract1Fragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id is looked up with findRequiredView, so a layout missing any of them fails during
     * binding, not later. The quoted field name is the description the finder uses when it reports
     * such a failure. The same id is passed again to castView, which converts the found view to
     * the field's declared type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mSubmitTv_merchantsign_fragment_step_2_submit_contract_1, "field 'mSubmitTv'");
        target.mSubmitTv = finder.castView(view, R.id.mSubmitTv_merchantsign_fragment_step_2_submit_contract_1, "field 'mSubmitTv'");
        view = finder.findRequiredView(source, R.id.mRv_merchantsign_fragment_step_2_submit_contract_1, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.mRv_merchantsign_fragment_step_2_submit_contract_1, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.remarkCountTv_merchantsign_fragment_step_2_submit_contract_1, "field 'mRemarkCountTv'");
        target.mRemarkCountTv = finder.castView(view, R.id.remarkCountTv_merchantsign_fragment_step_2_submit_contract_1, "field 'mRemarkCountTv'");
        view = finder.findRequiredView(source, R.id.remarkEt_merchantsign_fragment_step_2_submit_contract_1, "field 'mRemarkEt'");
        target.mRemarkEt = finder.castView(view, R.id.remarkEt_merchantsign_fragment_step_2_submit_contract_1, "field 'mRemarkEt'");
    }

    /**
     * Nulls exactly the four fields that bind set, so after unbinding the fragment holds no
     * references to the views of its destroyed layout.
     */
    @Override public void unbind(T target) {
        target.mSubmitTv = null;
        target.mRecyclerView = null;
        target.mRemarkCountTv = null;
        target.mRemarkEt = null;
    }
}
