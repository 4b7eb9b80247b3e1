/*
 * Shows the page for creating a merchant sign, built through the nested Builder, which puts the
 * sign id into the fragment's argument Bundle under "ARG_MerchantSignId". On attach it runs the
 * argument step. onCreateView inflates merchantsign_item_list. onViewCreated then creates the
 * presenter, binds views with ButterKnife and sets the toolbar title. onDestroyView unbinds the
 * views and detaches that presenter. The creator-view callbacks have empty bodies, so the page
 * reacts to none of them.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.welbelia.fun.merchant.merchantsign.model.MerchantSignServerInterface;
import com.welbelia.fun.merchant.merchantsign.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantsign.presenter.MerchantSignCreatorPresenter;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragment;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignCreatorView;

public class MerchantSignCreatorFragment
        extends MerchantSignBaseFragment implements
        MerchantSignCreatorView {
    //==========================================================================================
    // Constants

    public static final String PAGE_TAG = MerchantSignCreatorFragment.class.getSimpleName();

    //==========================================================================================
    // Others

    private MerchantSignCreatorPresenter mMerchantSignCreatorPresenter;

    //==========================================================================================
    // Fragment Methods

    @Override
    public void onAttach(Activity activity) {
        // The superclass call comes first so the base fragment finishes its own attach work before
        // dataAction runs; no view exists yet at this point, so only non-view setup belongs here.
        super.onAttach(activity);
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.welbelia.mainland.cic_merchant.R.layout.merchantsign_item_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String mMerchantSignId = getArguments().getString("ARG_MerchantSignId");

        // The presenter is created per view, so onDestroyView, which detaches it, expects this
        // step to have run.
        mMerchantSignCreatorPresenter = new MerchantSignCreatorPresenter();

        // UI setup runs here and not in onAttach because getView() only returns the inflated
        // layout after onCreateView has returned.
        uiAction();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding first clears the ButterKnife-bound fields, so no view references outlive the
        // destroyed layout.
        ButterKnife.unbind(this);
        mMerchantSignCreatorPresenter.detachView(false);
    }


    //==========================================================================================
    // Data & UI Actions

    void dataAction() {
        initArgs();
    }

    void uiAction() {
        // getView() supplies the root returned by onCreateView, which ButterKnife searches for the
        // annotated ids.
        findViews(getView());
        initUI();
    }

    //==========================================================================================
    // Find Views

    private void findViews(View view) {
        ButterKnife.bind(this, view);
    }

    //==========================================================================================
    // Init UI

    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void initViews() {
        // The title goes through the base fragment's toolbar manager, so the host must provide one
        // by the time the view is created.
        getToolBarManager().setTitle("New MerchantSign");

    }

    //==========================================================================================
    // Arg Init

    private void initArgs() {
    }

    //==========================================================================================
    // Set OnInteractListener

    private void setOnInteractListener() {
    }

    //==========================================================================================
    // MerchantSignCreatorView Interface Methods

    @Override
    public void showMerchantSignEditorUI(MerchantSignServerInterface.UploadMerchantSignArg changedItem) {

    }

    @Override
    public void showUploadEditedMerchantSignFailUi(MerchantSignServerInterface.UploadMerchantSignArg argConfig) {

    }

    @Override
    public void showUploadEditedMerchantSignSuccUi(MerchantSignServerInterface.UploadMerchantSignArg argConfig, ResultBean mResultBean) {

    }

    //==========================================================================================
    // FragmentBuilder
    public static class Builder
            extends MerchantSignBaseFragmentBuilder<MerchantSignCreatorFragment>
            implements Parcelable {

        private String mMerchantSignId;

        /**
         * The id is kept until create() copies it into the fragment's arguments.
         */
        public Builder(Context mContext, String mMerchantSignId) {
            super(mContext);
            this.mMerchantSignId = mMerchantSignId;
        }

        /**
         * Nothing is read back here, which matches writeToParcel writing nothing, so a restored
         * builder has a null id.
         */
        protected Builder(Parcel mIn) {
        }

        public static Builder newAdditionInstance() {
            // With a single null argument Java resolves this call to the one-argument Parcel
            // constructor, so the builder gets no context and its id stays null.
            return new Builder(null);
        }

        @Override
        public MerchantSignCreatorFragment create() {
            MerchantSignCreatorFragment fragment = new MerchantSignCreatorFragment();

            Bundle mArgs = new Bundle();

            // A null id is stored as a null mapping, so getString later returns null for it.
            mArgs.putString("ARG_MerchantSignId", mMerchantSignId);
            fragment.setArguments(mArgs);

            return fragment;
        }

        @Override
        public String getPageTag() {
            // The tag is the simple class name, the same for every instance built by this builder.
            return PAGE_TAG;
        }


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

        @Override
        public void writeToParcel(Parcel dest, int flags) {}

        @Override
        public int describeContents() {
            // 0 reports that the parcel holds no special objects such as file descriptors.
            return 0;
        }
    }



}
