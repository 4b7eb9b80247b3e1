/*
 * Screen in the self-service signing flow that collects a merchant's contact phone, email,
 * province/city/district and street, building, floor and room details, then uploads them.
 * onViewCreated reads the merchant id from the arguments and takes the shared upload argument from
 * MerchantSignDataManager. It attaches the signing and address presenters, binds the views, and
 * asks the inherited detail presenter to load the merchant's saved details. Those details and any
 * user edits are copied into the upload argument as they happen, so submitting only marks the
 * argument and hands it to the presenter. On a successful upload the module is closed, the steps
 * page is started again, and the shared argument is discarded.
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

import butterknife.ButterKnife;

import com.welbelia.fun.merchant.merchantaddress.presenter.MerchantAddressMultiListPresenter;
import com.welbelia.fun.merchant.merchantaddress.view.inter.MerchantAddressMultiListView;
import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignDataManager;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignServerInterface;
import com.welbelia.fun.merchant.merchantsign.model.bean.MerchantInfoBean;
import com.welbelia.fun.merchant.merchantsign.model.bean.MerchantSignBean;
import com.welbelia.fun.merchant.merchantsign.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantsign.presenter.MerchantSignCreatorPresenter;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragment;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignCreatorView;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.EditTextByBytes;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;

/**
 * 自助签约-步骤1-提交商户附加信息
 */
public class MerchantSignStep1SubmitOtherInfoFragment extends MerchantSignBaseFragment implements MerchantSignCreatorView, MerchantAddressMultiListView {
    /**
     * Built from the simple class name; Builder.getPageTag returns it as this page's tag.
     */
    public static final String PAGE_TAG = MerchantSignStep1SubmitOtherInfoFragment.class.getSimpleName();
    private String lMerchantId;
    private MerchantAddressMultiListPresenter addressListPresenter;

    /**
     * Left package-private because the view binder in the same package assigns these fields
     * directly. They are null until ButterKnife.bind runs in uiAction.
     */
    EditTextByBytes mContactPhoneTv;
    EditTextByBytes mEmailTv;
    TextView mAddressTv;
    TextView mAddress2Tv;
    TextView mAddress3Tv;
    EditTextByBytes mStreetNumberTv;
    EditTextByBytes mBuildingNameTv;
    EditTextByBytes mBuildingTv;
    EditTextByBytes mFloorTv;
    EditTextByBytes mRoomTv;
    TextView mSubmitTv;

    /**
     * Upload payload shared between this screen and mMerchantSignPresenter. The text listeners,
     * the region picker and the detail callback all write into it, and submit sends whatever it
     * holds at that moment.
     */
    private MerchantSignServerInterface.UploadMerchantSignArg mSignMerchantArg;
    private MerchantSignCreatorPresenter mMerchantSignPresenter;

    public MerchantSignStep1SubmitOtherInfoFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.merchantsign_fragment_step_1_submit_other_info, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be created through Builder.create, which puts the id under this key.
        // Without arguments, getArguments() returns null and this line throws.
        lMerchantId = getArguments().getString("ARG_MerchantSignId");
        this.mMerchantSignPresenter = new MerchantSignCreatorPresenter();
        this.mMerchantSignPresenter.attachView(this);
        mSignMerchantArg = MerchantSignDataManager.getUploadSignMerchantArg("");
        // Stamps the shared argument with this merchant's id before the presenter receives it, so
        // the upload is made for this merchant.
        mSignMerchantArg.setKeyId(lMerchantId);
        mMerchantSignPresenter.setSignMerchantArg(mSignMerchantArg);
        this.addressListPresenter = new MerchantAddressMultiListPresenter();
        addressListPresenter.attachView(this);
        // The result comes back through showMerchantAddressListUi, which builds the region picker
        // and attaches it to the address labels.
        addressListPresenter.getMerchantAddressList();
        // Binds the view fields and sets up limits and listeners; the detail and address callbacks
        // write into these fields.
        this.uiAction();
        // mMerchantSignDetailPresenter is inherited. Its result arrives in
        // showMerchantSignDetailUi, which prefills the form.
        mMerchantSignDetailPresenter.getArg().setKeyId(lMerchantId);
        mMerchantSignDetailPresenter.updateMerchantSignDetail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //<editor-fold desc="数据">
    void dataAction() {
        this.initArgs();
    }

    //</editor-fold>

    //<editor-fold desc="UI">
    void uiAction() {
        this.findViews(getView());
        this.initUI();
    }

    private void findViews(View v) {
        ButterKnife.bind(this, v);
    }

    private void initUI() {
        this.initViews();
        this.setOnInteractListener();
    }
    /**
     * Creates this fragment with the merchant id it needs. It is Parcelable, so the builder can be
     * stored in and rebuilt from a Parcel.
     */
    public static class Builder extends MerchantSignBaseFragmentBuilder<MerchantSignStep1SubmitOtherInfoFragment> implements Parcelable {
        private String lMerchantId;

