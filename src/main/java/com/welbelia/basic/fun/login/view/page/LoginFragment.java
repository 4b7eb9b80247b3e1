/*
 * Drives a merchant login screen with two panels: an account/email form and a phone form with an
 * area-code picker, switched by the tvEmail and tvPhone buttons. Views are bound in onCreateView.
 * onViewCreated then creates the area-code and forgot-password presenters, restores saved
 * credentials from MPSharePreference and wires the listeners, in that order. Either login button
 * passes a user name and password to presenter.doGetUserInfo. The presenter reports back through
 * loginSuccess and through the two save callbacks, which decide what to persist by checking which
 * panel is visible. The file also holds a SOAP request helper that can pin HTTPS to a truststore
 * read from a stream.
 */
package com.welbelia.basic.fun.login.view.page;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.basic.fun.login.presenter.LoginPresenter;
import com.welbelia.basic.fun.login.view.base.LoginBaseFragment;
import com.welbelia.basic.fun.login.view.base.LoginFragmentBuilder;
import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.basic.fun.telInfo.telareacode.model.bean.TelAreaCodeBean;
import com.welbelia.basic.fun.telInfo.telareacode.presenter.TelAreaCodeListPresenter;
import com.welbelia.basic.fun.telInfo.telareacode.view.inter.TelAreaCodeListView;
import com.welbelia.basic.pc_hk.inter.LoginView;
import com.welbelia.basic.pc_hk.presenter.ForgetPasswordPresenter;
import com.welbelia.basic.pc_hk.view.inter.ForgetPasswordView;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.basic.pub.model.data.MPSharePreference;
import com.welbelia.basic.setting.presenter.CallSettingPhonePresenter;
import com.welbelia.fun.merchant.merchantregistration.MerchantRegistrationModule;
import com.welbelia.fun.merchant.merchantregistration.impl.MerchantRegistrationActivity;
import com.welbelia.utils.resource.Toast;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.RequestArg;
import com.welbelia.utils.serverrequest.ServerOption;
import com.welbelia.utils.thirdParty.jpushdemo.NotifiUtils;
import com.welbelia.utils.view.EditTextByBytes;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.transport.HttpsServiceConnectionSE;
import org.ksoap2.transport.HttpsTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 登录页面
 */
public class LoginFragment extends LoginBaseFragment<LoginView, LoginPresenter> implements LoginView, TelAreaCodeListView, ForgetPasswordView {
    //-- 静态变量
    public static final String PAGE_TAG = LoginFragment.class.getSimpleName();

    //-- View
    EditText mEditUserName;
    /**
     * These view fields are package-private so that the ViewBinder can assign them. They hold
     * views only between onCreateView and onDestroyView.
     */
    EditText mEditPassWord;
    /**
     * Typed as View rather than Button, so the binder assigns it without a cast, and enableLogin
     * only uses View methods on it.
     */
    View mBtnLogin;
    CheckBox mRememberPassWord;
    TextView mForgetPwdTv;
    TextView mRegistTv;
    Button tvEmail;
    LinearLayout llEmail;
    Button tvPhone;
    LinearLayout llPhone;
    TextView rememberText;
    /**
     * Shows the code with a leading "+". It is made non-focusable in setOnInteractListener, so
     * tapping it loads the code list instead of opening the keyboard.
     */
    EditTextByBytes evPhoneAreaCode;
    EditTextByBytes evPhoneMobile;
    EditText passwordPhone;
    CheckBox rememberPasswordPhone;
    Button loginPhone;

    public static final int REQUEST_CODE_select_estate = 1;
    /**
     * Stored without "+". It is replaced by the saved code when a phone user name was remembered,
     * and by the presenter's selected bean on phone login. It also prefixes the phone number, for
     * example "852" + "91234567" gives "85291234567".
     */
    private String mAreaCode = "852"; //默认区号
    /**
     * Row highlighted when the area-code dialog opens. Each tap updates it, but only Confirm
     * passes it to the presenter. The value outlives the dialog, so the next opening starts on the
     * last row tapped.
     */
    int mCheckedTelAreaCodeItem = 0;

    //-- Presenter
    private TelAreaCodeListPresenter mTelAreaCodeListPresenter;

    //-- 内部变量
    private ForgetPasswordPresenter mForgetPasswordPresenter;
    /**
     * Set only by the phone login click. The save callbacks read it in phone mode instead of their
     * parameters, so it must be assigned before doGetUserInfo runs.
     */
    private String mPhone;
    private String mPassWord;
    /**
     * Set by both login clicks with spaces removed. loginSuccess passes it to the email-activation
     * page.
     */
    private String mUserName;

