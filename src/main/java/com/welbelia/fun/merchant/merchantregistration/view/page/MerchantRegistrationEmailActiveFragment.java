/*
 * Shows the email account to be activated and lets the user ask for the activation to be sent. The
 * account arrives in the arguments under "ARG_EmailAccount" and is shown in mEmailTv. On a tap of
 * mSendEmailTv, the account is copied into the presenter's argument object, and the request goes
 * out only when MerchantRegistrationDataManager.checkEmaile accepts the address. On success the
 * presenter calls showEditMerchantRegistrationSuccUi. That shows a dialog whose confirm button
 * leaves the registration module and starts the login screen. Views are bound in onViewCreated and
 * unbound in onDestroyView.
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

import com.welbelia.basic.fun.login.view.base.LoginActivity;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationDataManager;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface;
import com.welbelia.fun.merchant.merchantregistration.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantregistration.presenter.MerchantActivateAccountPresenter;
import com.welbelia.fun.merchant.merchantregistration.view.base.MerchantRegistrationBaseFragment;
import com.welbelia.fun.merchant.merchantregistration.view.base.MerchantRegistrationBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchantregistration.view.inter.MerchantActivateAccountView;
import com.welbelia.fun.merchant.merchantregistration.view.widget.MerchantRegistrationDialog;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.OnDebouncedClickListener;

public class MerchantRegistrationEmailActiveFragment extends MerchantRegistrationBaseFragment implements MerchantActivateAccountView{


    public static final String PAGE_TAG = MerchantRegistrationEmailActiveFragment.class.getSimpleName();
    /**
     * Set from the arguments in onViewCreated. It is null when the builder was given null, as
     * newAdditionInstance does.
     */
    private String emailAccount;


    /**
     * Package-private so the binder class can assign and clear them.
     */
    TextView mEmailTv;
    TextView mSendEmailTv;


    private MerchantActivateAccountPresenter activateAccountPresenter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Called during attach, before any view exists, so it must not touch the bound fields.
        dataAction();// 执行数据相关方法

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.merchantregistration_emali_active, container, false);// 此处需要注意false参数
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be read before uiAction, because initViews displays it and the click handler sends
        // it.
        emailAccount = getArguments().getString("ARG_EmailAccount");

        activateAccountPresenter = new MerchantActivateAccountPresenter();
        // Attached before the click listener is set, so a tap always reaches a presenter that has
        // this view.
        activateAccountPresenter.attachView(this);
        uiAction();// 执行UI相关方法

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls both bound view fields after the hierarchy is torn down. They are rebound on the
        // next onViewCreated.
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
        getToolBarManager().setTitle(getString(R.string.cic_string_160));
        // If emailAccount is null, TextView shows empty text.
        mEmailTv.setText(emailAccount);

    }

    private void setOnInteractListener() {
        // The work goes in onDebouncedClick, the method this listener type has subclasses
        // override.
        mSendEmailTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // The account is stored on the presenter's argument before the check, so it is
                // updated even when the check rejects it and no request is made.
                activateAccountPresenter.getArg().setEmailAccount(emailAccount);
                // When the check fails, nothing else happens here: no request is sent and this
                // handler shows no message.
                if(MerchantRegistrationDataManager.checkEmaile(emailAccount)){
                    activateAccountPresenter.lActivateAccount();
                }
            }
        });

    }

    private void initArgs() {

    }

    @Override
    public void showEditMerchantRegistrationSuccUi(MerchantRegistrationServerInterface.ActivateAccountArg arg, ResultBean result) {
        // A dialog without a title and with content from a string resource. create() builds it and
        // show() displays it.
        new MerchantRegistrationDialog(getActivity()).setShowTitle(false).setContent(getString(R.string.cic_strings_221)).setConfirmBtnClickListener(new MerchantRegistrationDialog.ConfirmBtnClickListener() {
            @Override
            public void onConfirmBtn(MerchantRegistrationDialog merchantRegistrationDialog) {
                // The dialog is dismissed first, then the module is left, then LoginActivity is
                // started with the activity that hosted the dialog.
                merchantRegistrationDialog.dismiss();
                getContainerView().exitMerchantRegistrationModule();
                LoginActivity.start(getActivity());
            }
        }).create().show();
    }

    @Override
    public void showEditMerchantRegistrationFailUi(MerchantRegistrationServerInterface.ActivateAccountArg arg) {

    }

    public static class Builder extends MerchantRegistrationBaseFragmentBuilder<MerchantRegistrationEmailActiveFragment> implements Parcelable {

        /**
         * The only state the builder carries. It goes into the arguments and into parcels.
         */
        private String mEmailAccount;

        public Builder(Context context, String emailAccount) {
            super(context);

            mEmailAccount = emailAccount;
        }

        /**
         * Builds with no context and no account, so fragments it creates get a null email account.
         */
        public static Builder newAdditionInstance() {
            return new Builder(null, null);
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        @Override
        public MerchantRegistrationEmailActiveFragment create() {
            MerchantRegistrationEmailActiveFragment fragment = new MerchantRegistrationEmailActiveFragment();
            Bundle bundle = new Bundle();
            // Same key that onViewCreated reads back.
            bundle.putString("ARG_EmailAccount", mEmailAccount);
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * Reads the single string that writeToParcel writes. The base builder gets no context on
         * this path.
         */
        protected Builder(Parcel in) {
            mEmailAccount = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes only the account, in step with Builder(Parcel).
            dest.writeString(mEmailAccount);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Lets the framework rebuild a Builder from a Parcel through the protected constructor.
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
