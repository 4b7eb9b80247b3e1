/*
 * Shows one merchant order in detail and lets the merchant act on it. Once views are bound, one
 * hook reads the logged-in user and requests the order detail, and the other sets the title, wires
 * the click handlers and renders whatever detail is already held. The detail arrives
 * asynchronously: request_getOrderShell passes the response to handleServerResult, and
 * parseResultData stores it in mOrderDetailBean and calls updateUI again. Buttons in the order
 * item view open other pages or raise dialogs whose confirmation sends a pick-up-code,
 * refund-agree, refund-refuse or confirm-receipt request; each of those handlers toasts its
 * outcome and finishes the activity on success.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.order_detail;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.bean.ErrorCodeDataBean;
import com.welbelia.mainland.cic_merchant.common.fragment.WebPageFragmentV2;
import com.welbelia.mainland.cic_merchant.common.server_request.CommonServerHandler;
import com.welbelia.mainland.cic_merchant.common.utils.Utils;
import com.welbelia.mainland.cic_merchant.function.order_manager.OrderManagerBaseFragment;
import com.welbelia.mainland.cic_merchant.function.order_manager.OrderManagerFragmentBuilder;
import com.welbelia.mainland.cic_merchant.function.order_manager.OrderManagerServerInterface;
import com.welbelia.mainland.cic_merchant.function.order_manager.bean.MerchantOrderBean;
import com.welbelia.mainland.cic_merchant.function.order_manager.bean.OrderDetailBean;
import com.welbelia.mainland.cic_merchant.function.order_manager.compoundview.OrderActionBtnsCvV2;
import com.welbelia.mainland.cic_merchant.function.order_manager.compoundview.OrderItemCcv;
import com.welbelia.mainland.cic_merchant.function.order_manager.compoundview.OrderRemarkCv;
import com.welbelia.mainland.cic_merchant.function.order_manager.deliver_good.DeliverGoodFragment;
import com.welbelia.mainland.cic_merchant.function.order_manager.refund_detail.RefundDetailFragment;
import com.welbelia.mainland.publibs.serverrequest.RequestStatus;
import com.welbelia.utils.helper.PermissionHelper;
import com.welbelia.utils.resource.PhoneHelper;
import com.welbelia.utils.resource.Toast;
import com.welbelia.utils.serverrequest.OnReceiveHttpSuccResultListener;
import com.welbelia.utils.serverrequest.ServerRequest;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * AndroidAnnotations generates the subclass OrderDetailFragmentV2_, which injects the layout,
 * views and arguments; the nested Builder creates instances through that subclass.
 */
@EFragment(R.layout.fragment_order_detail_v2) public class OrderDetailFragmentV2 extends OrderManagerBaseFragment {
    public static final String PAGE_TAG = OrderDetailFragmentV2.class.getSimpleName();
    /**
     * Filled from the fragment arguments that Builder.create sets; it supplies the order id for
     * every request and the argument for the refund detail page.
     */
    @FragmentArg MerchantOrderBean mOrderBean;
    @FragmentArg long mShopId;
    @ViewById LinearLayout mLinearLayout;
    @ViewById TextView mBuyerUserNameTv;
    @ViewById TextView mOrderStatusTv;
    @ViewById TextView mBuyerTelTv;
    @ViewById TextView mBuyerAddrTv ;
    @ViewById OrderRemarkCv mOrderRemarkCv;
    @ViewById OrderItemCcv mOrderItemCcv;
    @ViewById View mView;
    @ViewById View mView1;

    /**
     * Stays null until the detail response is parsed; updateUI and the phone-dial handler check it
     * before use.
     */
    private OrderDetailBean mOrderDetailBean;
    UserBean mUser;
    /**
     * Request type codes for the input dialog; mAlertRequestType keeps the last one chosen, with 0
     * meaning none yet.
     */
    public static final int ALERT_REQUEST_TYPE_INPUT_PICK_UP_CODE = 1;
    public static final int ALERT_REQUEST_TYPE_REFUSE_REFUND_APPLY = 2;
    public static final int ALERT_REQUEST_TYPE_AGREE_REFUND_APPLY = 3;
    public int mAlertRequestType = 0;

    private static boolean sIsNeedRefreshIfFragmentExist = false;

    /**
     * Runs when the views are bound, so the request starts only after the fragment arguments have
     * been injected.
     */
    @AfterViews void dataAction() {
        initArgs();
        reqData();
    }

