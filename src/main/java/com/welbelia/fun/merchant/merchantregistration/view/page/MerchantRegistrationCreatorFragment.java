/*
 * Shows a merchant sign-up page where two tab buttons switch between an e-mail form and a
 * mobile-number form. onViewCreated creates four presenters, for area codes, verification codes,
 * the registration upload and the privacy text, and attaches this fragment to each before the
 * views are bound and listeners installed. onDestroyView cancels the countdown and detaches them
 * again. On the phone path the user picks an area code from a dialog, requests a code, and then
 * waits out a 60-second countdown, during which canRequestCode blocks a new request. Either submit
 * button checks the input, fills the presenter's shared upload argument and uploads it. On success
 * the user is sent to the login screen.
 */
package com.welbelia.fun.merchant.merchantregistration.view.page;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.basic.fun.login.view.base.LoginActivity;
import com.welbelia.basic.fun.telInfo.telareacode.model.bean.TelAreaCodeBean;
import com.welbelia.basic.fun.telInfo.telareacode.presenter.TelAreaCodeListPresenter;
import com.welbelia.basic.fun.telInfo.telareacode.view.inter.TelAreaCodeListView;
import com.welbelia.basic.fun.userActivation.model.UserActivationServerInterface;
import com.welbelia.basic.fun.userActivation.presenter.UserActivationOperationPresenter;
import com.welbelia.basic.fun.userActivation.view.inter.UserActivationOperationsView;
import com.welbelia.basic.pub.view.WebViewActivity;
import com.welbelia.fun.merchant.merchantotherinfo.model.bean.MerchantOtherInfoBean;
import com.welbelia.fun.merchant.merchantotherinfo.presenter.MerchantOtherInfoDetailPresenter;
import com.welbelia.fun.merchant.merchantotherinfo.view.inter.MerchantOtherInfoDetailView;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationDataManager;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface;
import com.welbelia.fun.merchant.merchantregistration.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantregistration.presenter.MerchantRegistrationCreatorPresenter;
import com.welbelia.fun.merchant.merchantregistration.view.base.MerchantRegistrationBaseFragment;
import com.welbelia.fun.merchant.merchantregistration.view.base.MerchantRegistrationBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchantregistration.view.inter.MerchantRegistrationCreatorView;
import com.welbelia.fun.merchant.merchantregistration.view.widget.MerchantRegistrationDialog;
import com.welbelia.fun.merchant.merchantregistration.view.widget.PasswordToggleEditText;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.resource.L;
import com.welbelia.utils.view.EditTextByBytes;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 商戶註冊
 */
