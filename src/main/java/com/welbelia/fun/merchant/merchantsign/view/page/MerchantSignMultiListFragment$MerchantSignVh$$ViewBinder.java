/*
 * Binds a list row holder's title text and delete icon from its row view and nulls both on unbind.
 * MerchantSignVh calls ButterKnife.bind in its constructor, so both fields are set before any
 * onBindViewHolder.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MerchantSignMultiListFragment$MerchantSignVh$$ViewBinder<T extends com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignMultiListFragment.MerchantSignVh>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each id is resolved inside the row view passed as source, so every row gets its own pair
        // of views even though all rows share these ids.
        view = finder.findRequiredView(source, R.id.titleTv_merchantsign_item_list, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.titleTv_merchantsign_item_list, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.mDeleteIv_merchantsign_item_list, "field 'mDeleteIv'");
        target.mDeleteIv = finder.castView(view, R.id.mDeleteIv_merchantsign_item_list, "field 'mDeleteIv'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleTv = null;
        target.mDeleteIv = null;
    }
}
