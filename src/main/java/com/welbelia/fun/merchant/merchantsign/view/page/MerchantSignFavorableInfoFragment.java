/*
 * Lets a merchant view and edit the favorable info text of one shop, whose id arrives in the
 * argument Bundle under "ARG_ShopId". onViewCreated attaches a detail presenter and a creator
 * presenter, binds the views and then asks the detail presenter to load the shop's stored text.
 * Loaded text fills the byte-limited input through showMerchantFavorableInfoDetailUi. Confirm
 * stays enabled only while the input is non-empty. Pressing it fills the creator presenter's
 * upload argument with the shop id and the text and starts the upload, and a successful upload
 * finishes the host activity.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welbelia.fun.merchant.merchantfavorableinfo.model.MerchantFavorableInfoServerInterface;
import com.welbelia.fun.merchant.merchantfavorableinfo.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantfavorableinfo.presenter.MerchantFavorableInfoCreatorPresenter;
import com.welbelia.fun.merchant.merchantfavorableinfo.presenter.MerchantFavorableInfoDetailPresenter;
import com.welbelia.fun.merchant.merchantfavorableinfo.view.inter.MerchantFavorableInfoCreatorView;
import com.welbelia.fun.merchant.merchantfavorableinfo.view.inter.MerchantFavorableInfoDetailView;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragment;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragmentBuilder;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.EditTextByBytes;
import com.welbelia.utils.view.OnDebouncedClickListener;

public class MerchantSignFavorableInfoFragment
        extends MerchantSignBaseFragment implements
        MerchantFavorableInfoDetailView, MerchantFavorableInfoCreatorView {
    //==========================================================================================
    // Constants

    public static final String PAGE_TAG = MerchantSignFavorableInfoFragment.class.getSimpleName();

    //==========================================================================================
    // Inject Views

    @Bind(R.id.mConfirmTv_merchantsign_fragment_favorable_info)
    TextView mConfirmTv;

    @Bind(R.id.infoTv_merchantsign_fragment_favorable_info)
    EditTextByBytes mInfoTv;

    //==========================================================================================
    // Others

    private String mShopId;

    /**
     * detailPresenter loads the stored text and creatorPresenter uploads edits; both are created
     * and attached in onViewCreated.
     */
    private MerchantFavorableInfoDetailPresenter detailPresenter;
    private MerchantFavorableInfoCreatorPresenter creatorPresenter;

    //==========================================================================================
    // Fragment Methods

    @Override
    public void onAttach(Activity mActivity) {
        super.onAttach(mActivity);
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.merchantsign_fragment_favorable_info, container, false);
    }

    @Override
    public void onViewCreated(View mView, Bundle savedInstanceState) {
        super.onViewCreated(mView, savedInstanceState);

        // init presenters
        detailPresenter = new MerchantFavorableInfoDetailPresenter();
        // Attaching before the load request lets the presenter deliver the detail callbacks to
        // this fragment.
        detailPresenter.attachView(this);

        creatorPresenter = new MerchantFavorableInfoCreatorPresenter();
        creatorPresenter.attachView(this);

        // Views must be bound before the load starts, because its callback writes into mInfoTv and
        // mConfirmTv.
        uiAction();

        // load the shop's favorable info to refresh the view
        mShopId = getArguments().getString("ARG_ShopId", "");
        // Bundle.getString with a default returns "" both for a missing key and for a null id
        // stored by the Builder, so the presenter never gets null here.
        detailPresenter.updateMerchantFavorableInfoDetail(mShopId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //==========================================================================================
    // Data & UI Actions

    void dataAction() {
        initArgs();
    }

    void uiAction() {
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
        // The title comes from a string resource, so it follows the app's locale.
        getToolBarManager().setTitle(getString(R.string.cic_string_3));

        mInfoTv.setMode2CalculateStringLength();
        // The 500 limit is counted in the units EditTextByBytes reports to its listener, which is
        // also the length onTextChange receives.
        mInfoTv.setBytesLimit(500);
        mInfoTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int mInputBytesLength) {
                // Confirm is enabled only for a positive length: clearing the field reports 0 and
                // disables it again.
                mConfirmTv.setEnabled(mInputBytesLength > 0);
            }
        });
        // Confirm starts disabled until the user types or showMerchantFavorableInfoDetailUi fills
        // in stored text.
        mConfirmTv.setEnabled(false);

        mConfirmTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // The upload call takes no parameters, so the shop id and text must be set on this
                // presenter-owned arg object before it runs.
                MerchantFavorableInfoServerInterface.UploadMerchantFavorableInfoArg arg = creatorPresenter.getUploadBuzObjArg();
                arg.setShopId(mShopId);
                // The stamp is the field's current text as shown; for an input "abc" the upload
                // carries "abc".
                arg.setStamp(mInfoTv.getText().toString());
                creatorPresenter.uploadEditedMerchantFavorableInfo();
            }
        });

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
    // MerchantFavorableInfoDetailView Interface Methods

    @Override
    public void showMerchantFavorableInfoDetailUi() {
        // This callback reads the loaded bean from the presenter rather than from a parameter, so
        // it relies on the presenter having stored it before calling back.
        String info = detailPresenter.getMerchantFavorableInfoBean().getStamp();

        // Clearing first makes the appended text the whole content, so info.length() below is the
        // end position; for "abc" the cursor lands at 3.
        mInfoTv.setText("");
        if (!TextUtils.isEmpty(info)) {
            mInfoTv.append(info); // 设置内容
            // Confirm is enabled directly so stored text can be resubmitted without any edit.
            mConfirmTv.setEnabled(true);
            mInfoTv.setSelection(info.length()); // 设置光标
        }

    }

    @Override
    public void showEmptyMerchantFavorableInfoDetailUi() {

    }

    @Override
    public void showLoadingMerchantFavorableInfoDetailUi() {

    }

    @Override
    public void showFailMerchantFavorableInfoDetailUi() {

    }

    //==========================================================================================
    // MerchantFavorableInfoCreatorView Interface Methods

    @Override
    public void showMerchantFavorableInfoEditorUI(MerchantFavorableInfoServerInterface.UploadMerchantFavorableInfoArg arg) {

    }

    @Override
    public void showUploadEditedMerchantFavorableInfoSuccUi(MerchantFavorableInfoServerInterface.UploadMerchantFavorableInfoArg arg,
                                                            ResultBean result) {
        // Success closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void showUploadEditedMerchantFavorableInfoFailUi(MerchantFavorableInfoServerInterface.UploadMerchantFavorableInfoArg arg) {

    }

    //==========================================================================================
    // FragmentBuilder

    public static class Builder
            extends MerchantSignBaseFragmentBuilder<MerchantSignFavorableInfoFragment>
            implements Parcelable {

        private String shopId;

        public Builder(Context mContext, String shopId) {
            super(mContext);
            this.shopId = shopId;
        }

        @Override
        public MerchantSignFavorableInfoFragment create() {
            MerchantSignFavorableInfoFragment fragment = new MerchantSignFavorableInfoFragment();

            Bundle mArgs = new Bundle();
            // A null shopId is stored as a null mapping, which the default in onViewCreated turns
            // into "".
            mArgs.putString("ARG_ShopId",shopId);
            fragment.setArguments(mArgs);
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The id is the only field written, and the Parcel constructor reads it back in the
            // same order.
            dest.writeString(shopId);
        }

        protected Builder(Parcel in) {
            this.shopId = in.readString();
        }

        @Override
        public int describeContents() {
            // 0 reports that the parcel holds no special objects such as file descriptors.
            return 0;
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
    }

}
