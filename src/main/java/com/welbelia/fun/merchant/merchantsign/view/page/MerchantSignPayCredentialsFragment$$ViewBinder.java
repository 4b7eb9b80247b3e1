/*
 * Copies the payment-credentials fragment's three views from its layout into the fragment's
 * package-visible fields, and clears them again on unbind. Each view is found by id and cast to
 * its field's type. ButterKnife.bind on the fragment reaches bind here, and ButterKnife.unbind
 * reaches unbind.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MerchantSignPayCredentialsFragment$$ViewBinder<T extends com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignPayCredentialsFragment>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails, naming the quoted field, when the id is missing from the
		// inflated layout. So all three ids must exist in the fragment layout.
		target.mRecyclerView = (RecyclerView) finder.castView(
				(View) finder.findRequiredView(source, R.id.ImageRv_merchantsign_fragment_payment_credentials, "field 'mRecyclerView'"),
				R.id.ImageRv_merchantsign_fragment_payment_credentials, "field 'mRecyclerView'");

		target.RemarkTv = (TextView) finder.castView(
				(View) finder.findRequiredView(source, R.id.RemarkTv_merchantsign_fragment_payment_credentials, "field 'RemarkTv'"),
				R.id.RemarkTv_merchantsign_fragment_payment_credentials, "field 'RemarkTv'");

		target.AddTimeTv = (TextView) finder.castView(
				(View) finder.findRequiredView(source, R.id.AddTimeTv_merchantsign_fragment_payment_credentials, "field 'AddTimeTv'"),
				R.id.AddTimeTv_merchantsign_fragment_payment_credentials, "field 'AddTimeTv'");
	}

	/**
	 * Dropping the references lets the destroyed view hierarchy be collected while the fragment
	 * itself lives on.
	 */
	@Override
	public void unbind(T target) {

		target.mRecyclerView = null;
		target.RemarkTv = null;
		target.AddTimeTv = null;
	}
}
