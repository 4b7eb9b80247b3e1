/*
 * Loads the detail of one merchant detail image, identified by the id given to the constructor. On
 * success the bean is stored in a field, and the view reads it through
 * getMerchantDetialImageDetailBean after showMerchantDetialImageDetailUi is called. An optional
 * listener, set with the chainable setListener before updateMerchantDetialImageDetail, is told of
 * success or failure even when no view is attached. Errors are sorted into empty, failure or
 * authority handling, and detachView cancels a pending request.
 */
package com.welbelia.fun.merchant.merchantdetialimage.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.do_visit.R;
import com.welbelia.fun.merchant.merchantdetialimage.model.MerchantDetialImageDataManager;
import com.welbelia.fun.merchant.merchantdetialimage.model.MerchantDetialImageServerInterface;
import com.welbelia.fun.merchant.merchantdetialimage.model.bean.MerchantDetialImageBean;
import com.welbelia.fun.merchant.merchantdetialimage.view.inter.MerchantDetialImageDetailView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class MerchantDetialImageDetailPresenter extends BasePresenter<MerchantDetialImageDetailView> {


    private Subscription mSubscription;

    private String mMerchantDetialImageId;
    /**
     * Stays null until the first successful load, and is kept when later loads fail.
     */
    MerchantDetialImageBean mMerchantDetialImageBean;

    public MerchantDetialImageDetailPresenter(String merchantDetialImageId) {
        this.mMerchantDetialImageId = merchantDetialImageId;
    }

    public void updateMerchantDetialImageDetail(){
        if (!isViewAttached()) return;
        // The loading UI is shown on every call, even when a bean is already stored.
        getView().showLoadingMerchantDetialImageDetailUi();
        MerchantDetialImageServerInterface.GetMerchantDetialImageDetailArg queryObj =
                new MerchantDetialImageServerInterface.GetMerchantDetialImageDetailArg(mMerchantDetialImageId);
        // Each call replaces the stored subscription, so detachView cancels only the latest
        // request.
        mSubscription = MerchantDetialImageDataManager.sMerchantDetialImageDataModel.getBuzObjDetailObservable(queryObj)
                .Observable().subscribe(new Action1<MerchantDetialImageBean>() {
                    @Override
                    public void call(MerchantDetialImageBean merchantDetialImageBean) {

                        // The listener is notified before the attached-view check, so listener
                        // code runs even after the view has gone.
                        if (mListener != null){
                            mListener.onGetMerchantDetialImageDetailSucc(merchantDetialImageBean);
                        }

                        if (!isViewAttached()) return;
                        // The bean is stored before the view is told to show it, so the view's
                        // getter call returns the new data.
                        mMerchantDetialImageBean = merchantDetialImageBean;
                        getView().showMerchantDetialImageDetailUi();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        if (mListener != null){
                            mListener.onGetMerchantDetialImageDetailFail(throwable);
                        }

                        if (!isViewAttached()) return;
                        // A commonly handled exception still switches the screen to the failure
                        // UI. A NoSuchElementException means no record and shows the empty UI. Any
                        // other error shows the failure UI along with a message.
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())){
                            getView().showFailMerchantDetialImageDetailUi();
                        }else if (throwable instanceof NoSuchElementException){
                            getView().showEmptyMerchantDetialImageDetailUi();
                        }else {
                            getView().showFailMerchantDetialImageDetailUi();
                            if (throwable instanceof ErrorCodeException){
                                RequestStatus requestStatus = ((ErrorCodeException) throwable).getRequestStatus();
                                if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus)){
                                    return;
                                }
                                requestStatus.getStateCode();
                                String stateMsg = requestStatus.getStateMsg();
                                showInfo(stateMsg);
                            }else {
                                // An exception with no request status gets the generic
                                // failed-to-get-data toast.
                                showInfo(R.string.util_toast_failed_get_data);
                                throwable.printStackTrace();
                            }
                        }

                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public MerchantDetialImageBean getMerchantDetialImageBean() {
        return mMerchantDetialImageBean;
    }

    private OnMerchantDetialImageDetailListener mListener;
    /**
     * Returns this, so it can be chained as new
     * MerchantDetialImageDetailPresenter(id).setListener(listener).
     */
    public MerchantDetialImageDetailPresenter setListener(OnMerchantDetialImageDetailListener listener){
        this.mListener = listener;
        return this;
    }

    public interface OnMerchantDetialImageDetailListener{
        public void onGetMerchantDetialImageDetailSucc(MerchantDetialImageBean merchantDetialImageBean);
        public void onGetMerchantDetialImageDetailFail(Throwable throwable);
    }
}
