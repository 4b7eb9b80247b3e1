/*
 * Drives the screen that edits and submits an order list for one order number. The constructor
 * builds a single UploadOrderListArg, and updateOrderListEditor hands it to the view.
 * uploadEditedOrderList sends that same object through the shared OrderListDataManager model, then
 * reports success or failure back to the view with a message. Neither call does anything unless a
 * view is attached, and detachView cancels the pending upload.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.orderlist.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.model.OrderListDataManager;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.model.OrderListServerInterface;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.model.bean.ResultBean;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.view.inter.OrderListCreatorView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class OrderListCreatorPresenter extends BasePresenter<OrderListCreatorView> {
    /**
     * Holds only the latest upload's subscription; each uploadEditedOrderList call replaces it,
     * and detachView cancels whichever one is current.
     */
    private Subscription mSubscription;

    /**
     * Created once per presenter and reused for every editor refresh and upload, so whatever state
     * it holds when uploadEditedOrderList runs is what gets sent.
     */
    private OrderListServerInterface.UploadOrderListArg mUploadBuzObjArg;
    public OrderListCreatorPresenter(String orderNo) {
        mUploadBuzObjArg = new OrderListServerInterface.UploadOrderListArg(orderNo);
    }

    public void updateOrderListEditor(){
        if(isViewAttached()){
            getView().showOrderListEditorUI(mUploadBuzObjArg);
        }
    }

    public void uploadEditedOrderList(){
        if(isViewAttached()){
            // Both the result callback and the error callback dismiss this dialog first, before
            // checking whether the view is still attached.
            showLoadingDialog();
            mSubscription =   OrderListDataManager.sOrderListDataModel
                    .uploadBuzObjResultObservable(mUploadBuzObjArg)
                    .Observable()
                    .subscribe(new Action1<ResultBean>() {
                        @Override
                        public void call(ResultBean resultBean) {
                            dismissLoadingDialog();
                            // The result can arrive after the view has detached, so every view
                            // call is guarded here.
                            if (isViewAttached()) {
                                String lResultMessage = resultBean.getResultMessage();
                                switch (resultBean.getResultType()){
                                    // 1: 提交成功
                                    case 1:
                                        // When SysRes.isNotNAstring accepts the server message,
                                        // that message is shown; otherwise, for example ResultType
                                        // 1 with an empty message, the built-in
                                        // submission-successful text is shown.
                                        if(SysRes.isNotNAstring(lResultMessage)){
                                            getView().showInfo(lResultMessage);
                                        }else {
                                            showInfo(R.string.utils_text_Submission_successfully);
                                        }
                                        getView().showUploadEditedOrderListSuccUi(
                                                mUploadBuzObjArg, resultBean);
                                        break;
                                    // Any result type other than 1, such as 0 or a negative value,
                                    // counts as failure and follows the same message rule with the
                                    // failed text.
                                    default:
                                        if(SysRes.isNotNAstring(lResultMessage)){
                                            getView().showInfo(lResultMessage);
                                        }else {
                                            showInfo(R.string.utils_text_Submission_Failed);
                                        }
                                        getView().showUploadEditedOrderListFailUi(
                                                mUploadBuzObjArg);
                                        break;
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            dismissLoadingDialog();
                            // If the common handler in ModelSourceExceptionUtils reports the error
                            // as handled, nothing more is shown here.
                            if (isViewAttached() && !ModelSourceExceptionUtils
                                    .dealCommonException(throwable, getView())) {
                                // 1. 错误类型
                                if (!(throwable instanceof NoSuchElementException)) {
                                    // Every other error puts the view into its upload-failed state
                                    // before a message is chosen.
                                    getView().showUploadEditedOrderListFailUi(
                                            mUploadBuzObjArg);
                                    // 准确错误码， 并且该错误码是界面需要提示的错误（比如没权限的错误）显示后在界面上显示错误
                                    if (throwable instanceof ErrorCodeException) {
                                        ErrorCodeException lLoginErrorCodeException = (ErrorCodeException) throwable;
                                        RequestStatus lRequestStatus = lLoginErrorCodeException.getRequestStatus();
                                        // If the helper does not handle the code, the server's
                                        // state message is shown.
                                        if (!CommonBadAuthorityErrorCodeViewUtils
                                                .dealErrorCodeNeedView(getView(), lRequestStatus)) {
                                            // 未处理错误码抛出提示消息
                                            lRequestStatus.getStateCode();
                                            String lStateMsg = lRequestStatus.getStateMsg();
                                            showInfo(lStateMsg);
                                        }
                                        // 2.1 无已知错误码， 现在直接printStackTrace
                                    } else {
                                        // Errors that carry no RequestStatus show no message; only
                                        // their stack trace is printed.
                                        throwable.printStackTrace();
                                    }
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void attachView(OrderListCreatorView view) {
        super.attachView(view);
    }

    @Override
    public void detachView(boolean retainInstance) {
        // super.detachView runs first, and the unsubscribe that follows stops this upload from
        // delivering any later result or error callback.
        super.detachView(retainInstance);
        if(mSubscription!=null && !mSubscription.isUnsubscribed()){
            mSubscription.unsubscribe();
        }
    }

    /**
     * Returns the same argument object that the editor view receives and the upload sends.
     */
    public OrderListServerInterface.UploadOrderListArg getUploadBuzObjArg() {
        return mUploadBuzObjArg;
    }
}
