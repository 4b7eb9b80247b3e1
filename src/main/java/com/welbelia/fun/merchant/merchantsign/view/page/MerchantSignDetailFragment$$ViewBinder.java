/*
 * Connects the views of the merchant sign detail layout to the fields of a
 * MerchantSignDetailFragment. bind looks up thirteen views by resource id inside the given source,
 * casts each to its field's type and stores it in the matching field. unbind sets those same
 * thirteen fields back to null. The fragment reaches bind through ButterKnife.bind(this, rootView)
 * once its view exists, so every view field the fragment reads depends on that call having run
 * first.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MerchantSignDetailFragment$$ViewBinder<T extends com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view with findRequiredView, which in ButterKnife throws an
   * exception naming the quoted field when the id is absent from source. castView then converts
   * the view to the field's declared type. A layout lacking any one of these ids therefore stops
   * binding with an error rather than leaving a null field behind.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mRv_merchantsign_fragment_detail, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRv_merchantsign_fragment_detail, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ContractNoTv_merchantsign_fragment_detail, "field 'ContractNoTv'");
    target.ContractNoTv = finder.castView(view, R.id.ContractNoTv_merchantsign_fragment_detail, "field 'ContractNoTv'");
    view = finder.findRequiredView(source, R.id.SumTotalModelTv_merchantsign_fragment_detail, "field 'SumTotalModelTv'");
    target.SumTotalModelTv = finder.castView(view, R.id.SumTotalModelTv_merchantsign_fragment_detail, "field 'SumTotalModelTv'");
    view = finder.findRequiredView(source, R.id.CustomerSignatureLl_merchantsign_fragment_detail, "field 'CustomerSignatureLl'");
    target.CustomerSignatureLl = finder.castView(view, R.id.CustomerSignatureLl_merchantsign_fragment_detail, "field 'CustomerSignatureLl'");
    view = finder.findRequiredView(source, R.id.CustomerSignatureTv_merchantsign_fragment_detail, "field 'CustomerSignatureTv'");
    target.CustomerSignatureTv = finder.castView(view, R.id.CustomerSignatureTv_merchantsign_fragment_detail, "field 'CustomerSignatureTv'");
    view = finder.findRequiredView(source, R.id.emptyTv_merchantsign_fragment_detail, "field 'mEmptyTv'");
    target.mEmptyTv = finder.castView(view, R.id.emptyTv_merchantsign_fragment_detail, "field 'mEmptyTv'");
    view = finder.findRequiredView(source, R.id.failTv_merchantsign_fragment_detail, "field 'mFailTv'");
    target.mFailTv = finder.castView(view, R.id.failTv_merchantsign_fragment_detail, "field 'mFailTv'");
    view = finder.findRequiredView(source, R.id.viewAnimator_merchantsign_fragment_detail, "field 'mViewAnimator'");
    target.mViewAnimator = finder.castView(view, R.id.viewAnimator_merchantsign_fragment_detail, "field 'mViewAnimator'");
    view = finder.findRequiredView(source, R.id.PayCredentialsTv_merchantsign_fragment_detail, "field 'mPayCredentialsTv'");
    target.mPayCredentialsTv = finder.castView(view, R.id.PayCredentialsTv_merchantsign_fragment_detail, "field 'mPayCredentialsTv'");
    view = finder.findRequiredView(source, R.id.PayVoucherLl_merchantsign_fragment_detail, "field 'PayVoucherLl'");
    target.PayVoucherLl = finder.castView(view, R.id.PayVoucherLl_merchantsign_fragment_detail, "field 'PayVoucherLl'");
    view = finder.findRequiredView(source, R.id.mSubmitTv_merchantsign_fragment_detail, "field 'mSubmitTv'");
    target.mSubmitTv = finder.castView(view, R.id.mSubmitTv_merchantsign_fragment_detail, "field 'mSubmitTv'");
    // The web view's id does not follow the fragment-detail naming used by the other ids. It must
    // still be present somewhere under source, or this required lookup fails.
    view = finder.findRequiredView(source, R.id.mWebView_viewer_activity_main, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.mWebView_viewer_activity_main, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.mSubmit1Tv_merchantsign_fragment_detail, "field 'mSubmitTv1'");
    target.mSubmitTv1 = finder.castView(view, R.id.mSubmit1Tv_merchantsign_fragment_detail, "field 'mSubmitTv1'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order. Any field added to bind needs a
   * matching line here, or it keeps its view reference after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.ContractNoTv = null;
    target.SumTotalModelTv = null;
    target.CustomerSignatureLl = null;
    target.CustomerSignatureTv = null;
    target.mEmptyTv = null;
    target.mFailTv = null;
    target.mViewAnimator = null;
    target.mPayCredentialsTv = null;
    target.PayVoucherLl = null;
    target.mSubmitTv = null;
    target.mWebView = null;
    target.mSubmitTv1 = null;
  }
}
