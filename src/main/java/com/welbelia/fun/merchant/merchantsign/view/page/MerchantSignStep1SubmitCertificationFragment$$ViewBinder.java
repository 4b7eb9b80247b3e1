/*
 * Connects the fragment's view fields to the views of its inflated layout, and releases them
 * again. bind looks up seventeen views by resource id under the given source and stores each one
 * in the matching package-private field of the target. unbind sets every one of those same fields
 * back to null. The fragment reaches this through ButterKnife.bind in its findViews step, after
 * its view exists. So bind must run before any code reads these fields, and the fields are null
 * again after unbind.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Generic over T, so the same binder serves the fragment type and any subclass of it that keeps
 * these fields.
 */
public class MerchantSignStep1SubmitCertificationFragment$$ViewBinder<T extends com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignStep1SubmitCertificationFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind, and finder performs the lookups inside it.
   * Each field takes two steps. findRequiredView fetches the view by id and fails with an
   * exception carrying the quoted field description if the id is absent. castView then hands the
   * view back typed for the field it is assigned to. Because every lookup is required, a layout
   * that lacks any of these ids stops binding at that point, and the later fields stay unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused as a scratch holder between each lookup and its cast, so only the target fields keep
    // references.
    View view;
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.MerchantNameTraTv_merchantsign_fragment_step_1_submit_certification, "field 'mMerchantNameTraTv'");
    target.mMerchantNameTraTv = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.MerchantNameTraTv_merchantsign_fragment_step_1_submit_certification, "field 'mMerchantNameTraTv'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.MerchantNameEngTv_merchantsign_fragment_step_1_submit_certification, "field 'mMerchantNameEngTv'");
    target.mMerchantNameEngTv = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.MerchantNameEngTv_merchantsign_fragment_step_1_submit_certification, "field 'mMerchantNameEngTv'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.MerchantNameTv_merchantsign_fragment_step_1_submit_certification, "field 'mMerchantNameTv'");
    target.mMerchantNameTv = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.MerchantNameTv_merchantsign_fragment_step_1_submit_certification, "field 'mMerchantNameTv'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.mViewCaseTv_merchantsign_fragment_step_1_submit_certification, "field 'mViewCaseTv'");
    target.mViewCaseTv = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.mViewCaseTv_merchantsign_fragment_step_1_submit_certification, "field 'mViewCaseTv'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.mViewCase2Tv_merchantsign_fragment_step_1_submit_certification, "field 'mViewCase2Tv'");
    target.mViewCase2Tv = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.mViewCase2Tv_merchantsign_fragment_step_1_submit_certification, "field 'mViewCase2Tv'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.mIDCardRl_merchantsign_fragment_step_1_submit_certification, "field 'mIDCardRl'");
    target.mIDCardRl = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.mIDCardRl_merchantsign_fragment_step_1_submit_certification, "field 'mIDCardRl'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.mRegisCertificateRl_merchantsign_fragment_step_1_submit_certification, "field 'mRegisCertificateRl'");
    target.mRegisCertificateRl = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.mRegisCertificateRl_merchantsign_fragment_step_1_submit_certification, "field 'mRegisCertificateRl'");
    // Failure messages show the quoted field name, not the id, so rename the field name and its
    // description together when either changes.
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.mIDCardTv_merchantsign_fragment_step_1_submit_certification, "field 'mIDCardIv'");
    target.mIDCardIv = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.mIDCardTv_merchantsign_fragment_step_1_submit_certification, "field 'mIDCardIv'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.mAddIDCardTv_merchantsign_fragment_step_1_submit_certification, "field 'mAddIDCardIv'");
    target.mAddIDCardIv = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.mAddIDCardTv_merchantsign_fragment_step_1_submit_certification, "field 'mAddIDCardIv'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.mDeleIDCardTv_merchantsign_fragment_step_1_submit_certification, "field 'mDeleIDCardIv'");
    target.mDeleIDCardIv = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.mDeleIDCardTv_merchantsign_fragment_step_1_submit_certification, "field 'mDeleIDCardIv'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.mIDCardBackTv_merchantsign_fragment_step_1_submit_certification, "field 'mIDCardBackTv'");
    target.mIDCardBackTv = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.mIDCardBackTv_merchantsign_fragment_step_1_submit_certification, "field 'mIDCardBackTv'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.mAddIDCardBackTv_merchantsign_fragment_step_1_submit_certification, "field 'mAddIDCardBackTv'");
    target.mAddIDCardBackTv = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.mAddIDCardBackTv_merchantsign_fragment_step_1_submit_certification, "field 'mAddIDCardBackTv'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.mDeleIDCardBackTv_merchantsign_fragment_step_1_submit_certification, "field 'mDeleIDCardBackTv'");
    target.mDeleIDCardBackTv = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.mDeleIDCardBackTv_merchantsign_fragment_step_1_submit_certification, "field 'mDeleIDCardBackTv'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.mRegisCertificateTv_merchantsign_fragment_step_1_submit_certification, "field 'mRegisCertificateTv'");
    target.mRegisCertificateTv = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.mRegisCertificateTv_merchantsign_fragment_step_1_submit_certification, "field 'mRegisCertificateTv'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.mAddRegisCertificateTv_merchantsign_fragment_step_1_submit_certification, "field 'mAddRegisCertificateTv'");
    target.mAddRegisCertificateTv = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.mAddRegisCertificateTv_merchantsign_fragment_step_1_submit_certification, "field 'mAddRegisCertificateTv'");
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.mDeleRegisCertificateTv_merchantsign_fragment_step_1_submit_certification, "field 'mDeleRegisCertificateTv'");
    target.mDeleRegisCertificateTv = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.mDeleRegisCertificateTv_merchantsign_fragment_step_1_submit_certification, "field 'mDeleRegisCertificateTv'");
    // The field is declared as a Button, so the view with this id must be a Button or a subclass
    // of it, or the assignment fails at runtime.
    view = finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.NextTv_merchantsign_fragment_step_1_submit_certification, "field 'mNextTv'");
    target.mNextTv = finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.NextTv_merchantsign_fragment_step_1_submit_certification, "field 'mNextTv'");
  }

  /**
   * Clears only the field references. The views themselves, and any listeners already set on them,
   * are left as they are. Any fragment code that reads these fields after this call sees null and
   * throws NullPointerException when it dereferences them.
   */
  @Override public void unbind(T target) {
    target.mMerchantNameTraTv = null;
    target.mMerchantNameEngTv = null;
    target.mMerchantNameTv = null;
    target.mViewCaseTv = null;
    target.mViewCase2Tv = null;
    target.mIDCardRl = null;
    target.mRegisCertificateRl = null;
    target.mIDCardIv = null;
    target.mAddIDCardIv = null;
    target.mDeleIDCardIv = null;
    target.mIDCardBackTv = null;
    target.mAddIDCardBackTv = null;
    target.mDeleIDCardBackTv = null;
    target.mRegisCertificateTv = null;
    target.mAddRegisCertificateTv = null;
    target.mDeleRegisCertificateTv = null;
    target.mNextTv = null;
  }
}
