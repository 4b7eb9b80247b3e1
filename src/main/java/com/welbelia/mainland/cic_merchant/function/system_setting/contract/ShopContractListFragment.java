/*
 * Lists the shops that have merchant contracts and opens a contract's PDF when a row is clicked.
 * afterInject reads the logged-in user and, only if that succeeds, requests the shop list with the
 * user's token. The reply passes through CommonServerHandler, Gson turns it into
 * ShopContractListItemBean objects, and either the list or an empty-state tip is shown. A row
 * click sends a second request for that protocol's PDF path, which goes to PdfDownLoadUtil
 * together with the protocol ID, user name and type. mUserBean and mShopContractListItemBeans are
 * shared between these callbacks and afterViews.
 */
package com.welbelia.mainland.cic_merchant.function.system_setting.contract;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.server_request.CommonServerHandler;
import com.welbelia.mainland.cic_merchant.common.utils.PdfDownLoadUtil;
import com.welbelia.mainland.cic_merchant.common.utils.Utils;
import com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.ElectronicContractServiceInterface;
import com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.bean.ElectronicContractPdfBean;
import com.welbelia.mainland.cic_merchant.function.system_setting.SystemSettingBaseFragment;
import com.welbelia.mainland.cic_merchant.function.system_setting.SystemSettingFragmentBuilder;
import com.welbelia.mainland.cic_merchant.function.system_setting.adapter.ShopContractListAdapter;
import com.welbelia.mainland.cic_merchant.function.system_setting.bean.ShopContractListItemBean;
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
 * 單元名：商戶協議
 */
@EFragment(R.layout.shop_contract_fragment)
public class ShopContractListFragment extends SystemSettingBaseFragment {
    /**
     * Returned by Builder.getPageTag to name this screen.
     */
    public static final String PAGE_TAG = ShopContractListFragment.class.getSimpleName();

    @ViewById
    ListView mListView;

    @ViewById
    TextView mEmptyTips;

    /**
     * Set once in afterInject; every later request and the row click read its token or user name,
     * and none of them can run unless it was set.
     */
    private UserBean mUserBean = null;

    /**
     * Starts empty so afterViews shows nothing on first creation; after a reply it holds Gson's
     * result, which may be null.
     */
    private ArrayList<ShopContractListItemBean> mShopContractListItemBeans = new ArrayList<>();

    @AfterInject
    void afterInject() {
        try {
            // The request below reads the user's token, so this screen expects a logged-in user.
            // When UserNotLoginException is thrown, its stack trace is printed and no request is made.
            mUserBean = AppConfiguration.getInstance().getUserLoginBean();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
            return;
        }
        requestGetShopContractList();
    }

    /**
     * 向server網路請求  => 我的合約
     */
    private void requestGetShopContractList() {

        // Reached only after mUserBean was set, so getUserToken always has a user to read from.
        HttpRequestable httpRequest = ElectronicContractServiceInterface.GetSellProtocolShopList.getInstance(mUserBean.getUserToken());
        ServerRequest.getInstance().createBuilder(mActivity, httpRequest)
                .setDebugMode()
                .setTranProgressDialogSerReqListener(null)
                .setTimeout(20000)
                .setOnReceiveHttpResultListener(getShopContractList())
                .start();
    }

    /**
     * 接收server request 回來的結果
     *
     * @return
     */
    private ServerRequest.OnReceiveHttpResultListener getShopContractList() {
        // Unlike getPdf, this listener implements ServerRequest.OnReceiveHttpResultListener
        // directly instead of extending OnReceiveHttpSuccResultListener. Success hands the raw
        // reply to handleServerResult; failure only shows the network-error toast, without showing
        // the empty tip.
        return (new ServerRequest.OnReceiveHttpResultListener() {

            @Override
            public void OnReceiveSuccHttpResult(String requestTag, String result) {
                handleServerResult(result);
            }

            @Override
            public void OnReceiveFailHttpResult(String requestTag, String result) {
                // 聯網失敗
                Utils.showToast(mActivity, R.string.network_erro);
            }

        });
    }


    private void handleServerResult(String result) {
        // Only CommonServerHandler's success callback reaches parseResultData, so the empty tip
        // never appears for a reply it does not treat as a success.
        CommonServerHandler.Listener listener = new CommonServerHandler.Listener() {
            @Override
            public void onResultSucc(RequestStatus RequestStatus, String responseData) {
                parseResultData(responseData);
            }
        };

        new CommonServerHandler(mActivity, result, listener).start();
    }

