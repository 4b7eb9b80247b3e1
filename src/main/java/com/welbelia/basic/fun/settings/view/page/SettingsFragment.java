/*
 * Builds the settings screen from a preference XML and keeps it in step with the app-wide
 * AppConfiguration. When the view is created, each preference's title, summary or checked state is
 * filled from stored login, language, cache size, version and push settings, and click listeners
 * are attached. Clicks on the logout, password and clear-cache items go through onPreferenceClick,
 * while language and notification changes arrive through the shared-preference listener, which is
 * registered only between onResume and onPause. A SettingPresenter is created in onCreateView and
 * detached in onDestroy; it supplies the version text and cache clearing. The session-problem
 * callbacks of the view interfaces are forwarded to the hosting SettingsActivity.
 */
package com.welbelia.basic.fun.settings.view.page;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.SwitchPreference;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.base.CaBasePreferenceFragment;
import com.welbelia.basic.fun.login.view.base.LoginActivity;
import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.basic.fun.settings.view.base.SettingsActivity;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.AppJpushManager;
import com.welbelia.fun.merchant.merchantregistration.impl.MerchantRegistrationActivity;
import com.welbelia.hkUtils.setting.presenter.SettingPresenter;
import com.welbelia.hkUtils.setting.view.inter.DisclaimerView;
import com.welbelia.hkUtils.setting.view.inter.SettingBaseView;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.helper.FileUtil;
import com.welbelia.utils.thirdParty.jPush.JpushManager;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.util.Locale;

import rx.Observable;

