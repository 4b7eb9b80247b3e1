/*
 * Shows the first self-sign step: it displays the merchant's names and collects photos of the ID
 * card front and back and of a business registration certificate. onViewCreated reads the key id
 * from the arguments and wires a creator presenter to the shared upload argument from
 * MerchantSignDataManager. It then binds the views and asks the base detail presenter to load
 * saved merchant data, which showMerchantSignDetailUi turns into names and remote photo URLs.
 * Camera, gallery and delete handlers write photo paths into that same shared argument, and Next
 * submits it through the creator presenter. On success the module exits, the steps page restarts
 * and the shared argument is released.
 */
package com.welbelia.fun.merchant.merchantsign.view.page.self;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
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

import com.bumptech.glide.Glide;
import com.welbelia.Module.moduleImpl.view.dialog.BottomSelectorPopDialog;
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
import com.welbelia.mainland.publibs.imagemodule.ImageModule;
import com.welbelia.utils.imageUtils.ImageBuilder;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.wildma.idcardcamera.camera.IDCardCamera;

public class SelfSignStep1SubmitCertificationFragment extends MerchantSignBaseFragment  implements MerchantSignCreatorView {

    /**
     * Builder.getPageTag returns this value, so the page is identified by its simple class name.
     */
    public final static String PAGE_TAG = SelfSignStep1SubmitCertificationFragment.class.getSimpleName();

    /**
     * Bundle keys written by Builder.create; onViewCreated reads ARG_KeyId back from the
     * arguments.
     */
    private final static String ARG_KeyId = "ARG_keyId";
    private final static String ARG_IsSelfSign = "ARG_IsSelfSign";
    /**
     * The widget fields stay package-private so the ViewBinder in this package can assign them,
     * and null them in unbind.
     */
    TextView mMerchantNameTraTv;
    TextView mMerchantNameEngTv;
    TextView mMerchantNameTv;
    TextView mViewCase2Tv;
    RelativeLayout mRegisCertificateRl;
    TextView mViewCaseTv;

    //身份证
    RelativeLayout mIDCardRl;
    ImageView mIDCardIv;
    ImageView mAddIDCardIv;
    ImageView mDeleIDCardIv;
    ImageView mIDCardBackTv;
    ImageView mAddIDCardBackTv;
    ImageView mDeleIDCardBackTv;

