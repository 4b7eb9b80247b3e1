/*
 * Binds the eight views of the shop-picture layout to the fragment's package-visible fields, and
 * clears them again. bind looks up each id in the source through the finder, then casts the found
 * view to the field's type. The quoted field name is the label the finder uses in the error it
 * raises when a required view is absent or has the wrong type. unbind nulls exactly the fields
 * that bind set, so the two methods must list the same fields whenever the layout changes.
 */
package com.welbelia.fun.merchant.servershop.view.page;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.widget.multiImageView.view.MultiImageLy;

public class ServerShopPictureDetailFragment$$ViewBinder<T extends ServerShopPictureDetailFragment>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Each field takes two steps: a required lookup by id, then a cast checked against the same
     * id. A layout that lacks any one of these ids makes the whole bind fail at the first missing
     * view.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Scratch reference that is reused for every lookup; only the casted result is kept on the
        // target.
        View view;
        view = (View) finder.findRequiredView(source, R.id.textView14, "field 'mTextView14'");
        target.mTextView14 = (TextView) finder.castView(view, R.id.textView14, "field 'mTextView14'");
        view = (View) finder.findRequiredView(source, R.id.MultiImageLy_fragment_shop_icon,
                "field 'mMultiImageLyFragmentShopIcon'");
        target.mMultiImageLyFragmentShopIcon = (MultiImageLy) finder.castView(view,
                R.id.MultiImageLy_fragment_shop_icon, "field 'mMultiImageLyFragmentShopIcon'");
        // This id comes from another package's resource class rather than the app's own, so the
        // inflated layout must contain a view carrying that id.
        view = (View) finder.findRequiredView(source, com.lvrenyang.myprinter.R.id.textView1, "field 'mTextView1'");
        target.mTextView1 = (TextView) finder.castView(view, com.lvrenyang.myprinter.R.id.textView1,
                "field 'mTextView1'");
        view = (View) finder.findRequiredView(source, R.id.MultiImageLy_fragment_shop_image_list,
                "field 'mMultiImageLyFragmentShopImageList'");
        target.mMultiImageLyFragmentShopImageList = (MultiImageLy) finder.castView(view,
                R.id.MultiImageLy_fragment_shop_image_list, "field 'mMultiImageLyFragmentShopImageList'");
        view = (View) finder.findRequiredView(source, R.id.savePicture_btn_shopSetting,
                "field 'mSavePictureBtnShopSetting'");
        target.mSavePictureBtnShopSetting = (Button) finder.castView(view, R.id.savePicture_btn_shopSetting,
                "field 'mSavePictureBtnShopSetting'");
        view = (View) finder.findRequiredView(source, R.id.shop_picture_lin,
                "field 'mShopPictureLin'");
        target.mShopPictureLin = (LinearLayout) finder.castView(view, R.id.shop_picture_lin,
                "field 'mShopPictureLin'");
        view = (View) finder.findRequiredView(source, R.id.mViewCase1Tv_newshop_fragment_picture_detail,
                "field 'mViewCase1Tv'");
        target.mViewCase1Tv = (TextView) finder.castView(view, R.id.mViewCase1Tv_newshop_fragment_picture_detail,
                "field 'mViewCase1Tv'");
        view = (View) finder.findRequiredView(source, R.id.mViewCase2Tv_newshop_fragment_picture_detail,
                "field 'mViewCase2Tv'");
        target.mViewCase2Tv = (TextView) finder.castView(view, R.id.mViewCase2Tv_newshop_fragment_picture_detail,
                "field 'mViewCase2Tv'");
    }

    /**
     * Reached through ButterKnife.unbind in the fragment's onDestroyView, so the fragment stops
     * holding views from the destroyed hierarchy.
     */
    @Override
    public void unbind(T target) {
        target.mTextView14 = null;
        target.mMultiImageLyFragmentShopIcon = null;
        target.mTextView1 = null;
        target.mMultiImageLyFragmentShopImageList = null;
        target.mSavePictureBtnShopSetting = null;
        target.mShopPictureLin = null;
        target.mViewCase1Tv = null;
        target.mViewCase2Tv = null;
    }
}
