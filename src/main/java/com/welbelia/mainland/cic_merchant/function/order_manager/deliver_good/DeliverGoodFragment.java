/*
 * Shipping form for one order. On injection it requests the shop's express company list and
 * pre-fills the first company. Three checkboxes act as a single-choice group: merchant delivery,
 * express with a company picked from the list, or another carrier typed in. The confirm button
 * runs dealWithEdit, which copies the form into the shared fields deliveryType,
 * expressCompanyName, expressCode, dayTime and mDeliveryCompId. checkEditData then validates those
 * fields, and requestDeliverGood sends them; on success the activity is finished. The list load
 * and the popup picks write to the same shared fields.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.deliver_good;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.bean.ErrorCodeDataBean;
import com.welbelia.mainland.cic_merchant.common.server_request.CommonServerHandler;
import com.welbelia.mainland.cic_merchant.common.utils.Utils;
import com.welbelia.mainland.cic_merchant.function.order_manager.OrderManagerBaseFragment;
import com.welbelia.mainland.cic_merchant.function.order_manager.OrderManagerFragmentBuilder;
import com.welbelia.mainland.cic_merchant.function.order_manager.OrderManagerServerInterface;
import com.welbelia.mainland.cic_merchant.function.order_manager.bean.ExpressCompanyBean;
import com.welbelia.mainland.cic_merchant.function.product_manager.adapter.ProductClassAdapter;
import com.welbelia.mainland.publibs.serverrequest.RequestStatus;
import com.welbelia.utils.resource.Toast;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.OnReceiveHttpSuccResultListener;
import com.welbelia.utils.serverrequest.ServerRequest;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * 发货 页面
 */
@EFragment(R.layout.fragment_deliver_good)
public class DeliverGoodFragment extends OrderManagerBaseFragment {
    /**
     * Returned by Builder.getPageTag to identify this page.
     */
    public static final String PAGE_TAG = DeliverGoodFragment.class.getSimpleName();

    @ViewById CheckBox mMerchantDeliverCbOrder;
    @ViewById CheckBox mExpressCbOrder;
    @ViewById TextView mExpressCompanyTvOrder;
    @ViewById EditText mExpressNumberEdOrder;
    @ViewById CheckBox mOtherExpressCbOrder;
    @ViewById EditText mTrackingCompanyEdOrder;
    @ViewById EditText mTrackingNumberEdOrder;
    @ViewById EditText mArriveTimeEtOrder;
    @ViewById Button mExpressConfirmBtnOrder;

    /**
     * Filled from the fragment arguments, which Builder.create sets through the generated builder.
     */
    @FragmentArg long mShopId;
    @FragmentArg long mOrderId;

    /**
     * 0 until confirm is pressed; 1 means merchant delivery and 2 means express or another
     * carrier. checkEditData treats 0 as incomplete.
     */
    private int deliveryType;
    /**
     * Starts as an empty string so the comparisons with "" in checkEditData work before anything
     * is chosen.
     */
    private String expressCompanyName = "";
    private String expressCode = "";
    /**
     * 0 means no days have been entered yet; the arrival-time watcher keeps the typed value at 15
     * or less.
     */
    private int dayTime;
    /**
     * Set to the first company when the list loads, and when a company is picked in the popup.
     */
    private long mDeliveryCompId;
    /**
     * Null until the company list arrives; each successful fetch replaces it.
     */
    private ArrayList<ExpressCompanyBean> mExpressCompanyBeans;
    /**
     * A new popup is created on each showPopupWindow call.
     */
    private PopupWindow mPopupWindow;

    /**
     * Runs before the views exist, so the list request starts as early as possible. Its reply is
     * handled asynchronously.
     */
    @AfterInject void afterInject(){
        requestGetExpressCompany();
    }

    @AfterViews void afterViews() {
        initUI();
    }

    private void initUI() {
        mToolBarManager.setTitle(mActivity.getString(R.string.deliver_good));
        initCheckBox();
        initEditText();
    }

