/*
 * Fragment page that shows one sign record, with a ViewAnimator plus empty and fail text views for
 * its other states. The nested Builder parcels the record id and stores it in the fragment
 * arguments. onViewCreated reads that id, creates and attaches MerchantSignRecordDetailPresenter,
 * binds the views through the matching ViewBinder, wires two clickable text views and then asks
 * the presenter to refresh the detail. onDestroyView detaches the presenter before unbinding the
 * views. The four MerchantSignRecordDetailView callbacks have empty bodies.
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
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.fun.merchant.merchantsignrecord.impl.MerchantSignRecordActivity;
import com.welbelia.fun.merchant.merchantsignrecord.presenter.MerchantSignRecordDetailPresenter;
import com.welbelia.fun.merchant.merchantsignrecord.view.base.MerchantSignRecordBaseFragment;
import com.welbelia.fun.merchant.merchantsignrecord.view.base.MerchantSignRecordBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchantsignrecord.view.inter.MerchantSignRecordDetailView;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.OnDebouncedClickListener;

/**
 * 签约记录详情页面，展示一条签约记录的具体内容
 */
public class MerchantSignRecordDetailFragment extends MerchantSignRecordBaseFragment implements MerchantSignRecordDetailView {
    public static final String PAGE_TAG = MerchantSignRecordDetailFragment.class.getSimpleName();

    /**
     * Package-private so the binder in this package can assign them; they hold views only between
     * ButterKnife.bind in findViews and unbind in onDestroyView.
     */
    TextView mMerchantShopInfoTv;
    TextView mMerchantContractManagerTv;
    TextView mEmptyTv;
    TextView mFailTv;
    ViewAnimator mViewAnimator;

    private MerchantSignRecordDetailPresenter mMerchantSignRecordDetailPresenter;

    /**
     * Holds the record id and is Parcelable, writing and reading that id as one string.
     */
    public static class Builder extends MerchantSignRecordBaseFragmentBuilder<MerchantSignRecordDetailFragment> implements Parcelable {
        private String mMerchantSignRecordId;

        public Builder(Context ctx, String merchantSignRecordId) {
            super(ctx);

            this.mMerchantSignRecordId = merchantSignRecordId;
        }

        /**
         * Reads the single string written by writeToParcel; the read and write order must stay in
         * step if fields are added.
         */
        protected Builder(Parcel in) {
            this.mMerchantSignRecordId = in.readString();
        }

        @Override
        public MerchantSignRecordDetailFragment create() {
            MerchantSignRecordDetailFragment fragResult = new MerchantSignRecordDetailFragment();

            // Stored under the key onViewCreated reads, so both sides must use the same string.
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mMerchantSignRecordId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel source) {
                return new Builder(source);
            }

            @Override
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
        View rootView = inflater.inflate(R.layout.merchantsignrecord_fragment_detail, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments exist only when the fragment comes from Builder.create(); a fragment built any
        // other way fails here on null.
        String merchantSignRecordId = getArguments().getString("ARG_MerchantSignRecordId");
        mMerchantSignRecordDetailPresenter = new MerchantSignRecordDetailPresenter(merchantSignRecordId);
        mMerchantSignRecordDetailPresenter.attachView(this);

        // Binding happens before the refresh call, so the view fields are set before the presenter
        // runs.
        uiAction();
        mMerchantSignRecordDetailPresenter.updateMerchantSignRecordDetail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaches the presenter before unbind clears the view fields.
        mMerchantSignRecordDetailPresenter.detachView(false);

        ButterKnife.unbind(this);
    }

    /**
     * 业务数据获取
     */
    void dataAction() {
        initArgs();
    }

    void uiAction() {
        findViews(getView());
        initUI();
    }


    /**
     * 绑定控件到field
     *
     * @param rootView
     */
    private void findViews(View rootView) {
        // Looks up MerchantSignRecordDetailFragment$$ViewBinder and fills the five view fields;
        // rootView must be the inflated detail layout or a required view is missing.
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
        // Sets a fixed title that does not depend on the record id.
        getToolBarManager().setTitle("麥當勞南昌店");
    }

    /**
     * 初始化界面传递的参数
     */
    private void initArgs() {

    }

    private void setOnInteractListener() {
        // Shop info opens the sign-record info page in this module and passes an empty id.
        mMerchantShopInfoTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                
                MerchantSignRecordActivity.startMerchantSignRecordInfoPage(getActivity(), "");
            }
        });
        // Contract manager opens the sign detail page of the merchant-sign module, also with an
        // empty id.
        mMerchantContractManagerTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();

                MerchantSignActivity.startMerchantSignDetailPage(getActivity(), "");
            }
        });
    }

    // --------------------MerchantSignRecordDetailView页面责任实现----------------

    @Override
    public void showMerchantSignRecordDetailUi() {

    }

    @Override
    public void showEmptyMerchantSignRecordDetailUi() {

    }

    @Override
    public void showFailMerchantSignRecordDetailUi() {

    }

    @Override
    public void showLoadingMerchantSignRecordDetailUi() {

    }
}
