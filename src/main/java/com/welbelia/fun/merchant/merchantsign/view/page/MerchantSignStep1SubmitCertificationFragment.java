/*
 * Shows the first sign-up step, where a merchant's names are displayed and photos of an identity
 * card front, its back and a business registration document are captured, then submitted.
 * onViewCreated reads the key id from the arguments, builds an upload argument object that it
 * hands to a creator presenter, binds the views, and asks the inherited detail presenter to load
 * existing data, which is rendered in showMerchantSignDetailUi. Each photo slot switches between
 * an add button and an image with a delete button. The camera opens with request codes 1, 2 and 3,
 * and onActivityResult writes the returned local path into the upload argument. The next button
 * uploads that argument and, on success, opens the other-info page.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignDataManager;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignServerInterface.UploadMerchantSignArg;
import com.welbelia.fun.merchant.merchantsign.model.bean.MerchantInfoBean;
import com.welbelia.fun.merchant.merchantsign.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantsign.presenter.MerchantSignCreatorPresenter;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragment;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignCreatorView;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.imageUtils.ImageBuilder;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.wildma.idcardcamera.camera.IDCardCamera;

/**
 * Acts as the MerchantSignCreatorView for its own presenter. The detail and other-info presenters
 * used below are not declared here and come from the base class.
 */
public class MerchantSignStep1SubmitCertificationFragment extends MerchantSignBaseFragment implements MerchantSignCreatorView {

    /**
     * Returned by Builder.getPageTag, so pages built by the Builder are tagged with this class's
     * simple name.
     */
    public static final String PAGE_TAG = MerchantSignStep1SubmitCertificationFragment.class.getSimpleName();

    /**
     * Assigned by the ViewBinder during findViews and cleared by its unbind, so they are null
     * before uiAction runs and after unbinding. They are package-private because the binder writes
     * them directly.
     */
    ImageView mAddIDCardBackTv;
    ImageView mAddIDCardIv;
    ImageView mAddRegisCertificateTv;
    ImageView mDeleIDCardBackTv;
    ImageView mDeleIDCardIv;
    ImageView mDeleRegisCertificateTv;
    ImageView mIDCardBackTv;
    ImageView mIDCardIv;
    RelativeLayout mIDCardRl;
    TextView mMerchantNameEngTv;
    TextView mMerchantNameTraTv;
    TextView mMerchantNameTv;
    Button mNextTv;
    RelativeLayout mRegisCertificateRl;
    ImageView mRegisCertificateTv;
    TextView mViewCase2Tv;
    TextView mViewCaseTv;

    /**
     * Read from the fragment arguments. It keys the upload argument and the detail request, and is
     * passed on to the next page.
     */
    private String mKeyId;

    private MerchantSignCreatorPresenter mSignCreatorPresenter;
    /**
     * Handed to the creator presenter in onViewCreated. The fragment keeps writing photo paths and
     * the status into this same reference until the upload is triggered.
     */
    private UploadMerchantSignArg mSignMerchantArg;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs before the fragment has a view, so nothing reached from dataAction may touch the
        // bound views.
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.merchantsign_fragment_step_1_submit_certification, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments is non-null only when the fragment was made through Builder.create, and the
        // key must match the one that method writes. A fragment created any other way throws
        // NullPointerException here.
        mKeyId = getArguments().getString("ARG_keyId");
        mSignCreatorPresenter = new MerchantSignCreatorPresenter();
        mSignCreatorPresenter.attachView(this);
        // The argument object is created and keyed before uiAction, because initViews reads the
        // merchant names from it.
        mSignMerchantArg = MerchantSignDataManager.getUploadSignMerchantArg("");
        mSignMerchantArg.setKeyId(mKeyId);
        mSignCreatorPresenter.setSignMerchantArg(mSignMerchantArg);

        // Must come before the detail request, since showMerchantSignDetailUi writes into the
        // views bound here.
        uiAction();

        mMerchantSignDetailPresenter.getArg().setKeyId(mKeyId);
        // Loads the existing sign-up details for this key id. The showMerchantSignDetailUi
        // override then overwrites the placeholders with the loaded names and photos.
        mMerchantSignDetailPresenter.updateMerchantSignDetail();// 获取数据
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    void dataAction() {
        initArgs();
    }

    void uiAction() {
        // getView is non-null here because uiAction is only called from onViewCreated.
        findViews(getView());
        initUI();
    }