public class SettingsFragment extends CaBasePreferenceFragment implements
        SharedPreferences.OnSharedPreferenceChangeListener,
        Preference.OnPreferenceClickListener, SettingBaseView, DisclaimerView {

    public SettingsFragment() {
    }

    /**
     * These keys must match the keys in R.xml.settings_pref; findPreference returns null for an
     * unmatched key, and the init methods that use its result would then throw
     * NullPointerException.
     */
    public static final String PREF_KEY_LANGUAGE = "language_mode";
    public static final String PREF_KEY_NOTIFICATION = "notification";

    private final String PREF_KEY_CACHE_CLEAR = "clear_cache";
    private final String PREF_KEY_logout = "pref_logout";
    private final String PREF_KEY_updatepwd = "pref_updatepwd";
    private final String PREF_KEY_VERSION = "version";
    private final String PREF_KEY_COMMENT = "score_comment";
    private final String PREF_KEY_DISCLAIM = "disclaim";

    /**
     * Created in onCreateView, so initVersion, onPreferenceClick and onDestroy rely on the view
     * having been created first.
     */
    private SettingPresenter mSettingPresenter;
    /**
     * Built by showDialog4Logout on the first logout click while logged in, then reused for later
     * clicks.
     */
    private AlertDialog mLogoutDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArgs();
        // Preferences have to be loaded here, before onCreateView, because the init methods called
        // there look them up with findPreference.
        addPreferencesFromResource(R.xml.settings_pref);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Changes are handled only while the fragment is resumed; the matching unregister is in
        // onPause, so nothing is acted on while paused.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //参数初始化
        mSettingPresenter = new SettingPresenter();
        // A new presenter is attached each time the view is created, and it is detached in
        // onDestroy.
        mSettingPresenter.attachView(this);

        //初始化数据
        initUser();
        initUpdatePwd();
        initLanguage();
        initClearCache();
        initVersion();
        initNotification();

        return inflater.inflate(R.layout.settings_fragment_home, container, false);
    }

    private void initNotification() {
        SwitchPreference preference = (SwitchPreference) findPreference(PREF_KEY_NOTIFICATION);
        boolean check = AppConfiguration.getInstance().isOpenJpushNotification();
        // The switch is set from the AppConfiguration flag rather than from its own persisted
        // value, so the two are brought back in line each time the view is built.
        preference.setChecked(check);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSettingPresenter.detachView(false);
    }


    private void initArgs() {
    }

    /**
     * 用户信息
     */
    private void initUser() {
        Preference prefLogout = findPreference(PREF_KEY_logout);
        try {
            // getUserLoginBean throws UserNotLoginException when no user is logged in, which
            // selects the login title instead and leaves the summary unchanged.
            prefLogout.setSummary(AppConfiguration.getInstance().getUserLoginBean().getUserName());
            prefLogout.setTitle(com.welbelia.basic.R.string.hkUtils_home_title_logout);
        } catch (UserNotLoginException e) {
            prefLogout.setTitle(com.welbelia.basic.fun.R.string.util_text_Login);
        }
        prefLogout.setOnPreferenceClickListener(this);
    }

    /**
     * 修改密码
     */
    private void initUpdatePwd() {
        Preference prefUpdatePwd = findPreference(PREF_KEY_updatepwd);
        prefUpdatePwd.setOnPreferenceClickListener(this);
    }

    /**
     * 初始化语言
     */
    private void initLanguage() {
        ListPreference languagePref = (ListPreference) findPreference(PREF_KEY_LANGUAGE);
        // The returned mode is used both as the index into language_items for the summary and as
        // the selected entry, so it must lie within that array's bounds.
        int languageMode = AppConfiguration.chooseObj8LanguageMode(2, 0, 1);
        String[] languageItems = getResources().getStringArray(R.array.language_items);
        String language = languageItems[languageMode];
        languagePref.setSummary(language);
        languagePref.setValueIndex(languageMode);
    }

    /**
     * 清除缓存
     */
    private void initClearCache() {
        Preference prefClearCache = findPreference(PREF_KEY_CACHE_CLEAR);
        //缓存大小
        String cacheSize = FileUtil.getCacheFileSize(getActivity());
        prefClearCache.setSummary(cacheSize);
        prefClearCache.setOnPreferenceClickListener(this);
    }

    /**
     * 初始化版本号
     */
    private void initVersion() {
        Preference prefVersion = findPreference(PREF_KEY_VERSION);
        String version = mSettingPresenter.getVersionNum(getActivity(), false, "4.6.0__50e7040_210726_1937");
        prefVersion.setSummary(version);
    }

    /**
     * 初始化评论
     */
    private void initScoreComment() {
        Preference prefComment = findPreference(PREF_KEY_COMMENT);
        Intent intent = mSettingPresenter.getAppStortIntent(getActivity());
        prefComment.setIntent(intent);
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void doAfterGetUserInfo(String phoneNum) {

    }

    @Override
    public void showDisclaimerUi(String notice, String content) {
        showDisclaimerDialog(getActivity(), notice, content, false, null);
    }

    /**
     * Static so it can be shown from any context, but it returns without doing anything unless
     * that context is an Activity. With needFinish false, the button text becomes the confirm
     * string and the dialog can be cancelled. With needFinish true, the layout's own button text
     * is kept and the dialog closes only through that button. In both cases confirmBurnClick, if
     * non-null, runs after the dismiss.
     */
    public static void showDisclaimerDialog(Context activity, String notice, String content, boolean needFinish, View.OnClickListener confirmBurnClick) {
        if (!(activity instanceof Activity)) {
            return;
        }
        View contentView = View.inflate(activity, R.layout.settings_layout_disclaimer_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        WebView msgWv = (WebView) contentView.findViewById(R.id.msgWv_settings_layout_disclaimer_dialog);
        // The content is rendered as HTML with no base URL, so relative links or resources in it
        // have nothing to resolve against.
        msgWv.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        TextView agreeBtn = (TextView) contentView.findViewById(R.id.agreeBtn_settings_layout_disclaimer_dialog);
        if (!needFinish) {
            agreeBtn.setText(com.welbelia.basic.fun.R.string.util_text_confirm);
        }
        agreeBtn.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                super.showMethodPathInLogCat();
                dialog.dismiss();
                if (confirmBurnClick != null) {
                    confirmBurnClick.onClick(view);
                }
            }
        });
        dialog.setTitle(notice);
        dialog.setView(contentView);
        dialog.setCancelable(!needFinish);
        dialog.show();
    }


    /**
     * 按钮操作
     */
    @Override
    public boolean onPreferenceClick(final Preference preference) {
        // The three key checks are separate ifs, and each key matches at most one of them; true is
        // returned for every key, so the click always counts as handled.
        String key = preference.getKey();
        if (key.equals(PREF_KEY_logout)) {
            // When no user is logged in, both the logout item and the password item open the login
            // screen instead.
            if (AppConfiguration.getInstance().ifIsLogin()) {
                showDialog4Logout(getActivity());
            } else {
                LoginActivity.start(getActivity(), false);
            }
        }
        if (key.equals(PREF_KEY_updatepwd)) {
            if (AppConfiguration.getInstance().ifIsLogin()) {
                MerchantRegistrationActivity.startMerchantRegistrationUpdatePwdPage(getActivity(), "");
            } else {
                LoginActivity.start(getActivity(), false);
            }
        }
        if (key.equals(PREF_KEY_CACHE_CLEAR)) {
            final Activity activity = getActivity();
            mSettingPresenter.clearCache(activity, new SettingPresenter.HandleStateListener() {
                @Override
                public void HandleSucc() {
                    //缓存大小
                    String cacheSize = FileUtil.getFormatFileSize(0.0);
                    preference.setSummary(cacheSize);
                }

                @Override
                public void HandleFail() {
                }
            });
        }
        return true;
    }

    private void showDialog4Logout(final Context context) {
        // Built once with the context of the first call; every later call shows that same dialog.
        if (mLogoutDialog == null) {
            mLogoutDialog = new AlertDialog.Builder(context).setTitle(com.welbelia.basic.R.string.personCenter_Confirm_Logout).setPositiveButton(R.string.setting_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // getActivity() is read at click time, not when the dialog was built.
                    rea2ConfirmLogout(getActivity());
                }
            }).setNegativeButton(com.welbelia.basic.fun.R.string.util_text_cancel, null).create();
        }
        mLogoutDialog.show();
    }

    /**
     * Clears and saves the login bean, re-registers push through AppJpushManager, deletes push
     * tags and alias, opens MainActivity and finishes the given activity. The order matters
     * because the push registration runs after the login has been cleared.
     */
    public static void rea2ConfirmLogout(Activity activity) {
        AppConfiguration.getInstance().setUserLoginBean(null).commitSave();
        AppJpushManager.registerJpushManager(activity);
        JpushManager.getInstance().deleteTagsAndAlias();
        MainActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences,
                                          final String key) {
        switch (key) {
            case PREF_KEY_LANGUAGE:
                //变更本地化语言
                String chosenSetting = sharedPreferences.getString(key, null);
                // ListPreference stores the chosen entry value as a string, so the entry values in
                // settings_pref must be numeric. 0 selects Simplified Chinese, 1 selects
                // Traditional Chinese and any other number selects English; for example "2" gives
                // Locale.ENGLISH.
                int index = Integer.parseInt(chosenSetting);
                Locale locale = index == 0 ? Locale.SIMPLIFIED_CHINESE : (index == 1 ? Locale.TRADITIONAL_CHINESE : Locale.ENGLISH);
                AppConfiguration.getInstance().setLanguageMode(locale).commitSave();
                //初始化app语言
                AppConfiguration.initLanguage();
                //重启app
                Intent intent = new Intent(getActivity(), MainActivity.class);
                // MainActivity is started in a new task with the Restart extra and this activity
                // is finished, so the screens are rebuilt under the newly saved locale.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Restart", "Yes");
                startActivity(intent);
                getActivity().finish();
                break;
            case PREF_KEY_NOTIFICATION:
                // The save and the push re-registration run 500 ms later on a Handler bound to the
                // calling thread's looper. The switch value is read again at that point and
                // defaults to true when it is missing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppConfiguration instance = AppConfiguration.getInstance();
                        boolean isOpen = sharedPreferences.getBoolean(key, true);
                        instance.setOpenJpushNotification(isOpen);
                        instance.commitSave();
                        AppJpushManager.registerJpushManager(getContext());
                    }
                }, 500);
                break;
        }
    }

    /**
     * This and the callbacks below delegate to the host activity, which must be a SettingsActivity
     * or the cast in getSettingsActivity throws ClassCastException.
     */
    @Override
    public UserInterface getUser_2() throws UserNotLoginException {
        return getSettingsActivity().getUser_3();
    }

    private SettingsActivity getSettingsActivity() {
        return ((SettingsActivity) getActivity());
    }

    @Override
    public void showKickOutUiAction(String msg) {
        getSettingsActivity().showKickOutUiAction(msg);
    }

    @Override
    public void showPermissionRejectUiAction(String msg) {
        getSettingsActivity().showPermissionRejectUiAction(msg);

    }

    @Override
    public void showIdentityInvalidationUiAction(String msg) {
        getSettingsActivity().showIdentityInvalidationUiAction(msg);
    }

    @Override
    public Observable<UserInterface> showUserLoginUiAction() {
        return getSettingsActivity().showUserLoginUiAction();
    }

    @Override
    public void showUserNoExistUiAction() {
        getSettingsActivity().showUserNoExistUiAction();
    }
}
