/*
 * Shows one scanned product's details and lets the user submit a new price and an amount of added
 * stock for it. The price field is filled with the current price to two decimals, and the stock
 * field's hint shows the current inventory followed by "+". Two text watchers keep the latest
 * non-empty price and added amount in fields. On confirm, the login token is read and the price
 * field is checked, then an update request is sent with the spec id, price, current inventory and
 * added amount. A success code closes the activity, and the nested Builder passes shop id, bean
 * and product number in as fragment arguments.
 */
package com.welbelia.mainland.cic_merchant.function.home.input_scan;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.bean.ErrorCodeDataBean;
import com.welbelia.mainland.cic_merchant.common.utils.Utils;
import com.welbelia.mainland.cic_merchant.function.home.HomeMerchantBaseFragment;
import com.welbelia.mainland.cic_merchant.function.home.HomeMerchantFragmentBuilder;
import com.welbelia.mainland.cic_merchant.function.home.HomeServerInterface;
import com.welbelia.mainland.cic_merchant.function.home.bean.InputScanBean;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.OnReceiveHttpSuccResultListener;
import com.welbelia.utils.serverrequest.RequestStatus;
import com.welbelia.utils.serverrequest.ServerRequest;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import java.text.DecimalFormat;

/**
 * 功能：输入扫描Fragment
 *
 */
@EFragment(R.layout.fragment_input_scan)
public class InputScanFragment extends HomeMerchantBaseFragment {
    /**
     * Returned by Builder.getPageTag as the tag for this page.
     */
    public static final String PAGE_TAG = InputScanFragment.class.getSimpleName();
    /* 参数 */
    @FragmentArg
    long mShopId;
    @FragmentArg
    InputScanBean mInputScanBean;
    @FragmentArg
    String mProductNum;
    /* UI */
    @ViewById
    Button mInputCancel, mInputConfirm;
    @ViewById
    TextView mProductClass, mProductName, mFirstStandard, mSecondStandard, mProductNumber;
    @ViewById
    EditText mPrice, mInventory;

    /**
     * Starts at 0 and changes only when the stock field has non-empty text, so the request sends 0
     * if nothing was typed, and the last parsed number if the field was later cleared.
     */
    private int addInventory;// 追加库存
    /**
     * Holds the price text from the watcher, but updateInput reads it again from the field before
     * sending.
     */
    private String price;

    @AfterViews
    void afterViews() {
        initUI();
    }

    private void initUI() {
        mToolBarManager.setTitle("入库");

        updateUi();
    }

    private void updateUi() {
        mProductClass.setText(mInputScanBean.getClassName());
        mProductName.setText(mInputScanBean.getProductName());

        mFirstStandard.setText(mInputScanBean.getOneName());
        mSecondStandard.setText(mInputScanBean.getTwoName());

        mProductNumber.setText(mProductNum);

        // "0.00" always gives two decimals, e.g. 12.5 shows as "12.50" and 3 as "3.00".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        mPrice.setText(decimalFormat.format(mInputScanBean.getPrice()));

        // The hint is the current stock plus "+", for example stock 5 shows "5+".
        mInventory.setHint(Integer.toString(mInputScanBean.getInventory()) + "+");
        // 价格文本监听
        mPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is skipped, so price keeps its previous non-empty value.
                if (!editable.toString().isEmpty()) {
                    price = editable.toString();
                }
            }
        });
        // 追加库存文本监听
        mInventory.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().isEmpty()) {
                    // Parses the whole text each time, for example typing "1" then "12" leaves 12;
                    // empty text is skipped.
                    addInventory = Integer.parseInt(editable.toString());
                }
            }
        });
    }

    void afterInject() {
    }

    // 更新价格和库存
    @Click(R.id.mInputConfirm)
    void updateInput() {
        // When the user is not logged in, a message is shown and no request is sent.
        String token = null;
        try {
            token = AppConfiguration.getInstance().getUserLoginBean().getUserToken();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
            Utils.showToast(mActivity, mActivity.getString(R.string.util_text_login_first));
            return;
        }

        // 判断商品价格是否输入
        if (mPrice.getText().toString().isEmpty()) {
            Utils.showToast(mActivity, mActivity.getString(R.string.is_please_input_price));
            return;
        }
        price = mPrice.getText().toString();
        // The current inventory from the bean and the added amount are sent separately, for
        // example 5 and 3.
        HttpRequestable updateInventoryRequest = HomeServerInterface.UpdateInventoryAndPrice.getInstance(token,
                mInputScanBean.getSpecId(), price, mInputScanBean.getInventory(), addInventory);
        // 20 * 1000 gives a timeout of 20,000 ms, that is 20 seconds.
        ServerRequest.getInstance().createBuilder(mActivity, updateInventoryRequest).setDebugMode()
                .setTranProgressDialogSerReqListener(null).setTimeout(20 * 1000)
                .setOnReceiveHttpResultListener(updateInventor()).start();
    }

    private ServerRequest.OnReceiveHttpResultListener updateInventor() {
        return new OnReceiveHttpSuccResultListener(mActivity) {
            @Override
            public void OnReceiveSuccHttpResult(String url, String result) {
                // Only the success code closes the page and shows the success toast; any other
                // code does nothing here.
                int errorCode = ErrorCodeDataBean.getErrorCode(result, mActivity);
                if (errorCode == RequestStatus.STATE_CODE_SUCCESS) {
                    getActivity().finish();
                    Utils.showToast(mActivity, mActivity.getString(R.string.is_check_in_succ));
                }
            }

            @Override
            public void OnReceiveFailHttpResult(String url, String result) {

            }
        };
    }

    // 退出
    @Click(R.id.mInputCancel)
    void cancel() {
        getActivity().finish();
    }

    /**
     * Collects the three values the fragment needs and hands them over as fragment arguments in
     * create.
     */
    public static class Builder extends HomeMerchantFragmentBuilder<InputScanFragment> {
        private long mShopId;
        private InputScanBean mInputScanBean;
        private String mProductNum;

        public Builder(Context context, long shopId, InputScanBean inputScanBean, String productNum) {
            super(context);
            mShopId = shopId;
            mInputScanBean = inputScanBean;
            mProductNum = productNum;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        @Override
        public InputScanFragment create() {
            // Each builder setter fills the matching @FragmentArg field when the fragment is
            // built.
            return InputScanFragment_.builder()
                    .mShopId(mShopId)
                    .mInputScanBean(mInputScanBean)
                    .mProductNum(mProductNum)
                    .build();
        }
    }
}