    private void initArgs() {

    }

    private void findViews(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel by adding 0.5 before truncating. At
     * density 3.0, dp 40 gives 40*3+0.5=120.5, which becomes 120.
     */
    public int dp2px(float dp) {
        float density = getActivity().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    private void initUI() {
        this.initViews();
        this.setOnInteractListener();

        // Fits the identity card box to the screen width minus 40dp, at a 47:75 height-to-width
        // ratio. At width 1080 and density 3.0: (1080-120)*47/75 = 45120/75 = 601. Multiplying
        // before the integer division avoids losing precision.
        int idCardRlHeight = (getResources().getDisplayMetrics().widthPixels - dp2px(40)) * 47 / 75;
        mIDCardRl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, idCardRlHeight));

        // Uses the inverse ratio, so the registration box is taller than it is wide:
        // (1080-120)*75/47 = 72000/47 = 1531 at the same width and density.
        int regisCertificateRlHeight = (getResources().getDisplayMetrics().widthPixels - dp2px(40)) * 75 / 47;
        mRegisCertificateRl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, regisCertificateRlHeight));

    }

    private void initViews() {
        getToolBarManager().setTitle(getString(R.string.cic_string_145));

        // 数据
        String merchantName = mSignMerchantArg.getName();
        mMerchantNameTv.setText(merchantName);
        // An empty or null name shows the placeholder string instead. The same rule applies to the
        // traditional and English names below.
        if (!TextUtils.isEmpty(merchantName)) {
            mMerchantNameTv.setText(merchantName);
        } else {
            mMerchantNameTv.setText(R.string.cic_string_176);
        }

        String merchantNameTra = mSignMerchantArg.getNameTra();
        if (!TextUtils.isEmpty(merchantNameTra)) {
            mMerchantNameTraTv.setText(merchantNameTra);
        } else {
            mMerchantNameTraTv.setText(R.string.cic_string_176);
        }

        String merchantNameEng = mSignMerchantArg.getNameEng();
        if (!TextUtils.isEmpty(merchantNameEng)) {
            mMerchantNameEngTv.setText(merchantNameEng);
        } else {
            mMerchantNameEngTv.setText(R.string.cic_string_176);
        }

    }

    private void setOnInteractListener() {

        mViewCaseTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                super.showMethodPathInLogCat();
                String keyIdPage = getKeyId();
                String keyIdMerchant = getMerchantContractId();

                // 显示case图片
                mMerchantOtherInfoDetailPresenter.updateMerchantOtherInfoDetail(5, keyIdPage, keyIdMerchant);
            }
        });

        mViewCase2Tv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                super.showMethodPathInLogCat();
                String keyIdPage = getKeyId();
                String keyIdMerchant = getMerchantContractId();

                // 显示case2图片
                mMerchantOtherInfoDetailPresenter.updateMerchantOtherInfoDetail(6, keyIdPage, keyIdMerchant);
            }
        });

        // Tapping a captured image only logs the click. Replacing a photo goes through delete
        // followed by add.
        mIDCardIv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                super.showMethodPathInLogCat();
            }
        });

        // Starts all three slots in the empty state: image hidden, add visible, delete hidden.
        // Loaded data or a camera result may switch a slot to shown later.
        hideIdCardIv();
        hideIdCardBackIv();
        hideRegisCertificateIv();

        mAddIDCardIv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                super.showMethodPathInLogCat();
                front();
            }
        });

        mDeleIDCardIv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                super.showMethodPathInLogCat();
                hideIdCardIv();
                // Both the local path and the server photo field are cleared, so the upload
                // argument keeps neither of them for this slot. The back and registration delete
                // handlers do the same for their slots.
                mSignMerchantArg.setIDCardLocalPositivePhoto("");
                mSignMerchantArg.setIDCardPositivePhoto("");
            }
        });

        mIDCardBackTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                super.showMethodPathInLogCat();
            }
        });

        mAddIDCardBackTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                super.showMethodPathInLogCat();
                back();
            }
        });

        mDeleIDCardBackTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                super.showMethodPathInLogCat();
                hideIdCardBackIv();
                mSignMerchantArg.setIDCardLocalNegativePhoto("");
                mSignMerchantArg.setIDCardNegativePhoto("");
            }
        });

        mRegisCertificateTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                super.showMethodPathInLogCat();
            }
        });

        mAddRegisCertificateTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                super.showMethodPathInLogCat();
                regisCertificate();
            }
        });

        mDeleRegisCertificateTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                super.showMethodPathInLogCat();
                hideRegisCertificateIv();
                mSignMerchantArg.setBusinessRegistrationLocalPhoto("");
                mSignMerchantArg.setBusinessRegistrationPhoto("");
            }
        });

        // No check on the photo fields is made before the upload here.
        mNextTv.setEnabled(true);
        mNextTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                super.showMethodPathInLogCat();

                // The status is set on the shared argument immediately before uploading. The
                // success callback then opens the next page.
                mSignMerchantArg.setDataStatus("2");

                // 提交个人信息
                mSignCreatorPresenter.uploadEditedMerchantSign();

            }
        });
    }

    /**
     * Each slot keeps this pairing: the add button is visible exactly when the image is hidden,
     * and the delete button follows the image.
     */
    private void hideIdCardIv() {
        SysRes.setVisibleOrGone(mIDCardIv, false);
        SysRes.setVisibleOrGone(mAddIDCardIv, true);
        SysRes.setVisibleOrGone(mDeleIDCardIv, false);
    }

    private void showIdCardIv() {
        SysRes.setVisibleOrGone(mIDCardIv, true);
        SysRes.setVisibleOrGone(mAddIDCardIv, false);
        SysRes.setVisibleOrGone(mDeleIDCardIv, true);
    }

    private void hideIdCardBackIv() {
        SysRes.setVisibleOrGone(mIDCardBackTv, false);
        SysRes.setVisibleOrGone(mAddIDCardBackTv, true);
        SysRes.setVisibleOrGone(mDeleIDCardBackTv, false);
    }

    private void showIdCardBackIv() {
        SysRes.setVisibleOrGone(mIDCardBackTv, true);
        SysRes.setVisibleOrGone(mAddIDCardBackTv, false);
        SysRes.setVisibleOrGone(mDeleIDCardBackTv, true);
    }

    private void hideRegisCertificateIv() {
        SysRes.setVisibleOrGone(mRegisCertificateTv, false);
        SysRes.setVisibleOrGone(mAddRegisCertificateTv, true);
        SysRes.setVisibleOrGone(mDeleRegisCertificateTv, false);
    }

    private void showRegisCertificateIv() {
        SysRes.setVisibleOrGone(mRegisCertificateTv, true);
        SysRes.setVisibleOrGone(mAddRegisCertificateTv, false);
        SysRes.setVisibleOrGone(mDeleRegisCertificateTv, true);
    }

    public void front() {
        // The value 1 passed to openCamera is the request code that the first branch of
        // onActivityResult matches. back uses 2 and regisCertificate uses 3.
        IDCardCamera.create(this)
                .openCamera(1);
    }

    public void back() {
        IDCardCamera.create(this)
                .openCamera(2);
    }

    public void regisCertificate() {
        IDCardCamera.create(this)
                .openCamera(3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only results whose resultCode is 17 are handled. Every other result leaves the slots and
        // the argument unchanged.
        if (resultCode == 17) {

            //获取图片路径，显示图片
            String path = IDCardCamera.getImagePath(data);

            // An empty path is ignored, and the slot stays as it was.
            if (!TextUtils.isEmpty(path)) {
                if (requestCode == 1) {
                    mIDCardIv.setImageBitmap(BitmapFactory.decodeFile(path));
                    // Only the local path field is set here. The server photo field keeps any
                    // value stored earlier by showMerchantSignDetailUi.
                    mSignMerchantArg.setIDCardLocalPositivePhoto(path);
                    showIdCardIv();
                } else if (requestCode == 2) {
                    showIdCardBackIv();
                    mIDCardBackTv.setImageBitmap(BitmapFactory.decodeFile(path));
                    mSignMerchantArg.setIDCardLocalNegativePhoto(path);
                } else if (requestCode == 3) {
                    showRegisCertificateIv();
                    mRegisCertificateTv.setImageBitmap(BitmapFactory.decodeFile(path));
                    mSignMerchantArg.setBusinessRegistrationLocalPhoto(path);
                }

            }
        }
    }

    @Override
    public void showLoadingMerchantSignDetailUi() {
        // Delegates the loading indicator to the detail presenter's dialog.
        mMerchantSignDetailPresenter.showLoadingDialog();
    }

    @Override
    public void showMerchantSignDetailUi() {
        // The base handling runs first, before this fragment fills its own views.
        super.showMerchantSignDetailUi();

        MerchantInfoBean merchantInfo = mMerchantSignDetailPresenter.getMerchantSignBean().getmMerchantEntity();

        // With no merchant entity, the placeholders from initViews and the empty photo slots
        // remain as they are.
        if (null == merchantInfo) {
            return;
        }

        String merchantName = merchantInfo.getName();
        if (!TextUtils.isEmpty(merchantName)) {
            mMerchantNameTv.setText(merchantName);
        } else {
            mMerchantNameTv.setText(R.string.cic_string_176);
        }

        String merchantNameTra = merchantInfo.getNameTra();
        if (!TextUtils.isEmpty(merchantNameTra)) {
            mMerchantNameTraTv.setText(merchantNameTra);
        } else {
            mMerchantNameTraTv.setText(R.string.cic_string_176);
        }

        String merchantNameEng = merchantInfo.getNameEng();
        if (!TextUtils.isEmpty(merchantNameEng)) {
            mMerchantNameEngTv.setText(merchantNameEng);
        } else {
            mMerchantNameEngTv.setText(R.string.cic_string_176);
        }

        String idCardPositivePhoto = merchantInfo.getIDCardPositivePhoto();
        String idCardNegativePhoto = merchantInfo.getIDCardNegativePhoto();
        String businessRegistrationPhoto = merchantInfo.getBusinessRegistrationPhoto();

        // A non-empty server photo is stored on the argument and displayed, so the upload carries
        // it even if the user does not retake it. When the photo is empty the slot is hidden, but
        // the argument field is not cleared.
        if (!TextUtils.isEmpty(idCardPositivePhoto)) {
            mSignMerchantArg.setIDCardPositivePhoto(idCardPositivePhoto);
            new ImageBuilder().display(mIDCardIv, idCardPositivePhoto);
            showIdCardIv();
        } else {
            hideIdCardIv();
        }

        if (!TextUtils.isEmpty(idCardNegativePhoto)) {
            mSignMerchantArg.setIDCardNegativePhoto(idCardNegativePhoto);
            new ImageBuilder().display(mIDCardBackTv, idCardNegativePhoto);
            showIdCardBackIv();
        } else {
            hideIdCardBackIv();
        }

        if (!TextUtils.isEmpty(businessRegistrationPhoto)) {
            mSignMerchantArg.setBusinessRegistrationPhoto(businessRegistrationPhoto);
            new ImageBuilder().display(mRegisCertificateTv, businessRegistrationPhoto);
            showRegisCertificateIv();
        } else {
            hideRegisCertificateIv();
        }

    }

    @Override
    public void showMerchantSignEditorUI(UploadMerchantSignArg signMerchantArg) {
    }

    @Override
    public void showUploadEditedMerchantSignFailUi(UploadMerchantSignArg signMerchantArg) {
    }

    @Override
    public void showUploadEditedMerchantSignSuccUi(UploadMerchantSignArg signMerchantArg, ResultBean result) {
        // Moves on to the other-info step with the same key id after a successful upload.
        MerchantSignActivity.startMerchantSignStep1SubmitOtherInfoPage(getActivity(), mKeyId);
    }

    /**
     * Builds the fragment with its key id. As a Parcelable, the builder itself can be passed
     * between components.
     */
    public static class Builder extends MerchantSignBaseFragmentBuilder<MerchantSignStep1SubmitCertificationFragment>
            implements Parcelable {

        private String mKeyId;

        public Builder(Context context, String keyId) {
            super(context);
            mKeyId = keyId;
        }

        @Override
        public MerchantSignStep1SubmitCertificationFragment create() {
            MerchantSignStep1SubmitCertificationFragment fragment = new MerchantSignStep1SubmitCertificationFragment();
            Bundle bundle = new Bundle();
            // This key must match the one onViewCreated reads, or the fragment gets a null key id.
            bundle.putString("ARG_keyId", mKeyId);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the key id is written. The protected parcel constructor below reads it back in
            // the same order.
            dest.writeString(this.mKeyId);
        }

        protected Builder(Parcel in) {
            this.mKeyId = in.readString();
        }

        /**
         * Used by Android to rebuild a Builder from a Parcel, and to allocate arrays of them.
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

        @Override
        public int describeContents() {
            // Returns 0 because the parcel holds only a string and no file descriptors.
            return 0;
        }
    }
}
