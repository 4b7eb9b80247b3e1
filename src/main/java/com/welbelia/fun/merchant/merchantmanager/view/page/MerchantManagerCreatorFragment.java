/*
 * Hosts the screen for creating a new merchant manager entry, wiring a creator presenter to a
 * fragment whose editor callbacks are still empty. A Builder packs a merchant manager id into the
 * fragment arguments under the key ARG_MerchantManagerId, and onViewCreated reads it back under
 * that same key to construct the presenter. The lifecycle order matters: the presenter is attached
 * before views are bound and before updateMerchantManagerEditor is requested, and onDestroyView
 * unbinds views and then detaches the presenter. The Builder is Parcelable and carries only the
 * id, so it can be written out and recreated.
 */
package com.welbelia.fun.merchant.merchantmanager.view.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.welbelia.fun.merchant.merchantmanager.model.MerchantManagerServerInterface;
import com.welbelia.fun.merchant.merchantmanager.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantmanager.presenter.MerchantManagerCreatorPresenter;
import com.welbelia.fun.merchant.merchantmanager.view.base.MerchantManagerBaseFragment;
import com.welbelia.fun.merchant.merchantmanager.view.base.MerchantManagerBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchantmanager.view.inter.MerchantManagerCreatorView;

/**
 * 功能描述: MerchantManagerCreatorFragment
 *
 */
public class MerchantManagerCreatorFragment extends MerchantManagerBaseFragment implements MerchantManagerCreatorView {
    /**
     * Simple class name, returned by the Builder's getPageTag as this page's tag.
     */
    public final static String PAGE_TAG = MerchantManagerCreatorFragment.class.getSimpleName();
    /**********  Inner Routines ***************/
    private MerchantManagerCreatorPresenter mMerchantManagerCreatorPresenter;


    /**********  Over Routines  **************/
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        dataAction();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(com.welbelia.mainland.cic_merchant.R.layout.merchantmanager_item_list, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reads the id that Builder.create stored, so getArguments() must be set before this runs.
        // The value is null when the Builder came from newAdditionInstance.
        final String merchantManagerId = this.getArguments().getString("ARG_MerchantManagerId");

        this.mMerchantManagerCreatorPresenter = new MerchantManagerCreatorPresenter(merchantManagerId);
        // Attaching here, before uiAction and the update request, means presenter callbacks such
        // as showMerchantManagerEditorUI find this view already registered.
        this.mMerchantManagerCreatorPresenter.attachView(this);

        // getView() inside uiAction returns the layout from onCreateView only from this point on,
        // so binding cannot move into onAttach, which runs earlier.
        uiAction();

        this.mMerchantManagerCreatorPresenter.updateMerchantManagerEditor();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Views are unbound first, after the base class has torn down its own state, and only then
        // does the presenter drop this view.
        this.mMerchantManagerCreatorPresenter.detachView(false);
    }


    /**********  Violent Routines ❌  **************/
    void dataAction() {
        initArgs();
    }

    void uiAction() {
        findViews(this.getView());
        initUI();
    }


    private void findViews(final View rootView) {
        ButterKnife.bind(this, rootView);
    }

    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void initViews() {
        this.getToolBarManager().setTitle("New MerchantManager");
    }

    private void initArgs() {
    }

    private void setOnInteractListener() {
    }


    /************** Outer View Routines ❌ ***************/
    @Override
    public void showMerchantManagerEditorUI(MerchantManagerServerInterface.UploadMerchantManagerArg arg) {
    }

    @Override
    public void showUploadEditedMerchantManagerSuccUi(MerchantManagerServerInterface.UploadMerchantManagerArg arg, ResultBean resultBean) {

    }

    @Override
    public void showUploadEditedMerchantManagerFailUi(MerchantManagerServerInterface.UploadMerchantManagerArg arg) {

    }


    /*************** Builder ***************/
    public static class Builder extends MerchantManagerBaseFragmentBuilder<MerchantManagerCreatorFragment> implements Parcelable{
        private String mMerchantManagerId ;
        /*************** ViewRoutines 禁区 ❌ ***************/
        public static Builder newAdditionInstance(){
            // A single null argument resolves to the Parcel constructor, whose null check leaves
            // mMerchantManagerId null, so the created fragment receives a null id argument.
            return new Builder(null);
        }

        /***************. Default ***************/
        public Builder(final Context context,final String merchantManagerId) {
            super(context);
            this.mMerchantManagerId = merchantManagerId;
        }
        @Override
        public MerchantManagerCreatorFragment create() {
            final MerchantManagerCreatorFragment merchantManagerCreatorFragment = new MerchantManagerCreatorFragment();

            final Bundle args = new Bundle();
            // Same key that onViewCreated reads; renaming it on one side only would give the
            // presenter a null id.
            args.putString("ARG_MerchantManagerId", this.mMerchantManagerId);
            merchantManagerCreatorFragment.setArguments(args);
            return merchantManagerCreatorFragment;
        }

        @Override
        public String getPageTag(){
            return MerchantManagerCreatorFragment.PAGE_TAG;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            // Only the id is written; the Parcel constructor reads it back in the same order.
            dest.writeString(this.mMerchantManagerId);
        }

        public static final Parcelable.Creator<Builder> CREATOR = new Parcelable.Creator<Builder>() {
            public Builder createFromParcel(final Parcel in) {
                return new Builder(in);
            }

            public Builder[] newArray(final int size) {
                return new Builder[size];
            }
        };

        protected Builder(final Parcel in) {
            // Skips reading for the null parcel passed by newAdditionInstance, leaving the id
            // null.
            if (in != null) {
                this.mMerchantManagerId = in.readString();
            }
        }
    }
}
