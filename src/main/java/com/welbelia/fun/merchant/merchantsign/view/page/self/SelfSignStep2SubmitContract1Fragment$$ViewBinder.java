/*
 * Looks up eight views of SelfSignStep2SubmitContract1Fragment by resource id and stores them in
 * the fragment's package-visible fields, then sets the same fields back to null on unbind.
 * ButterKnife calls bind with a finder and a source, here the inflated view, and calls unbind when
 * the fragment releases its views, so the fields hold views only between the two calls.
 */
package com.welbelia.fun.merchant.merchantsign.view.page.self;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.EditTextByBytes;

public class SelfSignStep2SubmitContract1Fragment$$ViewBinder<T extends com.welbelia.fun.merchant.merchantsign.view.page.self.SelfSignStep2SubmitContract1Fragment>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Each field goes through findRequiredView and then castView with the same id and a "field
     * '…'" description. A view that is missing from the layout, or is of the wrong class,
     * therefore fails at bind time with that description in the error instead of leaving a null or
     * mistyped field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mSubmitTv =
             (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.mSubmitTv_selfsign_fragment_step_2_submit_contract_1, "field 'mSubmitTv'"), R.id.mSubmitTv_selfsign_fragment_step_2_submit_contract_1, "field 'mSubmitTv'");
        target.mRecyclerView =
             (RecyclerView) finder.castView(finder.<View>findRequiredView(source, R.id.mRv_selfsign_fragment_step_2_submit_contract_1, "field 'mRecyclerView'"), R.id.mRv_selfsign_fragment_step_2_submit_contract_1, "field 'mRecyclerView'");
        target.mRemarkCountTv =
             (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.remarkCountTv_selfsign_fragment_step_2_submit_contract_1, "field 'mRemarkCountTv'"), R.id.remarkCountTv_selfsign_fragment_step_2_submit_contract_1, "field 'mRemarkCountTv'");
        target.mRemarkEt =
             (EditTextByBytes) finder.castView(finder.<View>findRequiredView(source, R.id.remarkEt_selfsign_fragment_step_2_submit_contract_1, "field 'mRemarkEt'"), R.id.remarkEt_selfsign_fragment_step_2_submit_contract_1, "field 'mRemarkEt'");
        target.mRemarkLL =
             (LinearLayout) finder.castView(finder.<View>findRequiredView(source, R.id.ll_remarkEt_selfsign_fragment_step_2_submit_contract_1, "field 'mRemarkLL'"), R.id.ll_remarkEt_selfsign_fragment_step_2_submit_contract_1, "field 'mRemarkLL'");
        target.emptyTv =
             (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.emptyTv_selfsign_fragment_step_2_submit_contract_1, "field 'emptyTv'"), R.id.emptyTv_selfsign_fragment_step_2_submit_contract_1, "field 'emptyTv'");
        target.failTv =
             (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.failTv_selfsign_fragment_step_2_submit_contract_1, "field 'failTv'"), R.id.failTv_selfsign_fragment_step_2_submit_contract_1, "field 'failTv'");
        target.viewAnimator =
             (ViewAnimator) finder.castView(finder.<View>findRequiredView(source, R.id.viewAnimator_selfsign_fragment_step_2_submit_contract_1, "field 'viewAnimator'"), R.id.viewAnimator_selfsign_fragment_step_2_submit_contract_1, "field 'viewAnimator'");
    }

    /**
     * Nulls exactly the eight fields that bind set, so the fragment keeps no reference to a
     * discarded view tree; any later use of these fields in the fragment sees null.
     */
    @Override
    public void unbind(T target) {
        target.mSubmitTv = null;
        target.mRecyclerView = null;
        target.mRemarkCountTv = null;
        target.mRemarkEt = null;
        target.mRemarkLL = null;
        target.emptyTv = null;
        target.failTv = null;
        target.viewAnimator = null;
    }
}
