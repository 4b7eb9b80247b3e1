/*
 * Connects the views of the self-sign step-one merchant form to the fragment's fields and later
 * disconnects them. bind looks up each of eighteen views by layout id in the given source, casts
 * each to the declared type of the matching field and stores it on the target. unbind sets those
 * same eighteen fields back to null. The fragment calls ButterKnife.bind in findViews once its
 * view exists and ButterKnife.unbind in onDestroyView, so the fields are usable only between those
 * two calls.
 */
package com.welbelia.fun.merchant.merchantsign.view.page.self;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.EditTextByBytes;

public class SelfSignStep1SubmitMerchaneInfoFragment$$ViewBinder<T extends SelfSignStep1SubmitMerchaneInfoFragment>
        implements ButterKnife.ViewBinder<T>

{

    /**
     * Each view is handled in two steps that reuse one local. findRequiredView locates the view by
     * id in source, and castView converts it to the field's type, which is inferred from the
     * assignment. The quoted string names the field, so a missing view or a wrong type fails with
     * a message naming that field instead of leaving a null behind. Every lookup here is required,
     * so the layout must contain all eighteen ids.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)

    {

        View view;

        view = (View) finder.findRequiredView(source, R.id.merchantNameTraTv_selfsign_fragment_step_1_submit_merchant_info, "field 'mMerchantNameTraTv'");

        // The target field is declared as EditTextByBytes, so castView must produce that type. If
        // the layout element with this id is a different widget, binding fails at this point
        // rather than at a later use.
        target.mMerchantNameTraTv = finder.castView(view, R.id.merchantNameTraTv_selfsign_fragment_step_1_submit_merchant_info,

                "field 'mMerchantNameTraTv'");

        view = (View) finder.findRequiredView(source, R.id.merchantNameEngTv_selfsign_fragment_step_1_submit_merchant_info, "field 'mMerchantNameEngTv'");

        target.mMerchantNameEngTv = finder.castView(view, R.id.merchantNameEngTv_selfsign_fragment_step_1_submit_merchant_info,

                "field 'mMerchantNameEngTv'");

        view = (View) finder.findRequiredView(source, R.id.merchantNameTv_selfsign_fragment_step_1_submit_merchant_info, "field 'mMerchantNameTv'");

        target.mMerchantNameTv = finder.castView(view, R.id.merchantNameTv_selfsign_fragment_step_1_submit_merchant_info, "field 'mMerchantNameTv'");

        view = (View) finder.findRequiredView(source, R.id.MerchantNumberTv_selfsign_fragment_step_1_submit_merchant_info, "field 'mMerchantNumberTv'");

        target.mMerchantNumberTv = finder.castView(view, R.id.MerchantNumberTv_selfsign_fragment_step_1_submit_merchant_info,

                "field 'mMerchantNumberTv'");

        // Unlike the inputs around it, mRegisDateTv is bound as a plain TextView. The fragment
        // fills it from a date picker on click instead of by typing.
        view = (View) finder.findRequiredView(source, R.id.RegisDateTv_selfsign_fragment_step_1_submit_merchant_info, "field 'mRegisDateTv'");

        target.mRegisDateTv = finder.castView(view, R.id.RegisDateTv_selfsign_fragment_step_1_submit_merchant_info, "field 'mRegisDateTv'");

        view = (View) finder.findRequiredView(source, R.id.ContactNameTv_selfsign_fragment_step_1_submit_merchant_info, "field 'mContactNameTv'");

        target.mContactNameTv = finder.castView(view, R.id.ContactNameTv_selfsign_fragment_step_1_submit_merchant_info, "field 'mContactNameTv'");

        // The field name mIdCardNum differs from its id, which ends in Tv. The description string
        // follows the field name, so errors report mIdCardNum.
        view = (View) finder.findRequiredView(source, R.id.IdCardNumTv_selfsign_fragment_step_1_submit_merchant_info, "field 'mIdCardNum'");

        target.mIdCardNum = finder.castView(view, R.id.IdCardNumTv_selfsign_fragment_step_1_submit_merchant_info, "field 'mIdCardNum'");

        view = (View) finder.findRequiredView(source, R.id.mContactPhoneTv_selfsign_fragment_step_1_submit_merchant_info, "field 'mContactPhoneTv'");

        target.mContactPhoneTv = finder.castView(view, R.id.mContactPhoneTv_selfsign_fragment_step_1_submit_merchant_info,

                "field 'mContactPhoneTv'");

        view = (View) finder.findRequiredView(source, R.id.mEmailTv_selfsign_fragment_step_1_submit_merchant_info, "field 'mEmailTv'");

        target.mEmailTv = finder.castView(view, R.id.mEmailTv_selfsign_fragment_step_1_submit_merchant_info, "field 'mEmailTv'");

        view = (View) finder.findRequiredView(source, R.id.mAddressTv_selfsign_fragment_step_1_submit_merchant_info, "field 'mAddressTv'");

        target.mAddressTv = finder.castView(view, R.id.mAddressTv_selfsign_fragment_step_1_submit_merchant_info, "field 'mAddressTv'");

        view = (View) finder.findRequiredView(source, R.id.mAddress2Tv_selfsign_fragment_step_1_submit_merchant_info, "field 'mAddress2Tv'");

        target.mAddress2Tv = finder.castView(view, R.id.mAddress2Tv_selfsign_fragment_step_1_submit_merchant_info, "field 'mAddress2Tv'");

        view = (View) finder.findRequiredView(source, R.id.mAddress3Tv_selfsign_fragment_step_1_submit_merchant_info, "field 'mAddress3Tv'");

        target.mAddress3Tv = finder.castView(view, R.id.mAddress3Tv_selfsign_fragment_step_1_submit_merchant_info, "field 'mAddress3Tv'");

        view = (View) finder.findRequiredView(source, R.id.mStreetNumberTv_selfsign_fragment_step_1_submit_merchant_info, "field 'mStreetNumberTv'");

        target.mStreetNumberTv = finder.castView(view, R.id.mStreetNumberTv_selfsign_fragment_step_1_submit_merchant_info,

                "field 'mStreetNumberTv'");

        view = (View) finder.findRequiredView(source, R.id.mBuildingNameTv_selfsign_fragment_step_1_submit_merchant_info, "field 'mBuildingNameTv'");

        target.mBuildingNameTv = finder.castView(view, R.id.mBuildingNameTv_selfsign_fragment_step_1_submit_merchant_info,

                "field 'mBuildingNameTv'");

        view = (View) finder.findRequiredView(source, R.id.mBuildingTv_selfsign_fragment_step_1_submit_merchant_info, "field 'mBuildingTv'");

        target.mBuildingTv = finder.castView(view, R.id.mBuildingTv_selfsign_fragment_step_1_submit_merchant_info, "field 'mBuildingTv'");

        view = (View) finder.findRequiredView(source, R.id.mFloorTv_selfsign_fragment_step_1_submit_merchant_info, "field 'mFloorTv'");

        target.mFloorTv = finder.castView(view, R.id.mFloorTv_selfsign_fragment_step_1_submit_merchant_info, "field 'mFloorTv'");

        view = (View) finder.findRequiredView(source, R.id.mRoomTv_selfsign_fragment_step_1_submit_merchant_info, "field 'mRoomTv'");

        target.mRoomTv = finder.castView(view, R.id.mRoomTv_selfsign_fragment_step_1_submit_merchant_info, "field 'mRoomTv'");

        // mNextTv is the submit control. The fragment's text listeners call nextBtnEnable, which
        // reads and enables this field, so it must be bound together with the inputs.
        view = (View) finder.findRequiredView(source, R.id.NextTv_selfsign_fragment_step_1_submit_merchant_info, "field 'mNextTv'");

        target.mNextTv = finder.castView(view, R.id.NextTv_selfsign_fragment_step_1_submit_merchant_info, "field 'mNextTv'");

    }

    /**
     * Clears the same eighteen references that bind filled, so the fragment keeps no views after
     * its view is destroyed. Any field added to bind needs a matching null here. Code that reads
     * these fields after this call sees null.
     */
    @Override
    public void unbind(T target)

    {

        target.mMerchantNameTraTv = null;

        target.mMerchantNameEngTv = null;

        target.mMerchantNameTv = null;

        target.mMerchantNumberTv = null;

        target.mRegisDateTv = null;

        target.mContactNameTv = null;

        target.mIdCardNum = null;

        target.mContactPhoneTv = null;

        target.mEmailTv = null;

        target.mAddressTv = null;

        target.mAddress2Tv = null;

        target.mAddress3Tv = null;

        target.mStreetNumberTv = null;

        target.mBuildingNameTv = null;

        target.mBuildingTv = null;

        target.mFloorTv = null;

        target.mRoomTv = null;

        target.mNextTv = null;

    }

}