        public Builder(Context context, String lMerchantId) {
            super(context);
            this.lMerchantId = lMerchantId;
        }

        @Override
        public MerchantSignStep1SubmitOtherInfoFragment create() {
            MerchantSignStep1SubmitOtherInfoFragment fragment = new MerchantSignStep1SubmitOtherInfoFragment();
            Bundle bundle = new Bundle();
            // The key must match the one onViewCreated reads, or the fragment starts with a null
            // merchant id.
            bundle.putString("ARG_MerchantSignId", lMerchantId);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        //<editor-fold desc="Parcelable">
        protected Builder(Parcel in) {
            lMerchantId = in.readString();
        }


        /**
         * Only lMerchantId is written, and the Parcel constructor reads that single string back in
         * the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(lMerchantId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android uses this CREATOR to rebuild a Builder from a Parcel through the protected
         * Parcel constructor.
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
        //</editor-fold>
    }
    /**
     * Gives each input its EditTextByBytes limit and a listener that copies the text into
     * mSignMerchantArg on every change. Phone, email, street and building name also re-run
     * nextBtnEnable, because those are the required fields.
     */
    private void initViews() {
        this.getToolBarManager().setTitle(getString(R.string.cic_string_147));

        // Phone allows up to 15; email, street and building name allow 50; building, floor and
        // room allow 15.
        mContactPhoneTv.setBytesLimit(15);
        mContactPhoneTv.setMode2CalculateStringLength();
        mContactPhoneTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int length) {
                nextBtnEnable();
                mSignMerchantArg.setTelphone(mContactPhoneTv.getText().toString());
            }
        });