    private void initArgs() {
        // Reset to false each time the views are bound.
        sIsNeedRefreshIfFragmentExist = false;
        try {
            // If no user is logged in, the exception is only printed and mUser stays null; later
            // requests pass mUser as it is.
            mUser = AppConfiguration.getInstance().getUserLoginBean();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
    }

    private void reqData() {
        request_getOrderShell();
    }

    /**
     * When this runs before the response has arrived, the detail is still null and updateUI takes
     * the empty branch; the filled render comes from parseResultData.
     */
    @AfterViews void uiAction() {
        initViews();
        updateUI();
    }


    private void initViews() {
        mToolBarManager.setTitle(R.string.order_detail);
        setOnInteractListener();

    }

    /**
     * Called on view binding and again after each parsed response, so it must tolerate both a null
     * detail and repeated calls.
     */
    private void updateUI() {
        if (mOrderDetailBean != null) {
            updateSpecUI();
        } else {
            showEmptyUI();
        }
    }

    private void showEmptyUI() {

    }

    /**
     * Returns early when the status view is not bound, so a late response does not touch views
     * that are missing.
     */
    private void updateSpecUI() {
        if(mOrderStatusTv==null){
            return;
        }
        mOrderStatusTv.setText(mOrderDetailBean.getOrderStatusString());

        // For status code 23 the remark view, mLinearLayout, mView and mView1 are hidden and the
        // buyer fields are not filled; any other status fills the remark and the buyer name, phone
        // and address.
        if(mOrderDetailBean.getOrderStatus()== 23){
            mOrderRemarkCv.setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.GONE);
            mView.setVisibility(View.GONE);
            mView1.setVisibility(View.GONE);
        }else{
            mOrderRemarkCv.initView(mOrderDetailBean);
            mBuyerUserNameTv.setText(mOrderDetailBean.getBuyerUserName());
            mBuyerTelTv.setText(mOrderDetailBean.getBuyerTel());
            mBuyerAddrTv.setText(mOrderDetailBean.getBuyerAddr());
        }

        // Copies the continue-scan marker from MerchantOrderBean's static field to
        // OrderDetailBean's before the item view is set up; onDestroyView puts both back to
        // "Other".
        if(MerchantOrderBean.ContinueScanType.equals("ContinueScanType")){
            OrderDetailBean.ContinueScanType = "ContinueScanType";
        }
        // Hands the item view the user, the detail, the order id and the shop id so it can draw
        // the items and the action buttons whose clicks reach the listener set in
        // setOnInteractListener.
        mOrderItemCcv.initViewForOrderDetail(mUser,mOrderDetailBean,mOrderBean.getOrdersId(),mShopId);
    }