    // 过滤大于 15 的数字
    private void initEditText() {
        // Typing 20 shows the toast and sets the text to 15. That fires afterTextChanged again
        // with 15, which is not over 15, so the loop stops. An emptied field returns early, so the
        // user can erase the value and type a new one.
        mArriveTimeEtOrder.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    return;
                }
                if (Integer.valueOf(s.toString()) > 15) {
                    Toast.Short(mActivity, mActivity.getString(R.string.om_dg_no_more_than_fifteen_days));
                    mArriveTimeEtOrder.setText("15");
                }
            }
        });
    }

    /**
     * Each listener unchecks the other two boxes when its own box becomes checked, so at most one
     * box stays checked. Unchecking the current box leaves none checked and disables every input.
     * CompoundButton.setChecked fires the listener only when the state actually changes, so the
     * nested calls end.
     */
    private void initCheckBox() {
        mMerchantDeliverCbOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Merchant delivery needs no carrier, so all carrier inputs are cleared and
                // disabled. After switching back to express, the cleared company text means an
                // empty name is sent until a company is picked again, so checkEditData asks for
                // the form to be completed.
                if (mMerchantDeliverCbOrder.isChecked()) {
                    mMerchantDeliverCbOrder.setChecked(true);
                    mExpressCbOrder.setChecked(false);
                    mOtherExpressCbOrder.setChecked(false);
                    mExpressCompanyTvOrder.setEnabled(false);
                    mExpressNumberEdOrder.setEnabled(false);
                    mExpressCompanyTvOrder.setText("");
                    mExpressNumberEdOrder.setText("");
                    mTrackingCompanyEdOrder.setEnabled(false);
                    mTrackingNumberEdOrder.setEnabled(false);
                    mTrackingCompanyEdOrder.setText("");
                    mTrackingNumberEdOrder.setText("");
                } else {
                    mMerchantDeliverCbOrder.setChecked(false);
                    mExpressCompanyTvOrder.setEnabled(false);
                    mExpressNumberEdOrder.setEnabled(false);
                    mTrackingCompanyEdOrder.setEnabled(false);
                    mTrackingNumberEdOrder.setEnabled(false);
                }
            }
        });

        mExpressCbOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mExpressCbOrder.isChecked()) {
                    mExpressCbOrder.setChecked(true);
                    // The other boxes are unchecked before the express inputs are enabled. Their
                    // listeners then run their else branches, which disable every input. Enabling
                    // afterwards keeps the company and number inputs usable.
                    mMerchantDeliverCbOrder.setChecked(false);
                    mOtherExpressCbOrder.setChecked(false);
                    mExpressCompanyTvOrder.setEnabled(true);
                    // Reassigned each time express is checked. If the list has not loaded, a click
                    // only requests it again, and a later click opens the popup.
                    mExpressCompanyTvOrder.setOnClickListener(new OnDebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            super.showMethodPathInLogCat();
                            if (mExpressCompanyBeans != null && mExpressCompanyBeans.size() > 0) {
                                showPopupWindow();
                            } else {
                                requestGetExpressCompany();
                            }
                        }
                    });
                    mExpressNumberEdOrder.setEnabled(true);
                    mTrackingCompanyEdOrder.setEnabled(false);
                    mTrackingNumberEdOrder.setEnabled(false);
                    mTrackingCompanyEdOrder.setText("");
                    mTrackingNumberEdOrder.setText("");
                } else {
                    mExpressCbOrder.setChecked(false);
                    mExpressCompanyTvOrder.setEnabled(false);
                    mExpressNumberEdOrder.setEnabled(false);
                    mTrackingCompanyEdOrder.setEnabled(false);
                    mTrackingNumberEdOrder.setEnabled(false);
                }
            }
        });

        mOtherExpressCbOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // As with express, the other boxes are unchecked first so that their else branches
                // do not disable the tracking inputs enabled here.
                if (mOtherExpressCbOrder.isChecked()) {
                    mOtherExpressCbOrder.setChecked(true);
                    mMerchantDeliverCbOrder.setChecked(false);
                    mExpressCbOrder.setChecked(false);
                    mTrackingCompanyEdOrder.setEnabled(true);
                    mTrackingNumberEdOrder.setEnabled(true);
                    mExpressCompanyTvOrder.setEnabled(false);
                    mExpressNumberEdOrder.setEnabled(false);
                    mExpressCompanyTvOrder.setText("");
                    mExpressNumberEdOrder.setText("");
                } else {
                    mOtherExpressCbOrder.setChecked(false);
                    mTrackingCompanyEdOrder.setEnabled(false);
                    mTrackingNumberEdOrder.setEnabled(false);
                    mExpressCompanyTvOrder.setEnabled(false);
                    mExpressNumberEdOrder.setEnabled(false);
                }
            }
        });
    }

    /**
     * 发起获取物流公司的 http 请求
     */
    private void requestGetExpressCompany() {
        // If the user is not logged in, the exception is only printed, and the request is still
        // sent with a null token.
        String userToken = null;
        try {
            userToken = AppConfiguration.getInstance().getUserLoginBean().getUserToken();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
        HttpRequestable httpRequestable = OrderManagerServerInterface.GetExpressList.getInstance(
                userToken,
                mShopId
        );

        // Times out after 20000 ms, that is 20 seconds.
        ServerRequest.getInstance()
                .createBuilder(mActivity, httpRequestable)
                .setDebugMode()
                .setTranProgressDialogSerReqListener(null)
                .setTimeout(20000)
                .setOnReceiveHttpResultListener(getExpressList())
                .start();
    }

    /**
     * 获取物流信息
     */
    private ServerRequest.OnReceiveHttpResultListener getExpressList() {
        // The form cannot offer express companies without the list, so a failed fetch pops this
        // fragment off the back stack.
        return new OnReceiveHttpSuccResultListener(mActivity) {
            @Override
            public void OnReceiveSuccHttpResult(String requestTag, String httpResult) {
                handleExpressListResult(httpResult);
            }

            @Override
            public void OnReceiveFailHttpResult(String requestTag, String httpResult) {
                mActivity.getSupportFragmentManager().popBackStack();
                Utils.showToast(mActivity, R.string.network_erro);
            }
        };
    }

    /**
     * 处理 request 回来的信息
     */
    private void handleExpressListResult(String result) {
        // CommonServerHandler checks the response status and calls onResultSucc only on success.
        // Failures get the Listener's default handling, because only onResultSucc is overridden
        // here.
        CommonServerHandler.Listener resultDataCorrectListener = new CommonServerHandler.Listener() {
            @Override
            public void onResultSucc(RequestStatus requestStatus, String result) {
                parseDetailResultData(result);
            }

        };
        new CommonServerHandler(mActivity, result, resultDataCorrectListener).start();
    }

    /**
     * 处理物流公司数据
     */
    private void parseDetailResultData(String result) {

        // The result is read as a JSON array of companies. An empty array gives an empty list, so
        // no default company is set.
        mExpressCompanyBeans = new Gson().fromJson(result, new TypeToken<ArrayList<ExpressCompanyBean>>() {
        }.getType());

        if(mExpressCompanyBeans != null && mExpressCompanyBeans.size() > 0) {
            // The first company is shown and kept as the current choice until a row is picked.
            mExpressCompanyTvOrder.setText(mExpressCompanyBeans.get(0).getExpressName());
            expressCompanyName = mExpressCompanyBeans.get(0).getExpressName();
            mDeliveryCompId = mExpressCompanyBeans.get(0).getExpressId();
        }
    }

    /**
     * A new popup is inflated each time and filled from mExpressCompanyBeans, so it always lists
     * the latest fetched companies.
     */
    private void showPopupWindow() {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        View contentView = layoutInflater.inflate(R.layout.menu_product_popupwindow, null);
        ListView lv = (ListView) contentView.findViewById(R.id.lv_popup_list);
        //适配器
        ProductClassAdapter adapter = new ProductClassAdapter(mActivity, mExpressCompanyBeans, 1);
        lv.setAdapter(adapter);
        // PopupWindow takes its width and height in pixels, so the popup is 400 by 600 pixels on
        // any screen density.
        mPopupWindow = new PopupWindow(contentView, 400, 600);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        // Focusable plus outside-touchable lets a touch outside the list dismiss the popup without
        // a pick, which leaves the earlier choice in place.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        //点击外该关闭
        mPopupWindow.showAsDropDown(mExpressCompanyTvOrder, 0, 0);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // The size check keeps get(position) inside the list's bounds.
                if (mExpressCompanyBeans != null && mExpressCompanyBeans.size() > position) {
                    ExpressCompanyBean companyBean = mExpressCompanyBeans.get(position);
                    mExpressCompanyTvOrder.setText(companyBean.getExpressName());
                    mPopupWindow.dismiss();
                    expressCompanyName = companyBean.getExpressName();
                    mDeliveryCompId = companyBean.getExpressId();
                }

            }
        });
    }

    /**
     * Bound by AndroidAnnotations to the confirm button's id.
     */
    @Click(R.id.mExpressConfirmBtnOrder) void deliverGood() {
        dealWithEdit();
    }

    /**
     * Collects the form into the fields sent by requestDeliverGood. The carrier's name and code
     * are read as shown, and are empty with company id 0 for merchant delivery. The days are only
     * overwritten when the input is non-empty, so days 5 entered, then erased, still sends 5.
     */
    private void dealWithEdit() {
        // These are separate ifs, but at most one box can be checked. With none checked, the
        // fields keep their earlier values and checkEditData sends nothing.
        if (mMerchantDeliverCbOrder.isChecked()) {
            expressCompanyName = "";
            expressCode = "";
            mDeliveryCompId = 0;
            deliveryType = 1;
        }
        if (mExpressCbOrder.isChecked()) {
            // For express delivery, the shown name, pre-filled or picked, is sent.
            expressCompanyName = mExpressCompanyTvOrder.getText().toString();
            expressCode = mExpressNumberEdOrder.getText().toString();
            deliveryType = 2;
        }
        if (mOtherExpressCbOrder.isChecked()) {
            expressCompanyName = mTrackingCompanyEdOrder.getText().toString();
            expressCode = mTrackingNumberEdOrder.getText().toString();
            mDeliveryCompId = 0;
            deliveryType = 2;
        }

        // Example: entering 5 gives dayTime 5. An entry of 0 gives dayTime 0, which checkEditData
        // rejects as incomplete.
        if (!"".equals(mArriveTimeEtOrder.getText().toString())) {
            dayTime = Integer.parseInt(mArriveTimeEtOrder.getText().toString());
        }
        checkEditData();
    }

    /**
     * 检测 CheckBox 与 EditText 的程序逻辑合法性
     */
    private void checkEditData() {
        // Example: merchant delivery with 3 days has deliveryType 1 and dayTime 3, so the request
        // is sent. Express with an empty number has expressCode "", so a toast asks for the
        // missing data.
        if (mMerchantDeliverCbOrder.isChecked()) {
            if (deliveryType == 0 || dayTime == 0) {
                Utils.showToast(mActivity, mActivity.getString(R.string.please_complete_the_message));
            } else {
                requestDeliverGood();
            }
        } else if (mExpressCbOrder.isChecked() || mOtherExpressCbOrder.isChecked()){
            if (deliveryType == 0 || "".equals(expressCompanyName) || "".equals(expressCode) || dayTime == 0) {
                Utils.showToast(mActivity, mActivity.getString(R.string.please_complete_the_message));
            } else {
                requestDeliverGood();
            }
        }
    }

    /**
     * 发货请求
     */
    private void requestDeliverGood() {
        // As in requestGetExpressCompany, a missing login leaves the token null, and the request
        // is still sent.
        String userToken = null;
        try {
            userToken = AppConfiguration.getInstance().getUserLoginBean().getUserToken();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
        // mDeliveryCompId is sent as is, which is 0 for merchant delivery and the other carrier.
        HttpRequestable httpRequestable = OrderManagerServerInterface.DeliverProduct.getInstance(
                userToken,
                mOrderId,
                deliveryType,
                expressCompanyName,
                expressCode,
                dayTime,
                mDeliveryCompId
        );

        // Uses the same 20-second timeout as the company list request.
        ServerRequest.getInstance()
                .createBuilder(mActivity, httpRequestable)
                .setDebugMode()
                .setTranProgressDialogSerReqListener(null)
                .setTimeout(20000)
                .setOnReceiveHttpResultListener(deliverProduct())
                .start();
    }

    /**
     * 接收发货 http
     */
    private ServerRequest.OnReceiveHttpResultListener deliverProduct() {
        return new OnReceiveHttpSuccResultListener(mActivity) {
            @Override
            public void OnReceiveSuccHttpResult(String requestTag, String httpResult) {
                handleDeliveryProduct(httpResult);
            }

            @Override
            public void OnReceiveFailHttpResult(String requestTag, String httpResult) {
                // Only a toast is shown here, so the user stays on the form and can press confirm
                // again.
                Utils.showToast(mActivity, R.string.network_erro);
            }
        };
    }

    /**
     * 处理发货请求
     */
    private void handleDeliveryProduct(String result) {
        // On success, the whole hosting activity is finished, not just this fragment. getErrorCode
        // is called separately for each comparison, so the result is parsed up to twice.
        if(ErrorCodeDataBean.getErrorCode(result, mActivity) == RequestStatus.SUCC_CODE) {
            Utils.showToast(mActivity, mActivity.getString(R.string.send_out_succ));
            getActivity().finish();
        } else if (ErrorCodeDataBean.getErrorCode(result, mActivity) == 2009) {
            Utils.showToast(mActivity, mActivity.getString(R.string.om_dg_already_send_out_do_not_repeat));
        } else {
            // Any other code goes through CommonServerHandler. A failure toast is shown unless the
            // status is the user-offline code.
            CommonServerHandler.Listener resultDataCorrectListener = new CommonServerHandler.Listener() {
                @Override
                protected void onResultSucc(RequestStatus requestStatus, String result) {
                }

                @Override
                protected void onResultFail(RequestStatus requestStatus, String result) {
                    // 1004: 用户未登录，不提示发货失败
                    if (requestStatus.getStateCode() != CommonServerHandler.CODE_USER_OFFLINE) {
                        Utils.showToast(mActivity, mActivity.getString(R.string.om_dg_send_out_fail));
                    }
                }
            };
            new CommonServerHandler(mActivity, result, resultDataCorrectListener).start();
        }
    }

    /**
     * Builder keeps the shop and order ids and hands them to the generated fragment builder as
     * fragment arguments. getPageTag returns PAGE_TAG.
     */
    public static class Builder extends OrderManagerFragmentBuilder<DeliverGoodFragment> {
        private long mShopId;
        private long mOrderId;

        public Builder(Context context,long shopId, long orderId){
            super(context);
            this.mShopId = shopId;
            this.mOrderId = orderId;
        }

        @Override
        public DeliverGoodFragment create() {
            // DeliverGoodFragment_ is the AndroidAnnotations subclass. It must be created through
            // this builder so that the @FragmentArg, @ViewById and @AfterInject wiring runs.
            return DeliverGoodFragment_.builder()
                    .mShopId(mShopId)
                    .mOrderId(mOrderId)
                    .build();
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }
}