        mEmailTv.setBytesLimit(50);
        mEmailTv.setMode2CalculateStringLength();
        mEmailTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int length) {
                nextBtnEnable();
                mSignMerchantArg.setEmail(mEmailTv.getText().toString());
            }
        });

        mStreetNumberTv.setBytesLimit(50);
        mStreetNumberTv.setMode2CalculateStringLength();
        mStreetNumberTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int length) {
                nextBtnEnable();
                mSignMerchantArg.setStreetAddr(mStreetNumberTv.getText().toString());
            }
        });

        mBuildingNameTv.setBytesLimit(50);
        mBuildingNameTv.setMode2CalculateStringLength();
        mBuildingNameTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int length) {
                nextBtnEnable();
                mSignMerchantArg.setNameOfBuilding(mBuildingNameTv.getText().toString());
            }
        });

        // Building, floor and room are optional. Their listeners only store the text and never
        // re-check the submit button, matching nextBtnEnable, which ignores these three fields.
        mBuildingTv.setMode2CalculateStringLength();
        mBuildingTv.setBytesLimit(15);
        mBuildingTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int length) {
                mSignMerchantArg.setBuilding(mBuildingTv.getText().toString());
            }
        });

        mFloorTv.setMode2CalculateStringLength();
        mFloorTv.setBytesLimit(15);
        mFloorTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int length) {
                mSignMerchantArg.setFloor(mFloorTv.getText().toString());
            }
        });

        mRoomTv.setMode2CalculateStringLength();
        mRoomTv.setBytesLimit(15);
        mRoomTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int length) {
                mSignMerchantArg.setUnit(mRoomTv.getText().toString());
            }
        });

        // Submit reads no views. It marks the shared argument with data status "3" and uploads the
        // argument that the listeners have kept up to date; the result arrives in
        // showUploadEditedMerchantSignSuccUi or showUploadEditedMerchantSignFailUi.
        mSubmitTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                mSignMerchantArg.setDataStatus("3");
                mMerchantSignPresenter.uploadEditedMerchantSign();
            }
        });
    }

    private void initArgs() {

    }

    private void setOnInteractListener() {
    }

    //</editor-fold>


    //<editor-fold desc="实现MerchantSignView">

    public void nextBtnEnable() {
        // Submit is enabled only when phone, email, province label, street and building name are
        // all non-empty. The city and district labels and the optional fields are not checked.
        // Example: every field filled except building name gives false, so the button stays
        // disabled.
        boolean enable = true;
        if (TextUtils.isEmpty(mContactPhoneTv.getText().toString()) ||
                TextUtils.isEmpty(mEmailTv.getText().toString()) ||
                TextUtils.isEmpty(mAddressTv.getText().toString()) ||
                TextUtils.isEmpty(mStreetNumberTv.getText().toString()) ||
                TextUtils.isEmpty(mBuildingNameTv.getText().toString())) {
            enable = false;
        }
        mSubmitTv.setEnabled(enable);
    }

    @Override
    public void showMerchantSignEditorUI(MerchantSignServerInterface.UploadMerchantSignArg sigMerchantArg) {

    }

    @Override
    public void showMerchantSignDetailUi() {
        super.showMerchantSignDetailUi();
        // Copies the saved merchant details first into the upload argument and then into the
        // views, so a user who submits without editing still sends the saved values.
        MerchantSignBean merchantSignBean = mMerchantSignDetailPresenter.getMerchantSignBean();
        MerchantInfoBean merchantBean = merchantSignBean.getmMerchantEntity();
        // With no merchant entity the method returns early, leaving the form and argument as they
        // were.
        if (merchantBean == null) return;
        String mContactPhone = merchantBean.getTelphone();
        mSignMerchantArg.setTelphone(mContactPhone);
        String mEmail = merchantBean.getEmail();
        // An empty or null email falls back to the seller user name for both the field and the
        // argument. Example: email "" with seller user name "shop01" shows and sends "shop01".
        if (!TextUtils.isEmpty(mEmail)) {
            mSignMerchantArg.setEmail(mEmail);
            mEmailTv.setText(mEmail);
        } else {
            String sellerName = merchantSignBean.getSellerUserName();
            mEmailTv.setText(sellerName);
            mSignMerchantArg.setEmail(sellerName);//email为空时使用商户用户名
        }
        String mStreetNumber = merchantBean.getStreetAddr();
        mSignMerchantArg.setStreetAddr(mStreetNumber);
        String mBuildingName = merchantBean.getNameOfBuilding();
        mSignMerchantArg.setNameOfBuilding(mBuildingName);
        String mBuilding = merchantBean.getBuilding();
        mSignMerchantArg.setBuilding(mBuilding);
        String mFloor = merchantBean.getFloor();
        mSignMerchantArg.setFloor(mFloor);
        String mRoom = merchantBean.getUnit();
        mSignMerchantArg.setUnit(mRoom);

        // Carries over the saved region ids so the upload has province, city and district even if
        // the picker is never opened.
        mSignMerchantArg.setProvinceId(merchantBean.getProvinceId());
        mSignMerchantArg.setCityId(merchantBean.getCityId());
        mSignMerchantArg.setPrefecturesId(merchantBean.getPrefecturesId());

        mContactPhoneTv.setText(mContactPhone);
        mAddressTv.setText(merchantBean.getProvinceName());
        mAddress2Tv.setText(merchantBean.getCityName());
        mAddress3Tv.setText(merchantBean.getPrefecturesName());
        mStreetNumberTv.setText(mStreetNumber);
        mBuildingNameTv.setText(mBuildingName);
        mBuildingTv.setText(mBuilding);
        mFloorTv.setText(mFloor);
        mRoomTv.setText(mRoom);
    }

    @Override
    public void showUploadEditedMerchantSignSuccUi(MerchantSignServerInterface.UploadMerchantSignArg signMerchantArg, ResultBean resultBean) {
        // Reads the merchant type and key id from the manager's argument before
        // destroyUploadSignMerchantArg discards it, then reopens the steps page with those values.
        this.getContainerView().exitMerchantSignModule();
        signMerchantArg = MerchantSignDataManager.getUploadSignMerchantArg("");
        MerchantSignActivity.startSelfSignStepsPage(getActivity(), signMerchantArg.getMerchantTypeId(), signMerchantArg.getKeyId(), "", true);
        MerchantSignDataManager.destoryUploadSignMerchantArg();
    }

    @Override
    public void showUploadEditedMerchantSignFailUi(MerchantSignServerInterface.UploadMerchantSignArg signMerchantArg) {

    }


    //</editor-fold>
    //<editor-fold desc="实现MerchantAddressMultiListView">
    @Override
    public void showMerchantAddressListUi() {
        // Builds a province-city-district picker from the address list the presenter just loaded.
        // A later call of this method builds a new picker and replaces the label listeners.
        final JDCityPicker cityPicker = new JDCityPicker();
        cityPicker.init(getActivity(), addressListPresenter.getMerchantaddressBeans());
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                mAddressTv.setText(province.getName());
                mAddress2Tv.setText(city.getName());
                mAddress3Tv.setText(district.getName());

                // Stores the chosen ids next to the displayed names, so the upload uses the picked
                // region rather than the one loaded from the saved details. Cancelling leaves both
                // unchanged.
                mSignMerchantArg.setProvinceId(province.getId());
                mSignMerchantArg.setCityId(city.getId());
                mSignMerchantArg.setPrefecturesId(district.getId());
                // The province label is one of the required fields, so picking a region can enable
                // submit.
                nextBtnEnable();
            }

            @Override
            public void onCancel() {
            }
        });
        // 省-市-区三级选择
        JDCityConfig.Builder cityConfigBuilder = new JDCityConfig.Builder();
        cityConfigBuilder.setJDCityShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
        JDCityConfig cityConfig = cityConfigBuilder.build();
        cityPicker.setJDCityConfig(cityConfig);

        // One listener is shared by all three labels, so tapping province, city or district opens
        // the same picker.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cityPicker.showCityPicker();
            }
        };

        mAddressTv.setOnClickListener(listener);
        mAddress2Tv.setOnClickListener(listener);
        mAddress3Tv.setOnClickListener(listener);
    }

    @Override
    public void showEmptyMerchantAddressListUi() {
    }

    @Override
    public void showFailMerchantAddressListUi() {
    }
    //</editor-fold>

}
