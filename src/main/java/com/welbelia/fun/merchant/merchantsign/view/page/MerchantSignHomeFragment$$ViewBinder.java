/*
 * Binds three views of the inflated home layout onto the fragment's package-visible fields, then
 * clears them again in unbind. bind must run after the view exists and before any code reads those
 * fields. unbind drops the references once the view is gone.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welbelia.MerchantModule.R;
import com.welbelia.ecommerce.function.e_commerce.view.AutoScrollTextView;

public class MerchantSignHomeFragment$$ViewBinder<T extends MerchantSignHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the given field description, when the id is missing from the
    // layout. A layout without one of these ids therefore breaks binding instead of leaving a
    // field null.
    view = (View) finder.findRequiredView(source, R.id.pb_notification_tv, "field 'mPbNotificationTV'");
    target.mPbNotificationTV = (AutoScrollTextView) finder.castView(view, R.id.pb_notification_tv, "field 'mPbNotificationTV'");
    view = (View) finder.findRequiredView(source, R.id.hk_notification_ll, "field 'mPbNotificationLy'");
    target.mPbNotificationLy = (LinearLayout) finder.castView(view, R.id.hk_notification_ll, "field 'mPbNotificationLy'");
    view = (View) finder.findRequiredView(source, com.welbelia.mainland.cic_merchant.R.id.homeRv_merchantsign_fragment_home, "field 'homeRv'");
    target.homeRv = (RecyclerView) finder.castView(view, com.welbelia.mainland.cic_merchant.R.id.homeRv_merchantsign_fragment_home, "field 'homeRv'");
  }

  @Override
  public void unbind(T target) {
    target.mPbNotificationTV = null;
    target.mPbNotificationLy = null;
    target.homeRv = null;
  }
}
