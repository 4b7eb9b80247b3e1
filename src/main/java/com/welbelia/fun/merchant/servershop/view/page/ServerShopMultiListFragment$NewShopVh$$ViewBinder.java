/*
 * Fills the title text and icon image fields of one list row holder from its row view, and clears
 * them again. The NewShopVh constructor reaches bind through ButterKnife.bind.
 */
package com.welbelia.fun.merchant.servershop.view.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class ServerShopMultiListFragment$NewShopVh$$ViewBinder<T extends ServerShopMultiListFragment.NewShopVh>
	implements ButterKnife.ViewBinder<T> {
	/**
	 * If the row layout lacks either id, or holds a view of another type there, binding fails and
	 * names the field.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.titleTv_newshop_item_list, "field 'mTitleTv'");
		target.mTitleTv = (TextView) finder.castView(view, R.id.titleTv_newshop_item_list, "field 'mTitleTv'");
		view = finder.findRequiredView(source, R.id.iconIv_newshop_item_list, "field 'mIv'");
		target.mIv = (ImageView) finder.castView(view, R.id.iconIv_newshop_item_list, "field 'mIv'");
	}

	@Override public void unbind(final T target) {
		target.mTitleTv = null;
		target.mIv = null;
	}
}
