/*
 * ButterKnife binder for GuidancePageActivity. bind finds the pager and the circle indicator by ID
 * in source and casts them into the activity's package-private fields; the quoted field names go
 * into the error message when a view is missing. unbind sets both fields back to null.
 */
package com.welbelia.basic.fun.main.view.base;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;
import com.viewpagerindicator.CirclePageIndicator;

public class GuidancePageActivity$$ViewBinder<T extends GuidancePageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pagerVp_pub_layout_viewpager, "field 'mPagerVp'");
    target.mPagerVp = finder.castView(view, R.id.pagerVp_pub_layout_viewpager, "field 'mPagerVp'");
    view = finder.findRequiredView(source, R.id.indicator_pub_layout_viewpager, "field 'mCirclePageIndicator'");
    target.mCirclePageIndicator = finder.castView(view, R.id.indicator_pub_layout_viewpager, "field 'mCirclePageIndicator'");
  }

  /**
   * After this, any use of the fields by the activity would hit null.
   */
  @Override public void unbind(T target) {
    target.mPagerVp = null;
    target.mCirclePageIndicator = null;
  }
}
