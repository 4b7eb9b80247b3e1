/*
 * Connects the detail fragment's view fields to the views of its inflated layout. bind looks up
 * seven views by resource id and assigns each one, cast to its field's type, to the target
 * fragment. unbind clears the same seven fields. Because the fields are assigned directly, they
 * must stay non-private and keep the types the layout gives those ids.
 */
package com.welbelia.fun.merchant.estatedistributionmap.view.page;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.ImageCarouselIndicator;
import com.welbelia.utils.view.ImageCarouselViewPager;

public class EstateDistributionMapDetailFragment$$ViewBinder<T extends EstateDistributionMapDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once the fragment's view exists, and source is the root view that is searched.
   * ButterKnife's findRequiredView fails with the quoted field description when an id is absent,
   * and castView fails the same way on a type mismatch. A layout missing any of these ids
   * therefore stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleTv_estatedistributionmap_fragment_detail, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.titleTv_estatedistributionmap_fragment_detail, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.ImageCarouselViewPagerLl, "field 'mImageCarouselViewPagerLl'");
    target.mImageCarouselViewPagerLl = finder.castView(view, R.id.ImageCarouselViewPagerLl, "field 'mImageCarouselViewPagerLl'");
    view = finder.findRequiredView(source, R.id.ImageCarouselViewPager, "field 'mImageCarouselViewPager'");
    target.mImageCarouselViewPager = finder.castView(view, R.id.ImageCarouselViewPager, "field 'mImageCarouselViewPager'");
    view = finder.findRequiredView(source, R.id.ImageCarouselIndicator, "field 'mImageCarouselIndicator'");
    target.mImageCarouselIndicator = finder.castView(view, R.id.ImageCarouselIndicator, "field 'mImageCarouselIndicator'");
    view = finder.findRequiredView(source, R.id.emptyTv_estatedistributionmap_fragment_detail, "field 'mEmptyTv'");
    target.mEmptyTv = finder.castView(view, R.id.emptyTv_estatedistributionmap_fragment_detail, "field 'mEmptyTv'");
    view = finder.findRequiredView(source, R.id.failTv_estatedistributionmap_fragment_detail, "field 'mFailTv'");
    target.mFailTv = finder.castView(view, R.id.failTv_estatedistributionmap_fragment_detail, "field 'mFailTv'");
    view = finder.findRequiredView(source, R.id.viewAnimator_estatedistributionmap_fragment_detail, "field 'mViewAnimator'");
    target.mViewAnimator = finder.castView(view, R.id.viewAnimator_estatedistributionmap_fragment_detail, "field 'mViewAnimator'");
  }

  /**
   * Drops every reference set in bind, so the fragment no longer holds these views after they are
   * torn down.
   */
  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mImageCarouselViewPagerLl = null;
    target.mImageCarouselViewPager = null;
    target.mImageCarouselIndicator = null;
    target.mEmptyTv = null;
    target.mFailTv = null;
    target.mViewAnimator = null;
  }
}