    private void parseResultData(String result) {
        Gson gson = new Gson();

        // Replaces the shared field rather than adding to it, so afterViews and updateUi see only
        // this reply.
        mShopContractListItemBeans = gson.fromJson(result, new TypeToken<ArrayList<ShopContractListItemBean>>() {
        }.getType());

        // Null and an empty array both show the empty tip: a reply of [] parses to a list of size
        // 0 and goes to showEmptyUi, while a reply with one item goes to updateUi.
        if (mShopContractListItemBeans != null) {
            if (mShopContractListItemBeans.size() > 0) {
                updateUi(mShopContractListItemBeans);
            } else {
                showEmptyUi();
            }
        } else {
            showEmptyUi();
        }
    }

    private void showEmptyUi() {
        // Only reveals the tip; the ListView keeps whatever adapter it already had.
        mEmptyTips.setVisibility(View.VISIBLE);
    }

    private void updateUi(final ArrayList<ShopContractListItemBean> shopContractListItemBeans) {

        ShopContractListAdapter adapter = new ShopContractListAdapter(mActivity, shopContractListItemBeans);
        mListView.setAdapter(adapter);

        // The listener indexes the same list the adapter shows, so position maps directly to the
        // clicked shop; 4 is passed as the type and carried unchanged to PdfDownLoadUtil.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                ShopContractListItemBean bean = shopContractListItemBeans.get(position);
                requestGetProtocolPdf(bean.getProtocolId(), mUserBean.getUserName(), 4);
            }
        });
    }

    /**
     * 口頭協議pdf
     */
    private void requestGetProtocolPdf(String protocolId, String userName, int type) {

        // Only the token, the fixed merchant ID string and protocolId are sent; userName and type
        // are carried through getPdf and the handlers until showPdf.
        HttpRequestable httpRequest = ElectronicContractServiceInterface.GetProtocolPDF.getInstance(mUserBean.getUserToken(), "YOUR_APP_MERCHANT_ID", protocolId);
        ServerRequest.getInstance().createBuilder(mActivity, httpRequest)
                .setDebugMode()
                .setTranProgressDialogSerReqListener(null)
                .setTimeout(20000)
                .setOnReceiveHttpResultListener(getPdf(protocolId, userName, type))
                .start();
    }

    /**
     * 接收server request 回來的結果
     *
     * @return
     */
    private ServerRequest.OnReceiveHttpResultListener getPdf(final String protocolId, final String userName, final int type) {
        // The final parameters are captured by the anonymous listener so they are still available
        // when the reply arrives.
        return (new OnReceiveHttpSuccResultListener(mActivity) {

            @Override
            public void OnReceiveSuccHttpResult(String requestTag, String result) {
                handleGetPdfServerResult(result, protocolId, userName, type);
            }

            @Override
            public void OnReceiveFailHttpResult(String requestTag, String result) {
                // 聯網失敗
                Utils.showToast(mActivity, R.string.network_erro);
            }

        });
    }

    private void handleGetPdfServerResult(String result, final String protocolId, final String userName, final int type) {
        CommonServerHandler.Listener listener = new CommonServerHandler.Listener() {
            @Override
            public void onResultSucc(RequestStatus RequestStatus, String responseData) {
                parseGetPdfResultData(responseData, protocolId, userName, type);
            }
        };
        new CommonServerHandler(mActivity, result, listener).start();
    }

    /**
     * @param file
     */
    private void parseGetPdfResultData(String file, String protocolId, String userName, int type) {
        Gson gson = new Gson();
        // A null parse result ends the chain with no message; otherwise the bean's file path is
        // passed on.
        ElectronicContractPdfBean electronicContractPdfBean = gson.fromJson(file, new TypeToken<ElectronicContractPdfBean>() {
        }.getType());

        if (electronicContractPdfBean != null) {
            showPdf(protocolId, userName, type, electronicContractPdfBean.getFilePath());
        }
    }

    /**
     * 顯示pdf
     */
    private void showPdf(String protocolId, String userName, int type, String pdfPath) {
        // The three empty strings and the trailing 1 are passed as they stand; execute receives
        // the file path from the server.
        PdfDownLoadUtil pdfDown = new PdfDownLoadUtil(mActivity, protocolId, userName, type, "", "", "", 1);
        pdfDown.execute(pdfPath);
    }

    @AfterViews
    void afterViews() {
        initUI();

        /**
         * 顯示網路回傳後的資料到Ui上
         */
        if (mShopContractListItemBeans != null && mShopContractListItemBeans.size() > 0) {
            updateUi(mShopContractListItemBeans);
        }
    }

    /**
     * 修改UI
     */
    private void initUI() {
        mToolBarManager.setTitle(R.string.setting_my_contract);
    }

    public static class Builder extends SystemSettingFragmentBuilder<ShopContractListFragment> {


        public Builder(Context context) {
            super(context);
        }

        @Override
        public ShopContractListFragment create() {
            // Builds through ShopContractListFragment_ so the AndroidAnnotations callbacks run; no
            // arguments are needed because the user comes from AppConfiguration.
            return ShopContractListFragment_.builder()
                    .build();
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }
}
