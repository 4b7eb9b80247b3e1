/*
 * Copies views from the inflated step-one layout into the widget fields of
 * SelfSignStep1SubmitCertificationFragment, and clears them again. bind looks up each view by its
 * resource id and casts it to the field's declared type. unbind sets those same fields back to
 * null so the fragment stops holding the views. The fragment starts this through
 * ButterKnife.bind(this, view) in findViews, and its listeners are attached only after that call.
 */
package com.welbelia.fun.merchant.merchantsign.view.page.self;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

/**
 * Being in the fragment's package is what lets this class assign the fragment's fields directly.
 * Making any of those fields private would break these assignments. The bound T also accepts
 * subclasses of the fragment.
 */
public class SelfSignStep1SubmitCertificationFragment$$ViewBinder<T extends SelfSignStep1SubmitCertificationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.MerchantNameTraTv_selfsign_fragment_step_1_submit_certification, "field 'mMerchantNameTraTv'");
    target.mMerchantNameTraTv = finder.castView(view, R.id.MerchantNameTraTv_selfsign_fragment_step_1_submit_certification, "field 'mMerchantNameTraTv'");
    view = finder.findRequiredView(source, R.id.MerchantNameEngTv_selfsign_fragment_step_1_submit_certification, "field 'mMerchantNameEngTv'");
    target.mMerchantNameEngTv = finder.castView(view, R.id.MerchantNameEngTv_selfsign_fragment_step_1_submit_certification, "field 'mMerchantNameEngTv'");
    view = finder.findRequiredView(source, R.id.MerchantNameTv_selfsign_fragment_step_1_submit_certification, "field 'mMerchantNameTv'");
    target.mMerchantNameTv = finder.castView(view, R.id.MerchantNameTv_selfsign_fragment_step_1_submit_certification, "field 'mMerchantNameTv'");
    view = finder.findRequiredView(source, R.id.mViewCase2Tv_selfsign_fragment_step_1_submit_certification, "field 'mViewCase2Tv'");
    target.mViewCase2Tv = finder.castView(view, R.id.mViewCase2Tv_selfsign_fragment_step_1_submit_certification, "field 'mViewCase2Tv'");
    // castView converts the view to the field's type, here a RelativeLayout. The fragment later
    // replaces this view's layout params, so the type matters beyond this cast.
    view = finder.findRequiredView(source, R.id.mRegisCertificateRl_selfsign_fragment_step_1_submit_certification, "field 'mRegisCertificateRl'");
    target.mRegisCertificateRl = finder.castView(view, R.id.mRegisCertificateRl_selfsign_fragment_step_1_submit_certification, "field 'mRegisCertificateRl'");
    view = finder.findRequiredView(source, R.id.mViewCaseTv_selfsign_fragment_step_1_submit_certification, "field 'mViewCaseTv'");
    target.mViewCaseTv = finder.castView(view, R.id.mViewCaseTv_selfsign_fragment_step_1_submit_certification, "field 'mViewCaseTv'");
    view = finder.findRequiredView(source, R.id.mIDCardRl_selfsign_fragment_step_1_submit_certification, "field 'mIDCardRl'");
    target.mIDCardRl = finder.castView(view, R.id.mIDCardRl_selfsign_fragment_step_1_submit_certification, "field 'mIDCardRl'");
    // The ids in this group end in Tv, yet they are cast into ImageView fields. The views behind
    // those ids must therefore be ImageViews or subclasses of it, whatever their names, or the
    // cast fails at bind time.
    view = finder.findRequiredView(source, R.id.mIDCardTv_selfsign_fragment_step_1_submit_certification, "field 'mIDCardIv'");
    target.mIDCardIv = finder.castView(view, R.id.mIDCardTv_selfsign_fragment_step_1_submit_certification, "field 'mIDCardIv'");
    view = finder.findRequiredView(source, R.id.mAddIDCardTv_selfsign_fragment_step_1_submit_certification, "field 'mAddIDCardIv'");
    target.mAddIDCardIv = finder.castView(view, R.id.mAddIDCardTv_selfsign_fragment_step_1_submit_certification, "field 'mAddIDCardIv'");
    view = finder.findRequiredView(source, R.id.mDeleIDCardTv_selfsign_fragment_step_1_submit_certification, "field 'mDeleIDCardIv'");
    target.mDeleIDCardIv = finder.castView(view, R.id.mDeleIDCardTv_selfsign_fragment_step_1_submit_certification, "field 'mDeleIDCardIv'");
    view = finder.findRequiredView(source, R.id.mIDCardBackTv_selfsign_fragment_step_1_submit_certification, "field 'mIDCardBackTv'");
    target.mIDCardBackTv = finder.castView(view, R.id.mIDCardBackTv_selfsign_fragment_step_1_submit_certification, "field 'mIDCardBackTv'");
    view = finder.findRequiredView(source, R.id.mAddIDCardBackTv_selfsign_fragment_step_1_submit_certification, "field 'mAddIDCardBackTv'");
    target.mAddIDCardBackTv = finder.castView(view, R.id.mAddIDCardBackTv_selfsign_fragment_step_1_submit_certification, "field 'mAddIDCardBackTv'");
    view = finder.findRequiredView(source, R.id.mDeleIDCardBackTv_selfsign_fragment_step_1_submit_certification, "field 'mDeleIDCardBackTv'");
    target.mDeleIDCardBackTv = finder.castView(view, R.id.mDeleIDCardBackTv_selfsign_fragment_step_1_submit_certification, "field 'mDeleIDCardBackTv'");
    view = finder.findRequiredView(source, R.id.mRegisCertificateTv_selfsign_fragment_step_1_submit_certification, "field 'mRegisCertificateTv'");
    target.mRegisCertificateTv = finder.castView(view, R.id.mRegisCertificateTv_selfsign_fragment_step_1_submit_certification, "field 'mRegisCertificateTv'");
    view = finder.findRequiredView(source, R.id.mAddRegisCertificateTv_selfsign_fragment_step_1_submit_certification, "field 'mAddRegisCertificateTv'");
    target.mAddRegisCertificateTv = finder.castView(view, R.id.mAddRegisCertificateTv_selfsign_fragment_step_1_submit_certification, "field 'mAddRegisCertificateTv'");
    view = finder.findRequiredView(source, R.id.mDeleRegisCertificateTv_selfsign_fragment_step_1_submit_certification, "field 'mDeleRegisCertificateTv'");
    target.mDeleRegisCertificateTv = finder.castView(view, R.id.mDeleRegisCertificateTv_selfsign_fragment_step_1_submit_certification, "field 'mDeleRegisCertificateTv'");
    // NextTv is stored into a Button field, so the layout's view for this id has to be a Button.
    view = finder.findRequiredView(source, R.id.NextTv_selfsign_fragment_step_1_submit_certification, "field 'mNextTv'");
    target.mNextTv = finder.castView(view, R.id.NextTv_selfsign_fragment_step_1_submit_certification, "field 'mNextTv'");
  }

  @Override
  public void unbind(T target) {
    target.mMerchantNameTraTv = null;
    target.mMerchantNameEngTv = null;
    target.mMerchantNameTv = null;
    target.mViewCase2Tv = null;
    target.mRegisCertificateRl = null;
    target.mViewCaseTv = null;
    target.mIDCardRl = null;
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