    //商业登记证
    ImageView mRegisCertificateTv;
    ImageView mAddRegisCertificateTv;
    ImageView mDeleRegisCertificateTv;
    Button mNextTv;
    private MerchantSignCreatorPresenter mSignCreatorPresenter;
    /**
     * The same object is handed to mSignCreatorPresenter, so every photo path written here is what
     * the presenter uploads.
     */
    private UploadMerchantSignArg mSignMerchantArg;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs before onViewCreated, so nothing reached from here may touch the views or
        // mSignMerchantArg.
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View mView = inflater.inflate(R.layout.selfsign_fragment_step_1_submit_certification,container,false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only Builder.create fills the arguments. A fragment built another way has no bundle
        // here, and this call throws.
        String keyId = getArguments().getString(ARG_KeyId);
        mSignCreatorPresenter = new MerchantSignCreatorPresenter();
        mSignCreatorPresenter.attachView(this);
        // The upload argument is fetched by an empty key, then stamped with this page's key id and
        // self-sign flag before the presenter receives it.
        mSignMerchantArg = MerchantSignDataManager.getUploadSignMerchantArg("");
        mSignMerchantArg.setKeyId(keyId);
        mSignMerchantArg.setSelfSign(isSelfSign());
        mSignCreatorPresenter.setSignMerchantArg(mSignMerchantArg);
        // uiAction must run after mSignMerchantArg is set, because initViews reads the merchant
        // names from it.
        uiAction();
        mMerchantSignDetailPresenter.getArg().setKeyId(keyId);
        // showMerchantSignDetailUi reads this presenter's bean and writes into the bound views, so
        // the views are bound and the key id is set before the refresh is requested.
        mMerchantSignDetailPresenter.updateMerchantSignDetail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    void dataAction(){
        initArgs();
    }

    void uiAction(){

        // getView is non-null here because uiAction is called only from onViewCreated, after
        // onCreateView returned the view.
        findViews(getView());
        initUI();
    }

    private void findViews(View view) {
        ButterKnife.bind(this, view);
    }

    public int dp2px(float dpValue) {
        float density = getActivity().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 40dp at density 2.75 gives 110.5, which truncates to 110; 15dp at density 1.5 gives 22.5
        // + 0.5 = 23.
        return (int) (dpValue * density + 0.5f);
    }

    private void initUI() {
        initViews();
        // setOnInteractListener also resets all three photo slots to their empty state.
        setOnInteractListener();
        //这里需要设置一下RelativeLayout的长宽高
        int idCardRlHeight = (getResources().getDisplayMetrics().widthPixels - dp2px(40))*47/75;
        // LinearLayout.LayoutParams assumes this box sits inside a LinearLayout.
        mIDCardRl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,idCardRlHeight));
        // Both boxes start from the screen width minus 40dp of margin; the ID card box above is
        // 47/75 of that width and the registration box is 75/47 of it. On a 1080px screen at
        // density 3, 1080 - 120 = 960, giving 960*47/75 = 601 and 960*75/47 = 1531. Multiplying
        // first means the integer division truncates only once.
        int regisCertificateRlHeight = (getResources().getDisplayMetrics().widthPixels - dp2px(40))*75/47;
        mRegisCertificateRl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,regisCertificateRlHeight));
    }

    private void initViews() {
        getToolBarManager().setTitle(getString(R.string.cic_string_145));
        // The customer-service phone in the toolbar is shown only for self-sign.
        getToolBarManager().showCSPhone(isSelfSign());

        //商人信息
        String merchantName = mSignMerchantArg.getName();
        mMerchantNameTv.setText(merchantName);
        // TextUtils.isEmpty treats null and empty alike, and either falls back to the placeholder
        // cic_string_176. The same rule applies to the NameTra and NameEng values below.
        if (!TextUtils.isEmpty(merchantName)) {
            mMerchantNameTv.setText(merchantName);
        }else{
            mMerchantNameTv.setText(R.string.cic_string_176);
        }
        String merchantNameTra = mSignMerchantArg.getNameTra();
        if (!TextUtils.isEmpty(merchantNameTra)) {
            mMerchantNameTraTv.setText(merchantNameTra);
        }else{
            mMerchantNameTraTv.setText(R.string.cic_string_176);
        }
        String merchantNameEng = mSignMerchantArg.getNameEng();
        if (!TextUtils.isEmpty(merchantNameEng)) {
            mMerchantNameEngTv.setText(merchantNameEng);
        }else{
            mMerchantNameEngTv.setText(R.string.cic_string_176);
        }
    }

    private void setOnInteractListener() {
        //查看案例
        mViewCaseTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                super.showMethodPathInLogCat();
                String keyId = getKeyId();
                String contractId = getMerchantContractId();
                // Both case links call updateMerchantOtherInfoDetail with the page key id and the
                // contract id. They differ only in the first argument: 11 here, 6 for
                // mViewCase2Tv.
                mMerchantOtherInfoDetailPresenter.updateMerchantOtherInfoDetail(11,keyId,contractId);
            }
        });
        //查看案例
        mViewCase2Tv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                super.showMethodPathInLogCat();
                String keyId = getKeyId();
                String contractId = getMerchantContractId();
                mMerchantOtherInfoDetailPresenter.updateMerchantOtherInfoDetail(6,keyId,contractId);
            }
        });

        mIDCardIv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                super.showMethodPathInLogCat();

            }
        });

        // All three photo slots start empty: preview and delete hidden, add button visible.
        // showMerchantSignDetailUi or a camera or picker result switches a slot over later.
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
                // Both the remote and the local path are cleared, so neither stays in the argument
                // that Next submits.
                mSignMerchantArg.setIDCardPositivePhoto("");
                mSignMerchantArg.setIDCardLocalPositivePhoto("");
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
                mSignMerchantArg.setIDCardNegativePhoto("");
                mSignMerchantArg.setIDCardLocalNegativePhoto("");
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
                // Removing the registration photo disables Next.
                // dealRegisCertificateAfterGetImagePath does the opposite and enables it.
                mNextTv.setEnabled(false);
            }
        });

        mNextTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {//需要上传服务器数据
                super.showMethodPathInLogCat();
                // The data status is set to "3" before the check below, so it stays on the
                // argument even when the check returns early.
                mSignMerchantArg.setDataStatus("3");
                //判断图片是否为空
                String registrationPhoto = mSignMerchantArg.getBusinessRegistrationPhoto();
                String registrationLocalPhoto =  mSignMerchantArg.getBusinessRegistrationLocalPhoto();
                // Only the business registration photo is required, as either a remote URL or a
                // local path; the ID card photos are not checked here. When both are missing,
                // cic_string_184 is shown and the upload is skipped.
                if(TextUtils.isEmpty(registrationPhoto)&& TextUtils.isEmpty(registrationLocalPhoto)){
                    showInfo(R.string.cic_string_184);
                    return;
                }
                mSignCreatorPresenter.uploadEditedMerchantSign();
            }
        });
    }

    private void initArgs() {

    }

    /**
     * Each hide/show pair moves the preview and the delete button together and the add button
     * opposite them. A slot therefore shows either the add button, or the preview plus delete.
     */
    private void hideIdCardIv(){
        SysRes.setVisibleOrGone(mIDCardIv,false);
        SysRes.setVisibleOrGone(mAddIDCardIv,true);
        SysRes.setVisibleOrGone(mDeleIDCardIv,false);
    }

    private void showIdCardIv(){
        SysRes.setVisibleOrGone(mIDCardIv,true);
        SysRes.setVisibleOrGone(mAddIDCardIv,false);
        SysRes.setVisibleOrGone(mDeleIDCardIv,true);
    }

    private void hideIdCardBackIv(){
        SysRes.setVisibleOrGone(mIDCardBackTv,false);
        SysRes.setVisibleOrGone(mAddIDCardBackTv,true);
        SysRes.setVisibleOrGone(mDeleIDCardBackTv,false);
    }

    private void showIdCardBackIv(){
        SysRes.setVisibleOrGone(mIDCardBackTv,true);
        SysRes.setVisibleOrGone(mAddIDCardBackTv,false);
        SysRes.setVisibleOrGone(mDeleIDCardBackTv,true);
    }

    private void hideRegisCertificateIv(){
        SysRes.setVisibleOrGone(mRegisCertificateTv,false);
        SysRes.setVisibleOrGone(mAddRegisCertificateTv,true);
        SysRes.setVisibleOrGone(mDeleRegisCertificateTv,false);
    }

    private void showRegisCertificateIv(){
        SysRes.setVisibleOrGone(mRegisCertificateTv,true);
        SysRes.setVisibleOrGone(mAddRegisCertificateTv,false);
        SysRes.setVisibleOrGone(mDeleRegisCertificateTv,true);
    }

    /**
     * 身份证正面
     */
    public void front() {
        // The number passed to openCamera comes back as requestCode in onActivityResult: 1 for the
        // front here, 2 for the back, and 3 for the certificate camera option.
        IDCardCamera.create(this).openCamera(1);
    }
    /**
     * 身份证反面
     */
    public void back() {
        IDCardCamera.create(this).openCamera(2);
    }

    /**
     * 证件
     */
    public void regisCertificate() {
        String[] itemLabels = new String[]{getString(com.welbelia.pay.R.string.take_photo), getString(R.string.cic_strings_203)};

        // Item index 0 is the camera and index 1 the gallery, following the order of itemLabels.
        BottomSelectorPopDialog dialog = new BottomSelectorPopDialog(getContext(), itemLabels, getResources().getColor(com.welbelia.pay.R.color.colorAccent));
        dialog.setListener(new BottomSelectorPopDialog.Listener() {
            @Override
            public void onBtnItemClick(int whichBtn) {
                if (whichBtn == 0) {//相机拍摄
                    // The fragment is given as the camera host, so the result reaches this
                    // fragment's onActivityResult with request code 3.
                    IDCardCamera.create(SelfSignStep1SubmitCertificationFragment.this).openCamera(3);
                } else {
                    ImageModule.SingleImgPicker picker = new ImageModule.SingleImgPicker(){
                        @Override
                        public void onSingleImgPickSucc(Uri imageUri) {
                            String path = imageUri.getPath();
                            // Gallery picks never pass through onActivityResult. They go straight
                            // to the handler the camera path uses, with the path taken from the
                            // returned Uri.
                            dealRegisCertificateAfterGetImagePath(path);
                        }
                    };
                    // Configured for one image, with cropping on and no camera tile in the picker,
                    // since the dialog already offers the camera as its own item.
                    ImageModule.getInstance().createSingleImgPickerBuilder(getActivity(),picker)
                            .setSelectCount(1)
                            .setCut(true)
                            .setShowCamera(false)
                            .setSingleChooseMode()
                            .startPick();
                }
            }
            // Cancelling closes the dialog without changing any state.
            @Override
            public void onCancelBtnClick() {

            }
        }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results whose resultCode equals 17 are handled. Any other result, and any empty
        // path, leaves the slots unchanged.
        if (resultCode == 17) {//获取图片路径，显示图片

            String path = IDCardCamera.getImagePath(data);
            if (!TextUtils.isEmpty(path)) {
                if (requestCode == 1) {//身份证正面
                    // The front image is decoded from the file on the calling thread, and only the
                    // local path is stored. A remote front URL set earlier by
                    // showMerchantSignDetailUi stays in the argument.
                    mIDCardIv.setImageBitmap(BitmapFactory.decodeFile(path));
                    mSignMerchantArg.setIDCardLocalPositivePhoto(path);
                    showIdCardIv();
                } else if (requestCode == 2) {//身份证反面
                   showIdCardBackIv();
                    mIDCardBackTv.setImageBitmap(BitmapFactory.decodeFile(path));
                    mSignMerchantArg.setIDCardLocalNegativePhoto(path);
                } else if (requestCode == 3) {//证件
                   // Camera certificate results share one handler with gallery picks.
                   dealRegisCertificateAfterGetImagePath(path);
                }
            }
        }
    }

    private void dealRegisCertificateAfterGetImagePath(String path) {
        showRegisCertificateIv();
        Glide.with(getActivity())
                .load(path)
                .skipMemoryCache(false)
                .into(mRegisCertificateTv);
        // Only the local path is set; a remote registration URL from earlier detail data is kept.
        // Either one satisfies the Next check.
        mSignMerchantArg.setBusinessRegistrationLocalPhoto(path);
        //nextButton高亮
        mNextTv.setEnabled(true);
    }

    @Override
    public void showLoadingMerchantSignDetailUi() {
        mMerchantSignDetailPresenter.showLoadingDialog();
    }

    @Override
    public void showMerchantSignDetailUi() {
        super.showMerchantSignDetailUi();
        // If the detail bean has no merchant entity, nothing on screen changes, and the slots keep
        // the empty state set in setOnInteractListener.
        MerchantInfoBean entity = mMerchantSignDetailPresenter.getMerchantSignBean().getmMerchantEntity();
        if(entity != null){
            //商人信息
            String merchantName = entity.getName();
            if (!TextUtils.isEmpty(merchantName)) {
                mMerchantNameTv.setText(merchantName);
            }else{
                mMerchantNameTv.setText(R.string.cic_string_176);
            }
            String merchantNameTra = entity.getNameTra();
            if (!TextUtils.isEmpty(merchantNameTra)) {
                mMerchantNameTraTv.setText(merchantNameTra);
            }else{
                mMerchantNameTraTv.setText(R.string.cic_string_176);
            }
            String merchantNameEng = entity.getNameEng();
            if (!TextUtils.isEmpty(merchantNameEng)) {
                mMerchantNameEngTv.setText(merchantNameEng);
            }else{
                mMerchantNameEngTv.setText(R.string.cic_string_176);
            }

            //身份证正面
            String positivePhoto = entity.getIDCardPositivePhoto();
            if (!TextUtils.isEmpty(positivePhoto)) {
                // Remote photo URLs are copied into mSignMerchantArg, so a photo already on file
                // counts for the Next check. The front is shown through ImageBuilder, while the
                // back and the certificate use Glide.
                mSignMerchantArg.setIDCardPositivePhoto(positivePhoto);
                //展示
                ImageBuilder builder = new ImageBuilder();
                builder.display(mIDCardIv,positivePhoto);
                showIdCardIv();
            }else{
                hideIdCardIv();
            }
            //身份证反面
            String negativePhoto = entity.getIDCardNegativePhoto();
            if (!TextUtils.isEmpty(negativePhoto)) {
                mSignMerchantArg.setIDCardNegativePhoto(negativePhoto);
                //展示一下
                Glide.with(getActivity())
                        .load(negativePhoto)
                        .skipMemoryCache(false)
                        .into(mIDCardBackTv);
                showIdCardBackIv();
            }else{
                hideIdCardBackIv();
            }
            //商业登记证
            String registrationPhoto = entity.getBusinessRegistrationPhoto();
            if (!TextUtils.isEmpty(registrationPhoto)) {
                mSignMerchantArg.setBusinessRegistrationPhoto(registrationPhoto);
                //显示一下
                Glide.with(getActivity())
                        .load(registrationPhoto)
                        .skipMemoryCache(false)
                        .into(mRegisCertificateTv);
                showRegisCertificateIv();

            }else{
                hideRegisCertificateIv();
            }
            //nextTv按钮状态
            if (!TextUtils.isEmpty(registrationPhoto)) {
                mNextTv.setEnabled(true);
            }else{
                mNextTv.setEnabled(false);
            }
        }

    }

    @Override
    public void showMerchantSignEditorUI(UploadMerchantSignArg arg) {

    }

    @Override
    public void showUploadEditedMerchantSignSuccUi(UploadMerchantSignArg contractArg, ResultBean result) {

        //退出
        getContainerView().exitMerchantSignModule();
        //重组步骤
        UploadMerchantSignArg arg = MerchantSignDataManager.getUploadSignMerchantArg("");
        // After exiting the module, the shared argument is fetched again by the empty key, and its
        // merchant type id and key id restart the steps page. This happens before
        // destoryUploadSignMerchantArg releases that argument.
        String keyId = arg.getKeyId();
        MerchantSignActivity.startSelfSignStepsPage(getActivity(),arg.getMerchantTypeId(),keyId,"",isSelfSign());
        //释放
        MerchantSignDataManager.destoryUploadSignMerchantArg();
    }

    @Override
    public void showUploadEditedMerchantSignFailUi(UploadMerchantSignArg arg) {


    }

    public static class Builder extends MerchantSignBaseFragmentBuilder<SelfSignStep1SubmitCertificationFragment> implements Parcelable {

        /**
         * Holds the values that create writes into the fragment's arguments. Being Parcelable lets
         * the builder itself travel in a Parcel.
         */
        private String mKeyId;
        private boolean mIsSelfSign;
        public Builder(Context context, String keyId,boolean isSelfSign) {
            super(context);
            mKeyId = keyId;
            mIsSelfSign = isSelfSign;
        }

        @Override
        public SelfSignStep1SubmitCertificationFragment create() {
            SelfSignStep1SubmitCertificationFragment fragment = new SelfSignStep1SubmitCertificationFragment();
            Bundle bundle = new Bundle();
            bundle.putString(ARG_KeyId,mKeyId);
            bundle.putBoolean(ARG_IsSelfSign,mIsSelfSign);
            // Setting the arguments before returning is what lets onViewCreated read the key id.
            fragment.setArguments(bundle);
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
            // The write order must match the Parcel constructor: the key id string first, then the
            // flag as one byte, 1 for true and 0 for false.
            dest.writeString(this.mKeyId);
            dest.writeByte(this.mIsSelfSign ? (byte) 1 : (byte) 0);
        }

        protected Builder(Parcel in) {
            this.mKeyId = in.readString();
            // Any non-zero byte reads back as true.
            this.mIsSelfSign = in.readByte() != 0;
        }

        /**
         * CREATOR rebuilds a Builder through the Parcel constructor, which restores only the key
         * id and the flag.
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
