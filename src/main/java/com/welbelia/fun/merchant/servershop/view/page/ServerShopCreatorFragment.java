/*
 * Shows the page for creating a server shop, driven by a presenter built from a shop id in the
 * fragment's arguments. The nested Builder, which can also travel in a Parcel, creates the
 * fragment: create() stores the id under "ARG_NewShopBean", and onViewCreated reads it back under
 * the same key. On view creation the fragment makes and attaches the presenter, binds views with
 * ButterKnife and sets the toolbar title. Only then does it ask the presenter to update the
 * editor, and onDestroyView undoes the binding and the attachment.
 */
package com.welbelia.fun.merchant.servershop.view.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.welbelia.fun.merchant.servershop.model.ServerShopServerInterface;
import com.welbelia.fun.merchant.servershop.model.bean.ResultBean;
import com.welbelia.fun.merchant.servershop.presenter.ServerShopCreatorPresenter;
import com.welbelia.fun.merchant.servershop.view.base.ServerShopBaseFragment;
import com.welbelia.fun.merchant.servershop.view.base.ServerShopBaseFragmentBuilder;
import com.welbelia.fun.merchant.servershop.view.inter.ServerShopCreatorView;
import com.welbelia.mainland.cic_merchant.R;

public class ServerShopCreatorFragment extends ServerShopBaseFragment implements ServerShopCreatorView {

    /**
     * Simple class name, returned by Builder.getPageTag() as this page's tag.
     */
    public final static String PAGE_TAG = ServerShopCreatorFragment.class.getSimpleName();
    private ServerShopCreatorPresenter mServerShopCreatorPresenter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Argument setup runs at attach time, before onCreateView, so no views exist yet.
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.newshop_item_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is null unless arguments were set, so the fragment must come from
        // Builder.create(). The id itself can still be null; for example, newAdditionInstance()
        // leaves it null.
        String newShopId = getArguments().getString("ARG_NewShopBean");
        mServerShopCreatorPresenter = new ServerShopCreatorPresenter(newShopId);
        mServerShopCreatorPresenter.attachView(this);
        uiAction();
        // Called last, so the presenter is attached and the views are bound and titled before its
        // update begins.
        mServerShopCreatorPresenter.updateNewShopEditor();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Pairs with attachView in onViewCreated, so each created view attaches the presenter once
        // and each destroyed view detaches it.
        mServerShopCreatorPresenter.detachView(false);
    }

    void dataAction() {
        initArgs();
    }

    void uiAction() {
        findViews(getView());
        initUI();
    }

    private void findViews(View contentView) {
        ButterKnife.bind(this, contentView);
    }

    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void initViews() {
        getToolBarManager().setTitle("New NewShop");
    }

    private void initArgs() {

    }

    private void setOnInteractListener() {

    }

    @Override
    public void showNewShopEditorUI(ServerShopServerInterface.UploadNewShopArg arg) {

    }

    @Override
    public void showUploadEditedNewShopSuccUi(ServerShopServerInterface.UploadNewShopArg arg, ResultBean resultBean) {

    }

    @Override
    public void showUploadEditedNewShopFailUi(ServerShopServerInterface.UploadNewShopArg arg) {

    }

    /**
     * Fragment的参数
     */
    public static class Builder extends ServerShopBaseFragmentBuilder<ServerShopCreatorFragment> implements Parcelable {

        /**
         * Set by the Context constructor or restored from a Parcel. create() copies it into the fragment's
         * arguments.
         */
        private String mNewShopId;

        public Builder(Context context, String mNewShopId) {
            super(context);
            this.mNewShopId = mNewShopId;
        }

        protected Builder(Parcel in) {
            // A null Parcel, as passed by newAdditionInstance(), leaves mNewShopId null, so
            // create() then stores a null id.
            if (in != null) {
                mNewShopId = in.readString();
            }
        }

        public static Builder newAdditionInstance() {
            return new Builder((Parcel) null);
        }

        @Override
        public ServerShopCreatorFragment create() {
            ServerShopCreatorFragment fragment = new ServerShopCreatorFragment();
            Bundle args = new Bundle();
            args.putString("ARG_NewShopBean", mNewShopId);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the id is written; the Context given to the public constructor is not, so a
            // restored Builder carries just the id.
            dest.writeString(mNewShopId);
        }

        /**
         * Parcelable requires this static CREATOR; createFromParcel rebuilds a Builder through the
         * protected Parcel constructor.
         */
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
    }
}
