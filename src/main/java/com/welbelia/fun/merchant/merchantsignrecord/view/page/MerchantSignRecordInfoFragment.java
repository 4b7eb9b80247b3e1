/*
 * Shows the detail page for one merchant sign record, identified by a string id that the nested
 * Builder stores in the fragment's arguments. When the view is created, the fragment reads that id
 * and hands it to a new detail presenter. It then attaches itself as the presenter's view, binds
 * its widgets, and only then asks the presenter to load the detail. The presenter reports back
 * through the four show...Ui callbacks and is detached when the view is destroyed.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welbelia.fun.merchant.merchantsignrecord.presenter.MerchantSignRecordDetailPresenter;
import com.welbelia.fun.merchant.merchantsignrecord.view.base.MerchantSignRecordBaseFragment;
import com.welbelia.fun.merchant.merchantsignrecord.view.base.MerchantSignRecordBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchantsignrecord.view.inter.MerchantSignRecordDetailView;
import com.welbelia.mainland.cic_merchant.R;

public class MerchantSignRecordInfoFragment extends MerchantSignRecordBaseFragment implements MerchantSignRecordDetailView {

    /**
     * Simple class name, returned by the Builder's getPageTag.
     */
    public final static String PAGE_TAG = MerchantSignRecordInfoFragment.class.getSimpleName();

    private MerchantSignRecordDetailPresenter mMerchantSignRecordDetailPresenter;

    @Bind(R.id.emptyTv_merchantsignrecord_fragment_detail)
    TextView mEmptyTv;
    @Bind(R.id.failTv_merchantsignrecord_fragment_detail)
    TextView mFailTv;
    @Bind(R.id.viewAnimator_merchantsignrecord_fragment_detail)
    ViewAnimator mViewAnimator;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs at attach time, before onCreateView, so it must not touch any view.
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.merchantsignrecord_fragment_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The key must match the one written in Builder.create(); a Bundle without it yields a
        // null id.
        String lMerchantSignRecordId = getArguments().getString("ARG_MerchantSignRecordId");
        mMerchantSignRecordDetailPresenter = new MerchantSignRecordDetailPresenter(lMerchantSignRecordId);
        mMerchantSignRecordDetailPresenter.attachView(this);

        // Views are bound before the first load, so presenter callbacks arriving afterwards find
        // the ViewAnimator and text fields already set; getView() here returns the view from
        // onCreateView.
        uiAction();
        mMerchantSignRecordDetailPresenter.updateMerchantSignRecordDetail();
    }

    //View
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching keeps the presenter from calling back into a fragment whose views are gone; a
        // new presenter is built the next time onViewCreated runs.
        mMerchantSignRecordDetailPresenter.detachView(false);
    }

    ////////////////////////////////////////////////////////
    ///////////////////  Action  /////////////////////////
    /////////////////////////////////////////////////////
    void dataAction(){
        initArgs();

    }

    void uiAction(){
        View rootView = getView();
        findViews(rootView);
        initUI();
    }

    /////////////////////////////////////////////////////////////////
    ////////////////////////////// FIND  ///////////////////////////
    ///////////////////////////////////////////////////////////////

    private void findViews(View rootView){
        // Fills the @Bind fields through this class's ViewBinder; it needs the root view, so it
        // can only run after onCreateView.
        ButterKnife.bind(this, rootView);
    }

    /////////////////////////////////////////////////////////////////
    ////////////////////////////// INIT ///////////////////////////
    ///////////////////////////////////////////////////////////////

    private void initUI(){
        initViews();
        setOnInteractListener();
    }

    private void initViews(){
        getToolBarManager().setTitle("麥當勞南昌店");
    }

    private void initArgs(){

    }

    private void setOnInteractListener(){

    }

    //Ui
    @Override
    public void showMerchantSignRecordDetailUi() {

    }

    @Override
    public void showLoadingMerchantSignRecordDetailUi() {

    }

    @Override
    public void showEmptyMerchantSignRecordDetailUi() {

    }

    @Override
    public void showFailMerchantSignRecordDetailUi() {

    }


    ////////////////////////////// Builder
    public static class Builder extends MerchantSignRecordBaseFragmentBuilder<MerchantSignRecordInfoFragment> implements Parcelable {

        private String mMerchantSignRecordId;

        /**
         * The id is kept until create() and is also what writeToParcel saves.
         */
        public Builder(Context context, String lMerchantSignRecordId) {
            super(context);
            mMerchantSignRecordId = lMerchantSignRecordId;
        }

        @Override
        public MerchantSignRecordInfoFragment create() {
            // The id travels in an arguments Bundle rather than a constructor, so a fragment
            // recreated through its no-argument constructor still finds it in onViewCreated.
            MerchantSignRecordInfoFragment lMerchantSignRecordInfoFragment = new MerchantSignRecordInfoFragment();
            Bundle lBundle = new Bundle();
            lBundle.putString("ARG_MerchantSignRecordId", mMerchantSignRecordId);
            lMerchantSignRecordInfoFragment.setArguments(lBundle);
            return lMerchantSignRecordInfoFragment;
        }

        @Override
        public String getPageTag() {
            return MerchantSignRecordInfoFragment.PAGE_TAG;
        }

        ////////////////////////////////////////////////////////////////
        ////////////////////  Parcelable  //////////////////////////
        ///////////////////////////////////////////////////////////

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes exactly one string; the Parcel constructor below must read the same fields in
            // the same order.
            dest.writeString(this.mMerchantSignRecordId);
        }

        protected Builder(Parcel in) {
            this.mMerchantSignRecordId = in.readString();
        }

        /**
         * Rebuilds a Builder from a Parcel through the protected constructor; newArray only sizes
         * an empty array.
         */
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
}
