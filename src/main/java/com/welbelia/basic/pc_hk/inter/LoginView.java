/*
 * Contract the login presenter drives: it reads the typed account, password and push registration
 * id, restores and stores remembered credentials, and shows success, account expiry or the email
 * password-reset step.
 */
package com.welbelia.basic.pc_hk.inter;

import com.welbelia.basic.setting.presenter.CallSettingPhonePresenter;

/**
 * The login page.
 */
public interface LoginView extends CallSettingPhonePresenter.CallSettingPhoneView {
    /**
     * @param userJson the logged-in user's data as JSON
     */
    void loginSuccess(String userJson);

    String getRegistrationID4Jpush();

    void saveUserNameAndState(String userName, boolean isRemember);

    void savePasswordAndState(String password, boolean isRemember);

    void setEtUi(String userName, String password);

    void setCbUi(boolean rememberUserName, boolean rememberPassword);

    String getAccountString();

    String getPwdString();

    void showAccountExpiredUiAction();

    void showFindPassword8EmailUiAction();
}
