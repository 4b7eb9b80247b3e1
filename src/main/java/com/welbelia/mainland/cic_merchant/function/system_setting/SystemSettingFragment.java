/*
 * Shows the main system-setting page and drives its actions. On injection it requests the app's
 * version info from the server and keeps the parsed VersionBean. Once views exist it binds the
 * notification toggle and the version label to AppConfiguration. Row clicks open the contract,
 * disclaimer, contact or version pages through their builders, compare versions, or log out; the
 * comparison runs only after the server reply has been parsed into mVersionBean.
 */
package com.welbelia.mainland.cic_merchant.function.system_setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbelia.basic.AppApplication;
import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.data.MerchantSharePreferences;
import com.welbelia.mainland.cic_merchant.common.server_request.CommonServerHandler;
import com.welbelia.mainland.cic_merchant.function.system_setting.bean.VersionBean;
import com.welbelia.mainland.cic_merchant.function.system_setting.contact.ContactFragment;
import com.welbelia.mainland.cic_merchant.function.system_setting.contract.ShopContractListFragment;
import com.welbelia.mainland.cic_merchant.function.system_setting.disclaimer.DisclaimerFragment;
import com.welbelia.mainland.cic_merchant.function.system_setting.version.VersionFragment;
import com.welbelia.mainland.publibs.serverrequest.RequestStatus;
import com.welbelia.utils.resource.Toast;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.OnReceiveHttpSuccResultListener;
import com.welbelia.utils.serverrequest.ServerRequest;
import com.welbelia.utils.update.DownloadDialog;
import com.welbelia.utils.update.UpdataInfo;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zcw.togglebutton.ToggleButton;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

import java.util.ArrayList;
import java.util.Locale;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_system_setting)
public class SystemSettingFragment extends SystemSettingBaseFragment {
    /**
     * Simple class name, returned by Builder.getPageTag to identify this page.
     */
    public static final String PAGE_TAG = SystemSettingFragment.class.getSimpleName();

    /**
     * Stays null until a version reply has been parsed. Until then, or if the request fails, the
     * check-version row does nothing.
     */
    private VersionBean mVersionBean;

    @ViewById ToggleButton mToggleButton1;

    @ViewById TextView mVersionName;

    @FragmentArg
    ArrayList<String> mStringArrayList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @AfterInject
    void afterInject() {
        checkVersion();
    }

    @AfterViews
    void afterViews() {
        initUI();
    }

