/*
 * Shows the first step of self-signing: a disclaimer whose HTML body and toolbar title come from a
 * merchant info detail requested when the view is created, plus an agree button that opens the
 * signing steps page. A Parcelable Builder carries the merchant type id, key id, seller user id
 * and self-sign flag into the fragment's arguments bundle. In onViewCreated the views are bound,
 * the toolbar and click listener are set up, and the presenter is asked for detail type 10, which
 * showMerchantOtherInfoDetailUi then renders.
 */
package com.welbelia.fun.merchant.merchantsign.view.page.self;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.fun.merchant.merchantotherinfo.model.bean.MerchantOtherInfoBean;
import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragment;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragmentBuilder;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.CaBaseWebview;
import com.welbelia.utils.view.OnDebouncedClickListener;

/**
 * 自商家签约
 */

public class SelfSignStep0DisclaimerFragment extends MerchantSignBaseFragment {
    /**
     * The simple class name, returned by Builder.getPageTag so the page is identified by this one
     * constant.
     */
    public static final String PAGE_TAG = SelfSignStep0DisclaimerFragment.class.getSimpleName();

    /**
     * Being Parcelable, the builder can be written to and read back from a Parcel, which
     * writeToParcel and the Parcel constructor implement; its four fields are the whole state that
     * create() copies into the arguments.
     */
    public static class Builder extends MerchantSignBaseFragmentBuilder<SelfSignStep0DisclaimerFragment> implements Parcelable {
        public static final Parcelable.Creator<Builder> CREATOR = new Parcelable.Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel in) {
                return new Builder(in);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };

        private String lMerchantTypeId;
        private String keyId;
        private String mSellerUserId;
        private boolean mIsSelfSign;

        public Builder(Context context, String lMerchantTypeId, String sellerUserId, String keyId , boolean isSelfSign) {
            super(context);
            this.lMerchantTypeId = lMerchantTypeId;
            this.keyId = keyId;
            this.mSellerUserId = sellerUserId;
            this.mIsSelfSign = isSelfSign;
        }

        @Override
        public SelfSignStep0DisclaimerFragment create() {
            SelfSignStep0DisclaimerFragment selfSignStep0DisclaimerFragment = new SelfSignStep0DisclaimerFragment();
            Bundle args = new Bundle();
            // lMerchantTypeId is stored under the key ARG_MerchantSignId, so readers must use that
            // key rather than the field name.
            args.putString("ARG_MerchantSignId", lMerchantTypeId);
            args.putString("ARG_keyId", keyId);
            args.putString("ARG_sellerUserId", mSellerUserId);
            args.putBoolean("ARG_IsSelfSign", mIsSelfSign);
            selfSignStep0DisclaimerFragment.setArguments(args);
            return selfSignStep0DisclaimerFragment;
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them; adding or reordering a
         * field means changing both, or values shift into the wrong fields.
         */
        protected Builder(Parcel in) {
            lMerchantTypeId = in.readString();
            keyId = in.readString();
            mSellerUserId = in.readString();
            // The boolean travels as one byte, and any non-zero byte reads back as true.
            mIsSelfSign = in.readByte() != 0;
        }

        @Override
        public String getPageTag() {
            return SelfSignStep0DisclaimerFragment.PAGE_TAG;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(lMerchantTypeId);
            dest.writeString(keyId);
            dest.writeString(mSellerUserId);
            dest.writeByte(mIsSelfSign ? (byte) 1 : (byte) 0);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    //===============================================UI that can't reuse===========================================================
    TextView mAgreeTv  ;
    CaBaseWebview  mWebView     ;

    public SelfSignStep0DisclaimerFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.selfsign_fragment_step_0_disclaimer, container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getArguments().getString("ARG_MerchantSignId");
        // uiAction needs getView(), which is only non-null once onCreateView has returned, so it
        // runs here rather than from onAttach.
        uiAction();

        // Requests detail type 10; showMerchantOtherInfoDetailUi recognises this type to fill the
        // web view and title.
        mMerchantOtherInfoDetailPresenter.updateMerchantOtherInfoDetail(10, "", "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView() ;
    }

    //===============================================action and ui===========================================================

    void dataAction() {
        initArgs();
    }

    void uiAction() {
        // Binding must come before initUI, because setOnInteractListener dereferences mAgreeTv,
        // which stays null until ButterKnife sets it.
        findViews(getView());
        initUI();
    }

    /**
     * 初始化ui用的对象
     */
    private void findViews(View contentView) {
        ButterKnife.bind(this , contentView);
    }

    /**
     * 初始化ui
     */
    private void initUI() {
        initViews() ;
        setOnInteractListener();
    }

    private void initViews() {
        getToolBarManager().showCSPhone(isSelfSign());
    }

    private void setOnInteractListener() {
        mAgreeTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();

                // Opens the steps page with "1" and two empty strings, passing on the seller user
                // id from this fragment's arguments and the self-sign flag, then finishes the host
                // activity so it does not remain underneath.
                MerchantSignActivity.startSelfSignStepsPage(getContext(), "1", "", "", getArguments().getString("ARG_sellerUserId"), isSelfSign());
                getActivity().finish();
            }
        });
    }

    @Override
    public void showMerchantOtherInfoDetailUi() {
        // Only the type 10 response requested in onViewCreated is handled here: its attention text
        // is rendered as HTML and its description becomes the toolbar title, while any other type
        // falls back to the base implementation.
        if (mMerchantOtherInfoDetailPresenter.getlArg().getType() == 10) {
            MerchantOtherInfoBean merchantOtherInfoBean = mMerchantOtherInfoDetailPresenter.getMerchantOtherInfoBean();

            mWebView.loadHtmlContent(merchantOtherInfoBean.getAttention());

            getToolBarManager().setTitle(merchantOtherInfoBean.getDescription());
        }else {
            super.showMerchantOtherInfoDetailUi();
        }
    }

    private void initArgs() {
    }
}
