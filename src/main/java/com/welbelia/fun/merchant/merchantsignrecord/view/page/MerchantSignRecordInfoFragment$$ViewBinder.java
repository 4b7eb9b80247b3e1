/*
 * Copies three views out of the fragment's detail layout into its empty-text, failure-text and
 * animator fields when ButterKnife.bind runs, and clears those fields again in unbind. Each lookup
 * is required, so a view missing from the layout makes the finder throw, naming the field from the
 * quoted description.
 */
package com.welbelia.fun.merchant.merchantsignrecord.view.page;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MerchantSignRecordInfoFragment$$ViewBinder<T extends com.welbelia.fun.merchant.merchantsignrecord.view.page.MerchantSignRecordInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only feeds the error message; the id passed alongside it is what
    // selects the view.
    view = finder.findRequiredView(source, R.id.emptyTv_merchantsignrecord_fragment_detail, "field 'mEmptyTv'");
    target.mEmptyTv = finder.castView(view, R.id.emptyTv_merchantsignrecord_fragment_detail, "field 'mEmptyTv'");
    view = finder.findRequiredView(source, R.id.failTv_merchantsignrecord_fragment_detail, "field 'mFailTv'");
    target.mFailTv = finder.castView(view, R.id.failTv_merchantsignrecord_fragment_detail, "field 'mFailTv'");
    view = finder.findRequiredView(source, R.id.viewAnimator_merchantsignrecord_fragment_detail, "field 'mViewAnimator'");
    target.mViewAnimator = finder.castView(view, R.id.viewAnimator_merchantsignrecord_fragment_detail, "field 'mViewAnimator'");
  }

  @Override public void unbind(T target) {
    target.mEmptyTv = null;
    target.mFailTv = null;
    target.mViewAnimator = null;
  }
}
