/*
 * Lets the user enter a verification code for an email account and submit it for validation. The
 * account arrives in the arguments under "ARG_EmailAccount" and is shown in emailTv. The next
 * button is enabled only while the code field reports a count above zero. A tap fills the
 * presenter's argument with the account, the typed code and verification type 1, then calls
 * lValidationResults. On success the presenter calls showEditMerchantRegistrationSuccUi, which
 * opens the set-password page for that account through MerchantRegistrationActivity.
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.fun.merchant.merchantregistration.impl.MerchantRegistrationActivity;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface;
import com.welbelia.fun.merchant.merchantregistration.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantregistration.presenter.MerchantValidationResultsPresenter;
import com.welbelia.fun.merchant.merchantregistration.view.base.MerchantRegistrationBaseFragment;
import com.welbelia.fun.merchant.merchantregistration.view.base.MerchantRegistrationBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchantregistration.view.inter.MerchantValitionResultsView;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.EditTextByBytes;
import com.welbelia.utils.view.OnDebouncedClickListener;

public class MerchantRegistrationInputCodeFragment extends MerchantRegistrationBaseFragment implements MerchantValitionResultsView{


    public static final String PAGE_TAG = MerchantRegistrationInputCodeFragment.class.getSimpleName();
    /**
     * Set from the arguments in onViewCreated. It is used both for display and for the validation
     * request.
     */
    private String mEmailAccount;

    /**
     * Has no m prefix, unlike its siblings. The binder assigns it by this exact name, so a rename
     * must change both places.
     */
    TextView emailTv;
    EditTextByBytes mCodeEt;
    TextView mNextTv;



    private MerchantValidationResultsPresenter validationResultsPresenter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();// 执行数据相关方法

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.merchantregistration_input_code, container, false);// 此处需要注意false参数
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read before uiAction, since initViews shows it and the click handler sends it.
        mEmailAccount = getArguments().getString("ARG_EmailAccount");
        validationResultsPresenter = new MerchantValidationResultsPresenter();
        // Attached before listeners are set, so a tap always finds a presenter with a view.
        validationResultsPresenter.attachView(this);
        uiAction();// 执行UI相关方法
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    void dataAction() {
        initArgs();
    }

    /**
     * 执行UI方法，第一步设置View等, 第二步初始化View需要用到的数据
     */
    void uiAction(){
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
        getToolBarManager().setTitle(getString(R.string.cic_strings_215));
        emailTv.setText(mEmailAccount);
        // The byte limit and counting mode are set here, before setOnInteractListener adds the
        // text listener.
        mCodeEt.setBytesLimit(8);
        mCodeEt.setMode2CalculateStringLength();

        // Starts disabled because the field is empty until the first onTextChange arrives.
        mNextTv.setEnabled(false);
    }

    private void setOnInteractListener() {

        mCodeEt.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int bytesCounter) {
                // For example, a count of 0 disables the button, and 1 or more enables it, so
                // clearing the field disables it again.
                mNextTv.setEnabled(bytesCounter > 0);
            }
        });
        mNextTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // All three argument fields are set on every tap, overwriting the previous tap's
                // values before the request goes out.
                validationResultsPresenter.getArg().setEmailAccount(mEmailAccount);
                // The code is taken as typed at tap time, with no trimming.
                validationResultsPresenter.getArg().setVerificationCode(mCodeEt.getText().toString());
                // This page always sends verification type 1.
                validationResultsPresenter.getArg().setVerificationType(1);
                validationResultsPresenter.lValidationResults();
            }
        });

    }

    private void initArgs() {

    }

    @Override
    public void showEditMerchantRegistrationSuccUi(MerchantRegistrationServerInterface.ValidationResultsArg arg, ResultBean resultBean) {
        // Opens the set-password page with the account from the request argument, which the click
        // handler set from mEmailAccount.
        MerchantRegistrationActivity.startMerchantRegistrationSetPwdPage(getActivity(),arg.getEmailAccount());
    }

    @Override
    public void showEditMerchantRegistrationFailUi(MerchantRegistrationServerInterface.ValidationResultsArg arg) {

    }

    public static class Builder extends MerchantRegistrationBaseFragmentBuilder<MerchantRegistrationInputCodeFragment> implements Parcelable {

        private String mEmailAccount;
        /**
         * Only the account is kept. It ends up in the arguments under "ARG_EmailAccount".
         */
        public Builder(Context context,String emailAccount) {
            super(context);

            mEmailAccount=emailAccount;
        }

        /**
         * Builds with no context and no account, so the fragment's mEmailAccount will be null.
         */
        public static Builder newAdditionInstance() {
            return new Builder(null, null);
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        @Override
        public MerchantRegistrationInputCodeFragment create() {
            MerchantRegistrationInputCodeFragment fragment = new MerchantRegistrationInputCodeFragment();
            Bundle bundle = new Bundle();
            // Key must match the one onViewCreated reads.
            bundle.putString("ARG_EmailAccount", mEmailAccount);
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * Reads the single string that writeToParcel writes, in the same order.
         */
        protected Builder(Parcel in) {
            mEmailAccount = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mEmailAccount);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcelable requires this field so a Builder can be rebuilt from a Parcel.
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