public class MerchantRegistrationCreatorFragment extends MerchantRegistrationBaseFragment implements
        MerchantRegistrationCreatorView, UserActivationOperationsView, MerchantOtherInfoDetailView, TelAreaCodeListView
{
    /**
     * Returned by Builder.getPageTag so the container can identify this page.
     */
    public final static String PAGE_TAG = MerchantRegistrationCreatorFragment.class.getSimpleName();

    /**
     * Bundle key written by Builder.create and read back in onViewCreated.
     */
    private final static String ARG_MerchantRegistrationId = "ARG_MerchantRegistrationId";


    /**
     * View fields are assigned by the companion ViewBinder during findViews and set to null by
     * ButterKnife.unbind in onDestroyView, so they are only usable while the view exists.
     */
    EditTextByBytes emailEt;
    EditTextByBytes pwdEt;
    TextView registrationTv;
    TextView mPrivacyTv;


    LinearLayout llEmail;

    /**
     * Made non-focusable in setOnInteractListener, so a tap opens the area-code list instead of
     * the keyboard. Its text is set to "+" plus the code by showSelectedTelAreaCodeUiAction.
     */
    EditTextByBytes mCountryCodeTv;

    EditTextByBytes mMobilePhoneNoEt;
    EditTextByBytes evVerificationCode;
    Button tvVerificationCode;
    PasswordToggleEditText pwdPhone;
    LinearLayout llPhone;
    Button tvEmail;
    Button tvPhone;
    Button phoneRegistrationTv;

    /**
     * Created in onViewCreated and detached in onDestroyView, so these are only usable while the
     * view exists.
     */
    private UserActivationOperationPresenter mUserActivationOperationPresenter;
    private MerchantOtherInfoDetailPresenter otherInfoDetailPresenter;
    private MerchantRegistrationCreatorPresenter mMerchantRegistrationCreatorPresenter;


    public MerchantRegistrationCreatorFragment()
    {
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // dataAction only calls initArgs, whose body is empty, so attaching has no further effect
        // here.
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.merchantregistration_creator, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments come from Builder.create. The id may be null, because newAdditionInstance
        // builds a Builder with a null id.
        String merchantRegistrationId = getArguments().getString(ARG_MerchantRegistrationId);

        // Presenters are attached before uiAction because the listeners installed there call them.
        mTelAreaCodeListPresenter = new TelAreaCodeListPresenter();
        mTelAreaCodeListPresenter.attachView(this);

        mUserActivationOperationPresenter = new UserActivationOperationPresenter();
        mUserActivationOperationPresenter.attachView(this);


        mMerchantRegistrationCreatorPresenter = new MerchantRegistrationCreatorPresenter(merchantRegistrationId);
        mMerchantRegistrationCreatorPresenter.attachView(this);

        otherInfoDetailPresenter = new MerchantOtherInfoDetailPresenter();
        otherInfoDetailPresenter.attachView(this);

        // uiAction reads getView(), which returns the view only after onCreateView has returned,
        // so it must run here and not in onAttach.
        uiAction();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Stops the one-second ticks, which would otherwise keep writing to tvVerificationCode
        // after unbind has set it to null.
        if (mCountDownSubscription != null) {
            mCountDownSubscription.unsubscribe();
            mCountDownSubscription = null;
        }
        // Reset so that a recreated view can request a code at once instead of staying locked by a
        // cancelled countdown.
        canRequestCode = true;
        ButterKnife.unbind(this);


        // Detaching happens after unbind, and each presenter receives false.
        mMerchantRegistrationCreatorPresenter.detachView(false);
        mTelAreaCodeListPresenter.detachView(false);
        mUserActivationOperationPresenter.detachView(false);
        otherInfoDetailPresenter.detachView(false);
    }

    void dataAction()
    {
        initArgs();

    }

    void uiAction()
    {

        // Binding must come before initUI, because initViews and the listeners use the bound
        // fields.
        findViews(getView());
        initUI();
    }

    private void initArgs()
    {
    }

    private void findViews(View v)
    {
        ButterKnife.bind(this, v);
    }

    private void initUI()
    {
        initViews();
        setOnInteractListener();
    }

    private void initViews()
    {
        getToolBarManager().setTitle(getString(R.string.cic_strings_2));

        // The e-mail field takes up to 100 and every other field up to 20. registrationTv starts
        // disabled, and the e-mail and password listeners enable it once both fields have text.
        emailEt.setBytesLimit(100);
        emailEt.setMode2CalculateStringLength();
        pwdEt.setMode2CalculateStringLength();
        pwdEt.setBytesLimit(20);
        registrationTv.setEnabled(false);

        mCountryCodeTv.setBytesLimit(20);
        mCountryCodeTv.setMode2CalculateStringLength();

        mMobilePhoneNoEt.setBytesLimit(20);
        mMobilePhoneNoEt.setMode2CalculateStringLength();

        evVerificationCode.setBytesLimit(20);
        evVerificationCode.setMode2CalculateStringLength();
        pwdPhone.setBytesLimit(20);
        pwdPhone.setMode2CalculateStringLength();

        // The code button stays disabled until the mobile listener sees more than seven characters
        // and no countdown is running.
        tvVerificationCode.setEnabled(false);
    }

    private void setOnInteractListener()
    {
        //隱私服務
        String firstString = getString(R.string.cic_string_170) + "  ";
        // firstString ends with two spaces so that the link text, which is appended after it, is
        // set apart from the leading text.
        String stringName = getString(R.string.cic_string_171);

        SpannableStringBuilder linkText = new SpannableStringBuilder(stringName);
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
            @Override
            public void onClick(View widget) {
                // The presenter's answer arrives in showMerchantOtherInfoDetailUi, which opens the
                // returned content in a WebViewActivity.
                otherInfoDetailPresenter.updateMerchantOtherInfoDetail(1,"","");
                // Makes the tap highlight on the link transparent, so no colored block is left
                // behind after a click.
                mPrivacyTv.setHighlightColor(getResources().getColor(android.R.color.transparent));
            }
        };
        // Both spans cover the whole of stringName, so the entire link text is colored, underlined
        // and clickable, while firstString stays plain.
        linkText.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(com.welbelia.pay.R.color.colorAccent)), 0, stringName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        linkText.setSpan(clickSpan, 0, stringName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod, the TextView does not pass touches to the ClickableSpan and
        // the link does not respond.
        mPrivacyTv.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder privacyText = new SpannableStringBuilder(firstString);
        privacyText.append(linkText);
        mPrivacyTv.setText(privacyText);



        // The two tab listeners mirror each other. Each shows its own form, hides the other and
        // swaps the dark and light button styles. Neither one clears the text already typed into
        // the hidden form.
        tvEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llEmail.setVisibility(View.VISIBLE);
                tvEmail.setBackgroundResource(com.welbelia.pay.R.drawable.utils_shape_dark_btn);
                tvEmail.setTextColor(MerchantRegistrationCreatorFragment.this.getResources().getColor(com.welbelia.pay.R.color.white));
                llPhone.setVisibility(View.GONE);
                tvPhone.setBackgroundResource(R.drawable.utils_shape_light_btn_login);
                tvPhone.setTextColor(MerchantRegistrationCreatorFragment.this.getResources().getColor(com.lvrenyang.myprinter.R.color.black));
            }
        });
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llEmail.setVisibility(View.GONE);
                tvEmail.setBackgroundResource(R.drawable.utils_shape_light_btn_login);
                tvEmail.setTextColor(MerchantRegistrationCreatorFragment.this.getResources().getColor(com.lvrenyang.myprinter.R.color.black));
                llPhone.setVisibility(View.VISIBLE);
                tvPhone.setBackgroundResource(com.welbelia.pay.R.drawable.utils_shape_dark_btn);
                tvPhone.setTextColor(MerchantRegistrationCreatorFragment.this.getResources().getColor(com.welbelia.pay.R.color.white));
            }
        });
        //获取验证码
        tvVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserActivationServerInterface.UserRegisterStep1Arg userRegisterStep1Arg = new UserActivationServerInterface.UserRegisterStep1Arg();
                // Verification type 2 marks the phone path, the same value the phone submit sets.
                userRegisterStep1Arg.setVerificationType(2);

                TelAreaCodeBean telAreaCodeBean = mTelAreaCodeListPresenter.getSelectedTelAreaCodeBean();
                // If no area code has been selected yet, the request falls back to "852".
                if(telAreaCodeBean == null){
                    userRegisterStep1Arg.setAreaCode("852");
                }else{
                    userRegisterStep1Arg.setAreaCode(telAreaCodeBean.getAreaCode());
                }

                // The length check uses the untrimmed text, and anything of seven characters or
                // fewer is rejected. For example, "1234567" shows the error, while "12345678" is
                // sent. The value sent on the next step is the trimmed text.
                if(mMobilePhoneNoEt.getText().toString().length() <=7) {
                    showInfo(R.string.personCenter_error_phone_addr);
                    return;
                }
                userRegisterStep1Arg.setMobile(mMobilePhoneNoEt.getText().toString().trim());
                // On success the presenter calls showActivationAccountSetp1SuccUi, which starts
                // the countdown. On failure nothing happens.
                mUserActivationOperationPresenter.ActivationAccountSetp1(userRegisterStep1Arg);
            }
        });


        //手机区号
        mCountryCodeTv.setFocusable(false);
        mCountryCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back through showLoadingTelAreaCodeListUi and then one of
                // showTelAreaCodeListUi, showEmptyTelAreaCodeListUi or showFailTelAreaCodeListUi.
                mTelAreaCodeListPresenter.updateTelAreaCodeList();
            }
        });


        //手机
        EditTextByBytes.Listener selfLinstener = new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int bytesNumber) {
                if (TextUtils.isEmpty(mCountryCodeTv.getText().toString()) || TextUtils.isEmpty(mMobilePhoneNoEt.getText().toString())
                        ||TextUtils.isEmpty(evVerificationCode.getText().toString())||TextUtils.isEmpty(pwdPhone.getText().toString()))
                {
                    phoneRegistrationTv.setEnabled(false);
                } else
                    phoneRegistrationTv.setEnabled(true);
            }
        };
        mCountryCodeTv.setListener(selfLinstener);
        // The mobile field has its own listener because it also controls the code button, on top
        // of the four-field check it shares with selfLinstener.
        mMobilePhoneNoEt.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int bytesNumber)
            {
                if (TextUtils.isEmpty(mCountryCodeTv.getText().toString())
                        || TextUtils.isEmpty(mMobilePhoneNoEt.getText().toString())
                        ||TextUtils.isEmpty(evVerificationCode.getText().toString())||TextUtils.isEmpty(pwdPhone.getText().toString()))
                {
                    phoneRegistrationTv.setEnabled(false);
                } else
                    phoneRegistrationTv.setEnabled(true);

                // canRequestCode is true while no countdown runs. During a countdown the code button
                // stays disabled whatever is typed.
                if (!TextUtils.isEmpty(mMobilePhoneNoEt.getText().toString()) && canRequestCode){
                    // Eight or more characters enable the code button, the same threshold the
                    // request and submit handlers enforce.
                    if(mMobilePhoneNoEt.getText().toString().length() <=7) {
                        tvVerificationCode.setEnabled(false);
                    }else{
                        tvVerificationCode.setEnabled(true);
                    }
                }else
                    tvVerificationCode.setEnabled(false);
            }
        });
        evVerificationCode.setListener(selfLinstener);
        pwdPhone.setListener(selfLinstener);



        // The e-mail and password listeners apply the same rule: registrationTv is enabled only
        // when both fields are non-empty. Real validation waits for the click.
        emailEt.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int bytesNumber) {
                String emailName = emailEt.getText().toString();
                String pwd = pwdEt.getText().toString();

                if (TextUtils.isEmpty(emailName) || TextUtils.isEmpty(pwd)) {
                    registrationTv.setEnabled(false);
                } else {
                    registrationTv.setEnabled(true);
                }
            }
        });

        pwdEt.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int bytesNumber) {
                String emailName = emailEt.getText().toString();
                String pwd = pwdEt.getText().toString();

                if (TextUtils.isEmpty(emailName) || TextUtils.isEmpty(pwd)) {
                    registrationTv.setEnabled(false);
                } else {
                    registrationTv.setEnabled(true);
                }
            }
        });

        // The phone submit checks its input in a fixed order: mobile length, then password length,
        // then password characters. It returns at the first failure, before anything is written
        // into the upload argument.
        phoneRegistrationTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();

                TelAreaCodeBean telAreaCodeBean = mTelAreaCodeListPresenter.getSelectedTelAreaCodeBean();
                if (telAreaCodeBean == null) {
                    // The area code is written into the shared upload argument before validation,
                    // again defaulting to "852" when none is selected.
                    mMerchantRegistrationCreatorPresenter.getUploadBuzObjArg().setAreaCode("852");
                } else {
                    mMerchantRegistrationCreatorPresenter.getUploadBuzObjArg().setAreaCode(telAreaCodeBean.getAreaCode());
                }

                String altMobile = mMobilePhoneNoEt.getText().toString().trim();
                // The verification code is not checked here beyond being non-empty, which the
                // listener already required to enable the button.
                String verificationCode = evVerificationCode.getText().toString();

                String pwd = pwdPhone.getText().toString();

                if(mMobilePhoneNoEt.getText().toString().length() <=7) {
                    showInfo(R.string.personCenter_error_phone_addr);
                    return;
                }
                // Only lengths 6 through 20 pass. For example, "abc12" (5) and any 21-character
                // password show the error, while "abc123" goes on to the character check.
                if(pwd.length()<=5 || pwd.length() >=21){
                    showInfo(R.string.cic_strings_219);
                    return;
                }

                if(!isLetterDigit(pwd)){
                    showInfo(R.string.cic_strings_219);
                    return;
                }
                // Type 2 tells showUploadEditedMerchantRegistrationSuccUi to use the toast path
                // instead of the dialog.
                mMerchantRegistrationCreatorPresenter.getUploadBuzObjArg().setVerificationType(2);
                mMerchantRegistrationCreatorPresenter.getUploadBuzObjArg().setMobile(altMobile);
                mMerchantRegistrationCreatorPresenter.getUploadBuzObjArg().setVerificationCode(verificationCode);
                mMerchantRegistrationCreatorPresenter.getUploadBuzObjArg().setPassword(pwd);
                mMerchantRegistrationCreatorPresenter.uploadEditedMerchantRegistration();


            }
        });
        // The e-mail submit first checks the address with
        // MerchantRegistrationDataManager.checkEmaile, then applies the same length and character
        // rules for the password that the phone path uses.
        registrationTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();


                String emailName = emailEt.getText().toString();
                String pwd = pwdEt.getText().toString();

                if (!MerchantRegistrationDataManager.checkEmaile(emailName)) {
                    showInfo(com.welbelia.basic.R.string.personCenter_error_email_addr);
                    return;
                }
                if(pwd.length()<=5 || pwd.length() >=21){
                    showInfo(R.string.cic_strings_219);
                    return;
                }

                if(!isLetterDigit(pwd)){
                    showInfo(R.string.cic_strings_219);
                    return;
                }
                // Type 0, not the phone path's 2, so an e-mail registration is not sent as a phone one.
                mMerchantRegistrationCreatorPresenter.getUploadBuzObjArg().setVerificationType(0);
                // The phone submit and the e-mail submit write into the same argument object,
                // returned by getUploadBuzObjArg.
                mMerchantRegistrationCreatorPresenter.getUploadBuzObjArg().setEmailAccount(emailName);
                mMerchantRegistrationCreatorPresenter.getUploadBuzObjArg().setPassword(pwd);

                mMerchantRegistrationCreatorPresenter.uploadEditedMerchantRegistration();
            }
        });
    }


    /**
     * Returns true only if the string has at least one digit, at least one letter, and only ASCII
     * letters and digits. For example, "abc123" passes, while "abcdef" (no digit), "123456" (no
     * letter) and "abc_12" (underscore) fail. A non-ASCII letter sets isLetter but then fails the
     * regex, and an empty string returns false.
     */
    public boolean isLetterDigit(String str)
    {
        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母
        for (int i = 0; i < str.length(); i++)
        { //循环遍历字符串
            if (Character.isDigit(str.charAt(i))) { //用char包装类中的判断数字的方法判断每一个字符
                isDigit = true;
            }
            if (Character.isLetter(str.charAt(i))) { //用char包装类中的判断字母的方法判断每一个字符
                isLetter = true;
            }
        }
        String regex = "^[a-zA-Z0-9]+$";
        boolean isRight = isDigit && isLetter && str.matches(regex);
        return isRight;
    }

    @Override
    public void showMerchantRegistrationEditorUI(MerchantRegistrationServerInterface.UploadMerchantRegistrationArg uploadMerchantRegistrationArg)
    {
    }

    @Override
    public void showUploadEditedMerchantRegistrationSuccUi(final MerchantRegistrationServerInterface.UploadMerchantRegistrationArg uploadMerchantRegistrationArg, ResultBean buzObj)
    {

        // Any type other than 2, such as the e-mail path's 0, shows a dialog and leaves only when
        // the user confirms.
        if (uploadMerchantRegistrationArg.getVerificationType() != 2) {
            MerchantRegistrationDialog merchantRegistrationDialog = new MerchantRegistrationDialog(getActivity());
            merchantRegistrationDialog.setShowTitle(true)
                    .setTitle(getString(R.string.cic_string_172))
                    .setContent(getString(R.string.cic_string_173))
                    .setConfirmBtnClickListener(new MerchantRegistrationDialog.ConfirmBtnClickListener() {
                        @Override
                        public void onConfirmBtn(MerchantRegistrationDialog dialog) {
                            dialog.dismiss();
                            // The user leaves the module before the login screen starts, on both
                            // paths.
                            getContainerView().exitMerchantRegistrationModule();
                            LoginActivity.start(getActivity());

                        }
                    })
                    .create()
                    .show();
        } else {

            // The phone path shows the same success title as a toast, then leaves at once without
            // waiting for the user.
            ToastUtils.showLongToast(getActivity(), getString(R.string.cic_string_172));
            getContainerView().exitMerchantRegistrationModule();
            LoginActivity.start(getActivity());
        }
    }

    /**
     * On failure this fragment changes nothing, so the fields and buttons stay as they were for
     * another try.
     */
    @Override
    public void showUploadEditedMerchantRegistrationFailUi(MerchantRegistrationServerInterface.UploadMerchantRegistrationArg uploadMerchantRegistrationArg)
    {

    }

    @Override
    public void showEmptyMerchantOtherInfoDetailUi() {
        // 数据为空
    }
    @Override
    public void showLoadingMerchantOtherInfoDetailUi() {

        // 显示加载對話方框
    }
    @Override
    public void showFailMerchantOtherInfoDetailUi() {
        // 显示加载失敗
    }
    @Override
    public void showMerchantOtherInfoDetailUi() {
        // The bean comes from the presenter after the privacy link's request. Its attention and
        // description fields are passed to start4htmlContent in that order.
        MerchantOtherInfoBean merchantOtherInfoBean = otherInfoDetailPresenter.getMerchantOtherInfoBean();
        WebViewActivity.start4htmlContent(getActivity(), merchantOtherInfoBean.getAttention(), merchantOtherInfoBean.getDescription());
    }










    /**展示系統支援的手機區号信息*/
    private TelAreaCodeListPresenter mTelAreaCodeListPresenter;
    /**
     * Index of the pre-checked item in the area-code dialog. A tap updates it at once, but the
     * selection is only applied on confirm. The value carries over to the next opening even if the
     * dialog was cancelled.
     */
    int mCheckedTelAreaCodeItem = 0;
    /**
     * Each label is the area-code name, a space and "+" and the code, so a code of 852 with name X
     * reads "X +852". The labels follow the presenter's list order, so index which maps straight
     * back into that list.
     */
    public void showTelAreaCodeListDialogUi()
    {
        final List<TelAreaCodeBean> areaCodeBeanList = mTelAreaCodeListPresenter.getTelAreaCodeBeanList();
        String[] areaCodeNames = new String[areaCodeBeanList.size()];
        for (int i = 0; i < areaCodeBeanList.size(); i++)
        {
            TelAreaCodeBean areaCodeBean = areaCodeBeanList.get(i);
            areaCodeNames[i] = areaCodeBean.getAreaCodeName() + " +" + areaCodeBean.getAreaCode();
        }

        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.cic_string_167)
                .setSingleChoiceItems(areaCodeNames, mCheckedTelAreaCodeItem, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        mCheckedTelAreaCodeItem = which;
                    }
                }).setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // The presenter stores the choice and reports it through
                // showSelectedTelAreaCodeUiAction, which updates the field.
                mTelAreaCodeListPresenter.selectTelAreaCode(mCheckedTelAreaCodeItem);
                dialog.dismiss();
            }
        }).setNegativeButton(com.welbelia.do_visit.R.string.util_text_cancel, null).show();
    }

    @Override
    public void showTelAreaCodeListUi()
    {
        dismissLoadingDialog();

        // When the field is still empty, the first entry is selected without a dialog, and only
        // later taps show the list. Since mCheckedTelAreaCodeItem starts at 0, the dialog first
        // opens on that same entry.
        if (TextUtils.isEmpty(mCountryCodeTv.getText().toString()))
        {
            mTelAreaCodeListPresenter.selectTelAreaCode(0);
        }
        else
        {
            showTelAreaCodeListDialogUi();
        }
    }

    @Override
    public void showLoadingTelAreaCodeListUi()
    {
        showLoadingDialog(false);
    }

    @Override
    public void showEmptyTelAreaCodeListUi()
    {
        // The empty and fail cases only close the loading dialog opened by
        // showLoadingTelAreaCodeListUi, so it does not stay on screen. The field keeps its old
        // value.
        dismissLoadingDialog();
    }

    @Override
    public void showFailTelAreaCodeListUi()
    {
        dismissLoadingDialog();
    }




    @Override
    public void showSelectedTelAreaCodeUiAction(TelAreaCodeBean selectedTelAreaCodeBean)
    {
        // The code is shown with a "+" prefix, for example "+852". The requests read the code from
        // the selected bean, not from this text.
        mCountryCodeTv.setText("+" + selectedTelAreaCodeBean.getAreaCode());
    }

    /**
     * On failure the countdown does not start, so the code button stays as the mobile listener
     * last set it.
     */
    @Override
    public void showActivationAccountSetp1FailUi(UserActivationServerInterface.UserRegisterStep1Arg userRegisterStep1Arg) {

    }

    @Override
    public void showActivationAccountSetp1SuccUi(UserActivationServerInterface.UserRegisterStep1Arg userRegisterStep1Arg, com.welbelia.basic.fun.userActivation.model.bean.ResultBean buzObj)
    {

        startCounting();

    }


    /**
     * False while a countdown runs. Set back to true when it reaches 0 and in onDestroyView, and
     * read by the mobile listener.
     */
    boolean canRequestCode = true;
    private Subscription mCountDownSubscription;
    /**
     * The guard keeps a second success from starting an overlapping countdown while one is still
     * running.
     */
    private void startCounting() {
        if (!canRequestCode) {
            return;
        }
        canRequestCode = false;
        tvVerificationCode.setEnabled(false);
        Action1<Long> callBack = new Action1<Long>() {
            @Override
            public void call(Long aLong)
            {
                // Each tick shows the resend text followed by the seconds left, for example
                // "(59s)" on the first tick. At 0 the button is re-enabled and shows the resend
                // text alone.
                String resendText = getResourceString(R.string.cic_string_174);
                String text = resendText + "(" + aLong + "s)";
                tvVerificationCode.setText(text);
                if (aLong == 0)
                {
                    canRequestCode = true;
                    tvVerificationCode.setEnabled(true);
                    tvVerificationCode.setText(resendText);
                }

            }
        };

        Action1<Throwable> errorAction = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On an error the trace is printed and canRequestCode stays false until
                // onDestroyView resets it.
                throwable.printStackTrace();
            }
        };

        // The subscription is kept so that onDestroyView can cancel the timer.
        mCountDownSubscription = getCountDownTimer().subscribe(callBack, errorAction);
    }

    /**
     * interval emits 0, 1, 2 and so on, once a second, starting one second after subscription.
     * take(60) keeps 0 through 59, and the map turns these into 59 down to 0, so the label reaches
     * 0 about sixty seconds after the request succeeds. observeOn moves delivery to the main
     * thread because interval ticks on RxJava's computation scheduler, and the callback touches
     * views. doOnNext logs the raw tick on that background thread.
     */
    private Observable<Long> getCountDownTimer()
    {
        return Observable.interval(1, TimeUnit.SECONDS)
                .doOnNext(new Action1<Long>()
                {
                    @Override
                    public void call(Long aLong)
                    {
                        L.e(MerchantRegistrationCreatorFragment.this, aLong + "");
                    }
                })
                .take(60)
                .map(new Func1<Long, Long>()
                {
                    @Override
                    public Long call(Long aLong)
                    {
                        return (59 - aLong);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Builds this fragment and can be parcelled, but only the registration id is written to the
     * Parcel. The context given to the public constructor is not written.
     */
    public static class Builder extends MerchantRegistrationBaseFragmentBuilder<MerchantRegistrationCreatorFragment> implements Parcelable
    {
        private String mMerchantRegistrationId;

        public Builder(Context context, String merchantRegistrationId)
        {
            super(context);
            mMerchantRegistrationId = merchantRegistrationId;
        }

        /**
         * Passes null for both the context and the id, so the fragment receives a null id.
         */
        public static Builder newAdditionInstance()
        {
            return new Builder(null, null);
        }

        /**
         * Create the framework fragment.
         *
         * @return the fragment.
         */
        @Override
        public MerchantRegistrationCreatorFragment create()
        {
            // A fresh fragment is made on each call, with the id stored under
            // ARG_MerchantRegistrationId for onViewCreated to read.
            MerchantRegistrationCreatorFragment merchantRegistrationCreatorFragment = new MerchantRegistrationCreatorFragment();
            Bundle arguments = new Bundle();
            arguments.putString(ARG_MerchantRegistrationId, mMerchantRegistrationId);
            merchantRegistrationCreatorFragment.setArguments(arguments);
            return merchantRegistrationCreatorFragment;
        }

        @Override
        public String getPageTag()
        {
            return MerchantRegistrationCreatorFragment.PAGE_TAG;
        }

        @Override
        public int describeContents()
        {
            // 0 means the parcelled content holds no file descriptors.
            return 0;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The single string written here must stay in the same order as the read in
            // Builder(Parcel).
            dest.writeString(mMerchantRegistrationId);
        }

        protected Builder(Parcel in) {
            mMerchantRegistrationId = in.readString();
        }

        /**
         * Android looks up this static CREATOR field to rebuild a Builder from a Parcel.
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
