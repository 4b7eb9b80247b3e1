/*
 * Shows the page where payment voucher images and a remark are entered and sent for upload.
 * onAttach runs the argument step first. onViewCreated then creates and attaches the upload
 * presenter, binds and sets up the views, and asks the inherited detail presenter for type-3 info,
 * which showMerchantOtherInfoDetailUi renders as HTML. Submit is enabled once the image list holds
 * at least one image, and a click copies the images, remark, ids and fragment arguments into the
 * presenter's upload arg before submitting. On success the page leaves the sign module and opens a
 * page chosen by user type.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.fun.merchant.contractpaycredential.model.ContractPayCredentialServerInterface.UploadContractPayCredentialArg;
import com.welbelia.fun.merchant.contractpaycredential.model.bean.ResultBean;
import com.welbelia.fun.merchant.contractpaycredential.presenter.ContractPayCredentialCreatorPresenter;
import com.welbelia.fun.merchant.contractpaycredential.view.inter.ContractPayCredentialCreatorView;
import com.welbelia.fun.merchant.merchantmanager.impl.MerchantManagerActivity;
import com.welbelia.fun.merchant.merchantotherinfo.model.bean.MerchantOtherInfoBean;
import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragment;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragmentBuilder;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.imageMark.model.bean.ImageMarkResultObj;
import com.welbelia.utils.imageMark.view.base.ImageMarkActivity;
import com.welbelia.utils.imageMark.view.inter.ImageMarkView;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.view.EditTextByBytes;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.welbelia.utils.widget.multiImageView.view.MultiImageLy;

import java.util.ArrayList;

import rx.Observable;

public class MerchantSignUploadPayVoucherFragment extends MerchantSignBaseFragment implements ImageMarkView, ContractPayCredentialCreatorView {
    /**
     * The simple class name, which Builder.getPageTag hands out as this page's tag.
     */
    public static final String PAGE_TAG = MerchantSignUploadPayVoucherFragment.class.getSimpleName();

    //ui
    @Bind(R.id.mPayMultiImageCv_merchantsign_fragment_upload_payment_voucher)
    MultiImageLy mPayMultiImageCv;
    @Bind(R.id.remarkEt_merchantsign_fragment_upload_payment_voucher)
    EditTextByBytes mRemarkEt;
    @Bind(R.id.remarkCountTv_merchantsign_fragment_upload_payment_voucher)
    TextView mRemarkCountTv;
    @Bind(R.id.mSubmitTv_merchantsign_fragment_upload_payment_voucher)
    TextView mSubmitTv;
    @Bind(R.id.ContractPayInfoTv_merchantsign_fragment_upload_payment_voucher)
    TextView ContractPayInfoTv;

    //data
    private ContractPayCredentialCreatorPresenter payCredentialCreatorPresenter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This runs before onCreateView, so it can rely on the arguments but not on any view.
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.merchantsign_fragment_upload_payment_voucher, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getArguments().getString(Builder.ARG_MerchantSignId);
        payCredentialCreatorPresenter = new ContractPayCredentialCreatorPresenter();
        // Attaching registers this fragment as the view the presenter reports results to, such as
        // showUploadEditedContractPayCredentialSuccUi.
        payCredentialCreatorPresenter.attachView(this);
        // This must follow super.onViewCreated, because getView() inside it returns the layout
        // built in onCreateView.
        uiAction();
        // The request uses type 3 with this page's key and contract ids; the answer arrives in
        // showMerchantOtherInfoDetailUi, which checks for the same 3.
        mMerchantOtherInfoDetailPresenter.updateMerchantOtherInfoDetail(
                3,
                getKeyId(),
                getMerchantContractId()
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //action
    void dataAction() {
        initArgs();
    }

    void uiAction() {
        // Binding has to come before initUI, because initViews and setOnInteractListener
        // dereference the bound fields.
        findViews(getView());
        initUI();
    }

    //ui初始化
    private void findViews(View v) {
        ButterKnife.bind(this, v);
    }

    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void initViews() {
        getToolBarManager().setTitle(getString(R.string.cic_string_32));
        UserBean userBean = MMKVHelper.getUserBean(UserBean.class);
        // The customer-service phone is shown for every user type except 4, so a user type of 3,
        // for example, shows it.
        boolean isShowCSPhone = !(userBean.getUserType() == 4);
        getToolBarManager().showCSPhone(isShowCSPhone);
        mPayMultiImageCv.initView(3, 3);
        mPayMultiImageCv.setAddImgResId(R.drawable.merchant_ic_pic_add4_3);
        mPayMultiImageCv.setCutAspectRatio(1, 1);
        mPayMultiImageCv.updateRv();
    }

    @Override
    public void showMerchantOtherInfoDetailUi() {
        // Only the type-3 request made in onViewCreated is handled here; any other type falls
        // through to the base class rendering.
        if (mMerchantOtherInfoDetailPresenter.getlArg().getType() == 3) {
            MerchantOtherInfoBean merchantOtherInfoBean = mMerchantOtherInfoDetailPresenter.getMerchantOtherInfoBean();
            // The attention text is parsed as HTML, so its tags appear as styling rather than as
            // literal text.
            ContractPayInfoTv.setText(Html.fromHtml(merchantOtherInfoBean.getAttention()));
        } else
            super.showMerchantOtherInfoDetailUi();
    }

    private void initArgs() {

    }

    /**
     * Holds the last image count reported by the image list; it stays 0 until the first change
     * callback.
     */
    public int size = 0;

    private void setOnInteractListener() {
        mRemarkEt.setMode2CalculateStringLength();
        // This limit of 500 must match the 500 printed in the counter below; a remark counted at
        // 37 shows "(37/500)".
        mRemarkEt.setBytesLimit(500);
        mRemarkEt.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int bytesCnt) {
                String countText =   "(" + bytesCnt + "/500)";
                mRemarkCountTv.setText(countText);
            }
        });
        mPayMultiImageCv.setOnImageCntChangeListener(new MultiImageLy.onImageCntChangeListener() {
            @Override
            public void onImageCntChange(int imageCnt) {
                // Removing the last image reports 0, which disables submit again; adding one
                // reports 1 and enables it.
                size = imageCnt;
                mSubmitTv.setEnabled(size > 0);
            }
        });
        mSubmitTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                ArrayList<String> selectedDataList = mPayMultiImageCv.getLocalBitmapPathList();
                // The submit arg is the presenter's own object, filled field by field here before
                // SubmitContractPayImage is called at the end.
                UploadContractPayCredentialArg uploadContractPayCredentialArg = payCredentialCreatorPresenter.getUploadBuzObjArg();
                uploadContractPayCredentialArg.setLocalImageList(selectedDataList);
                uploadContractPayCredentialArg.setKeyId(getKeyId());
                uploadContractPayCredentialArg.setRemark(mRemarkEt.getText().toString());
                uploadContractPayCredentialArg.setmMerchantContractId(getMerchantContractId());
                // Bundle.getString with a default returns "" when the key is missing or mapped to
                // null, so a Builder given a null payWayId or servicePlanIdList sends an empty
                // string.
                uploadContractPayCredentialArg.setPayWayId(getArguments().getString(MerchantSignUploadPayVoucherFragment.Builder.ARG_payWayId, ""));
                uploadContractPayCredentialArg.setServicePlanIdList(getArguments().getString(MerchantSignUploadPayVoucherFragment.Builder.ARG_servicePlanIdList, ""));
                payCredentialCreatorPresenter.SubmitContractPayImage();
            }
        });
    }

    @Override
    public void startImageMark(String N_imagePath) {
        ImageMarkActivity.start(getActivity(),N_imagePath);
    }

    @Override
    public void showUploadEditedContractPayCredentialSuccUi(UploadContractPayCredentialArg uArg, ResultBean mResultBean) {
        // The sign module is exited first, and then the next page opens: user type 3 goes to the
        // merchant manager list with 8 and a title string, and every other type goes to the sign
        // home page.
        getContainerView().exitMerchantSignModule();
        try {
            if(AppConfiguration.getInstance().getUserLoginBean().getUserType()==3){
                MerchantManagerActivity.startMerchantManagerListPage(getContext(), 8,getString(R.string.cic_string_57));
            }else {
                MerchantSignActivity.startMerchantSignHomePage(getActivity(),"");
            }
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showUploadEditedContractPayCredentialFailUi(UploadContractPayCredentialArg uArg) {

    }

    @Override
    public void showContractPayCredentialEditorUI(UploadContractPayCredentialArg uArg) {

    }

    @Override
    public Observable<ImageMarkResultObj> createImageMarkResultObservable() {
        // This emits one new, empty ImageMarkResultObj and then completes.
        return  Observable.just(new ImageMarkResultObj());
    }

    /**
     * Holds the five ids for a new page, and because it is Parcelable it can be written to a
     * Parcel and rebuilt from one.
     */
    public static class Builder extends MerchantSignBaseFragmentBuilder<MerchantSignUploadPayVoucherFragment> implements Parcelable {
        public static final String ARG_MerchantSignId = "ARG_MerchantSignId";
        public static final String ARG_keyId = "ARG_keyId";
        public static final String ARG_merchantContractId = "ARG_merchantContractId";
        public static final String ARG_payWayId = "ARG_payWayId";
        public static final String ARG_servicePlanIdList = "ARG_servicePlanIdList";
        /**
         * Parcelable requires this static CREATOR, which rebuilds a Builder through the protected
         * Parcel constructor.
         */
        public static final Parcelable.Creator<Builder> CREATOR = new Parcelable.Creator<Builder>() {
            public Builder createFromParcel(Parcel source) {
                return new Builder(source);
            }

            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };

        private String mMerchantSignId;//商户签约记录Id
        private String keyId;//商户签约主键id
        private String merchantContractId;//商户签约契约id
        private String payWayId;
        private String servicePlanIdList;

        public 	Builder(Context context, String merchantSignId, String keyId, String merchantContractId, String N_payWayId, String servicePlanIdList){
            super(context);
            this.mMerchantSignId = merchantSignId;
            this.keyId = keyId;
            this.merchantContractId = merchantContractId;
            this.payWayId = N_payWayId;
            this.servicePlanIdList = servicePlanIdList;
        }

        /**
         * Each call returns a new fragment whose arguments hold the five strings under the ARG_
         * keys; null fields are stored as null.
         */
        public MerchantSignUploadPayVoucherFragment create() {
            MerchantSignUploadPayVoucherFragment fragment = new MerchantSignUploadPayVoucherFragment();
            Bundle args = new Bundle();
            args.putString(ARG_MerchantSignId, mMerchantSignId);
            args.putString(ARG_keyId, keyId);
            args.putString(ARG_merchantContractId, merchantContractId);
            args.putString(ARG_payWayId, payWayId);
            args.putString(ARG_servicePlanIdList, servicePlanIdList);
            fragment.setArguments(args);
            return fragment;
        }

        public String getPageTag() {
            return PAGE_TAG;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * The write order here must match the read order in the Parcel constructor, since the
         * strings are read back by position.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mMerchantSignId);
            dest.writeString(this.keyId);
            dest.writeString(this.merchantContractId);
            dest.writeString(this.payWayId);
            dest.writeString(this.servicePlanIdList);
        }

        protected Builder(Parcel in) {
            this.mMerchantSignId = in.readString();
            this.keyId = in.readString();
            this.merchantContractId = in.readString();
            this.payWayId = in.readString();
            this.servicePlanIdList = in.readString();
        }
    }
}
