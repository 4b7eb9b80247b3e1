/*
 * Shows the disclaimer page in system settings. After injection it requests rule text from the
 * server, passes the JSON reply through CommonServerHandler, and renders the extracted result as
 * HTML in mTextView. The request is fired in the after-inject callback, before views are bound, so
 * the reply handler relies on mTextView being bound by the time the response arrives. The nested
 * Builder lets the settings navigation create the generated subclass and identify the page by its
 * tag.
 */
package com.welbelia.mainland.cic_merchant.function.system_setting.disclaimer;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.server_request.CommonServerHandler;
import com.welbelia.mainland.cic_merchant.common.utils.Utils;
import com.welbelia.mainland.cic_merchant.function.system_setting.SystemSettingBaseFragment;
import com.welbelia.mainland.cic_merchant.function.system_setting.SystemSettingFragmentBuilder;
import com.welbelia.mainland.cic_merchant.function.system_setting.SystemSettingServerInterface;
import com.welbelia.mainland.publibs.serverrequest.RequestStatus;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.OnReceiveHttpSuccResultListener;
import com.welbelia.utils.serverrequest.ServerRequest;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.ss_fragment_disclaimer)
public class DisclaimerFragment extends SystemSettingBaseFragment {
    /**
     * Tag the Builder reports for this page; it is the simple class name, so renaming the class
     * changes the tag.
     */
    public final static String PAGE_TAG = DisclaimerFragment.class.getSimpleName();

    @ViewById
    TextView mTextView;

    @AfterInject
    void afterInject() {
        // Starts the request as soon as injection finishes; the response comes back
        // asynchronously, after afterViews has normally set up the UI.
        requestServerGetAppMerchantInfo();
    }

    // 发请求
    private void requestServerGetAppMerchantInfo() {
        // Builds the rule-info request from a fixed identifier and a type number, passed to the
        // server interface as they stand.
        HttpRequestable httpRequestable = SystemSettingServerInterface.GetRuleInfo.getInstance("06D1FB92640202BB", 6);
        // Sends with a 20000 ms (20 s) timeout and no progress dialog listener, delivering the
        // outcome to the listener from getAppMerchantInfo.
        ServerRequest.getInstance()
                .createBuilder(mActivity, httpRequestable)
                .setDebugMode()
                .setTranProgressDialogSerReqListener(null)
                .setTimeout(20000)
                .setOnReceiveHttpResultListener(getAppMerchantInfo())
                .start();
    }

    // 接收请求
    private ServerRequest.OnReceiveHttpResultListener getAppMerchantInfo() {
        // Splits success from failure only; on failure a network error toast is shown and the text
        // view keeps its layout content.
        return new OnReceiveHttpSuccResultListener(mActivity) {

            @Override
            public void OnReceiveSuccHttpResult(String reqCode, String jsonStr) {
                handleAppMerchantInfoServerResult(jsonStr);
            }

            @Override
            public void OnReceiveFailHttpResult(String reqCode, String jsonStr) {
                Utils.showToast(DisclaimerFragment.this.mActivity, R.string.network_erro);
            }
        };
    }

    // 获取网络请求的数据
    private void handleAppMerchantInfoServerResult(String jsonStr) {
        CommonServerHandler.Listener serverHandlerListener = new CommonServerHandler.Listener() {
            @Override
            public void onResultSucc(RequestStatus status, String resultData) {
                parseDetailResultData(resultData);
            }
        };
        // The raw JSON goes to CommonServerHandler, which hands the extracted result data to
        // onResultSucc; only that callback is overridden here.
        new CommonServerHandler(mActivity, jsonStr, serverHandlerListener).start();
    }

    // 将获取的HTML数据显示出来
    private void parseDetailResultData(String resultData) {
        // Treats the result data as HTML, so its tags become styled spans rather than literal
        // text.
        Spanned spanned = Html.fromHtml(resultData);
        mTextView.setText(spanned);
    }

    @AfterViews
    void afterViews() {
        initUI();
    }

    private void initUI() {
        mToolBarManager.setTitle(R.string.setting_service_responsibility);
    }

    public static class Builder extends SystemSettingFragmentBuilder<DisclaimerFragment> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public DisclaimerFragment create() {
            // Returns the annotation-generated subclass, which inflates the layout and binds
            // mTextView.
            return DisclaimerFragment_.builder().build();
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }
}
