/*
 * Shows the step 3 page of the merchant signing flow, where a merchant sets a shop logo and a set
 * of detail images and submits them. When the view is created it attaches two presenters and asks
 * the inherited sign-detail presenter to load the record for the key id. The detail reply fills
 * the three shop name labels and the logo picker and, when a shop entity is present, starts
 * loading the existing detail images, whose URLs fill the second picker. Both replies also write
 * the existing logo URL and a comma-joined image URL string into the upload argument held by
 * logoImagePresenter, which the submit button completes with local paths and ids before uploading.
 * The nested Builder packs the ids and an origin flag into the fragment arguments and can itself
 * be parceled.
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

import com.welbelia.fun.merchant.merchantdetialimage.model.bean.MerchantDetialImageBean;
import com.welbelia.fun.merchant.merchantdetialimage.presenter.MerchantDetialImageMultiListPresenter;
import com.welbelia.fun.merchant.merchantdetialimage.view.inter.MerchantDetialImageMultiListView;
import com.welbelia.fun.merchant.merchantmanager.impl.MerchantManagerActivity;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignServerInterface;
import com.welbelia.fun.merchant.merchantsign.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantsign.model.bean.ShopInfoBean;
import com.welbelia.fun.merchant.merchantsign.presenter.MerchantSignSubmitmShopLogoImagePresenter;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragment;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignSubmitShopLogoImageView;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.imageMark.model.bean.ImageMarkResultObj;
import com.welbelia.utils.imageMark.view.base.ImageMarkActivity;
import com.welbelia.utils.imageMark.view.inter.ImageMarkView;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.welbelia.utils.widget.multiImageView.view.MultiImageLy;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MerchantSignStep3SubmitShopInfo2Fragment extends MerchantSignBaseFragment implements ImageMarkView, MerchantSignSubmitShopLogoImageView, MerchantDetialImageMultiListView {

    /**
     * Simple class name, returned by Builder.getPageTag as this page's tag.
     */
    public static final String PAGE_TAG = MerchantSignStep3SubmitShopInfo2Fragment.class.getSimpleName();

    //! view
    @Bind(R.id.mShopNameTraTv_merchantsign_fragment_step_3_submit_shop_info_2)
    TextView mShopNameTraTv;
    @Bind(R.id.mShopNameEngTv_merchantsign_fragment_step_3_submit_shop_info_2)
    TextView mShopNameEngTv;
    @Bind(R.id.mShopNameTv_merchantsign_fragment_step_3_submit_shop_info_2)
    TextView mShopNameTv;
    @Bind(R.id.mMultiImageCv_merchantsign_fragment_step_3_submit_shop_info_2)
    MultiImageLy mMultiImageCv;
    @Bind(R.id.mDetiailMultiImageCv_merchantsign_fragment_step_3_submit_shop_info_2)
    MultiImageLy mDetiailMultiImageCv;
    @Bind(R.id.mSubmitTv_merchantsign_fragment_step_3_submit_shop_info_2)
    TextView mSubmitTv;
    @Bind(R.id.mViewCase1Tv_merchantsign_fragment_step_3_submit_shop_info_2)
    TextView mViewCase1Tv;
    @Bind(R.id.mViewCase2Tv_merchantsign_fragment_step_3_submit_shop_info_2)
    TextView mViewCase2Tv;

    //! presenter
    private MerchantSignSubmitmShopLogoImagePresenter logoImagePresenter;
    /**
     * Created with an empty string in onViewCreated; it loads the detail images for the shop id
     * once the sign detail arrives.
     */
    private MerchantDetialImageMultiListPresenter mMerchantDetialImageMultiListPresenter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.merchantsign_fragment_step_3_submit_shop_info_2, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String mMerchantSignId = getArguments().getString("ARG_MerchantSignId");


        // 商店logo图片上传服务：
        logoImagePresenter = new MerchantSignSubmitmShopLogoImagePresenter();
        // Both presenters are created and attached before the detail request below, since
        // showMerchantSignDetailUi and showMerchantDetialImageListUi use them when the replies
        // come back.
        logoImagePresenter.attachView(this);
        mMerchantDetialImageMultiListPresenter = new MerchantDetialImageMultiListPresenter("");
        mMerchantDetialImageMultiListPresenter.attachView(this);

        // uiAction needs getView(), which is set only after onCreateView has returned, as it has
        // by this point.
        uiAction();

        String keyId = getKeyId();

        // The key id is set on the request argument first so that updateMerchantSignDetail is
        // issued for this record.
        mMerchantSignDetailPresenter.getArg().setKeyId(keyId);
        mMerchantSignDetailPresenter.updateMerchantSignDetail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the eight view fields through the generated binder's unbind.
        ButterKnife.unbind(this);
    }

    void dataAction() {
        initArgs();
    }

    void uiAction() {
        findViews(getView());
        initUI();
    }

    /** 初始化话view视图控件 */
    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void initViews() {
        getToolBarManager().setTitle(getString(R.string.cic_string_26));
        getToolBarManager().showCSPhone(true);

        mMultiImageCv.initView(3, 1); // 默认显示三个
        mMultiImageCv.setAddImgResId(R.drawable.merchant_ic_pic_add1_1);
        mMultiImageCv.initView(1, 1);
        // Logo crops are square while detail crops below are 3:2; updateRv is called after the
        // settings so each list is redrawn with them.
        mMultiImageCv.setCutAspectRatio(1, 1);
        mMultiImageCv.updateRv();

        mDetiailMultiImageCv.setAddImgResId(R.drawable.merchant_ic_pic_add4_3);
        mDetiailMultiImageCv.initView(3, 10); // 默认显示三个，最多选择10张
        mDetiailMultiImageCv.setCutAspectRatio(3, 2);
        mDetiailMultiImageCv.updateRv();
    }

    private void setOnInteractListener() {
        mMultiImageCv.setOnImageCntChangeListener(new MultiImageLy.onImageCntChangeListener() {
            @Override
            public void onImageCntChange(int cnt) {

            }
        });

        mDetiailMultiImageCv.setOnImageCntChangeListener(new MultiImageLy.onImageCntChangeListener() {
            @Override
            public void onImageCntChange(int cnt) {

            }
        });

        /* 提交 */
        mSubmitTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // The local list feeds setLocalShopLogoImage on submit; the server list is only
                // used in the presence check below.
                ArrayList<String> logoImgPathList = mMultiImageCv.getLocalBitmapPathList();
                ArrayList<String> logoImgUrlList = mMultiImageCv.getServerBitmapPathList();

                // A picker passes when it has at least one server image or at least one local
                // path; only when both lists are null or empty is the dialog shown and the submit
                // stopped. For example, 0 server URLs with 1 local path passes, while 0 server
                // URLs with a null local list does not.
                if ((logoImgUrlList == null || logoImgUrlList.size() == 0)) {
                    if (logoImgPathList == null) {
                        showDialog(getString(R.string.cic_strings_199));
                        return;
                    } else if (logoImgPathList.size() == 0) {
                        showDialog(getString(R.string.cic_strings_199));
                        return;
                    }
                }

                /**
                 * input detail images
                 */
                ArrayList<String> detailImgPathList = mDetiailMultiImageCv.getLocalBitmapPathList();
                // Detail images follow the same rule with their own message, and their server list
                // is also sent through setServerImageList.
                ArrayList<String> detailImgUrlList = mDetiailMultiImageCv.getServerBitmapPathList();
                if ((detailImgUrlList == null || detailImgUrlList.size() == 0)) {
                    if (detailImgPathList == null) {
                        showDialog(getString(R.string.cic_strings_200));
                        return;
                    } else if (detailImgPathList.size() == 0) {
                        showDialog(getString(R.string.cic_strings_200));
                        return;
                    }
                }

                String keyId = getKeyId();
                String merchantContractId = getMerchantContractId();

                // This is the argument object logoImagePresenter holds, so the logo URL and image
                // list string written into it by the load callbacks are still present here.
                MerchantSignServerInterface.SubmitmShopImageArg submitmShopImageArg = logoImagePresenter.getUploadBuzObjArg();
                String mMerchantSignId = getArguments().getString("ARG_MerchantSignId");

                submitmShopImageArg.setMerchantTypeId(mMerchantSignId);
                submitmShopImageArg.setKeyId(keyId);
                submitmShopImageArg.setMerchantContractId(merchantContractId);
                submitmShopImageArg.setLocalShopLogoImage(logoImgPathList);
                submitmShopImageArg.setLocalImageList(detailImgPathList);
                submitmShopImageArg.setServerImageList(detailImgUrlList);

                // These two strings are read back from whatever showMerchantSignDetailUi and
                // showMerchantDetialImageListUi stored in the argument.
                String storedShopLogo = submitmShopImageArg.getShopLogoImage();
                String storedImageList = submitmShopImageArg.getImageList();
                boolean noShopLogo = TextUtils.isEmpty(storedShopLogo);
                boolean noImageList = TextUtils.isEmpty(storedImageList);

                // Upload is skipped only when there are no local logo paths, no local detail paths
                // and neither stored string has text; then the page goes straight to submitSucc.
                // Any local path or any stored URL takes the upload path, whose success is handled
                // in showSubmitShopLogoImageMerchantSignSuccUi.
                if (logoImgPathList.size() < 1 && detailImgPathList.size() < 1 && noShopLogo && noImageList) {
                    submitSucc(keyId, merchantContractId, mMerchantSignId);
                } else {

                    // 上传成功后，才能得到ImageList字符串；
                    submitmShopImageArg.setImageListStr("");

                    logoImagePresenter.submitmShopLogoImageMerchantSign();
                }
            }
        });

        mViewCase1Tv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // Passes 16 and two empty strings to the inherited other-info presenter; the
                // second case link below passes 17 the same way.
                mMerchantOtherInfoDetailPresenter.updateMerchantOtherInfoDetail(16, "","");
            }
        });

        mViewCase2Tv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                mMerchantOtherInfoDetailPresenter.updateMerchantOtherInfoDetail(17, "","");
            }
        });

    }
    
    /**
     * Ends this step by calling goBackPage with 3 on the container view.
     */
    private void submitSucc(String keyId, String merchantContractId, String merchImgTypeName) {

        /* goto next page */
        getContainerView().goBackPage(3);
    }


    @Override
    public void startImageMark(String imagePath) {
        // Starts ImageMarkActivity from this fragment's activity with the given image path.
        ImageMarkActivity.start(getActivity(), imagePath);

    }

    @Override
    public Observable<ImageMarkResultObj> createImageMarkResultObservable() {
        // Emits one newly constructed ImageMarkResultObj and completes; nothing from the page is
        // put into it.
        return Observable.just(new ImageMarkResultObj());
    }


    private void findViews(View view) {
        // uiAction passes getView() here, the same view already bound in onCreateView.
        ButterKnife.bind(this, view);

    }

    @Override
    public void showSubmitShopLogoImageMerchantSignSuccUi(MerchantSignServerInterface.SubmitmShopImageArg successBean, ResultBean resultBean) {

        String keyId = getKeyId();
        String merchantContractId = getMerchantContractId();
        String mMerchantSignId = getArguments().getString("ARG_MerchantSignId", "");

        // The origin flag from the Builder picks the page shown after a successful upload: true
        // leaves the signing module and opens the merchant manager list page with 0 and a message
        // string; false, also the default when the key is absent, goes through submitSucc like the
        // no-upload path.
        boolean isFromMerchantManagerListPage = getArguments().getBoolean("ARG_isFromMerchantManagerListPage", false);
        if (isFromMerchantManagerListPage) {
            getContainerView().exitMerchantSignModule();
            MerchantManagerActivity.startMerchantManagerListPage(getActivity(), 0, getString(R.string.cic_strings_241));
        } else {
            submitSucc(keyId, merchantContractId, mMerchantSignId);
        }
    }

    @Override
    public void showSubmitShopLogoImageMerchantSignFailUi(MerchantSignServerInterface.SubmitmShopImageArg failBean) {

    }


    @Override
    public void showLoadingMerchantSignDetailUi() {
        // Shows the loading dialog through the detail presenter while the sign detail is fetched.
        mMerchantSignDetailPresenter.showLoadingDialog();
    }

    @Override
    public void showMerchantSignDetailUi() {
        // The base class handles the reply first; the shop entity is then read from the
        // presenter's loaded bean.
        super.showMerchantSignDetailUi();

        ShopInfoBean mShopEntity = mMerchantSignDetailPresenter.getMerchantSignBean().getmShopEntity();


        // first load
        if (mShopEntity != null) {
            mMerchantDetialImageMultiListPresenter.getArg().setPointId((int) mShopEntity.getShopId());
            mMerchantDetialImageMultiListPresenter.getArg().setImageType(3);
            // The shop id and image type 3 select which detail images reLoadFirstPage fetches; the
            // list is then shown in showMerchantDetialImageListUi.
            mMerchantDetialImageMultiListPresenter.reLoadFirstPage();

            String shopName = mShopEntity.getName();
            String shopEnName = mShopEntity.getNameTra();
            String shopTraName = mShopEntity.getNameEng();
            // Each of the three labels shows its name from the entity, or the cic_string_176
            // placeholder when that name is null or empty; mShopNameTraTv takes getNameTra and
            // mShopNameEngTv takes getNameEng.
            if (!TextUtils.isEmpty(shopName)) {
                mShopNameTv.setText(shopName);
            } else {
                mShopNameTv.setText(R.string.cic_string_176);
            }
            if (!TextUtils.isEmpty(shopEnName)) {
                mShopNameTraTv.setText(shopEnName);
            } else {
                mShopNameTraTv.setText(R.string.cic_string_176);
            }
            if (!TextUtils.isEmpty(shopTraName)) {
                mShopNameEngTv.setText(shopTraName);
            } else {
                mShopNameEngTv.setText(R.string.cic_string_176);
            }

            String shopLogoImageUrl = mShopEntity.getLogoImage();
            ArrayList<String> urlList = new ArrayList<>();
            // With a logo URL the picker shows it as a network image, and the upload argument gets
            // that URL plus an empty local logo list, which makes the stored logo string non-empty
            // for the submit check. With no URL nothing changes here.
            if (!TextUtils.isEmpty(shopLogoImageUrl)) {
                urlList.add(shopLogoImageUrl);

                // url list
                mMultiImageCv.setNetworkUrlList(urlList);
                mMultiImageCv.updateRv();

                // upload params
                MerchantSignServerInterface.SubmitmShopImageArg submitmShopImageArg = logoImagePresenter.getUploadBuzObjArg();
                submitmShopImageArg.setShopLogoImage(shopLogoImageUrl);
                submitmShopImageArg.setLocalShopLogoImage(new ArrayList<String>());
            }
        }
    }

    @Override
    public void showMerchantDetialImageListUi() {
        List<MerchantDetialImageBean> merchantDetialImageBeanList = mMerchantDetialImageMultiListPresenter.getMerchantDetialImageBeanList();
        ArrayList<String> urlList = new ArrayList<>();
        // image url
        StringBuilder urlStrBuilder = new StringBuilder();
        // Each bean's URL goes both into the list shown by the picker and into a comma-joined
        // string for the upload argument.
        for (MerchantDetialImageBean merchantDetialImageBean : merchantDetialImageBeanList) {

            String imageUrl = merchantDetialImageBean.getImageUrl();
            urlList.add(imageUrl);      // for view

            urlStrBuilder.append(imageUrl);
            urlStrBuilder.append(",");
        }

        // url list
        mDetiailMultiImageCv.setNetworkUrlList(urlList);
        mDetiailMultiImageCv.updateRv();

        // upload
        MerchantSignServerInterface.SubmitmShopImageArg submitmShopImageArg = logoImagePresenter.getUploadBuzObjArg();
        String imageUrls = urlStrBuilder.toString();
        if (!TextUtils.isEmpty(imageUrls)) {
            // Drops the trailing comma: URLs a and b build "a,b," and become "a,b". An empty bean
            // list leaves an empty string, which is still stored by setImageList.
            imageUrls = imageUrls.substring(0, imageUrls.length() - 1);
        }
        submitmShopImageArg.setImageList(imageUrls); // other image url list，imageType：3;

    }

    @Override
    public void showLoadingMerchantDetialImageListUi(boolean isRefrsh, boolean isLoadingMore, boolean isFistPage) {

    }

    @Override
    public void showSelectedMerchantDetialImageUiAction(MerchantDetialImageBean merchantDetialImageBean) {

    }


    @Override
    public void showEmptyMerchantDetialImageListUi() {

    }

    @Override
    public void showFailMerchantDetialImageListUi() {

    }


    private void initArgs() {
    }

    //! builder begin
    public static class Builder extends MerchantSignBaseFragmentBuilder<MerchantSignStep3SubmitShopInfo2Fragment> implements Parcelable {

        /**
         * Stored under ARG_MerchantSignId; the fragment reads it back and passes it to
         * setMerchantTypeId on submit.
         */
        private String mMerchantTypeId;
        private String keyId;
        private String merchantContractId;
        /**
         * Read back in showSubmitShopLogoImageMerchantSignSuccUi to choose the page shown after
         * upload.
         */
        private boolean isFromMerchantManagerListPage;

        /**
         * Instantiates a new Builder.
         *
         * @param context the context
         * @param arg_MerchantSignId
         */
        public Builder(
                Context context,
                String arg_MerchantSignId,
                String keyId,
                String merchantContractId,
                boolean isFromMerchantManagerListPage
        ) {
            super(context);
            this.mMerchantTypeId = arg_MerchantSignId;
            this.keyId = keyId;
            this.merchantContractId = merchantContractId;
            this.isFromMerchantManagerListPage = isFromMerchantManagerListPage;
        }

        @Override
        public MerchantSignStep3SubmitShopInfo2Fragment create() {
            MerchantSignStep3SubmitShopInfo2Fragment instance = new MerchantSignStep3SubmitShopInfo2Fragment();
            Bundle args = new Bundle();
            // The fragment reads ARG_MerchantSignId and ARG_isFromMerchantManagerListPage by these
            // exact strings, so a key changed here must change where it is read as well.
            args.putString("ARG_MerchantSignId", mMerchantTypeId);
            args.putString("ARG_keyId", keyId);
            args.putString("ARG_merchantContractId", merchantContractId);
            args.putBoolean("ARG_isFromMerchantManagerListPage", isFromMerchantManagerListPage);
            instance.setArguments(args);
            return instance;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        //! parcelable begin
        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel source) {
                // Rebuilds a builder from a parcel through the protected Parcel constructor.
                return new Builder(source);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order here must match the reads in Builder(Parcel); the boolean is written as
            // one byte, 1 for true and 0 for false.
            dest.writeString(this.mMerchantTypeId);
            dest.writeString(this.keyId);
            dest.writeString(this.merchantContractId);
            dest.writeByte(this.isFromMerchantManagerListPage ? (byte) 1 : (byte) 0);
        }

        protected Builder(Parcel in) {
            // Reads in the same order writeToParcel writes, and any nonzero byte gives true. This
            // constructor does not call super(context), so the base class is built through its
            // no-argument constructor on this path.
            this.mMerchantTypeId = in.readString();
            this.keyId = in.readString();
            this.merchantContractId = in.readString();
            this.isFromMerchantManagerListPage = in.readByte() != 0;
        }
        //! parcelable end
    }
    //! builder end
}
