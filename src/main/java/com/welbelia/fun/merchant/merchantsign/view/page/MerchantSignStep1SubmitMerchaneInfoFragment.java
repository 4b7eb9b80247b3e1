/*
 * Runs the first sign-up step, which gathers merchant names, a business registration number, a
 * date, a contact name and a four-character ID value into an UploadMerchantSignArg obtained from
 * MerchantSignDataManager. onViewCreated reads the arguments that Builder.create stored, then
 * attaches a creator presenter and a detail presenter. If a key id is present it requests the
 * existing details; otherwise it clears the stored arg. Only after that does it bind and set up
 * the views. Every input listener copies its text into the shared arg and re-checks whether Next
 * may be enabled. Next validates the ID value before passing the arg to the creator presenter for
 * upload, and a successful upload opens the certification page.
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

import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignDataManager;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignServerInterface;
import com.welbelia.fun.merchant.merchantsign.model.bean.MerchantInfoBean;
import com.welbelia.fun.merchant.merchantsign.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantsign.presenter.MerchantSignCreatorPresenter;
import com.welbelia.fun.merchant.merchantsign.presenter.MerchantSignDetailPresenter;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragment;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignCreatorView;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignDetailView;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.EditTextByBytes;
import com.welbelia.utils.view.OnDebouncedClickListener;

import org.joda.time.DateTime;

import rx.functions.Action1;

public class MerchantSignStep1SubmitMerchaneInfoFragment extends MerchantSignBaseFragment implements
        MerchantSignCreatorView,
        MerchantSignDetailView {
    /**
     * Builder.getPageTag returns this tag.
     */
    public static final String PAGE_TAG = MerchantSignStep1SubmitMerchaneInfoFragment.class.getSimpleName();

    /**
     * Sends the filled arg for upload and reports the outcome through the
     * showUploadEditedMerchantSign callbacks.
     */
    private MerchantSignCreatorPresenter mMerchantSignPresenter;
    /**
     * The shared object that every listener, the prefill step and the detail callback write into.
     * Its value is set in onViewCreated before uiAction runs.
     */
    private MerchantSignServerInterface.UploadMerchantSignArg mSignMerchantArg;
    private String mMerchantTypeId;
    private UserBean mUserLoginBean;

    public MerchantSignStep1SubmitMerchaneInfoFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.merchantsign_fragment_step_1_submit_merchant_info, container, false);
    }

    /**
     * The order matters. mSignMerchantArg must be set before uiAction, because initViews reads it
     * to prefill the inputs and its listeners write into it.
     */
    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // args
        mMerchantTypeId = getArguments().getString("ARG_MerchantSignId");
        // The fragment attaches itself as the view, so upload results arrive at
        // showUploadEditedMerchantSignSuccUi or showUploadEditedMerchantSignFailUi.
        mMerchantSignPresenter = new MerchantSignCreatorPresenter();
        mMerchantSignPresenter.attachView(this);
        // Bundle.getString with a default returns "" when the key is missing or maps to null.
        String sellerUserId = getArguments().getString("ARG_sellerUserId", "");
        // 详情初始化
        merchantSignDetailPresenter = new MerchantSignDetailPresenter();
        merchantSignDetailPresenter.attachView(this);
        String keyId = getKeyId();
        // A non-empty key id means an existing record is being edited, and its details later reach
        // showMerchantSignDetailUi. With no key id, the stored arg is destroyed before it is
        // fetched again below.
        if (!TextUtils.isEmpty(keyId)) {
            merchantSignDetailPresenter.getArg().setKeyId(keyId);
            merchantSignDetailPresenter.updateMerchantSignDetail(); // 更新信息
        } else {
            // 新上传，清除旧数据
            MerchantSignDataManager.destoryUploadSignMerchantArg();
        }

        // The arg is stamped with the type id and key id. For a new entry the key id is null or
        // empty.
        mSignMerchantArg = MerchantSignDataManager.getUploadSignMerchantArg(sellerUserId);
        mSignMerchantArg.setMerchantTypeId(mMerchantTypeId);
        mSignMerchantArg.setKeyId(keyId);
        mMerchantSignPresenter.setSignMerchantArg(mSignMerchantArg);
        uiAction();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    void dataAction() {
        initArgs();
    }

    void uiAction() {
        // getView() returns the root that onCreateView returned, so binding here fills the @Bind
        // fields.
        findViews(getView());
        initUI();

    }

    private void findViews(View view) {
        ButterKnife.bind(this, view);
    }

    private void initUI() {
        initViews();
        setOnInteractListener();

    }

    private void initViews() {

        getToolBarManager().setTitle(getString(R.string.cic_string_56_1));

        // Next starts disabled, and only nextBtnEnable turns it on.
        mNextTv.setEnabled(false);

        mMerchantNameTraTv.setMode2CalculateStringLength();
        // Both name fields and the contact field use a limit of 100, the registration number uses
        // 12, and the ID field uses 4, which matches the length check on Next.
        mMerchantNameTraTv.setBytesLimit(100);
        // Like the other text listeners, this one re-evaluates Next first and then stores the
        // current text in the arg.
        mMerchantNameTraTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int length) {
                nextBtnEnable();
                String nameTra = mMerchantNameTraTv.getText().toString();
                mSignMerchantArg.setNameTra(nameTra);

            }
        });
        mMerchantNameEngTv.setMode2CalculateStringLength();
        mMerchantNameEngTv.setBytesLimit(100);
        mMerchantNameEngTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int length) {
                nextBtnEnable();
                mSignMerchantArg.setNameEng(mMerchantNameEngTv.getText().toString());
            }
        });
        mMerchantNameTv.setMode2CalculateStringLength();
        mMerchantNameTv.setBytesLimit(100);
        mMerchantNameTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int length) {
                nextBtnEnable();
                String name = mMerchantNameTv.getText().toString();
                mSignMerchantArg.setName(name);

            }
        });

        mMerchantNumberTv.setMode2CalculateStringLength();
        mMerchantNumberTv.setBytesLimit(12);
        mMerchantNumberTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int length) {
                nextBtnEnable();
                mSignMerchantArg.setBusinessRegistrationNum(mMerchantNumberTv.getText().toString());

            }
        });

        // The chosen date is shown as yyyy-MM-dd, and that shown text is then stored as
        // BRCertificateEndTime. A picker error is only printed.
        mRegisDateTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                showDatePickerUiAction(DateTime.now(), DateTime.now(), null).subscribe(new Action1<DateTime>() {
                    @Override
                    public void call(DateTime dateTime) {
                        mRegisDateTv.setText(dateTime.toString("yyyy-MM-dd"));
                        mSignMerchantArg.setBRCertificateEndTime(mRegisDateTv.getText().toString());
                        nextBtnEnable();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                });
            }
        });

        mContactNameTv.setMode2CalculateStringLength();
        mContactNameTv.setBytesLimit(100);
        mContactNameTv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int length) {
                nextBtnEnable();
                mSignMerchantArg.setContactName(mContactNameTv.getText().toString());

            }
        });

        mIdCardNum.setMode2CalculateStringLength();
        mIdCardNum.setBytesLimit(4);
        mIdCardNum.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int length) {
                nextBtnEnable();
                mSignMerchantArg.setIDCard(mIdCardNum.getText().toString());

            }
        });
        // This second ID field only affects whether Next is enabled. Its text is never written to
        // the arg and is never prefilled, so after a prefill Next stays disabled until the user
        // types in it.
        IdCardNum2Tv.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int length) {
                nextBtnEnable();
            }
        });

        // Prefills the inputs from the arg, which may already hold values from an earlier visit.
        // new DateTime(String) expects an ISO date text and throws IllegalArgumentException on
        // anything else.
        if (mSignMerchantArg != null) {
            mMerchantNameTv.setText(mSignMerchantArg.getName());
            mMerchantNameTraTv.setText(mSignMerchantArg.getNameTra());
            mMerchantNameEngTv.setText(mSignMerchantArg.getNameEng());
            mMerchantNumberTv.setText(mSignMerchantArg.getBusinessRegistrationNum());
            String brCertificateEndTime = mSignMerchantArg.getBRCertificateEndTime();
            if (!TextUtils.isEmpty(brCertificateEndTime)) {
                mRegisDateTv.setText(new DateTime(brCertificateEndTime).toString("yyyy-MM-dd"));
            }

            mContactNameTv.setText(mSignMerchantArg.getContactName());

            String idCard = mSignMerchantArg.getIDCard();
            mIdCardNum.setText(idCard);
        }


    }

    /**
     * 下一步button状态
     */
    public void nextBtnEnable() {

        // Next is enabled when at least one of the traditional or English names is non-empty and
        // five more values are all non-empty: the registration number (read from the arg, not the
        // view), the date text, the contact name and both ID fields. mMerchantNameTv is not
        // checked. For example, an empty traditional name with an English name present passes, but
        // leaving both names empty disables Next. The int i only serves as a boolean.
        int i = (TextUtils.isEmpty(mMerchantNameTraTv.getText().toString()) && TextUtils.isEmpty(mMerchantNameEngTv.getText().toString()))
                || TextUtils.isEmpty(mSignMerchantArg.getBusinessRegistrationNum())
                || TextUtils.isEmpty(mRegisDateTv.getText().toString())
                || TextUtils.isEmpty(mContactNameTv.getText().toString())
                || TextUtils.isEmpty(IdCardNum2Tv.getText().toString())
                || TextUtils.isEmpty(mIdCardNum.getText().toString())
                ? 0 : 1;
        mNextTv.setEnabled(i != 0);
    }

    /**
     * Returns true only when str consists entirely of ASCII letters and digits and contains at
     * least one of each. For example, "a1B2" gives true, "1234" gives false because it has no
     * letter, and an empty string gives false. A null str throws.
     */
    public boolean isLetterDigit(String str) {
        boolean flag = false;
        boolean isDigit = false;
        // 定义一个boolean值，用来表示是否包含字母
        boolean isLetter = false;
        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i))) {
                // 用char包装类中的判断数字的方法判断每一个字符
                isDigit = true;
            }
            if (Character.isLetter(str.charAt(i))) {
                // 用char包装类中的判断字母的方法判断每一个字符
                isLetter = true;

            }
        }
        // Character.isLetter and Character.isDigit also accept non-ASCII characters, so this regex
        // is what rejects a value such as "é1".
        String regex = "^[a-zA-Z0-9]+$";
        flag = isDigit && isLetter;
        if (!str.matches(regex))
            flag = false;
        return flag;
    }

    private void setOnInteractListener() {
        // A four-character ID that fails the mixed letter-and-digit test shows a message and
        // nothing is uploaded. For example, "AB12" is uploaded, while "ABCD" and "AB1" are
        // rejected.
        mNextTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                boolean wrongIdLength = mIdCardNum.getText().toString().length() != 4;
                if (wrongIdLength || !isLetterDigit(mIdCardNum.getText().toString())) {
                    showInfo(R.string.cic_strings_225);
                } else {
                    mSignMerchantArg.setDataStatus("1");
                    // The seller user id is read again from the arguments, with the same ""
                    // default, and stored in the arg just before upload.
                    String sellerUserId = getArguments().getString("ARG_sellerUserId", "");
                    mSignMerchantArg.setSellerUserId(sellerUserId);
                    mMerchantSignPresenter.uploadEditedMerchantSign();
                }
            }
        });

    }

    private void initArgs() {
    }

    @Override
    public void showMerchantSignEditorUI(MerchantSignServerInterface.UploadMerchantSignArg mSignMerchantArg) {

    }

    @Override
    public void showUploadEditedMerchantSignSuccUi(MerchantSignServerInterface.UploadMerchantSignArg arg, ResultBean obj) {

        // The next page receives the key id from the upload result, not the one this fragment was
        // opened with.
        MerchantSignActivity.startMerchantSignStep1SubmitCertificationPage(getActivity(), obj.getKeyId());
    }

    @Override
    public void showUploadEditedMerchantSignFailUi(MerchantSignServerInterface.UploadMerchantSignArg arg) {

    }

    private MerchantSignDetailPresenter merchantSignDetailPresenter;


    /**
     * Copies the fetched entity into both the inputs and the arg, so the upload sends the loaded
     * values even if the user edits nothing. When the entity is null, nothing changes. The view
     * shows the date reformatted as yyyy-MM-dd, but the arg keeps the raw string that was
     * returned.
     */
    @Override
    public void showMerchantSignDetailUi() {
        super.showMerchantSignDetailUi();
        MerchantInfoBean infoBean = merchantSignDetailPresenter.getMerchantSignBean().getmMerchantEntity();
        if (infoBean != null) {
            mMerchantNameTv.setText(infoBean.getName());
            mMerchantNameTraTv.setText(infoBean.getNameTra());
            mMerchantNameEngTv.setText(infoBean.getNameEng());
            mMerchantNumberTv.setText(infoBean.getBusinessRegistrationNum());
            String brCertificateEndTime = infoBean.getBRCertificateEndTime();
            if (!TextUtils.isEmpty(brCertificateEndTime)) {
                mRegisDateTv.setText(new DateTime(brCertificateEndTime).toString("yyyy-MM-dd"));
            }
            mContactNameTv.setText(infoBean.getContactName());
            String idCard = infoBean.getIDCard();
            mSignMerchantArg.setIDCard(idCard);
            mIdCardNum.setText(idCard);
            // 设置input值
            mSignMerchantArg.setName(infoBean.getName());
            mSignMerchantArg.setNameTra(infoBean.getNameTra());
            mSignMerchantArg.setNameEng(infoBean.getNameEng());
            mSignMerchantArg.setBRCertificateEndTime(brCertificateEndTime);
            mSignMerchantArg.setBusinessRegistrationNum(infoBean.getBusinessRegistrationNum());
            mSignMerchantArg.setContactName(infoBean.getContactName());
        }


    }

    @Override
    public void showFailMerchantSignDetailUi() {

    }

    @Override
    public void showLoadingMerchantSignDetailUi() {

    }

    @Override
    public void showEmptyMerchantSignDetailUi() {

    }

    /**
     * Carries the type id, seller user id and key id. create places them under the argument keys
     * that onViewCreated reads, and being Parcelable lets the builder itself be passed through a
     * Parcel.
     */
    public static class Builder extends MerchantSignBaseFragmentBuilder<MerchantSignStep1SubmitMerchaneInfoFragment>
            implements Parcelable {

        /**
         * Parcelable requires a static CREATOR field. It rebuilds a builder through the Parcel
         * constructor below.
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
        private String mMerchantTypeId;
        private String sellerUserId;
        private String keyId;

        public Builder(Context context, String merchantTypeId, String sellerUserId, String keyId) {
            super(context);
            mMerchantTypeId = merchantTypeId;
            this.sellerUserId = sellerUserId;
            this.keyId = keyId;
        }

        @Override
        public MerchantSignStep1SubmitMerchaneInfoFragment create() {
            MerchantSignStep1SubmitMerchaneInfoFragment fragment = new MerchantSignStep1SubmitMerchaneInfoFragment();

            Bundle argsBundle = new Bundle();
            argsBundle.putString("ARG_MerchantSignId", mMerchantTypeId);
            argsBundle.putString("ARG_sellerUserId", sellerUserId);
            argsBundle.putString("ARG_keyId", keyId);
            fragment.setArguments(argsBundle);
            return fragment;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order is type id, seller user id, key id. Builder(Parcel) must read the values
         * in exactly this order, or they end up in the wrong fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mMerchantTypeId);
            dest.writeString(sellerUserId);
            dest.writeString(keyId);
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        protected Builder(Parcel in) {
            mMerchantTypeId = in.readString();
            sellerUserId = in.readString();
            keyId = in.readString();
        }

    }

    /**
     * These fields are null until findViews binds them in uiAction, so they must not be used
     * before onViewCreated reaches that call.
     */
    @Bind(R.id.merchantNameTraTv_merchantsign_fragment_step_1_submit_merchant_info)
    EditTextByBytes mMerchantNameTraTv;
    @Bind(R.id.merchantNameEngTv_merchantsign_fragment_step_1_submit_merchant_info)
    EditTextByBytes mMerchantNameEngTv;
    @Bind(R.id.merchantNameTv_merchantsign_fragment_step_1_submit_merchant_info)
    EditTextByBytes mMerchantNameTv;
    @Bind(R.id.MerchantNumberTv_merchantsign_fragment_step_1_submit_merchant_info)
    EditTextByBytes mMerchantNumberTv;
    @Bind(R.id.RegisDateTv_merchantsign_fragment_step_1_submit_merchant_info)
    TextView mRegisDateTv;
    @Bind(R.id.ContactNameTv_merchantsign_fragment_step_1_submit_merchant_info)
    EditTextByBytes mContactNameTv;
    @Bind(R.id.IdCardNumTv_merchantsign_fragment_step_1_submit_merchant_info)
    EditTextByBytes mIdCardNum;
    @Bind(R.id.IdCardNum2Tv_merchantsign_fragment_step_1_submit_merchant_info)
    EditTextByBytes IdCardNum2Tv;
    @Bind(R.id.NextTv_merchantsign_fragment_step_1_submit_merchant_info)
    TextView mNextTv;

}
