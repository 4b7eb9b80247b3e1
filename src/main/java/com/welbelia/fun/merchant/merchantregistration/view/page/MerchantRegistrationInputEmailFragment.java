/*
 * Runs the forgotten-password screen of merchant registration, where the user recovers access
 * either by email or by phone number with an SMS code. onViewCreated creates four presenters and
 * attaches this fragment as the view of each. The email path sends the address to the
 * lost-password presenter. The phone path first asks the activation presenter for a code, then
 * submits area code, number and code to the validation presenter. Presenter results come back
 * through the show...Ui methods, which pick area codes, run a 60-second resend countdown or open
 * the next registration page. Views are bound before listeners are set, and they are unbound, with
 * the countdown cancelled, in onDestroyView.
 */
package com.welbelia.fun.merchant.merchantregistration.view.page;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.basic.fun.telInfo.telareacode.model.bean.TelAreaCodeBean;
import com.welbelia.basic.fun.telInfo.telareacode.presenter.TelAreaCodeListPresenter;
import com.welbelia.basic.fun.telInfo.telareacode.view.inter.TelAreaCodeListView;
import com.welbelia.basic.fun.userActivation.model.UserActivationServerInterface;
import com.welbelia.basic.fun.userActivation.presenter.UserActivationOperationPresenter;
import com.welbelia.basic.fun.userActivation.view.inter.UserActivationOperationsView;
import com.welbelia.fun.merchant.merchantregistration.impl.MerchantRegistrationActivity;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationDataManager;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface;
import com.welbelia.fun.merchant.merchantregistration.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantregistration.presenter.MerchantLostPasswordPresenter;
import com.welbelia.fun.merchant.merchantregistration.presenter.MerchantValidationResultsPresenter;
import com.welbelia.fun.merchant.merchantregistration.view.base.MerchantRegistrationBaseFragment;
import com.welbelia.fun.merchant.merchantregistration.view.base.MerchantRegistrationBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchantregistration.view.inter.MerchantLostPasswordView;
import com.welbelia.fun.merchant.merchantregistration.view.inter.MerchantValitionResultsView;
import com.welbelia.fun.merchant.merchantregistration.view.widget.MerchantRegistrationDialog;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.resource.L;
import com.welbelia.utils.view.EditTextByBytes;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class MerchantRegistrationInputEmailFragment extends MerchantRegistrationBaseFragment implements MerchantLostPasswordView, TelAreaCodeListView, UserActivationOperationsView, MerchantValitionResultsView {
    /**
     * Returned by Builder.getPageTag as the identifier of this page.
     */
    public static final String PAGE_TAG = MerchantRegistrationInputEmailFragment.class.getSimpleName();
    /**
     * The package-visible view fields are filled by the generated binder in the same package. They
     * are null before onViewCreated binds them and again after onDestroyView.
     */
    Button tvEmail;
    Button tvPhone;
    LinearLayout llEmail;
    LinearLayout llPhone;
    EditTextByBytes mCountryCodeTv;
    EditTextByBytes mMobilePhoneNoEt;
    EditTextByBytes evVerificationCode;
    Button tvVerificationCode;
    Button phoneSend;
    EditTextByBytes emailEt;
    TextView sendCodeTv;
    private MerchantLostPasswordPresenter lostPasswordPresenter;
    private TelAreaCodeListPresenter mTelAreaCodeListPresenter;
    /**
     * Row checked in the area-code dialog. It outlives each dialog, so reopening the dialog starts
     * at the last checked row, and it reaches the presenter only when the user confirms.
     */
    int mCheckedTelAreaCodeItem = 0;
    private MerchantValidationResultsPresenter validationResultsPresenter;
    private UserActivationOperationPresenter mUserActivationOperationPresenter;

    public MerchantRegistrationInputEmailFragment() {
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs at attach time, before any view exists, so it must not touch view fields.
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.merchantregistration_input_email, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getArguments().getString(Builder.ARG_MerchantRegistrationId);
        // A fresh set of presenters is made for every new view, each attached so its results
        // arrive in this fragment's show...Ui methods. They must exist before uiAction installs
        // the listeners that call them.
        lostPasswordPresenter = new MerchantLostPasswordPresenter();
        lostPasswordPresenter.attachView(this);
        mTelAreaCodeListPresenter = new TelAreaCodeListPresenter();
        mTelAreaCodeListPresenter.attachView(this);
        validationResultsPresenter = new MerchantValidationResultsPresenter();
        validationResultsPresenter.attachView(this);
        mUserActivationOperationPresenter=new UserActivationOperationPresenter();
        mUserActivationOperationPresenter.attachView(this);
        uiAction();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops ticks that would otherwise write to tvVerificationCode after unbind has
        // nulled it. Resetting canRequestCode lets the next view request a code at once.
        if (mCountDownSubscription != null) {
            mCountDownSubscription.unsubscribe();
            mCountDownSubscription = null;
        }
        canRequestCode = true;
        // Runs the generated binder's unbind, which nulls every view field.
        ButterKnife.unbind(this);
    }

    void dataAction() {
        initArgs();
    }

    void uiAction() {
        // getView returns the view just inflated in onCreateView, because this runs from
        // onViewCreated.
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
        getToolBarManager().setTitle(getString(com.welbelia.basic.R.string.login_forget_password));
        // The email field accepts up to 100 and each phone-related field up to 20, counted in the
        // mode that setMode2CalculateStringLength selects on the widget.
        emailEt.setMode2CalculateStringLength();
        emailEt.setBytesLimit(100);
        mCountryCodeTv.setBytesLimit(20);
        mCountryCodeTv.setMode2CalculateStringLength();
        mMobilePhoneNoEt.setBytesLimit(20);
        mMobilePhoneNoEt.setMode2CalculateStringLength();
        evVerificationCode.setBytesLimit(20);
        evVerificationCode.setMode2CalculateStringLength();

    }

    private void setOnInteractListener() {
        // Made unfocusable so a tap opens the area-code flow instead of a keyboard. Its text is
        // set only by showSelectedTelAreaCodeUiAction.
        mCountryCodeTv.setFocusable(false);
        mCountryCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 加载地区列表，加载完成后在showTelAreaCodeListUi()中显示选择对话框
                mTelAreaCodeListPresenter.updateTelAreaCodeList();
            }
        });
        // The two tab buttons swap which input block is visible and swap the dark and light button
        // styles, leaving exactly one of llEmail and llPhone shown after a tap.
        tvEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llEmail.setVisibility(View.VISIBLE);
                tvEmail.setBackgroundResource(com.welbelia.pay.R.drawable.utils_shape_dark_btn);
                tvEmail.setTextColor(getResources().getColor(com.welbelia.pay.R.color.white));
                llPhone.setVisibility(View.GONE);
                tvPhone.setBackgroundResource(R.drawable.utils_shape_light_btn_login);
                tvPhone.setTextColor(getResources().getColor(com.lvrenyang.myprinter.R.color.black));
            }
        });
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llEmail.setVisibility(View.GONE);
                tvEmail.setBackgroundResource(R.drawable.utils_shape_light_btn_login);
                tvEmail.setTextColor(getResources().getColor(com.lvrenyang.myprinter.R.color.black));
                llPhone.setVisibility(View.VISIBLE);
                tvPhone.setBackgroundResource(com.welbelia.pay.R.drawable.utils_shape_dark_btn);
                tvPhone.setTextColor(getResources().getColor(com.welbelia.pay.R.color.white));
            }
        });
        // Shared by the country-code and code fields. The submit button is enabled only while
        // country code, number and code are all non-empty; for example, country code and number
        // filled but code empty leaves it disabled.
        EditTextByBytes.Listener listener = new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int textLength) {
                if(!TextUtils.isEmpty(mCountryCodeTv.getText().toString())&&
                        !TextUtils.isEmpty(mMobilePhoneNoEt.getText().toString())&&
                        !TextUtils.isEmpty(evVerificationCode.getText().toString())){
                    phoneSend.setEnabled(true);
                }else {
                    phoneSend.setEnabled(false);
                }
            }
        };
        mCountryCodeTv.setListener(listener);
        evVerificationCode.setListener(listener);
        // The phone field repeats the submit check and also controls the code-request button.
        mMobilePhoneNoEt.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int textLength) {
                if(!TextUtils.isEmpty(mCountryCodeTv.getText().toString())&&
                        !TextUtils.isEmpty(mMobilePhoneNoEt.getText().toString())&&
                        !TextUtils.isEmpty(evVerificationCode.getText().toString())){
                    phoneSend.setEnabled(true);
                }else {
                    phoneSend.setEnabled(false);
                }
                // The code button is enabled only when no countdown runs and the number has more
                // than 7 characters. An 8-character number enables it; a 7-character one does not.
                if(!TextUtils.isEmpty(mMobilePhoneNoEt.getText().toString())&&canRequestCode){
                    if(mMobilePhoneNoEt.getText().toString().length()<=7){
                        tvVerificationCode.setEnabled(false);
                    }else {
                        tvVerificationCode.setEnabled(true);
                    }
                }else {
                    tvVerificationCode.setEnabled(false);
                }
            }
        });
        tvVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The area code comes from the presenter's selected entry, or a fixed default when
                // nothing is selected yet. Numbers of 7 characters or fewer show an error and send
                // no request.
                UserActivationServerInterface.UserRegisterStep1Arg arg=new UserActivationServerInterface.UserRegisterStep1Arg();
                arg.setVerificationType(3);
                TelAreaCodeBean telAreaCodeBean = mTelAreaCodeListPresenter.getSelectedTelAreaCodeBean();
                if (telAreaCodeBean == null) {
                    arg.setAreaCode("852");
                } else {
                    arg.setAreaCode(telAreaCodeBean.getAreaCode());
                }
                if(mMobilePhoneNoEt.getText().toString().length()<=7) {
                    showInfo(R.string.personCenter_error_phone_addr);
                    return;
                }
                arg.setMobile(mMobilePhoneNoEt.getText().toString().trim());
                // If the presenter reports success through showActivationAccountSetp1SuccUi, the
                // resend countdown starts there.
                mUserActivationOperationPresenter.ActivationAccountSetp1(arg);
            }
        });
        phoneSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills the validation presenter's own arg object in place, using the same default
                // area code and the same length rule as the code request.
                TelAreaCodeBean telAreaCodeBean = mTelAreaCodeListPresenter.getSelectedTelAreaCodeBean();
                if (telAreaCodeBean == null) {
                    validationResultsPresenter.getArg().setAreaCode("852");
                } else {
                    validationResultsPresenter.getArg().setAreaCode(telAreaCodeBean.getAreaCode());
                }
                if(mMobilePhoneNoEt.getText().toString().length()<=7) {
                    showInfo(R.string.personCenter_error_phone_addr);
                    return;
                }
                // The email account is set empty so this request carries only the phone identity.
                // The success handler later passes that empty value on to the set-password page.
                validationResultsPresenter.getArg().setEmailAccount("");
                validationResultsPresenter.getArg().setVerificationCode(evVerificationCode.getText().toString());
                validationResultsPresenter.getArg().setMobile(mMobilePhoneNoEt.getText().toString().trim());
                validationResultsPresenter.getArg().setVerificationType(2);
                validationResultsPresenter.lValidationResults();
            }
        });
        emailEt.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int textLength) {
                // Any typed text enables sending, and clearing the field disables the button
                // again.
                sendCodeTv.setEnabled(textLength > 0);
            }
        });
        // Starts disabled because the email field is empty until the user types.
        sendCodeTv.setEnabled(false);
        // Debounced so rapid repeated taps do not send several requests.
        sendCodeTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                String email = emailEt.getText().toString();
                // The address is checked locally first. Only an address accepted by checkEmaile is
                // put into the lost-password arg and sent; otherwise an error message is shown.
                if (MerchantRegistrationDataManager.checkEmaile(email)) {
                    lostPasswordPresenter.getArg().setEmailAccount(email);
                    lostPasswordPresenter.lLostLoginPassword();
                } else {
                    showInfo(com.welbelia.basic.R.string.personCenter_error_email_addr);
                }
            }
        });
    }

    public void showTelAreaCodeListDialogUi() {
        // Builds one label per loaded area code, made of the name, then " +", then the code, in
        // list order. A dialog row index therefore equals the list index later passed to
        // selectTelAreaCode.
        List<TelAreaCodeBean> list = mTelAreaCodeListPresenter.getTelAreaCodeBeanList();
        String[] codes = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            TelAreaCodeBean telAreaCodeBean = list.get(i);
            codes[i] = telAreaCodeBean.getAreaCodeName() + " +" + telAreaCodeBean.getAreaCode();
        }
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.cic_string_167)
                .setSingleChoiceItems(codes, mCheckedTelAreaCodeItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Tapping a row only records its index. Cancel leaves the presenter's
                        // selection unchanged, although the recorded index stays for the next
                        // opening.
                        mCheckedTelAreaCodeItem = which;
                    }
                }).setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only confirm commits the recorded row to the presenter.
                        mTelAreaCodeListPresenter.selectTelAreaCode(mCheckedTelAreaCodeItem);
                        dialog.dismiss();
                    }
                }).setNegativeButton(com.welbelia.do_visit.R.string.util_text_cancel, null).create();
        dialog.show();

    }

    @Override
    public void showTelAreaCodeListUi() {
        // Closes the loading dialog opened by showLoadingTelAreaCodeListUi before either branch
        // runs.
        dismissLoadingDialog();
        if (TextUtils.isEmpty(mCountryCodeTv.getText().toString())) {//第一次进入的时候
            //默认选择第一个，初始化手机等页面
            mTelAreaCodeListPresenter.selectTelAreaCode(0);
        } else {
            showTelAreaCodeListDialogUi();
        }
    }

    @Override
    public void showLoadingTelAreaCodeListUi() {
        showLoadingDialog(false);
    }

    @Override
    public void showEmptyTelAreaCodeListUi() {
        // An empty or failed load only closes the loading dialog and leaves the country-code field
        // as it was.
        dismissLoadingDialog();
    }

    @Override
    public void showFailTelAreaCodeListUi() {
        dismissLoadingDialog();
    }

    @Override
    public void showSelectedTelAreaCodeUiAction(TelAreaCodeBean telAreaCodeBean) {
        // Shows the code with a leading "+". Requests read the code from the presenter's
        // selection, not from this text.
        mCountryCodeTv.setText("+" + telAreaCodeBean.getAreaCode());
    }

    @Override
    public void showEditMerchantRegistrationSuccUi(final MerchantRegistrationServerInterface.LostLoginPasswordArg arg, ResultBean resultBean) {
        // After a successful email request, a dialog with a fixed message appears. Its confirm
        // button opens the code-entry page for the email address taken from the submitted arg,
        // which is why arg is final.
        MerchantRegistrationDialog dialog = new MerchantRegistrationDialog(getActivity())
                .setShowTitle(false)
                .setTitle("")
                .setContent(getString(R.string.cic_string_1))
                .setConfirmBtnClickListener(new MerchantRegistrationDialog.ConfirmBtnClickListener() {
                    @Override
                    public void onConfirmBtn(MerchantRegistrationDialog dialog) {
                        dialog.dismiss();
                        MerchantRegistrationActivity.startMerchantRegistrationInputCodePage(getActivity(), arg.getEmailAccount());
                    }
                });
        dialog.create().show();
    }

    @Override
    public void showEditMerchantRegistrationFailUi(MerchantRegistrationServerInterface.LostLoginPasswordArg arg) {

    }

    private void initArgs() {

    }

    /**
     * Creates the fragment with the merchant registration id stored in its arguments. It is also
     * Parcelable, but only the id is written to the parcel.
     */
    public static class Builder extends MerchantRegistrationBaseFragmentBuilder<MerchantRegistrationInputEmailFragment> implements Parcelable {

        private static final String ARG_MerchantRegistrationId = "ARG_MerchantRegistrationId";
        private String mMerchantRegistrationId;


        public Builder(Context context, String merchantRegistrationId) {
            super(context);
            mMerchantRegistrationId = merchantRegistrationId;
        }

        /**
         * Builds with no context and no id, so create stores a null id in the arguments.
         */
        public static Builder newAdditionInstance() {
            return new Builder(null, null);
        }

        @Override
        public MerchantRegistrationInputEmailFragment create() {
            MerchantRegistrationInputEmailFragment fragment = new MerchantRegistrationInputEmailFragment();
            Bundle args = new Bundle();
            // The id travels in the arguments Bundle, which Android keeps when it recreates the
            // fragment.
            args.putString(ARG_MerchantRegistrationId, mMerchantRegistrationId);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        // -------------------- Parcelable --------------------------------------------

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes only the id, and the Parcel constructor reads back exactly that one string.
            dest.writeString(this.mMerchantRegistrationId);
        }

        protected Builder(Parcel in) {
            this.mMerchantRegistrationId = in.readString();
        }

        /**
         * The Parcelable CREATOR that Android uses to rebuild builders and builder arrays from a
         * parcel.
         */
        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            public Builder createFromParcel(Parcel source) {
                return new Builder(source);
            }

            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };
    }

    @Override
    public void showEditMerchantRegistrationSuccUi(MerchantRegistrationServerInterface.ValidationResultsArg arg, ResultBean resultBean) {
        // When phone validation succeeds, the set-password page opens with the submitted values:
        // the empty email account, the verification type, the area code and the mobile number.
        MerchantRegistrationActivity.startMerchantRegistrationSetPwdPage(getActivity(),arg.getEmailAccount(),arg.getVerificationType()
        ,arg.getAreaCode(),arg.getMobile());
    }

    @Override
    public void showEditMerchantRegistrationFailUi(MerchantRegistrationServerInterface.ValidationResultsArg arg) {

    }

    @Override
    public void showActivationAccountSetp1SuccUi(final UserActivationServerInterface.UserRegisterStep1Arg arg, com.welbelia.basic.fun.userActivation.model.bean.ResultBean resultBean) {
        // startCounting ignores this call if a countdown is already running.
        startCounting();
    }

    @Override
    public void showActivationAccountSetp1FailUi(final UserActivationServerInterface.UserRegisterStep1Arg arg) {

    }
    boolean canRequestCode=true;//为true时表示未在倒计时，可以获取验证码
    private Subscription mCountDownSubscription;
    /**
     * 开始计数
     */
    private void startCounting() {
        // Prevents two countdowns at once, since canRequestCode stays false while one runs.
        if(!canRequestCode) {
            return;
        }
        canRequestCode=false;
        // Disabled for the whole countdown. The phone listener also keeps it disabled, because
        // canRequestCode is false.
        tvVerificationCode.setEnabled(false);
        mCountDownSubscription = getCountDownTimer().subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                // Each tick shows the resend text with the seconds left; a value of 42 gives the
                // text followed by "(42s)". At 0 the flag and button are restored and the plain
                // resend text is shown.
                String resendText = getResourceString(R.string.cic_string_174);
                String text = resendText + "(" + aLong + "s)";
                tvVerificationCode.setText(text);
                if (aLong == 0) {
                    canRequestCode = true;
                    tvVerificationCode.setEnabled(true);
                    tvVerificationCode.setText(resendText);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Errors are only printed, so the flag would stay false until onDestroyView resets
                // it.
                throwable.printStackTrace();
            }
        });
    }

    /**
     * 计时器.
     */
    private Observable<Long> getCountDownTimer() {
        // Ticks once per second, the first one second after subscribing. take(60) keeps counters 0
        // to 59, and the map turns them into 59 down to 0, so the final tick, at about 60 seconds,
        // delivers 0 and completes the stream.
        return Observable.interval(1, TimeUnit.SECONDS)
                .doOnNext(new Action1<Long>() {
                    @Override
                    public void call(Long s) {
                        // Logs each raw counter before it is mapped.
                        L.e(MerchantRegistrationInputEmailFragment.this, "" + s);
                    }
                })
                .take(60)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long increaseTime) {
                        return 59 - increaseTime;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
