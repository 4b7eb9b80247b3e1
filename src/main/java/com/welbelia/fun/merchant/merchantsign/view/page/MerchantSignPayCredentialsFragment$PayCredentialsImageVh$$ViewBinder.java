/*
 * Binds the one image view of a credential grid cell into the view holder's mIv field, and nulls
 * it on unbind. The holder's constructor calls ButterKnife.bind, which runs this binder. The item
 * layout must therefore contain this id, or binding fails as soon as a holder is created.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;

public class MerchantSignPayCredentialsFragment$PayCredentialsImageVh$$ViewBinder<T extends com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignPayCredentialsFragment.PayCredentialsImageVh> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ImageView_merchantsign_fragment_payment_credentials_image_item, "field 'mIv'"), R.id.ImageView_merchantsign_fragment_payment_credentials_image_item, "field 'mIv'");
    }

    @Override
    public void unbind(T target) {
        target.mIv = null;
    }
}
