/*
 * Edits a shop's pickup and delivery options: self-pickup with a discount, merchant delivery with
 * a fee, and postage relief with an amount. At injection it fetches the current settings as a
 * DistributionBean and fills the checkboxes and amount fields from it. Listeners keep each amount
 * field enabled only while its checkbox is checked, and clear it when the box is unchecked. Saving
 * runs checkData, then sends all three flags and amounts in one update, with "0" sent for every
 * unchecked option. Success returns to the merchant settings page, and a failed initial fetch
 * leaves the page.
 */
package com.welbelia.mainland.cic_merchant.function.merchant_setting.send_way;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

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
import com.welbelia.mainland.cic_merchant.function.merchant_setting.bean.DistributionBean;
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

/**
 * Fragment with AndroidAnnotations-bound views and arguments; instances come from the nested
 * Builder through the generated DeliveryFragment_.
 */
@EFragment(R.layout.fragment_delivery)
public class DeliveryFragment extends MerchantSettingBaseFragment {
    public static final String PAGE_TAG = DeliveryFragment.class.getSimpleName();

    /**
     * Shop whose delivery settings are fetched and updated; it is passed back to the settings page
     * with mShopType.
     */
    @FragmentArg
    long mShopId;
    @FragmentArg
    int mShopType;

    /**
     * Self-pickup switch; it controls whether mCanSelfDiscount is editable.
     */
    @ViewById
    CheckBox mCanSelf;
    @ViewById
    EditText mCanSelfDiscount;
    /**
     * Merchant delivery switch; it controls the fee field, the postage relief checkbox and the
     * relief amount.
     */
    @ViewById
    CheckBox mIsDelivery;
    @ViewById
    EditText mDeliveryFeeEditDelivery;
    /**
     * Postage relief switch; it controls mSelfSubtractingEditDelivery.
     */
    @ViewById
    CheckBox mPostageReliefCheckDelivery;
    @ViewById
    EditText mSelfSubtractingEditDelivery;
    @ViewById
    Button mSaveButton;


    /**
     * The fetch is started at injection, before the views are bound.
     */
    @AfterInject
    void afterInject() {
        initData();
        requestDelivery();
    }

    @AfterViews
    void afterViews() {
        initUI();
    }

