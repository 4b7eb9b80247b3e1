/*
 * Shows and edits one shop's details. Once the fragment arguments are injected, it requests the
 * shop record by token and id. The reply passes through CommonServerHandler, Gson parses it into a
 * MerchantDetailBean, and the values are written into the text fields and payment checkboxes. The
 * debounced save button first checks that all six text fields are filled. It then sends them, with
 * both checkbox states, as an update request, and on success returns to the merchant settings
 * page. Builder carries the shop id and type into the @FragmentArg fields.
 */
package com.welbelia.mainland.cic_merchant.function.merchant_setting.merchant_detail;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.bean.ErrorCodeDataBean;
import com.welbelia.mainland.cic_merchant.common.server_request.CommonServerHandler;
import com.welbelia.mainland.cic_merchant.common.utils.Utils;
import com.welbelia.mainland.cic_merchant.function.merchant_setting.MerchantSettingBaseFragment;
import com.welbelia.mainland.cic_merchant.function.merchant_setting.MerchantSettingFragment;
import com.welbelia.mainland.cic_merchant.function.merchant_setting.MerchantSettingFragmentBuilder;
import com.welbelia.mainland.cic_merchant.function.merchant_setting.MerchantSettingServerInterface;
import com.welbelia.mainland.cic_merchant.function.merchant_setting.bean.MerchantDetailBean;
import com.welbelia.mainland.publibs.serverrequest.RequestStatus;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.OnReceiveHttpSuccResultListener;
import com.welbelia.utils.serverrequest.ServerRequest;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_merchant_detail_layout)
public class MerchantDetailFragment extends MerchantSettingBaseFragment {
    /**
     * Returned by Builder.getPageTag to identify this page.
     */
    public static final String PAGE_TAG = MerchantDetailFragment.class.getSimpleName();
    /**
     * Set through Builder; a value of 2 hides the payment rows in initUI.
     */
    @FragmentArg
    int mShopType;
    @FragmentArg
    long mShopId;


    @ViewById(R.id.merchant_name_edit)
    TextView mMerchantName;
    @ViewById(R.id.phone_number_edit)
    EditText mPhoneNumberEdit;

    @ViewById(R.id.merchant_address)
    TextView mMerchantAddress;
    @ViewById(R.id.open_time_edit)
    EditText mOpenTimeEdit;
    @ViewById(R.id.sell_filed_edit)
    EditText mSellFiledEdit;
    @ViewById(R.id.shop_detail_edit)
    EditText mShopDetailEdit;
    @ViewById(R.id.face_to_face)
    CheckBox mPayFaceCheB;
    @ViewById(R.id.pay_online)
    CheckBox mPayOnlineCheB;


    @ViewById(R.id.save_btn)
    Button mSaveButton;

    @ViewById(R.id.face_to_face_layout)
    RelativeLayout mRelativeLayout;
    @ViewById(R.id.pay_online_layout)
    RelativeLayout mRelativeLayout1;

    @AfterViews
    void afterViews() {
        initUI();
    }


    @AfterInject
    void afterInject() {
        initData();
        requestMerchantDetail();
    }


    private void initData() {

    }