    private void setOnInteractListener() {
        // throttleFirst lets the first tap in each 5-second window through and drops the rest;
        // taps at 0 s, 2 s and 6 s start the flow at 0 s and 6 s only.
        RxView.clicks(mBuyerTelTv)
                .throttleFirst(5, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override public void call(Void aVoid) {
                        // Asks for CALL_PHONE on each passed tap; the Boolean is true when it is
                        // granted, and only then is the buyer's number dialled.
                        RxPermissions.getInstance(mActivity)
                                .request(Manifest.permission.CALL_PHONE)
                                .subscribe(new Action1<Boolean>() {
                                    @Override public void call(Boolean aBoolean) {
                                        if (aBoolean) {
                                            // The detail may not have loaded yet, in which case a
                                            // granted tap does nothing.
                                            if (mOrderDetailBean != null) {
                                                PhoneHelper.dialPhone(mActivity,mOrderDetailBean.getBuyerTel());
                                            }
                                        } else {
                                            PermissionHelper.showMissingPermissionDialog(mActivity);
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    // The error action is given so that an error in the permission
                                    // stream does not raise RxJava's
                                    // OnErrorNotImplementedException; the error is otherwise
                                    // ignored.
                                    @Override public void call(Throwable throwable) {

                                    }
                                });
                    }
                });

        // Each callback matches one action button in the item view; some open pages, some open
        // dialogs, and one finishes the activity.
        mOrderItemCcv.setOnBtnListener(new OrderActionBtnsCvV2.OnBtnListener() {
            @Override public void onRefundDetailBtClick() {
                // Passes both the list bean and the loaded detail to the refund detail page.
                new RefundDetailFragment.Builder(mActivity,mOrderBean,mOrderDetailBean).display();

            }

            @Override public void onSendPackageBtClick() {
                // The delivery page gets the shop id from the fragment arguments and the order id
                // from the list bean.
                new DeliverGoodFragment.Builder(mActivity,mShopId,mOrderBean.getOrdersId()).display();

            }

            @Override public void onCheckDeliveryBtClick() {
                // Opens the delivery URL from the loaded detail in the web page fragment.
                new WebPageFragmentV2.Builder(mActivity,mOrderDetailBean.getDeliveryUrl()).display();

            }

            @Override public void onInputPickCodeBtClick() {
                // Opens the custom input dialog set up for a numeric pick-up code.
                showMessageDialog(mActivity,ALERT_REQUEST_TYPE_INPUT_PICK_UP_CODE);
            }

            @Override public void onRefuseRefundBtClick() {
                // Opens the same input dialog set up for a free-text refusal reason.
                showMessageDialog(mActivity,ALERT_REQUEST_TYPE_REFUSE_REFUND_APPLY);


            }

            @Override public void onAgreeRefundBtClick() {
                // Agreeing needs no typed input, so a plain OK/Cancel dialog is used; the reason
                // sent is the fixed accept_the_refund string.
                new AlertDialog.Builder(getActivity())
                        .setTitle(mActivity.getString(R.string.accept_the_user_refund_apply))
                        .setPositiveButton(R.string.ok,new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog,
                                                          int which) {
                                mAlertRequestType = ALERT_REQUEST_TYPE_AGREE_REFUND_APPLY;
                                request_refundAgreeHandle(true,mActivity.getString(R.string.accept_the_refund));
                            }
                        }).setNegativeButton(R.string.cancel,null).create().show();
            }

            @Override public void onContinueScanBtClick() {
                // Finishes the host activity so the user goes back to the screen beneath it.
                getActivity().finish();
            }

            //确认收货，退款逻辑
            @Override public void onConfirmRefundClick() {
                // Asks the merchant to confirm that the returned goods arrived before the refund
                // request is sent.
                new AlertDialog.Builder(getActivity())
                        .setTitle(mActivity.getString(R.string.confirm_to_receive_the_backup_product))
                        .setPositiveButton(R.string.ok,new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog,
                                                          int which) {
                                request_confirmRefund(dialog);

                            }
                        }).setNegativeButton(R.string.cancel,null).create().show();
            }
        });




    }

    //商户确认收货请求退款请求
    private void request_confirmRefund(final DialogInterface dialog) {
        // Builds the refund request from the loaded detail's order number and actual payment as a
        // string, plus the code 17; it reads mOrderDetailBean, so the detail must have been
        // loaded.
        final OrderManagerServerInterface.RefundOrdersV2 lServerRequestInterface = OrderManagerServerInterface.RefundOrdersV2.
                getInstance(mUser, "YOUR_MERCHANT_ID",
                "YOUR_APP_CODE", mOrderDetailBean.getOrdersNo(),
                mOrderDetailBean.getActualPayment().toString(),17);

        // Every request in this class uses the same chain: a 20000 ms (20 s) timeout and a null
        // progress-dialog listener, and here only the success callback is overridden.
        ServerRequest.getInstance()
                .createBuilder(mActivity, lServerRequestInterface)
                .setDebugMode()
                .setTimeout(20000)
                .setTranProgressDialogSerReqListener(null)
                .setOnReceiveHttpResultListener(new OnReceiveHttpSuccResultListener(mActivity) {
                    @Override
                    public void OnReceiveSuccHttpResult(String serviceIdentifier, String httpResult) {
                        handleConfirmRefundServerResult(httpResult,dialog);
                    }
                })
                .start();



    }

    //商户确认收货请求退款请求处理
    private void handleConfirmRefundServerResult(String httpResult, final DialogInterface dialog) {
        // CommonServerHandler checks the response and calls onResultSucc or onResultFail with its
        // status and data.
        CommonServerHandler.Listener listener = new CommonServerHandler.Listener(){
            @Override protected void onResultSucc(RequestStatus requestStatus, String data) {
                Utils.showToast(mActivity,R.string.refund_succ);
                dialog.dismiss();
                getActivity().finish();
            }

            @Override protected void onResultFail(RequestStatus requestStatus, String data) {
                // The user-offline code gets no toast here; code 2008 gets the already-handled
                // message and any other failure the generic refund failure.
                if (requestStatus.getStateCode() == CommonServerHandler.CODE_USER_OFFLINE) {

                } else if (requestStatus.getStateCode() == 2008) {
                   Utils.showToast(mActivity,R.string.already_dealed_order_do_not_submit_again);
                } else {
                    Utils.showToast(mActivity,R.string.refund_fail);
                }

            }
        };
        CommonServerHandler lChecker = new CommonServerHandler(mActivity, httpResult, listener);
        lChecker.start();
    }

    /**
     * Builds the custom input dialog; it cannot be cancelled by back or outside taps, so only its
     * two buttons close it.
     */
    private void showMessageDialog(Context context,final int requestType){
        View lDialogView = View.inflate(context, R.layout.dialog_ec_message, null);
        TextView lConfirmTvMessage = (TextView) lDialogView.findViewById(R.id.confirm_tv_message);
        TextView lCancelTvMessage = (TextView) lDialogView.findViewById(R.id.cancel_tv_message);
        final EditText lMessageEt = (EditText) lDialogView.findViewById(R.id.edit_ed_message);
        TextView lTvTitleMessage = (TextView) lDialogView.findViewById(R.id.custom_dialog_title);

        final AlertDialog lDialog = new AlertDialog.Builder(context).create();
        lDialog.setView(lDialogView);
        lDialog.setCancelable(false);
        lDialog.show();
        // For the pick-up code the field takes digits only and at most 20 characters; any other
        // type keeps the layout's input settings and shows the refusal-reason title.
        if(requestType == ALERT_REQUEST_TYPE_INPUT_PICK_UP_CODE){
            lMessageEt.setInputType(InputType.TYPE_CLASS_NUMBER);
            lMessageEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                    20)});
            lTvTitleMessage.setText(R.string.input_pick_up_code);
        }else{
            lTvTitleMessage.setText(R.string.input_refuse_reason);
        }

        // Reads the typed text on confirm and sends it as entered, empty included; the dialog
        // stays open until a success handler dismisses it, so on failure the user can edit and
        // retry.
        lConfirmTvMessage.setOnClickListener(new OnDebouncedClickListener() {

            @Override
            public void onDebouncedClick(View view) {
                showMethodPathInLogCat();
                String lContent = lMessageEt.getText().toString();

                if(requestType == ALERT_REQUEST_TYPE_INPUT_PICK_UP_CODE){
                    request_inputPickUpCodeShell(lContent,lDialog,mShopId);
                }else if(requestType == ALERT_REQUEST_TYPE_REFUSE_REFUND_APPLY){
                    request_refundRefuseHandle(false,lContent,lDialog);
                }
            }
        });
        // Cancel only closes the dialog; no request is sent.
        lCancelTvMessage.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                lDialog.dismiss();
            }
        });
    }

    /**
     * Builds a titled input dialog whose field is numeric for the pick-up-code type and plain text
     * otherwise; confirming records requestType in mAlertRequestType.
     */
    private void createAlertDialog(String title,final int requestType,final AlertDialog alertDialog){
        View  view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_input_pick_code,null);

        final EditText lContentEt = (EditText) view.findViewById(R.id.dialog_input_pick_code_et);
        if(requestType == ALERT_REQUEST_TYPE_INPUT_PICK_UP_CODE){
            lContentEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else{
            lContentEt.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        new AlertDialog.Builder(getActivity()).setView(view).setTitle(title)
                .setPositiveButton(R.string.ok,new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog,
                                                  int which) {
                        String content = lContentEt.getText().toString();
                        mAlertRequestType = requestType;
                    }
                }).setNegativeButton(R.string.cancel,null).create().show();
    }

    /**
     * Sends the order id from the list bean, the typed code and the shop id from the loaded
     * detail; the dialog is passed on so that only a successful result closes it.
     */
    private void request_inputPickUpCodeShell(String pickUpCode, final AlertDialog alertDialog,long shopId) {
        final OrderManagerServerInterface.InputPickUpCode pickCodeSerReqIn = OrderManagerServerInterface.InputPickUpCode.
                getInstance(mUser, mOrderBean.getOrdersId(), pickUpCode,mOrderDetailBean.getShopId());

        ServerRequest.getInstance()
                .createBuilder(mActivity, pickCodeSerReqIn)
                .setDebugMode()
                .setTimeout(20000)
                .setTranProgressDialogSerReqListener(null)
                .setOnReceiveHttpResultListener(new OnReceiveHttpSuccResultListener(mActivity) {
                    @Override
                    public void OnReceiveSuccHttpResult(String serviceIdentifier, String httpResult) {
                        handleInputPickUpCodeServerResult(httpResult,alertDialog);
                    }

                    // A transport failure shows the network error toast and leaves the dialog open
                    // for another try.
                    @Override
                    public void OnReceiveFailHttpResult(String serviceIdentifier, String httpResult) {
                        Utils.showToast(mActivity,R.string.network_erro);
                    }
                })
                .start();

    }

    /**
     * Each comparison parses the error code from the response again. Success toasts, closes the
     * dialog and finishes the activity; code 20004 gets the already-picked-up message and any
     * other code the wrong-code message.
     */
    private void handleInputPickUpCodeServerResult(String httpResult,final AlertDialog alertDialog) {
        if(ErrorCodeDataBean.getErrorCode(httpResult,mActivity) == RequestStatus.SUCC_CODE){
            Toast.Short(mActivity,mActivity.getString(R.string.input_pick_up_code_success));
            alertDialog.dismiss();
            getActivity().finish();

        }else if(ErrorCodeDataBean.getErrorCode(httpResult,mActivity) == 20004){

            Utils.showToast(mActivity,mActivity.getString(R.string.already_picked_up_do_submit_again));
        }else{

            Utils.showToast(mActivity,mActivity.getString(R.string.wrong_pick_up_code));
        }

    }


    //同意退款申请的请求
    private void request_refundAgreeHandle(boolean isAgree, String reason) {
        final OrderManagerServerInterface.RefundHandle refundAgreeSerReqIn = OrderManagerServerInterface.RefundHandle.
                getInstance(mUser, mOrderBean.getOrdersId(), isAgree, reason);
        ServerRequest.getInstance()
                .createBuilder(mActivity, refundAgreeSerReqIn)
                .setDebugMode()
                .setTimeout(20000)
                .setTranProgressDialogSerReqListener(null)
                .setOnReceiveHttpResultListener(new OnReceiveHttpSuccResultListener(mActivity) {
                    @Override
                    public void OnReceiveSuccHttpResult(String serviceIdentifier, String httpResult) {
                        handleRefundAgreeServerResult(httpResult);
                    }
                })
                .start();
    }

    /**
     * Success and code 2009 are handled directly; any other code goes to CommonServerHandler,
     * whose success callback is left empty because success was already handled above.
     */
    private void handleRefundAgreeServerResult(String httpResult) {
        if (ErrorCodeDataBean.getErrorCode(httpResult,mActivity) == RequestStatus.SUCC_CODE) {
            Utils.showToast(mActivity,mActivity.getString(R.string.agree_refund_success));
            getActivity().finish();
        } else if(ErrorCodeDataBean.getErrorCode(httpResult,mActivity) == 2009){
            Utils.showToast(mActivity,mActivity.getString
                    (R.string.already_dealed_order_do_not_submit_again));
        }else{
            CommonServerHandler.Listener listener = new CommonServerHandler.Listener(){

                @Override protected void onResultSucc(RequestStatus requestStatus, String data) {
                }

                // The user-offline code gets no toast here; every other failure shows the
                // agree-failed message.
                @Override protected void onResultFail(RequestStatus requestStatus, String data) {
                    if (requestStatus.getStateCode() == CommonServerHandler.CODE_USER_OFFLINE) {

                    } else {
                        Utils.showToast(mActivity,mActivity.getString(R.string.agree_refund_fail));


                    }

                }

            };
            CommonServerHandler lChecker = new CommonServerHandler(mActivity, httpResult, listener);
            lChecker.start();
        }
    }

    /**
     * Same request as the agree path with isAgree false and the typed reason; the input dialog is
     * passed on so success can close it.
     */
    private void request_refundRefuseHandle(boolean isAgree, String reason,final  AlertDialog dialog) {
        final OrderManagerServerInterface.RefundHandle refundAgreeSerReqIn = OrderManagerServerInterface.RefundHandle.
                getInstance(mUser, mOrderBean.getOrdersId(), isAgree, reason);
        ServerRequest.getInstance()
                .createBuilder(mActivity, refundAgreeSerReqIn)
                .setDebugMode()
                .setTimeout(20000)
                .setTranProgressDialogSerReqListener(null)
                .setOnReceiveHttpResultListener(new OnReceiveHttpSuccResultListener(mActivity) {
                    @Override
                    public void OnReceiveSuccHttpResult(String serviceIdentifier, String httpResult) {
                        handleRefundRefuseServerResult(httpResult,dialog);
                    }
                })
                .start();
    }

    /**
     * Success toasts, closes the input dialog and finishes the activity; code 2009 gets the
     * already-handled message and leaves the dialog open.
     */
    private void handleRefundRefuseServerResult(String httpResult,final AlertDialog dialog) {
        if (ErrorCodeDataBean.getErrorCode(httpResult,mActivity) == RequestStatus.SUCC_CODE) {
            Toast.Short(mActivity,mActivity.getString(R.string.refuse_refund_success));
            dialog.dismiss();


            getActivity().finish();
        } else if(ErrorCodeDataBean.getErrorCode(httpResult,mActivity) == 2009){
            Toast.Short(mActivity,R.string.already_dealed_order_do_not_submit_again);

        }

        else{
            CommonServerHandler.Listener listener = new CommonServerHandler.Listener(){

                @Override protected void onResultSucc(RequestStatus requestStatus, String data) {
                }

                // Mirrors the agree handler: no toast for the user-offline code, the refuse-failed
                // message for anything else.
                @Override protected void onResultFail(RequestStatus requestStatus, String data) {
                    if (requestStatus.getStateCode() == CommonServerHandler.CODE_USER_OFFLINE) {

                    } else {
                        Utils.showToast(mActivity,mActivity.getString(R.string.refuse_refund_fail));
                    }

                }

            };
            CommonServerHandler lChecker = new CommonServerHandler(mActivity, httpResult, listener);
            lChecker.start();
        }
    }


    /**
     * Reads the user token fresh from AppConfiguration rather than from mUser, and sends it with
     * the order id from the list bean.
     */
    private void request_getOrderShell() {
        OrderManagerServerInterface.GetOrdersSell orderSel = null;
        try {
            orderSel =
                    OrderManagerServerInterface.GetOrdersSell.getInstance(AppConfiguration
                            .getInstance().getUserLoginBean().getUserToken(), mOrderBean.getOrdersId());
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
        ServerRequest.getInstance()
                .createBuilder(mActivity, orderSel)
                .setDebugMode()
                .setTimeout(20000)
                .setTranProgressDialogSerReqListener(null)
                .setOnReceiveHttpResultListener(new OnReceiveHttpSuccResultListener(mActivity) {
                    @Override
                    public void OnReceiveSuccHttpResult(String serviceIdentifier, String httpResult) {
                        handleServerResult(httpResult);
                    }

                    // Without the detail the page has nothing to show, so a transport failure
                    // toasts the network error and finishes the activity.
                    @Override
                    public void OnReceiveFailHttpResult(String serviceIdentifier, String httpResult) {
                        Utils.showToast(mActivity,R.string.network_erro);
                        getActivity().finish();

                    }
                })
                .start();
    }

    /**
     * Only the success callback is overridden; failures are left to CommonServerHandler's own
     * behaviour.
     */
    private void handleServerResult(String result) {
        CommonServerHandler.Listener listener = new CommonServerHandler.Listener(){
            @Override public void onResultSucc(RequestStatus requestStatus, String data) {
                parseResultData(data);
            }
        };
        CommonServerHandler lChecker = new CommonServerHandler(mActivity, result, listener);
        lChecker.start();
    }

    /**
     * The anonymous TypeToken subclass carries the target type to Gson; the parsed bean replaces
     * any earlier one and updateUI draws it.
     */
    private void parseResultData(String data) {
        mOrderDetailBean = new Gson().fromJson(data, new TypeToken<OrderDetailBean>() {
        }.getType());
        updateUI();
    }

    /**
     * Carries the order bean and shop id into create; the one-argument constructor leaves them
     * null and 0.
     */
    public static class Builder extends OrderManagerFragmentBuilder<OrderManagerBaseFragment> {

        MerchantOrderBean OrderBean;
        private long mShopId;


        public Builder(Context context) {
            super(context);
        }

        public Builder(Context context,MerchantOrderBean orderBean,long shopId) {
            super(context);
            this.OrderBean = orderBean;
            this.mShopId = shopId;
        }

        @Override public OrderManagerBaseFragment create() {
            return OrderDetailFragmentV2_.builder()
                    .mOrderBean(OrderBean)
                    .mShopId(mShopId)
                    .build();
        }

        /**
         * Returns the simple class name, the same value as PAGE_TAG.
         */
        @Override public String getPageTag() {
            return PAGE_TAG;
        }

    }
    /**
     * Resets both static continue-scan markers to "Other" when the view goes, so the value copied
     * in updateSpecUI does not outlive this page's view.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        //恢复连续扫描的标识
        OrderDetailBean.ContinueScanType = "Other";
        MerchantOrderBean.ContinueScanType ="Other";
    }
}