    private void initUI() {
        mToolBarManager.setTitle(mActivity.getString(R.string.way_of_delivery));
        // Unchecking clears the discount, so a stale amount cannot trip the "amount without
        // checkbox" rule in checkData. This is a checked-change listener, so it also runs when
        // updateUi calls setChecked and the state changes.
        mCanSelf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mCanSelf.isChecked()) {
                    mCanSelfDiscount.setEnabled(true);
                } else {
                    mCanSelfDiscount.setEnabled(false);
                    mCanSelfDiscount.setText("");
                }
            }
        });
        // Handled on click, not on checked change, so the setChecked call in updateUi does not run
        // it; updateUi therefore disables the fee fields itself.
        mIsDelivery.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                if (mIsDelivery.isChecked()) {
                    mDeliveryFeeEditDelivery.setEnabled(true);
                    mPostageReliefCheckDelivery.setEnabled(true);
                    mSelfSubtractingEditDelivery.setEnabled(true);
                } else {
                    mDeliveryFeeEditDelivery.setEnabled(false);
                    mDeliveryFeeEditDelivery.setText("");
                    mPostageReliefCheckDelivery.setEnabled(false);
                    // Unchecking relief here also fires that checkbox's own listener, which
                    // disables and clears the relief amount again.
                    mPostageReliefCheckDelivery.setChecked(false);
                    mSelfSubtractingEditDelivery.setEnabled(false);
                    mSelfSubtractingEditDelivery.setText("");
                }
            }
        });
        // Keeps the relief amount usable only while relief is checked, and empties it when relief
        // is unchecked.
        mPostageReliefCheckDelivery.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mPostageReliefCheckDelivery.isChecked()) {
                    mSelfSubtractingEditDelivery.setEnabled(true);
                } else {
                    mSelfSubtractingEditDelivery.setEnabled(false);
                    mSelfSubtractingEditDelivery.setText("");
                }
            }
        });
        // Applies the shared price-input setup from Utils to all three amount fields.
        Utils.setPricePoint(mActivity, mCanSelfDiscount);
        Utils.setPricePoint(mActivity, mDeliveryFeeEditDelivery);
        Utils.setPricePoint(mActivity, mSelfSubtractingEditDelivery);

        // Saving always goes through checkData; the request is sent only if every rule passes.
        mSaveButton.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                checkData();
            }
        });

    }

    /**
     * 数据校验
     */
    private void checkData() {
        //判断到店自取与到店自取减免
        if (mCanSelf.isChecked() && mCanSelfDiscount.getText().toString().equals("")
                ) {
            // Rules are tested in order and only the first failure is toasted, so a tap reports
            // one problem at most. The first rule is that pickup is checked but no discount was
            // typed.
            Utils.showToast(mActivity, R.string.coupon_message);
        } else if (
                mCanSelfDiscount.getText().toString().endsWith(".")
                ) {
            // A discount ending in a decimal point, such as "12.", is rejected. This trailing-dot
            // check is applied only to the pickup field.
            Utils.showToast(mActivity, mActivity.getString(R.string.ms_sw_input_invalid));

        } else if (!mCanSelfDiscount.getText().toString().equals("") && !mCanSelf.isChecked()) {
            // A discount was typed while pickup is unchecked.
            Utils.showToast(mActivity, mActivity.getString(R.string.ms_sw_please_check_pick_reduce));
        }
        //判断商家配送与商家配送费用
        else if (mIsDelivery.isChecked() && mDeliveryFeeEditDelivery.getText().toString().equals("")
                ) {
            // The fee is required only while delivery is checked. The postage relief amount is
            // required only while postage relief is checked.
            Utils.showToast(mActivity, mActivity.getString(R.string.ms_sw_please_input_delivery_fee));
        } else if (!mDeliveryFeeEditDelivery.getText().toString().equals("") && !mIsDelivery.isChecked()) {
            // A fee was typed while delivery is unchecked.
            Utils.showToast(mActivity, mActivity.getString(R.string.ms_sw_please_check_merchant_delivery));
        } else if (mPostageReliefCheckDelivery.isChecked() && mSelfSubtractingEditDelivery.getText().toString().equals("")) {
            // Relief is checked but no relief amount was typed.
            Utils.showToast(mActivity, mActivity.getString(R.string.ms_sw_input_invalid));
        } else {
            // All rules passed.
            requestServerUpdateDistribution();
        }

    }

    /**
     * 商家配送网络请求
     */
    private void requestServerUpdateDistribution() {
        // If the user is not logged in, the exception is only printed and the request goes out
        // with a null token.
        String token = null;
        try {
            token = AppConfiguration.getInstance().getUserLoginBean().getUserToken();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }

        long shopId = mShopId;

        boolean cbSelfCheckBox = mCanSelf.isChecked();

        String cbSelfPrice;
        if (cbSelfCheckBox == false) {
            // An unchecked option always sends "0", whatever its field holds. For example, pickup
            // unchecked gives cbSelfPrice = "0".
            cbSelfPrice = Integer.toString(0);
        } else {
            cbSelfPrice = mCanSelfDiscount.getText().toString();
        }
        boolean cbDeliveryCheckBox = mIsDelivery.isChecked();

        String cbDeliveryPrice;
        if (cbDeliveryCheckBox == false) {
            cbDeliveryPrice = Integer.toString(0);
        } else {
            cbDeliveryPrice = mDeliveryFeeEditDelivery.getText().toString();
        }

        boolean cbPromiseCheckBox = mPostageReliefCheckDelivery.isChecked();

        String cbPromisePrice;
        if (cbPromiseCheckBox == false) {
            cbPromisePrice = Integer.toString(0);
        } else {
            // The amount is sent as typed.
            cbPromisePrice = mSelfSubtractingEditDelivery.getText().toString();
        }

        // Sends each option's flag and its amount string together in one request.
        HttpRequestable request = MerchantSettingServerInterface.UpdateOrInsertDistribution.getInstance(token, shopId, cbSelfCheckBox, cbSelfPrice, cbDeliveryCheckBox, cbDeliveryPrice,
                cbPromiseCheckBox, cbPromisePrice);
        ServerRequest.getInstance().createBuilder(mActivity, request)
                .setDebugMode()
                .setTranProgressDialogSerReqListener(null)
                .setTimeout(20000)
                .setOnReceiveHttpResultListener(updateDistribution())
                .start();
    }

    private ServerRequest.OnReceiveHttpResultListener updateDistribution() {
        return new OnReceiveHttpSuccResultListener(mActivity) {
            @Override
            public void OnReceiveSuccHttpResult(String downloadURL, String response) {
                handleUpdateServerResult(response);
            }

            @Override
            public void OnReceiveFailHttpResult(String downloadURL, String response) {
                Utils.showToast(mActivity, R.string.network_erro);
            }
        };
    }

    /**
     * Same handling as the image page: a success code toasts and navigates to the settings page.
     * Any other code goes to CommonServerHandler, which toasts save_fail except for the
     * user-offline state code.
     */
    private void handleUpdateServerResult(String response) {
        int err = ErrorCodeDataBean.getErrorCode(response, mActivity);
        if (err == RequestStatus.SUCC_CODE) {
            Utils.showToast(mActivity, R.string.save_success);
            MerchantSettingFragment.Builder builder = new MerchantSettingFragment.Builder(mActivity, mShopId, mShopType);
            builder.backIfExistInstack().display();

        } else {
            CommonServerHandler.Listener listener = new CommonServerHandler.Listener() {
                @Override
                protected void onResultFail(RequestStatus requestStatus, String requestTag) {
                    if (requestStatus.getStateCode() != CommonServerHandler.CODE_USER_OFFLINE) {
                        Utils.showToast(mActivity, R.string.save_fail);
                    }
                }

                @Override
                protected void onResultSucc(RequestStatus requestStatus, String requestTag) {

                }
            };
            CommonServerHandler sh = new CommonServerHandler(mActivity, response, listener);
            sh.start();
        }
    }

    /**
     * Loads the current settings; the result flows through getDistribution, handleServerResult,
     * parseResultData and then updateUi.
     */
    private void requestDelivery() {
        String token = null;
        try {
            token = AppConfiguration.getInstance().getUserLoginBean().getUserToken();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }

        HttpRequestable request = MerchantSettingServerInterface.GetDistribution.getInstance(token, mShopId);
        ServerRequest.getInstance().createBuilder(mActivity, request)
                .setDebugMode()
                .setTranProgressDialogSerReqListener(null)
                .setTimeout(20000)
                .setOnReceiveHttpResultListener(getDistribution())
                .start();
    }

    private ServerRequest.OnReceiveHttpResultListener getDistribution() {
        return new OnReceiveHttpSuccResultListener(mActivity) {
            @Override
            public void OnReceiveSuccHttpResult(String downloadURL, String response) {
                handleServerResult(response);
            }

            @Override
            public void OnReceiveFailHttpResult(String downloadURL, String response) {
                Utils.showToast(mActivity, R.string.network_erro);
                // A failed fetch pops this page off the back stack instead of leaving it open
                // without data.
                mActivity.getSupportFragmentManager().popBackStack();
            }
        };
    }

    /**
     * Only the success callback is overridden, so a failure result does not reach parseResultData.
     */
    private void handleServerResult(String response) {
        CommonServerHandler.Listener listener = new CommonServerHandler.Listener() {
            @Override
            public void onResultSucc(RequestStatus requestStatus, String result) {
                parseResultData(result);
            }
        };

        CommonServerHandler sh = new CommonServerHandler(mActivity, response, listener);
        sh.start();
    }

    /**
     * The result string from CommonServerHandler is decoded as a DistributionBean.
     */
    private void parseResultData(String response) {
        Gson gson = new Gson();
        DistributionBean bean = gson.fromJson(response, new TypeToken<DistributionBean>() {
        }.getType());
        updateUi(bean);
    }

    /**
     * Amounts are shown with Double.toString, so a stored 5 appears as "5.0", which still passes
     * the trailing-dot rule. Each unchecked option gets its field disabled here, because the
     * delivery switch's click listener does not run on setChecked.
     */
    private void updateUi(DistributionBean bean) {
        mCanSelf.setChecked(bean.isCanSelf());
        if (bean.isCanSelf()) {
            mCanSelfDiscount.setText(Double.toString(bean.getCanSelfDiscount()));
        } else {
            mCanSelfDiscount.setEnabled(false);
        }

        mIsDelivery.setChecked(bean.isDeliverying());
        if (bean.isDeliverying()) {
            mDeliveryFeeEditDelivery.setText(Double.toString(bean.getDeliveryFee()));
        } else {
            mDeliveryFeeEditDelivery.setEnabled(false);
        }

        mPostageReliefCheckDelivery.setChecked(bean.isPostageRelief());
        if (bean.isPostageRelief()) {
            mSelfSubtractingEditDelivery.setText(Double.toString(bean.getSelfSubtracting()));
        } else {
            mSelfSubtractingEditDelivery.setEnabled(false);
        }
    }

    private void initData() {

    }

    /**
     * Supplies the page tag and creates the fragment with the shop id and type.
     */
    public static class Builder extends MerchantSettingFragmentBuilder<DeliveryFragment> {
        private final long mShopId;
        private final int mShopType;

        public Builder(Context context, long shopId, int shopType) {
            super(context);
            mShopId = shopId;
            mShopType = shopType;
        }

        @Override
        public DeliveryFragment create() {
            // DeliveryFragment_ is the AndroidAnnotations-generated subclass; its builder stores
            // these values as @FragmentArg arguments.
            return DeliveryFragment_.builder()
                    .mShopId(mShopId)
                    .mShopType(mShopType)
                    .build();

        }

        @Override
        public String getPageTag() {
            return DeliveryFragment.PAGE_TAG;
        }
    }

}
