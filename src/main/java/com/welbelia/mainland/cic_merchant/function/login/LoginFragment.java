/*
 * Shows the sign-in screen, restores a remembered user name and password from
 * MerchantSharePreferences, and enables the login button only while both fields hold text.
 * Pressing login copies the fields into username and password, saves or clears the remembered
 * pair, and sends a SignIn request with a 20-second timeout. CommonServerHandler checks the raw
 * response. On success the JSON becomes a UserBean, which is stored with the typed credentials in
 * AppConfiguration; the login state and user name are saved, this fragment is popped, and the user
 * goes to the office-clerk activity or to HomeFragment depending on the user group class. A
 * network failure and a rejected login each show a toast.
 */
package com.welbelia.mainland.cic_merchant.function.login;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.mainland.cic_merchant.HomeFragment;
import com.welbelia.mainland.cic_merchant.MainBaseFragment;
import com.welbelia.mainland.cic_merchant.MainFragmentBuilder;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.data.MerchantSharePreferences;
import com.welbelia.mainland.cic_merchant.common.server_request.CommonServerHandler;
import com.welbelia.mainland.cic_merchant.common.utils.Utils;
import com.welbelia.mainland.cic_merchant.function.office_clerk.MerchantOfficeClerkActivity;
import com.welbelia.mainland.publibs.serverrequest.RequestStatus;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.OnReceiveHttpSuccResultListener;
import com.welbelia.utils.serverrequest.ServerRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(resName = "fragment_login")
public class LoginFragment extends MainBaseFragment implements View.OnClickListener {

    /**
     * Page tag returned by Builder.getPageTag, taken from the class's simple name.
     */
    private static final String PAGE_TAG = LoginFragment.class.getSimpleName();
    /**
     * Whether each field currently holds text; enableLogin needs both to be true. Both start
     * false, so the button stays disabled until text is typed or a saved pair is restored.
     */
    private boolean usernameFlag, passwordFlag;
    @ViewById(resName = "login")
    Button mButton;
    @ViewById(resName = "username")
    EditText mUserName;
    @ViewById(resName = "password")
    EditText mPassword;
    @ViewById(resName = "check")
    CheckBox mRememberPassword;
    @ViewById(resName = "loginFragment")
    RelativeLayout mRelativeLayout;

    /**
     * Snapshot of the fields taken on each login click. The response handlers read these values
     * rather than the live EditTexts, so edits made while the request runs do not change what gets
     * saved.
     */
    private String username;
    private String password;

    @AfterViews
    void afterViews() {
        initUI();
    }

    /**
     * Runs once after the views are bound. It disables the button first so an empty form cannot be
     * submitted, then restores saved state and attaches listeners. The saved text is set before
     * the TextWatchers are added, so the two flags have to be set by hand here.
     */
    private void initUI() {
        mToolBarManager.removeToolBarManager();
        mButton.setEnabled(false);
        // The remember checkbox mirrors the boolean that rememberPassword stores through
        // savePassword.
        if(MerchantSharePreferences.getPassword(getActivity())){
            mRememberPassword.setChecked(true);
        }else{
            mRememberPassword.setChecked(false);
        }

        if(!(MerchantSharePreferences.getNameAndPassword(getActivity())==null)){
            String nameAndPassword = MerchantSharePreferences.getNameAndPassword(getActivity());
            // A limit of 2 splits only at the first comma, so a password that contains commas
            // stays whole. For example, "clerk01,p,w" gives the user "clerk01" and the password
            // "p,w". A stored value with no comma yields one part, and nothing is restored.
            String[] nameAndPasswordParts = nameAndPassword.split(",", 2);
            if(nameAndPasswordParts.length == 2) {
                mUserName.setText(nameAndPasswordParts[0]);
                mPassword.setText(nameAndPasswordParts[1]);
                mButton.setBackgroundResource(R.drawable.button_shape);
                mButton.setEnabled(true);
                usernameFlag = true;
                passwordFlag = true;
            }
        }

        mUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change recomputes the flag from the whole current text, so clearing the
                // field disables login again.
                usernameFlag = !"".equals(s.toString());
                enableLogin();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passwordFlag = !"".equals(s.toString());
                enableLogin();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mButton.setOnClickListener(this);
        mRelativeLayout.setOnClickListener(this);
    }