    /**
     * 构造器
     */
    public static class Builder extends LoginFragmentBuilder<LoginFragment> {
        /**
         * Both overrides are used by the LoginFragmentBuilder base: getPageTag gives the
         * fragment's simple class name, and create returns a new instance with an empty arguments
         * Bundle.
         */
        public Builder(Context context) {
            super(context);
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        @Override
        public LoginFragment create() {
            LoginFragment fragment = new LoginFragment();
            Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * 构造器结束
     */

    //创建presenter对象
    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void loginSuccess(String userJson) {
        // Parses the presenter's JSON into a UserBean. A user of type 3 not yet activated by email
        // is sent to the activation page with mUserName, and the method returns before the toast
        // and save. Otherwise the toast always shows, but the bean is saved and MainActivity
        // opened with 2 only when parsing gave a non-null bean, for example not for the JSON text
        // "null".
        Gson gsonData = new Gson();
        UserBean userBean = gsonData.fromJson(userJson, new TypeToken<UserBean>() {}.getType());
        if (userBean != null) {
            MerchantRegistrationModule.initMerchantType(userBean.getUserType());
            if (userBean.getUserType() == 3 && !userBean.isActivatebyEmail()) {
                MerchantRegistrationActivity.startMerchantRegistrationEmailActivePage(getActivity(), this.mUserName);
                return;
            }
        }
        Toast.Short(mActivity, mActivity.getString(com.welbelia.basic.R.string.login_success));
        if (userBean != null) {
            AppConfiguration.getInstance().setUserLoginBean(userBean).commitSave();
            MainActivity.start(getActivity(), 2);
        }
    }

    /**
     * ---------------------- Ui ----------------------
     */
    public void showTelAreaCodeListDialogUi() {
        // Each label is the name, " +" and the code. Labels keep the presenter's list order, so
        // the dialog's item index can be passed straight back to selectTelAreaCode.
        List<TelAreaCodeBean> telAreaCodeBeanList = mTelAreaCodeListPresenter.getTelAreaCodeBeanList();
        String[] items = new String[telAreaCodeBeanList.size()];
        for (int i = 0; i < telAreaCodeBeanList.size(); i++) {
            TelAreaCodeBean telAreaCodeBean = telAreaCodeBeanList.get(i);
            items[i] = telAreaCodeBean.getAreaCodeName() + " +" + telAreaCodeBean.getAreaCode();
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(com.welbelia.mainland.cic_merchant.R.string.cic_string_167)
                .setSingleChoiceItems(items, mCheckedTelAreaCodeItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only records the tapped row. Cancel dismisses without telling the
                        // presenter, so its selection stays as it was.
                        mCheckedTelAreaCodeItem = which;
                    }
                })
                .setPositiveButton(com.welbelia.basic.fun.R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mTelAreaCodeListPresenter.selectTelAreaCode(mCheckedTelAreaCodeItem);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(com.welbelia.basic.fun.R.string.util_text_cancel, null)
                .show();
    }

    @Override
    public void showTelAreaCodeListUi() {
        // Presenter callback after the code list loads. While the area field is still empty it
        // asks the presenter to select index 0 without showing a dialog. Once the field has text,
        // the next tap opens the picker.
        dismissLoadingDialog();
        if (TextUtils.isEmpty(evPhoneAreaCode.getText().toString())) {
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
        dismissLoadingDialog();
    }

    @Override
    public void showFailTelAreaCodeListUi() {
        dismissLoadingDialog();
    }

    @Override
    public void showSelectedTelAreaCodeUiAction(TelAreaCodeBean selectedTelAreaCodeBean) {
        // Adds "+" for display. The "+" is not part of the value taken from
        // getSelectedTelAreaCodeBean at login, so it never reaches the user name.
        evPhoneAreaCode.setText("+" + selectedTelAreaCodeBean.getAreaCode());
    }

    /**
     * ---------------------- Base ----------------------
     */

    /**
     * @delegate Init arguments,target ui or logical operation
     */
    private void initArgs() {

    }

    @Override
    public void onAttach(Activity activity) {
        // Runs before any view exists, so nothing reached from dataAction may touch the bound view
        // fields.
        super.onAttach(activity);
        // this will be called first.
        dataAction();
    }

    /**
     * @delegate initializing data
     */
    private void dataAction() {
        initArgs();
    }

    @Override
    public String getRegistrationID4Jpush() {
        // Reads the push registration ID twice, once for the log line and once for the return
        // value.
        Log.e("registrationID", ":" + NotifiUtils.getInstance().getRegistrationID());
        return NotifiUtils.getInstance().getRegistrationID();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, then binds the view fields. Binding must
        // happen here because onViewCreated and everything after it assume the fields are set.
        View view = inflater.inflate(com.welbelia.mainland.cic_merchant.R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    //view 已经创建完毕
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenters are created only after binding and before uiAction, because the listeners
        // and restore code wired there call them. Each new view gets fresh presenters.
        mForgetPasswordPresenter = new ForgetPasswordPresenter();
        mForgetPasswordPresenter.attachView(this);
        mTelAreaCodeListPresenter = new TelAreaCodeListPresenter();
        mTelAreaCodeListPresenter.attachView(this);
        uiAction();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches both presenters before unbinding, so a late presenter callback does not reach
        // view fields that are about to become null.
        mForgetPasswordPresenter.detachView(false);
        mTelAreaCodeListPresenter.detachView(false);
        ButterKnife.unbind(this);
    }

    /**
     * @delegate Initialize the ui
     */
    void uiAction() {
        initUI();
    }

    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    /**
     * 初始化控件并恢复保存的登录信息
     */
    private void initViews() {
        mToolBarManager.removeToolBarManager();   
        //限制电话号码区号长度
        evPhoneAreaCode.setBytesLimit(20);
        evPhoneAreaCode.setMode2CalculateStringLength();
        evPhoneMobile.setBytesLimit(20);
        evPhoneMobile.setMode2CalculateStringLength();
        // A true user type means the last save happened with the email panel visible. Those saved
        // values are handed to presenter.init.
        if (MPSharePreference.getUserType(mActivity)) {
            String emailName = MPSharePreference.getUsername(mActivity);
            String emailPassword = MPSharePreference.getPassword(mActivity);
            boolean emailNameState = MPSharePreference.getUsernameState(mActivity);
            boolean emailPasswordState = MPSharePreference.getPasswordState(mActivity);
            //获取用户数据
            presenter.init(mActivity, emailName, emailPassword, emailNameState, emailPasswordState);
        } else {
            String phoneName = MPSharePreference.getUsername(mActivity);
            String phonePassword = MPSharePreference.getPassword(mActivity);
            String savedAreaCode = MPSharePreference.getUserAreaCode(mActivity);
            boolean phoneNameState = MPSharePreference.getUsernameState(mActivity);
            boolean phonePasswordState = MPSharePreference.getPasswordState(mActivity);

            // Phone values are restored straight into the phone fields. The area code and number
            // come back only when the name was remembered, for example a saved "852" shows as
            // "+852". Empty strings go to presenter.init so nothing is restored into the email
            // fields.
            if (phoneNameState) {
                mAreaCode = savedAreaCode;
                evPhoneAreaCode.setText("+" + mAreaCode);
                evPhoneMobile.setText(phoneName);
            }
            if (phonePasswordState) {
                passwordPhone.setText(phonePassword);
            }
            //获取用户数据
            presenter.init(mActivity, "", "", phonePasswordState, phonePasswordState);
        }
    }

    /**
     * @param userName           1 accountNo/phoneNumber
     * @param isRemember         2 checked
     */
    @Override
    public void saveUserNameAndState(String userName, boolean isRemember) {
        // Picks what to save by which panel is visible. In email mode the parameters are stored.
        // In phone mode the parameters are ignored, and mPhone (without area code) plus the phone
        // panel's checkbox are stored. The area code is saved in both modes.
        if (llEmail.getVisibility() == View.VISIBLE) {
            MPSharePreference.saveUserType(mActivity, true);
            MPSharePreference.saveUsername(mActivity, userName);
            MPSharePreference.saveUsernameState(mActivity, isRemember);
        } else {
            MPSharePreference.saveUserType(mActivity, false);
            MPSharePreference.saveUsername(mActivity, this.mPhone);
            MPSharePreference.saveUsernameState(mActivity, rememberPasswordPhone.isChecked());
        }
        MPSharePreference.saveUserAreaCode(mActivity, this.mAreaCode);
    }

    /**
     * @param password           1 password
     * @param isRemember         2 checked
     */
    @Override
    public void savePasswordAndState(String password, boolean isRemember) {
        // Follows the same panel test as saveUserNameAndState. In phone mode mPassWord and the
        // phone checkbox replace the parameters, so one checkbox controls both remembered values.
        if (llEmail.getVisibility() == View.VISIBLE) {
            MPSharePreference.savePassword(mActivity, password);
            MPSharePreference.savePasswordState(mActivity, isRemember);
        } else {
            MPSharePreference.savePassword(mActivity, this.mPassWord);
            MPSharePreference.savePasswordState(mActivity, rememberPasswordPhone.isChecked());
        }
    }

    /**
     * @param userName  1 accountNo/phoneNumber
     * @param password  2 password
     */
    @Override
    public void setEtUi(String userName, String password) {
        // Fills the email panel and then re-checks the login button, so restored credentials can
        // enable it right away.
        mEditUserName.setText(userName);
        mEditPassWord.setText(password);
        enableLogin();
    }

    @Override
    public void setCbUi(boolean rememberUserName, boolean rememberPassword) {
        // Only the password flag is applied. The email panel has no separate user-name checkbox.
        mRememberPassWord.setChecked(rememberPassword);
    }

    @Override
    public String getAccountString() {
        String accountString = mEditUserName.getText().toString();
        accountString = !TextUtils.isEmpty(accountString) ? accountString.replace(" ", "") : accountString;
        return accountString;
    }

    @Override
    public String getPwdString() {
        return mEditPassWord.getText().toString();
    }

    @Override
    public void showCallSettingPhoneUi(String message, String positiveString, String negativeString, final CallSettingPhonePresenter.UiCallBack uiCallBack) {
        // Only the positive button runs the callback. The negative button just closes the dialog.
        new AlertDialog.Builder(mActivity)
                .setMessage(message)
                .setPositiveButton(positiveString, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        uiCallBack.onConfirmBtnClick();
                    }
                })
                .setNegativeButton(negativeString, null)
                .show();
    }

    @Override
    public void showAccountExpiredUiAction() {

    }

    @Override
    public void showFindPassword8EmailUiAction() {

    }

    private void setOnInteractListener() {
        // Which panel is VISIBLE is state, not just looks: both save callbacks test llEmail's
        // visibility to decide which fields to persist.
        tvEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llEmail.setVisibility(View.VISIBLE);
                tvEmail.setBackgroundResource(com.welbelia.basic.fun.R.drawable.utils_shape_dark_btn);
                tvEmail.setTextColor(getResources().getColor(com.welbelia.basic.fun.R.color.white));
                llPhone.setVisibility(View.GONE);
                tvPhone.setBackgroundResource(com.welbelia.mainland.cic_merchant.R.drawable.utils_shape_light_btn_login);
                tvPhone.setTextColor(getResources().getColor(com.lvrenyang.myprinter.R.color.black));
            }
        });

        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llEmail.setVisibility(View.GONE);
                tvEmail.setBackgroundResource(com.welbelia.mainland.cic_merchant.R.drawable.utils_shape_light_btn_login);
                tvEmail.setTextColor(getResources().getColor(com.lvrenyang.myprinter.R.color.black));
                llPhone.setVisibility(View.VISIBLE);
                tvPhone.setBackgroundResource(com.welbelia.basic.fun.R.drawable.utils_shape_dark_btn);
                tvPhone.setTextColor(getResources().getColor(com.welbelia.basic.fun.R.color.white));
            }
        });

        //——————area————
        evPhoneAreaCode.setFocusable(false);
        // Each tap reloads the list through the presenter. That presenter then calls
        // showLoadingTelAreaCodeListUi and one of the show-list, empty or fail callbacks, and each
        // of those closes the loading dialog.
        evPhoneAreaCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTelAreaCodeListPresenter.updateTelAreaCodeList();
            }
        });

        // One listener serves both phone fields. The password field is watched by its own
        // TextWatcher below, so a change in any of the three fields re-checks the phone button.
        EditTextByBytes.Listener phoneTextListener = new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int efficientStringLength) {
                enableLoginPhone();
            }
        };
        evPhoneAreaCode.setListener(phoneTextListener);
        evPhoneMobile.setListener(phoneTextListener);

        loginPhone.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // A code chosen in the picker overrides the default or restored mAreaCode. Spaces
                // are removed only after joining, so "852" + "9123 4567" gives "85291234567",
                // while mPhone keeps the spaces as typed.
                TelAreaCodeBean telAreaCodeBean = mTelAreaCodeListPresenter.getSelectedTelAreaCodeBean();
                if (telAreaCodeBean != null) {
                    mAreaCode = telAreaCodeBean.getAreaCode();
                }
                mPhone = evPhoneMobile.getText().toString();
                mUserName = mAreaCode + mPhone;
                mPassWord = passwordPhone.getText().toString();
                if (!TextUtils.isEmpty(mUserName)) {
                    mUserName = mUserName.replace(" ", "");
                }
                presenter.doGetUserInfo(mActivity, mUserName, mPassWord);
            }
        });

        //——————area————

        mRememberPassWord.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                boolean isChecked = mRememberPassWord.isChecked();
                presenter.clickRememberPassWord(isChecked);
            }
        });

        // Email login leaves mPhone unchanged. The save callbacks do not read mPhone while the
        // email panel is visible.
        mBtnLogin.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                mUserName = mEditUserName.getText().toString();
                mPassWord = mEditPassWord.getText().toString();

                if (!TextUtils.isEmpty(mUserName)) {
                    mUserName = mUserName.replace(" ", "");
                }
                presenter.doGetUserInfo(mActivity, mUserName, mPassWord);
            }
        });

        // These watchers keep the button enabled exactly when its required fields are non-empty
        // after each edit.
        mEditUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                enableLogin();
            }
        });

        mEditPassWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                enableLogin();
            }
        });

        passwordPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                enableLoginPhone();
            }
        });

        // Both links open merchant registration pages with an empty string argument and do not
        // pass the typed account.
        mRegistTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                MerchantRegistrationActivity.startMerchantRegistrationCreatorPage(getActivity(), "");
            }
        });
        mForgetPwdTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                MerchantRegistrationActivity.startMerchantRegistrationInputEmailPage(getActivity(), "");
            }
        });
        //init enable login button
        enableLogin();
        // Sets the starting state of both buttons, so they stay disabled until restored or typed
        // text fills the required fields.
        enableLoginPhone();
    }

    private void enableLogin() {
        // Tests only for emptiness, so a field holding just spaces still counts as filled.
        boolean isEnable = !TextUtils.isEmpty(mEditUserName.getText().toString()) && !TextUtils.isEmpty(mEditPassWord.getText().toString());
        if (isEnable) {
            mBtnLogin.setBackgroundResource(com.welbelia.mainland.cic_merchant.R.drawable.button_shape);
            mBtnLogin.setEnabled(true);
        } else {
            mBtnLogin.setBackgroundResource(com.welbelia.mainland.cic_merchant.R.drawable.button_grey_shape);
            mBtnLogin.setEnabled(false);
        }
    }

    private void enableLoginPhone() {
        // The area field counts as filled once a code is shown, because it always holds at least
        // "+".
        boolean isEnable = !TextUtils.isEmpty(evPhoneAreaCode.getText().toString()) && !TextUtils.isEmpty(evPhoneMobile.getText().toString()) && !TextUtils.isEmpty(passwordPhone.getText().toString());
        if (isEnable) {
            loginPhone.setBackgroundResource(com.welbelia.mainland.cic_merchant.R.drawable.button_shape);
            loginPhone.setEnabled(true);
        } else {
            loginPhone.setBackgroundResource(com.welbelia.mainland.cic_merchant.R.drawable.button_grey_shape);
            loginPhone.setEnabled(false);
        }
    }

    /**
     * Builds a SOAP 1.1 request in .NET style, adding every RequestArg as a property.
     * MarshalBase64 lets byte-array values be sent as base64. A malformed URL returns before any
     * network call.
     */
    private void getFromNetWork(HttpRequestable requestable, ServerOption option, InputStream certificateStream) {
        String methodName = requestable.getMethodName();
        SoapObject _Soap_request = new SoapObject("http://tempuri.org/", methodName);
        RequestArg[] httpRequestArgs = requestable.getHttpRequestArgs();
        for (int i = 0; i < httpRequestArgs.length; i++) {
            RequestArg httpRequestArg = httpRequestArgs[i];
            _Soap_request.addProperty(httpRequestArg.getName(), httpRequestArg.getValue());
        }

        SoapSerializationEnvelope _Soap_envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        _Soap_envelope.dotNet = true;
        _Soap_envelope.setOutputSoapObject(_Soap_request);

        _Soap_envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
        MarshalBase64 marshal = new MarshalBase64();
        marshal.register(_Soap_envelope);

        HttpTransportSE _Soap_androidHttpTransport = null;

        String webserviceUrl = option.getWebserviceUrl();

        // The SOAP action is the namespace, the remote interface, "/" and the method name, for
        // example interface "IService" and method "Login" give ".../IService/Login".
        String soapAction = "http://tempuri.org/" + option.getRemoteInterface() + "/" + methodName;
        URL url;
        try {
            url = new URL(webserviceUrl);
        } catch (MalformedURLException e) {
            return;
        }

        try {
            String host = url.getHost();
            String path = url.getFile();
            if ("https".equals(url.getProtocol())) {
                // getPort returns -1 when the URL has no explicit port, so the scheme default (443
                // for https) is used. The timeout given to both transports is 1000.
                HttpsTransportSE androidHttpsTransport = new HttpsTransportSE(host, url.getPort() != -1 ? url.getPort() : url.getDefaultPort(), path, 1000);
                _Soap_androidHttpTransport = androidHttpsTransport;
                KeyStore truststore = KeyStore.getInstance(KeyStore.getDefaultType());

                try {
                    // The stream is closed in finally, even if loading the truststore fails.
                    truststore.load(certificateStream, "<truststore-password>".toCharArray());
                } finally {
                    certificateStream.close();
                }
                HttpsServiceConnectionSE serviceConnection = (HttpsServiceConnectionSE) androidHttpsTransport.getServiceConnection();
                serviceConnection.setSSLSocketFactory(getSSLSocketFactory(truststore));
            } else {
                _Soap_androidHttpTransport = new HttpTransportSE(webserviceUrl, 1000);
            }

            _Soap_androidHttpTransport.debug = true;
            _Soap_androidHttpTransport.call(soapAction, _Soap_envelope);
        } catch (SocketTimeoutException sto) {
            sto.printStackTrace();
        } catch (XmlPullParserException _Soap_TransportException) {
            _Soap_TransportException.printStackTrace();
        } catch (IOException _Soap_IOException) {
            _Soap_IOException.printStackTrace();
        } catch (Exception localException) {
            localException.printStackTrace();
        }

        SoapObject _Soap_result = null;
        try {
            // A fault response does not leave a SoapObject in bodyIn, so the cast fails and the
            // result is treated as absent.
            _Soap_result = (SoapObject) _Soap_envelope.bodyIn;
        } catch (ClassCastException e) {
            _Soap_result = null;
        }
        if (_Soap_result != null && _Soap_result.getPropertyCount() != 0) {
            // Reads the property named after the method plus "Result", for example "Login" gives
            // "LoginResult".
            getPropertyAsString(_Soap_result, methodName + "Result");
        }
    }

    /**
     * Unwraps a PropertyInfo to its value. String.valueOf turns a null value into the text "null"
     * instead of throwing.
     */
    public static String getPropertyAsString(SoapObject _Soap_rs, String _Soap_name) {
        Object _Object_result = _Soap_rs.getProperty(_Soap_name);
        if (_Object_result instanceof PropertyInfo) {
            _Object_result = ((PropertyInfo) _Object_result).getValue();
        }
        return String.valueOf(_Object_result);
    }

    /**
     * SSLSocketFactory用来创建SSLSocket 根据给定的信任证书库创建SSLSocketFactory
     */
    private SSLSocketFactory getSSLSocketFactory(KeyStore truststore) throws KeyStoreException, NoSuchAlgorithmException, KeyManagementException {
        // The trust managers accept only certificates reachable from the given truststore. The key
        // managers are null, so no client certificate is offered.
        SSLSocketFactory sf = null;

        // 创建TrustManagerFactory
        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        tmf.init(truststore);

        // 用我们之前的keyStore实例初始化SSLContext，这样SSLContext就会信任keyStore中的证书
        SSLContext sslcontext = SSLContext.getInstance("SSL"); //$NON-NLS-1$
        sslcontext.init(null, tmf.getTrustManagers(), null);
        // 从上述SSLContext对象中得到SSLSocketFactory对象
        sf = sslcontext.getSocketFactory();
        return sf;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showCallPhoneDialog(final String psPhone) {
        // The title is the prompt string followed by the number. Only "yes" places the call, and
        // showDialog from the base class displays it.
        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
        dialog.setTitle(getResourceString(com.welbelia.basic.fun.R.string.util_toast_dialornot) + psPhone).setPositiveButton(com.welbelia.basic.fun.R.string.util_text_yes, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // call phone
                callPhone(psPhone);
            }
        }).setNegativeButton(com.welbelia.basic.fun.R.string.util_text_no, null);
        showDialog(dialog);
    }
}
