/*
 * Fragment page for entering a new sign record, backed by MerchantSignRecordCreatorPresenter. Its
 * nested Builder puts the record id into the fragment arguments. onViewCreated reads that id back,
 * creates and attaches the presenter, binds views, sets the toolbar title and then asks the
 * presenter to refresh the editor. onDestroyView unbinds the views and detaches the presenter. The
 * MerchantSignRecordCreatorView callbacks have empty bodies, so results from the presenter change
 * nothing on screen.
 */
package com.welbelia.fun.merchant.merchantsignrecord.view.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.welbelia.fun.merchant.merchantsignrecord.model.MerchantSignRecordServerInterface;
import com.welbelia.fun.merchant.merchantsignrecord.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantsignrecord.presenter.MerchantSignRecordCreatorPresenter;
import com.welbelia.fun.merchant.merchantsignrecord.view.base.MerchantSignRecordBaseFragment;
import com.welbelia.fun.merchant.merchantsignrecord.view.base.MerchantSignRecordBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchantsignrecord.view.inter.MerchantSignRecordCreatorView;
import com.welbelia.mainland.cic_merchant.R;

/**
 * 新建签约记录页面
 */
public class MerchantSignRecordCreatorFragment extends MerchantSignRecordBaseFragment implements MerchantSignRecordCreatorView {
    /**
     * Page tag reported by Builder.getPageTag, taken from the simple class name.
     */
    public static final String PAGE_TAG = MerchantSignRecordCreatorFragment.class.getSimpleName();

    private MerchantSignRecordCreatorPresenter mMerchantSignRecordCreatorPresenter;
    
    /**
     * Builds the fragment together with its record id; create() is where the arguments get set,
     * and onViewCreated depends on them.
     */
    public static class Builder extends MerchantSignRecordBaseFragmentBuilder<MerchantSignRecordCreatorFragment> implements Parcelable {
        private String mMerchantSignRecordId;

        public Builder(Context ctx, String merchantSignRecordId) {
            super(ctx);

            this.mMerchantSignRecordId = merchantSignRecordId;
        }

        /**
         * Reads nothing from the parcel, so a builder made here has a null record id.
         */
        protected Builder(Parcel in) {

        }

        @Override
        public MerchantSignRecordCreatorFragment create() {
            MerchantSignRecordCreatorFragment fragResult = new MerchantSignRecordCreatorFragment();

            // The key must match the one onViewCreated reads; a mismatch would hand the presenter
            // a null id.
            Bundle args2PutIn = new Bundle();
            // let the fragment to do the create work
            args2PutIn.putString("ARG_MerchantSignRecordId", mMerchantSignRecordId);

            fragResult.setArguments(args2PutIn);

            return fragResult;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        /**
         * 用于创建一个新增签约记录的页面
         *
         * @return
         */
        public static Builder newAdditionInstance() {
            // Calls the one-argument Parcel constructor with null, so no context is passed and the
            // record id is null, which create() then stores as the argument.
            return new Builder(null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        public static final Parcelable.Creator<Builder> CREATOR = new Parcelable.Creator<Builder>() {
            public Builder createFromParcel(Parcel source) {
                return new Builder(source);
            }

            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };
    }

    // --------------------fragment生命周期----------------

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.merchantsignrecord_item_list, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() is only set when the fragment comes from Builder.create(); a fragment
        // made any other way would fail here on null.
        String merchantSignRecordId = getArguments().getString("ARG_MerchantSignRecordId");
        mMerchantSignRecordCreatorPresenter = new MerchantSignRecordCreatorPresenter(merchantSignRecordId);
        mMerchantSignRecordCreatorPresenter.attachView(this);

        // Views are bound before the presenter refresh below, so anything the presenter triggers
        // sees bound fields.
        uiAction();
        mMerchantSignRecordCreatorPresenter.updateMerchantSignRecordEditor();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);

        // The presenter only exists once onViewCreated has run, so this line relies on that.
        mMerchantSignRecordCreatorPresenter.detachView(false);
    }

    /**
     * 业务数据获取
     */
    void dataAction() {
        // initArgs has an empty body, so attaching does no work beyond the base class.
        initArgs();
    }

    void uiAction() {
        // getView() is non-null here because uiAction is called from onViewCreated, after
        // onCreateView returned the root.
        findViews(getView());
        initUI();
    }


    /**
     * 绑定控件到field
     *
     * @param rootView
     */
    private void findViews(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    /**
     * 初始化
     */
    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    /**
     * 初始化界面信息
     */
    private void initViews() {
        // Sets a fixed title through the toolbar manager from the base fragment.
        getToolBarManager().setTitle("New MerchantSignRecord");
    }

    /**
     * 初始化界面传递的参数
     */
    private void initArgs() {

    }

    private void setOnInteractListener() {

    }

    // --------------------MerchantSignRecordCreatorView责任实现--------------

    @Override
    public void showMerchantSignRecordEditorUI(MerchantSignRecordServerInterface.UploadMerchantSignRecordArg arg) {

    }

    @Override
    public void showUploadEditedMerchantSignRecordSuccUi(MerchantSignRecordServerInterface.UploadMerchantSignRecordArg arg, ResultBean data) {

    }

    @Override
    public void showUploadEditedMerchantSignRecordFailUi(MerchantSignRecordServerInterface.UploadMerchantSignRecordArg arg) {

    }
}