    /**
     * When both flags are true the button gets the normal shape and is enabled; otherwise it turns
     * grey and is disabled.
     */
    private void enableLogin() {
        if (usernameFlag && passwordFlag) {
            mButton.setBackgroundResource(R.drawable.button_shape);
            mButton.setEnabled(true);

        } else {
            mButton.setBackgroundResource(R.drawable.button_grey_shape);
            mButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the root layout only hides the soft keyboard. That case falls through to
        // default, which just breaks.
        switch (v.getId()) {
            case R.id.login:
                username = mUserName.getText().toString();
                password = mPassword.getText().toString();
                // Preferences are written before the request is sent, so the remembered pair is
                // saved or cleared even if the login then fails.
                rememberPassword();
                requestService_login();
                break;
            case R.id.loginFragment:
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            default:
                break;
        }
    }

    /**
     * When checked, this stores the user and password joined by a comma, the format initUI splits,
     * and sets the flag to true. When unchecked, it saves null for the pair and false for the
     * flag.
     */
    private void rememberPassword() {
        if(mRememberPassword.isChecked()){
            MerchantSharePreferences.saveNameAndPassword(getActivity(),username+","+password);
            MerchantSharePreferences.savePassword(getActivity(),true);
        }else{
            MerchantSharePreferences.saveNameAndPassword(getActivity(),null);
            MerchantSharePreferences.savePassword(getActivity(),false);
        }
    }

    /**
     * Builds the SignIn call with the device's local IP and the fixed client type "2". It then
     * starts the call with a 20 * 1000 ms (20 s) timeout and signIn() as the result listener.
     */
    private void requestService_login() {
        String ip = AppConfiguration.getLocalIp(getActivity());
        HttpRequestable serverInterface = LoginServerInterface.SignIn.getInstance(username, password, ip, "2");

        ServerRequest.getInstance().createBuilder(getActivity(), serverInterface)
                .setDebugMode()
                .setTranProgressDialogSerReqListener(null).setTimeout(20 * 1000)
                .setOnReceiveHttpResultListener(signIn())
                .start();
    }

    /**
     * A transport-level failure shows the network error toast. A received body is handed to
     * handleSignInResult for status checking.
     */
    private ServerRequest.OnReceiveHttpResultListener signIn() {
        return new OnReceiveHttpSuccResultListener(getActivity()) {

            @Override
            public void OnReceiveSuccHttpResult(String requestTag, String result) {
                handleSignInResult(result);
            }

            @Override
            public void OnReceiveFailHttpResult(String requestTag, String faultMsg) {
                // 失败的返回
                Utils.showToast(getActivity(), R.string.network_erro);

            }
        };

    }

    /**
     * CommonServerHandler reads the status in the raw result. A successful status passes the data
     * part to parseDetailResultData; a data failure shows the wrong account or password toast.
     */
    private void handleSignInResult(String result) {
        CommonServerHandler.Listener listener = new CommonServerHandler.Listener() {
            @Override
            public void onResultSucc(RequestStatus status, String dataStr) {
                parseDetailResultData(dataStr);
            }
            @Override
            protected void onDataFail(RequestStatus reqStatus) {
                Utils.showToast(getActivity(), getActivity().getString(R.string.login_account_or_pwd_error));
            }
        };
        new CommonServerHandler(getActivity(), result, listener).start();
    }

    /**
     * The order matters here. The bean is stored in AppConfiguration before the group-class check
     * reads it back through getUserLoginBean, and the back stack is popped before the next screen
     * is shown.
     */
    private void parseDetailResultData(String dataStr) {
        Gson gson = new Gson();
        UserBean userBean = gson.fromJson(dataStr, new TypeToken<UserBean>() {
        }.getType());
        dealWithLoginBean(userBean);
        MerchantSharePreferences.saveLoginState(getActivity(),true);
        getFragmentManager().popBackStack();
        MerchantSharePreferences.saveUsername(getActivity(),this.username);

        try {
            // Group class 1 opens MerchantOfficeClerkActivity and finishes the hosting activity;
            // any other value shows HomeFragment for this user name. If no user bean is stored,
            // the exception is only logged and no screen is opened.
            if (AppConfiguration.getInstance().getUserLoginBean().getUserGroupClass() == 1L) {
                    MerchantOfficeClerkActivity.start(getActivity());
                    getActivity().finish();
            } else {
                new HomeFragment.Builder(getActivity(),username).display();
            }
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the bean's name and password with the ones typed in. It then sets the bean as the
     * login bean and calls commitSave on the configuration.
     */
    private void dealWithLoginBean(UserBean userBean) {
        userBean.setPassword(LoginFragment.this.password);
        userBean.setUserName(LoginFragment.this.username);
        AppConfiguration.getInstance().setUserLoginBean(userBean).commitSave();
    }

    /**
     * Builder used to show this screen. create returns an instance from the annotation-built
     * LoginFragment_ builder, and getPageTag identifies the page.
     */
    public static class Builder extends MainFragmentBuilder<LoginFragment> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public LoginFragment create() {
            return LoginFragment_.builder().build();
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }
}
