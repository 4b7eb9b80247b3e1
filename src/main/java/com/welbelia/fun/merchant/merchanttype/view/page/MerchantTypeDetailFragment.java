/*
 * Shows one merchant type's details. A Builder stores the merchant-type id in the fragment's
 * arguments and can be parcelled with it. onViewCreated reads the id, creates a
 * MerchantTypeDetailPresenter, attaches this fragment, binds the views and sets the title, and
 * then asks the presenter to update the detail. The presenter drives the screen through the four
 * state callbacks of MerchantTypeDetailView and is detached when the view is destroyed.
 */
package com.welbelia.fun.merchant.merchanttype.view.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.fun.merchant.merchanttype.presenter.MerchantTypeDetailPresenter;
import com.welbelia.fun.merchant.merchanttype.view.base.MerchantTypeBaseFragment;
import com.welbelia.fun.merchant.merchanttype.view.base.MerchantTypeBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchanttype.view.inter.MerchantTypeDetailView;
import com.welbelia.mainland.cic_merchant.R;

public class MerchantTypeDetailFragment extends MerchantTypeBaseFragment implements MerchantTypeDetailView {
    public static final String PAGE_TAG = MerchantTypeDetailFragment.class.getSimpleName();

    private MerchantTypeDetailPresenter mMerchantTypeDetailPresenter;

    // Bound by MerchantTypeDetailFragment$$ViewBinder
    ImageView mIconIv;
    TextView mTitleTv;
    TextView mEmptyTv;
    TextView mFailTv;
    /**
     * These fields are package-private so the generated binder in the same package can assign
     * them.
     */
    ViewAnimator mViewAnimator;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Called at attach time, before onCreateView, so dataAction has no views to work with.
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.merchanttype_fragment_detail, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Same key that Builder.create writes; getArguments() returns null for a fragment created
        // without setArguments, so this line needs a Builder-made fragment.
        String merchantTypeId = getArguments().getString("ARG_MerchantTypeId");
        mMerchantTypeDetailPresenter = new MerchantTypeDetailPresenter(merchantTypeId);
        // The presenter is attached and the views are bound before updateMerchantTypeDetail, so
        // whichever state callback comes first finds both in place.
        mMerchantTypeDetailPresenter.attachView(this);
        uiAction();
        mMerchantTypeDetailPresenter.updateMerchantTypeDetail();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachView in onViewCreated, so the presenter stops addressing this view once
        // its hierarchy is gone.
        mMerchantTypeDetailPresenter.detachView(false);
    }

    void dataAction() {
        initArgs();
    }

    void uiAction() {
        // getView() only holds the layout after onCreateView returns, which is why uiAction runs
        // from onViewCreated.
        findViews(getView());
        initUI();
    }

    private void findViews(View parentView) {
        ButterKnife.bind(this, parentView);
    }

    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void initViews() {
        getToolBarManager().setTitle("MerchantType Detail");
    }

    private void initArgs() {

    }

    private void setOnInteractListener() {
    }

    @Override
    public void showEmptyMerchantTypeDetailUi() {

    }

    @Override
    public void showLoadingMerchantTypeDetailUi() {

    }

    @Override
    public void showFailMerchantTypeDetailUi() {

    }

    @Override
    public void showMerchantTypeDetailUi() {

    }


    public static class Builder extends MerchantTypeBaseFragmentBuilder<MerchantTypeDetailFragment> implements Parcelable {
        private String mMerchantTypeId;

        public Builder(Context context, String merchantTypeId) {
            super(context);
            this.mMerchantTypeId = merchantTypeId;
        }

        @Override
        public MerchantTypeDetailFragment create() {
            MerchantTypeDetailFragment merchantTypeDetailFragment = new MerchantTypeDetailFragment();
            Bundle args = new Bundle();
            args.putString("ARG_MerchantTypeId", mMerchantTypeId);
            merchantTypeDetailFragment.setArguments(args);
            return merchantTypeDetailFragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }


        protected Builder(Parcel in) {
            // Reads the id in the order writeToParcel writes it; with one string this is trivial,
            // but the order must stay matched if fields are added.
            mMerchantTypeId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only mMerchantTypeId is written, so a restored Builder carries the id and nothing
            // set up by the superclass constructor.
            dest.writeString(mMerchantTypeId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            // Parcelable requires this static CREATOR field, which rebuilds a Builder through the
            // Parcel constructor.
            @Override
            public Builder createFromParcel(Parcel in) {
                return new Builder(in);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };
    }
}
