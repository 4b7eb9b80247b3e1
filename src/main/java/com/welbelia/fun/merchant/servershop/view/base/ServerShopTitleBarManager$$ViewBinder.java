/*
 * Wires the title bar's views into ServerShopTitleBarManager's fields with ButterKnife and clears
 * them again on unbind. findRequiredView fails when an id is missing from the bound view; the
 * title and save views are cast to TextView, while the phone view is kept as a plain View.
 */
package com.welbelia.fun.merchant.servershop.view.base;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class ServerShopTitleBarManager$$ViewBinder<T extends ServerShopTitleBarManager> implements ButterKnife.ViewBinder<T>
{
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.titleTv_newshop_title_bar, "field 'mTitleTv'");
		target.mTitleTv = (TextView) finder.castView(view, R.id.titleTv_newshop_title_bar, "field 'mTitleTv'");
		view = finder.findRequiredView(source, R.id.saveTv_newshop_title_bar, "field 'mSave'");
		target.mSave = (TextView) finder.castView(view, R.id.saveTv_newshop_title_bar, "field 'mSave'");
		view = finder.findRequiredView(source, R.id.phoneTv_newshop_title_bar, "field 'phoneTv'");
		target.phoneTv = view;
	}

	@Override public void unbind(T target)
	{
		target.mTitleTv = null;
		target.mSave = null;
		target.phoneTv = null;
	}
}
