/*
 * Loads the detail of one order list by its id and moves the detail view through its loading,
 * loaded, empty and failed states. updateOrderListDetail subscribes to the shared
 * OrderListDataManager model. On success it keeps the bean for getOrderListBean and tells the view
 * to redraw; on error it picks a state from the exception type. An optional listener set with
 * setListener hears each outcome whether or not a view is attached, and detachView cancels the
 * pending request.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.orderlist.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.model.OrderListDataManager;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.model.OrderListServerInterface;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.model.bean.OrderListBean;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.view.inter.OrderListDetailView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class OrderListDetailPresenter extends BasePresenter<OrderListDetailView> {

    private Subscription mSubscription;
    /**
     * Optional and may be null; it is called before the view check, so it still receives outcomes
     * after the view has detached.
     */
    private OnOrderListDetailListener mListener;
    /**
     * Stays null until a load succeeds while a view is attached; a later load replaces it only
     * under the same condition.
     */
    OrderListBean mOrderListBean;
    private String mOrderListId;

    public OrderListDetailPresenter(String orderlistId){
        mOrderListId=orderlistId;
    }

    public void updateOrderListDetail(){
        if(isViewAttached()){
            // The loading UI is shown before subscribing; each call issues a new request and
            // replaces mSubscription.
            getView().showLoadingOrderListDetailUi();
            OrderListServerInterface.GetOrderListDetailArg lArg = new OrderListServerInterface.GetOrderListDetailArg(mOrderListId);
            mSubscription =   OrderListDataManager.sOrderListDataModel
                    .getBuzObjDetailObservable(lArg)
                    .Observable()
                    .subscribe(new Action1<OrderListBean>() {
                        @Override
                        public void call(OrderListBean orderlistBean) {
                         if(mListener!=null){
                             mListener.onGetOrderListDetailSucc(orderlistBean);
                         }
                            if(isViewAttached()){//容错处理
                                // Stored before showOrderListDetailUi, which carries no data, so
                                // the view can read the bean through getOrderListBean during that
                                // call.
                                mOrderListBean=orderlistBean;
                                getView().showOrderListDetailUi();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if(mListener!=null){
                                mListener.onGetOrderListDetailFail(throwable);
                            }
                            if(isViewAttached()){
                                // 1. 错误类型
                                if(ModelSourceExceptionUtils.dealCommonException(throwable,getView())){
                                    getView().showFailOrderListDetailUi();
                                }else if (throwable instanceof NoSuchElementException){
                                    getView().showEmptyOrderListDetailUi();
                                }else {
                                    getView().showFailOrderListDetailUi();
                                    // 准确错误码， 并且该错误码是界面需要提示的错误（比如没权限的错误）显示后在界面上显示错误
                                    if(throwable instanceof ErrorCodeException){
                                        ErrorCodeException lLoginErrorCodeException = (ErrorCodeException) throwable;
                                        RequestStatus lRequestStatus = lLoginErrorCodeException.getRequestStatus();
                                        // Codes the helper does not handle show the server's
                                        // state message.
                                        if(!CommonBadAuthorityErrorCodeViewUtils
                                                .dealErrorCodeNeedView(getView(), lRequestStatus)){
                                        // 未处理错误码抛出提示消息
                                            lRequestStatus.getStateCode();
                                            String lStateMsg = lRequestStatus.getStateMsg();
                                            showInfo(lStateMsg);
                                        }
                                    // 2.1 无已知错误码， 现在直接printStackTrace
                                    } else {
                                        // Errors other than ErrorCodeException show the generic
                                        // failed-to-get-data text and print their stack trace.
                                        showInfo(R.string.util_toast_failed_get_data);
                                        throwable.printStackTrace();
                                    }
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Cancelling here stops a late response from touching the presenter after its view has
        // gone, apart from the listener calls made before the view check.
        if(mSubscription!=null && !mSubscription.isUnsubscribed()){
            mSubscription.unsubscribe();
        }
    }

    public OrderListBean getOrderListBean() {
        return mOrderListBean;
    }

    /**
     * Returns this, so the listener can be set in the same expression that creates the presenter.
     */
    public OrderListDetailPresenter setListener(OnOrderListDetailListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Success receives the loaded bean, and failure receives the raw Throwable before the view's
     * handling sorts it by type.
     */
    public interface OnOrderListDetailListener{
        void onGetOrderListDetailSucc(OrderListBean orderlistBean);
        void onGetOrderListDetailFail(Throwable throwable);
    }
}