    private void initUI() {
        // mToolBarManager is assigned in SystemSettingBaseFragment.onViewCreated, which has
        // already run when @AfterViews code executes.
        mToolBarManager.setTitle(mActivity.getString(R.string.setting_system_setting));

        // The toggle starts from the stored notification flag, and every change is written
        // straight back to AppConfiguration.
        if (AppConfiguration.getInstance().isOpenJpushNotification()){
            mToggleButton1.setToggleOn();
        } else {
            mToggleButton1.setToggleOff();
        }

        mToggleButton1.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                AppConfiguration.getInstance().setOpenJpushNotification(on);
            }
        });

        mVersionName.setText(AppConfiguration.getAppVersionName(mActivity));
    }

    @Click({R.id.electronic_contract_ll, R.id.disclaimer_ll, R.id.contact_way_ll, R.id.version_introduce,
            R.id.checkVersion, R.id.logout_ll})
    void click(View v) {
        // Each page row pushes a new fragment into the activity's container through its builder.
        // The check-version row is ignored while mVersionBean is null.
        switch (v.getId()) {
            case R.id.electronic_contract_ll:
                new ShopContractListFragment.Builder(mActivity).display();
                break;
            case R.id.disclaimer_ll:
                new DisclaimerFragment.Builder(mActivity).display();
                break;
            case R.id.contact_way_ll:
                new ContactFragment.Builder(mActivity).display();
                break;
            case R.id.version_introduce:
                new VersionFragment.Builder(mActivity).display();
                break;
            case R.id.checkVersion:
                if (mVersionBean != null) {
                    UpdateVersionOrNot();
                }
                break;
            case R.id.logout_ll:
                logout(mActivity);
                break;
        }
    }

    public void showLanguageSelectorDialog() {
        int i = AppConfiguration.chooseObj8LanguageMode(2, 0, 1);


        new AlertDialog.Builder(getContext()).setSingleChoiceItems(getResources().getStringArray(R.array.language_items), i,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Maps the chosen row to a locale: 0 is traditional Chinese, 1 is English,
                        // and any other index, e.g. 2, is simplified Chinese, so this order must
                        // match the language_items array. The choice is saved first, then
                        // initLanguage applies it.
                        Locale lang = which == 0 ? Locale.TRADITIONAL_CHINESE : which == 1 ? Locale.ENGLISH : Locale.SIMPLIFIED_CHINESE;
                        AppConfiguration.getInstance().setLanguageMode(lang).commitSave();
                        AppConfiguration.initLanguage();
                    }
                }).create().show();
    }

    /**
     * Clears the saved login flag, starts MainActivity with argument 1, clears the in-memory user
     * bean, then asks the application to finish activities. Being static, it needs only a Context.
     */
    public static void logout(Context context){
        MerchantSharePreferences.saveLoginState(context, false);
        MainActivity.start(context,1);
        AppConfiguration.getInstance().setUserLoginBean(null);
        AppApplication.getInstance().finishActivity();
    }

    /**
     * Strips every "1.0." from both version strings and lets DownloadDialog.isNewer compare what
     * remains; for example, server "1.0.15" and installed "1.0.12" become "15" and "12". In both
     * branches a DownloadDialog opens with a description saying whether a newer APK exists, and
     * the no-update branch also shows a toast. If either string is null, only the toast appears.
     */
    private void UpdateVersionOrNot() {
        UpdataInfo info = new UpdataInfo();
        info.setUrl(mVersionBean.getVersionFilePath());

        String serverVersionCode = mVersionBean.getVersionCode();
        String currentVersionCode = AppConfiguration.getAppVersionName(mActivity);

        if(serverVersionCode != null && currentVersionCode != null){
            info.setServerVersion(serverVersionCode.replace("1.0.", ""));
            info.setCurrentVersion(currentVersionCode.replace("1.0.", ""));

            if (DownloadDialog.isNewer(info.getServerVersion(), info.getCurrentVersion())){
                info.setDescription(mActivity.getString(R.string.new_apk_version_avaiable));
                DownloadDialog instance = DownloadDialog.getInstance(mActivity, info);
                instance.isUpdate();
            } else {
                info.setDescription(mActivity.getString(R.string.no_apk_new_version));
                Toast.Short(mActivity,mActivity.getString(R.string.no_apk_new_version));
                DownloadDialog instance = DownloadDialog.getInstance(mActivity, info);
                instance.isUpdate();
            }
        }else {
            Toast.Short(mActivity,mActivity.getString(R.string.no_apk_new_version));
        }


    }

    // 通过服务器来确认是否存在最新版本APK
    private void checkVersion() {
        // Going by GetAppVersionInfo's signature, 2 is the client type and 3 the app type. The
        // reply goes to getVersionCheck's listener, with a timeout of 20 × 1000 ms = 20 s.
        HttpRequestable versionRequest = SystemSettingServerInterface.GetAppVersionInfo.getInstance(
                                                        "YOUR_APP_MERCHANT_ID",
                                                        2,
                                                        3);

        ServerRequest.getInstance()
                .createBuilder(mActivity, versionRequest)
                .setDebugMode()
                .setTimeout(20 * 1000)
                .setOnReceiveHttpResultListener(getVersionCheck())
                .start();
    }

    private ServerRequest.OnReceiveHttpResultListener getVersionCheck() {
        // The listener is given mActivity, and a successful reply is handed to
        // handleVersionServerResult as a raw string.
        return new OnReceiveHttpSuccResultListener(mActivity) {
            @Override
            public void OnReceiveSuccHttpResult(String requestTag, String result) {
                handleVersionServerResult(result);
            }

            // Failures are ignored here, which leaves mVersionBean null.
            @Override
            public void OnReceiveFailHttpResult(String requestTag, String errorMessage) {

            }
        };
    }

    private void handleVersionServerResult(String detailResultData) {
        // parseDetailResultData runs only from onResultSucc; this listener gives no other outcome
        // any handling.
        CommonServerHandler.Listener listener = new CommonServerHandler.Listener(){
            @Override
            public void onResultSucc(RequestStatus requestStatus, String detailResultData) {
                parseDetailResultData(detailResultData);
            }
        };

        CommonServerHandler commonServerHandler = new CommonServerHandler(mActivity, detailResultData, listener);
        commonServerHandler.start();
    }

    private void parseDetailResultData(String detailResultData) {
        Gson gson = new Gson();
        // Overwrites any earlier VersionBean; this is the only place the field is set.
        mVersionBean = gson.fromJson(detailResultData, new TypeToken<VersionBean>() {}.getType());
    }

    /**
     * Inflates a dialog with two choices. Log out repeats logout's steps, with a dismiss right
     * after the login flag is cleared. Close app dismisses the dialog and calls the application's
     * onTerminate.
     */
    private void showLogoutDialog() {
        LayoutInflater layoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.logout_dialog, null);
        TextView logout = (TextView) dialogView.findViewById(R.id.logout);
        TextView closeApp = (TextView) dialogView.findViewById(R.id.closeApp);

        AlertDialog dialog = new AlertDialog.Builder(mActivity).setView(dialogView).create();
        dialog.show();

        logout.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();

                MerchantSharePreferences.saveLoginState(mActivity,false);
                dialog.dismiss();
                MainActivity.start(mActivity,1);
                AppConfiguration.getInstance().setUserLoginBean(null);
                AppApplication.getInstance().finishActivity();
            }
        });

        closeApp.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();

                dialog.dismiss();
                AppApplication.getInstance().onTerminate();
            }
        });
    }

    public void initLanguageValue() {}

    public static class Builder extends SystemSettingFragmentBuilder<SystemSettingFragment> {
        /**
         * Copies the caller's list, so later changes to that list do not reach this builder.
         * create passes the copy as the mStringArrayList fragment argument.
         */
        private  ArrayList<String> mStringArrayList = new ArrayList<>();

        public Builder(Context _context, ArrayList<String> stringArrayList) {
            super(_context);
           this.mStringArrayList.addAll(stringArrayList);
        }

        @Override
        public SystemSettingFragment create() {
            return SystemSettingFragment_.builder()
                    .mStringArrayList(mStringArrayList)
                    .build();
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }
}
