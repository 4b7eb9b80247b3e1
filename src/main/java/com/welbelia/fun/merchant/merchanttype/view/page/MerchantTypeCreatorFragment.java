/*
 * Hosts the screen for creating a merchant type. The Builder packs a merchant-type id into the
 * fragment's arguments. onViewCreated reads it back to build a MerchantTypeCreatorPresenter,
 * attaches this fragment as its view, binds the views and sets the title, and then asks the
 * presenter to update the editor. The presenter answers through the three MerchantTypeCreatorView
 * callbacks, and onDestroyView unbinds the views and detaches the presenter.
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

import butterknife.ButterKnife;

import com.welbelia.fun.merchant.merchanttype.model.MerchantTypeServerInterface;
import com.welbelia.fun.merchant.merchanttype.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchanttype.presenter.MerchantTypeCreatorPresenter;
import com.welbelia.fun.merchant.merchanttype.view.base.MerchantTypeBaseFragment;
import com.welbelia.fun.merchant.merchanttype.view.base.MerchantTypeBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchanttype.view.inter.MerchantTypeCreatorView;
import com.welbelia.mainland.cic_merchant.R;

public class MerchantTypeCreatorFragment extends MerchantTypeBaseFragment implements MerchantTypeCreatorView {
    public static final String PAGE_TAG = MerchantTypeCreatorFragment.class.getSimpleName();

    private MerchantTypeCreatorPresenter mMerchantTypeCreatorPresenter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs at attach time, before any view exists, so only argument work belongs in
        // dataAction.
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.merchanttype_item_list, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The key must match the one Builder.create writes; getArguments() is null if setArguments
        // was never called, so creating the fragment through a Builder is a precondition.
        String merchantTypeId = getArguments().getString("ARG_MerchantTypeId");
        mMerchantTypeCreatorPresenter = new MerchantTypeCreatorPresenter(merchantTypeId);
        // Attaching before updateMerchantTypeEditor lets the presenter's first callback reach this
        // fragment, and uiAction binds the views before that call.
        mMerchantTypeCreatorPresenter.attachView(this);
        uiAction();
        mMerchantTypeCreatorPresenter.updateMerchantTypeEditor();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the ButterKnife.bind in findViews, so the view references do not outlive the
        // view hierarchy.
        ButterKnife.unbind(this);
        mMerchantTypeCreatorPresenter.detachView(false);
    }

    void dataAction() {
        initArgs();
    }

    void uiAction() {
        // getView() returns the inflated layout only after onCreateView has returned, which is why
        // uiAction is called from onViewCreated.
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
        getToolBarManager().setTitle("New MerchantType");
    }

    private void initArgs() {

    }


    private void setOnInteractListener() {
    }

    @Override
    public void showMerchantTypeEditorUI(MerchantTypeServerInterface.UploadMerchantTypeArg uploadMerchantTypeArg) {
    }

    @Override
    public void showUploadEditedMerchantTypeFailUi(MerchantTypeServerInterface.UploadMerchantTypeArg uploadMerchantTypeArg) {

    }

    @Override
    public void showUploadEditedMerchantTypeSuccUi(MerchantTypeServerInterface.UploadMerchantTypeArg uploadMerchantTypeArg,ResultBean resultBean) {

    }


    public static class Builder extends MerchantTypeBaseFragmentBuilder<MerchantTypeCreatorFragment> implements Parcelable {
        private String mMerchantTypeId;

        public Builder(Context context, String merchantTypeId) {
            super(context);
            this.mMerchantTypeId = merchantTypeId;
        }

        /**
         * Builder(null) resolves to the one-argument Parcel constructor, which reads nothing, so
         * the fragment it creates gets a null merchant-type id.
         */
        public static Builder newAdditionInstance() {
            return new Builder(null);
        }

        @Override
        public MerchantTypeCreatorFragment create() {
            MerchantTypeCreatorFragment merchantTypeCreatorFragment = new MerchantTypeCreatorFragment();
            Bundle args = new Bundle();
            args.putString("ARG_MerchantTypeId", mMerchantTypeId);
            merchantTypeCreatorFragment.setArguments(args);
            return merchantTypeCreatorFragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }


        /**
         * Reads no fields, so a Builder restored from a Parcel has a null id.
         */
        protected Builder(Parcel in) {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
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
