/*
 * Shows the merchant's contact list in a settings screen. Once AndroidAnnotations injects the
 * fragment, afterInject sends the contact-information request. CommonServerHandler checks the raw
 * reply, Gson parses its success data into ContactUsBean objects, and a new ContactUsAdapter is
 * set on mContactList. afterViews only sets the toolbar title, so the list and the title are
 * filled by two separate paths. The nested Builder lets settings navigation create the fragment
 * and find it by PAGE_TAG.
 */
package com.welbelia.mainland.cic_merchant.function.system_setting.contact;

import android.content.Context;
import android.widget.ListView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.server_request.CommonServerHandler;
import com.welbelia.mainland.cic_merchant.common.utils.Utils;
import com.welbelia.mainland.cic_merchant.function.system_setting.SystemSettingBaseFragment;
import com.welbelia.mainland.cic_merchant.function.system_setting.SystemSettingFragmentBuilder;
import com.welbelia.mainland.cic_merchant.function.system_setting.SystemSettingServerInterface;
import com.welbelia.mainland.cic_merchant.function.system_setting.adapter.ContactUsAdapter;
import com.welbelia.mainland.cic_merchant.function.system_setting.bean.ContactUsBean;
import com.welbelia.mainland.publibs.serverrequest.RequestStatus;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.OnReceiveHttpSuccResultListener;
import com.welbelia.utils.serverrequest.ServerRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;

/**
 * 單元名： 聯絡我們
 */
@EFragment(R.layout.contact_fragment)
public class ContactFragment extends SystemSettingBaseFragment {
    /**
     * The simple class name is the tag that Builder.getPageTag returns for this screen.
     */
    public static final String PAGE_TAG = ContactFragment.class.getSimpleName();

    @ViewById
    ListView mContactList;

    private ContactUsAdapter mContactUsAdapter;

    @AfterInject
    void afterInject() {
        // Runs as soon as injection completes, before the views exist, so the download overlaps
        // view creation.
        requestServerGetContactInformation();
    }

    /**
     * 向server網路請求  => 聯絡我們
     */
    private void requestServerGetContactInformation() {
        HttpRequestable httpRequest = SystemSettingServerInterface.ContactInformationV2.getInstance("YOUR_APP_MERCHANT_ID");
        // Uses a 20000 ms (20 second) timeout and the fixed merchant ID string; the outcome comes
        // back only through the listener from getContactInfo.
        ServerRequest.getInstance().createBuilder(mActivity, httpRequest)
                .setDebugMode()
                .setTranProgressDialogSerReqListener(null)
                .setTimeout(20000)
                .setOnReceiveHttpResultListener(getContactInfo())
                .start();
    }

    /**
     * 接收server request 回來的結果
     *
     * @return
     */
    private ServerRequest.OnReceiveHttpResultListener getContactInfo() {
        // Success passes the raw reply on for status checking; a network failure only shows the
        // network-error toast and leaves the list without an adapter.
        return (new OnReceiveHttpSuccResultListener(mActivity) {

            @Override
            public void OnReceiveSuccHttpResult(String requestTag, String result) {
                handleContractServerResult(result);
            }

            @Override
            public void OnReceiveFailHttpResult(String requestTag, String result) {
                // 聯網失敗
                Utils.showToast(mActivity, R.string.network_erro);
            }

        });
    }

    /**
     * 處理server回來的資料
     */
    private void handleContractServerResult(String result) {
        // parseDetailResultData runs only when CommonServerHandler calls onResultSucc; any other
        // outcome is left to CommonServerHandler.
        CommonServerHandler.Listener listener = new CommonServerHandler.Listener() {
            @Override
            public void onResultSucc(RequestStatus RequestStatus, String responseData) {
                parseDetailResultData(responseData);
            }
        };

        new CommonServerHandler(mActivity, result, listener).start();
    }

    /**
     * 解析server回來的資料
     *
     * @param data
     */
    private void parseDetailResultData(String data) {
        Gson gson = new Gson();
        // If Gson yields null, as for a JSON null, the adapter still receives it and getCount
        // reports zero rows.
        ArrayList<ContactUsBean> contractUsBean = gson.fromJson(data, new TypeToken<ArrayList<ContactUsBean>>() {
        }.getType());

        /**
         * 顯示網路回傳後的資料到Ui上
         */
        updateUi(contractUsBean);
    }

    /**
     * 顯示網路回傳後的資料到Ui上
     *
     * @param contractUsBean
     */
    private void updateUi(final ArrayList<ContactUsBean> contractUsBean) {
        // A new adapter is built for each reply rather than updating an old one, so the list shows
        // only the latest parsed data.
        mContactUsAdapter = new ContactUsAdapter(mActivity, contractUsBean);
        mContactList.setAdapter(mContactUsAdapter);
    }

    @AfterViews
    void afterViews() {
        initUI();
    }

    /**
     * 修改UI
     */
    private void initUI() {
        mToolBarManager.setTitle(R.string.setting_contact_us);
    }

    public static class Builder extends SystemSettingFragmentBuilder<ContactFragment> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public ContactFragment create() {
            // Builds through ContactFragment_, the subclass AndroidAnnotations pairs with an
            // @EFragment class, so the injection and view callbacks run.
            return ContactFragment_.builder().build();
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }
}