    private void initUI() {
        mToolBarManager.setTitle(mActivity.getString(R.string.server_shop_merchant_info));
        mSaveButton.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                checkData();
            }
        });
        // For shop type 2 both payment rows are hidden, but the checkboxes still exist and their
        // states are still sent on save.
        if (mShopType == 2) {
            mRelativeLayout.setVisibility(View.GONE);
            mRelativeLayout1.setVisibility(View.GONE);
        }
        // The checkboxes are disabled, so the user cannot change them; they show the server's
        // values and send those back unchanged.
        mPayFaceCheB.setEnabled(false);
        mPayOnlineCheB.setEnabled(false);
    }

    private void checkData() {
        // All six fields must be non-empty. For example, a blank opening-time field alone shows
        // the complete_information toast and sends nothing. Text holding only spaces counts as
        // filled, since nothing is trimmed.
        if (!mMerchantName.getText().toString().equals("") &&
                !mPhoneNumberEdit.getText().toString().equals("") &&
                !mMerchantAddress.getText().toString().equals("") &&
                !mOpenTimeEdit.getText().toString().equals("") &&
                !mSellFiledEdit.getText().toString().equals("") &&
                !mShopDetailEdit.getText().toString().equals("")) {
            requestServerUpdateMerchantDetail();
        } else {
            Utils.showToast(mActivity, R.string.complete_information);
        }
    }


    private void requestServerUpdateMerchantDetail() {
        // If the user is not logged in, the exception is only printed and token stays null; the
        // request is still built and sent with that value.
        String token = null;
        try {
            token = AppConfiguration.getInstance().getUserLoginBean().getUserToken();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
        // Arguments go in this order: token, shop id, the six texts, then online payment before
        // face-to-face.
        HttpRequestable httpRequest = MerchantSettingServerInterface.UpdateOrInsertShop.getInstance(token, mShopId,
                mMerchantName.getText().toString(), mPhoneNumberEdit.getText().toString(), mMerchantAddress.getText().toString(),
                mOpenTimeEdit.getText().toString(), mSellFiledEdit.getText().toString(), mShopDetailEdit.getText().toString(), mPayOnlineCheB.isChecked(), mPayFaceCheB.isChecked());
        // Passes null as the progress-dialog listener and sets a timeout of 20 * 1000 = 20000; the
        // reply goes to the listener from updatMerchantDetail.
        ServerRequest.getInstance().createBuilder(mActivity, httpRequest)
                .setDebugMode().setTranProgressDialogSerReqListener(null)
                .setTimeout(20 * 1000).setOnReceiveHttpResultListener(updatMerchantDetail()).start();
    }

    private ServerRequest.OnReceiveHttpResultListener updatMerchantDetail() {
        return new OnReceiveHttpSuccResultListener(mActivity) {
            @Override
            public void OnReceiveSuccHttpResult(String requestTag, String result) {
                handleUpdateServerResult(result);
            }

            @Override
            public void OnReceiveFailHttpResult(String requestTag, String result) {
                // A failed transport only shows a toast; the page stays open with the entered
                // text, so saving can be tried again.
                Utils.showToast(mActivity, R.string.network_erro);
            }
        };
    }

    private void handleUpdateServerResult(String result) {
        // Only SUCC_CODE counts as saved; any other code hands the raw result to
        // CommonServerHandler.
        if (ErrorCodeDataBean.getErrorCode(result, mActivity) == RequestStatus.SUCC_CODE) {
            Utils.showToast(mActivity, R.string.save_success);
            // Opens merchant settings with the same shop id and type, using backIfExistInstack.
            new MerchantSettingFragment.Builder(mActivity,mShopId, mShopType).backIfExistInstack().display();
        } else {
            CommonServerHandler.Listener listener = new CommonServerHandler.Listener() {
                @Override
                protected void onResultSucc(RequestStatus requestStatus, String data) {

                }

                @Override
                protected void onResultFail(RequestStatus requestStatus, String data) {
                    // No save_fail toast appears for CODE_USER_OFFLINE; every other failing state
                    // code shows one.
                    if (requestStatus.getStateCode() != CommonServerHandler.CODE_USER_OFFLINE) {
                        Utils.showToast(mActivity, R.string.save_fail);
                    }

                }
            };
            CommonServerHandler handler = new CommonServerHandler(mActivity, result, listener);
            handler.start();
        }
    }

    private void requestMerchantDetail() {
        // The token is obtained the same way as on save: it stays null when the user is not logged
        // in.
        String token = null;
        try {
            token = AppConfiguration.getInstance().getUserLoginBean().getUserToken();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
        HttpRequestable httpRequest = MerchantSettingServerInterface.GetShopSell.getInstance(token, mShopId);
        ServerRequest.getInstance().createBuilder(mActivity, httpRequest)
                .setDebugMode().setTranProgressDialogSerReqListener(null)
                .setTimeout(20 * 1000).setOnReceiveHttpResultListener(getShopDetail()).start();
    }

    private ServerRequest.OnReceiveHttpResultListener getShopDetail() {
        return new OnReceiveHttpSuccResultListener(mActivity) {
            @Override
            public void OnReceiveSuccHttpResult(String requestTag, String result) {
                handleServerResult(result);
            }

            @Override
            public void OnReceiveFailHttpResult(String requestTag, String result) {
                Utils.showToast(mActivity, R.string.network_erro);
                // A failed fetch shows a toast and pops the back stack, which leaves this page.
                mActivity.getSupportFragmentManager().popBackStack();
            }
        };
    }

    private void handleServerResult(String result) {
        // Only onResultSucc is overridden, so data reaches parseResultData only when
        // CommonServerHandler reports success.
        CommonServerHandler.Listener listener = new CommonServerHandler.Listener() {
            @Override
            public void onResultSucc(RequestStatus requestStatus, String data) {
                parseResultData(data);
            }
        };
        CommonServerHandler handler = new CommonServerHandler(mActivity, result, listener);
        handler.start();
    }

    private void parseResultData(String data) {
        Gson gson = new Gson();
        // The TypeToken supplies the bean type. data is the payload that CommonServerHandler
        // passed on, not the raw result.
        MerchantDetailBean bean = gson.fromJson(data, new TypeToken<MerchantDetailBean>() {
        }.getType());
        updateUi(bean);
    }

    private void updateUi(MerchantDetailBean bean) {
        // The getters apply the Tra fallback, so the name and address shown may be the Tra values,
        // and saving sends back whatever is displayed.
        mMerchantName.setText(bean.getShopName());
        mPhoneNumberEdit.setText(bean.getTel());
        mMerchantAddress.setText(bean.getAddress());
        mOpenTimeEdit.setText(bean.getBusinessHours());
        mSellFiledEdit.setText(bean.getOperatingRange());
        mShopDetailEdit.setText(bean.getDescription());
        mPayOnlineCheB.setChecked(bean.isOnlinePayment());
        mPayFaceCheB.setChecked(bean.isCOD());
    }


    public static class Builder extends MerchantSettingFragmentBuilder<MerchantDetailFragment> {
        private final long mShopId;
        private final int mShopType;

        public Builder(Context context, long shopId, int shopType) {
            super(context);
            mShopId = shopId;
            mShopType = shopType;
        }

        @Override
        public MerchantDetailFragment create() {
            // Passes the id and type through MerchantDetailFragment_'s builder, so they arrive in
            // the @FragmentArg fields before afterInject runs.
            return MerchantDetailFragment_.builder().mShopId(mShopId).mShopType(mShopType).build();
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }
}
