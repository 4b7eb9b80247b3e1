/*
 * Shows the detail page for one merchant registration, identified by an id that the Builder puts
 * into the fragment arguments. Builder.create stores the id under "ARG_MerchantRegistrationId".
 * onViewCreated reads it back, builds a presenter for it and attaches this fragment as the
 * presenter's view. It then binds the views, sets the toolbar title and finally asks the presenter
 * to update the detail, which reports back through the four show...Ui callbacks. onDestroyView
 * detaches the presenter. Builder is Parcelable, so the id survives being written to and read from
 * a Parcel.
 */
package com.welbelia.fun.merchant.merchantregistration.view.page;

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

import com.welbelia.fun.merchant.merchantregistration.presenter.MerchantRegistrationDetailPresenter;
import com.welbelia.fun.merchant.merchantregistration.view.base.MerchantRegistrationBaseFragment;
import com.welbelia.fun.merchant.merchantregistration.view.base.MerchantRegistrationBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchantregistration.view.inter.MerchantRegistrationDetailView;
import com.welbelia.mainland.cic_merchant.R;

public class MerchantRegistrationDetailFragment extends MerchantRegistrationBaseFragment implements MerchantRegistrationDetailView {

    /**
     * Built from the class's simple name; Builder.getPageTag returns it as the page tag.
     */
    public static final String PAGE_TAG = MerchantRegistrationDetailFragment.class.getSimpleName();

    /**
     * Package-private, not private, so the binder class in the same package can assign these
     * fields in bind and null them in unbind.
     */
    ImageView mIconIv;
    TextView mTitleTv;
    TextView mEmptyTv;
    TextView mFailTv;
    ViewAnimator mViewAnimator;

    private MerchantRegistrationDetailPresenter mMerchantRegistrationDetailPresenter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs at attach time, before onCreateView, so only work that needs no views belongs in
        // dataAction.
        dataAction();// 执行数据相关方法

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With false, the inflated layout root is returned unattached, which is what onCreateView
        // must return. With true, container itself would be returned.
        View view = inflater.inflate(R.layout.merchantregistration_fragment_detail, container, false);// 此处需要注意false参数
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needs arguments set by Builder.create. The key must match the one written there exactly,
        // otherwise getString gives null and the presenter is built with a null id.
        String merchantRegistrationId = getArguments().getString("ARG_MerchantRegistrationId");
        // A new presenter is made each time the view is created, so a recreated view never reuses
        // the previous one.
        mMerchantRegistrationDetailPresenter = new MerchantRegistrationDetailPresenter(merchantRegistrationId);
        // Attached before uiAction and before the update call, so the presenter has a view to
        // report to when results arrive.
        mMerchantRegistrationDetailPresenter.attachView(this);
        uiAction();// 执行UI相关方法

        // Called last, after the views are bound, so any show...Ui callback that fires can use the
        // bound fields.
        mMerchantRegistrationDetailPresenter.updateMerchantRegistrationDetail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with attachView in onViewCreated, since a new presenter is attached on each view
        // creation.
        mMerchantRegistrationDetailPresenter.detachView(false);
    }

    void dataAction() {
        initArgs();
    }

    /**
     * 执行UI方法，第一步设置View等, 第二步初始化View需要用到的数据
     */
    void uiAction(){
        // getView() returns the view from onCreateView, so uiAction works only after onCreateView,
        // as it is here from onViewCreated.
        findViews(getView());
        initUI();
    }

    /**
     * 绑定ButterKnife和View关系
     * @param view
     */
    private void findViews(View view) {
        ButterKnife.bind(this, view);

    }

    /**
     * 初始化View等, 第一步初始化界面显示, 第二步初始化界面监听
     */
    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void initViews() {
        // The title is a literal string here, while the other pages take theirs from string
        // resources.
        getToolBarManager().setTitle("MerchantRegistration Detail");
    }

    private void setOnInteractListener() {

    }

    private void initArgs() {

    }

    @Override
    public void showLoadingMerchantRegistrationDetailUi() {
    }

    @Override
    public void showFailMerchantRegistrationDetailUi() {
    }

    @Override
    public void showEmptyMerchantRegistrationDetailUi() {
    }

    @Override
    public void showMerchantRegistrationDetailUi() {
    }

    public static class Builder extends MerchantRegistrationBaseFragmentBuilder<MerchantRegistrationDetailFragment> implements Parcelable {

        /**
         * The only state the builder carries. It is copied into the fragment arguments by create
         * and into parcels by writeToParcel.
         */
        private String mMerchantRegistrationId;

        public Builder(Context context, String merchantRegistrationId) {
            super(context);
            mMerchantRegistrationId = merchantRegistrationId;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        @Override
        public MerchantRegistrationDetailFragment create() {
            MerchantRegistrationDetailFragment fragment = new MerchantRegistrationDetailFragment();
            Bundle bundle = new Bundle();
            // Same key that onViewCreated reads.
            bundle.putString("ARG_MerchantRegistrationId", mMerchantRegistrationId);
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * Restores only the id. The base builder is built through its no-arg constructor, so no
         * context is passed to it on this path.
         */
        protected Builder(Parcel in) {
            mMerchantRegistrationId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes only the id, matching the single readString in Builder(Parcel). Writes and
            // reads must stay in the same order if fields are added.
            dest.writeString(mMerchantRegistrationId);
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        /**
         * Parcelable requires this static field to rebuild a Builder from a Parcel, through the
         * protected Builder(Parcel) constructor.
         */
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
