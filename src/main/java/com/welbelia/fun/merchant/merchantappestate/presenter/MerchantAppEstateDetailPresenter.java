/*
 * Loads the details of one merchant app estate by id and reports the outcome to the attached view
 * and, optionally, to a listener set through setListener. updateMerchantAppEstateDetail shows a
 * loading state and then subscribes to the data model. On success it stores the bean for
 * getMerchantAppEstateBean before telling the view to show it. Errors switch the view to a failure
 * or empty state and may show a message. In both callbacks the listener is notified first,
 * regardless of whether a view is attached, and detachView unsubscribes a pending load.
 */
package com.welbelia.fun.merchant.merchantappestate.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.do_visit.R;
import com.welbelia.fun.merchant.merchantappestate.model.MerchantAppEstateDataManager;
import com.welbelia.fun.merchant.merchantappestate.model.MerchantAppEstateServerInterface;
import com.welbelia.fun.merchant.merchantappestate.model.bean.MerchantAppEstateBean;
import com.welbelia.fun.merchant.merchantappestate.view.inter.MerchantAppEstateDetailView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class MerchantAppEstateDetailPresenter extends BasePresenter<MerchantAppEstateDetailView> {

    private String mMerchantAppEstateId;
    /**
     * Null until a load succeeds while a view is attached. After that it keeps the last loaded
     * bean.
     */
    MerchantAppEstateBean mMerchantAppEstateBean;

    public MerchantAppEstateDetailPresenter(final String mMerchantAppEstateId) {
        this.mMerchantAppEstateId = mMerchantAppEstateId;
    }

    public void updateMerchantAppEstateDetail() {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoadingMerchantAppEstateDetailUi();

        // A new argument is built from the stored id on each call, so repeated loads always ask
        // for the same estate.
        MerchantAppEstateServerInterface.GetMerchantAppEstateDetailArg mGetBuzObjDetailArg = new MerchantAppEstateServerInterface.GetMerchantAppEstateDetailArg(mMerchantAppEstateId);
        mSubscription = MerchantAppEstateDataManager.sMerchantAppEstateDataModel.getBuzObjDetailObservable(mGetBuzObjDetailArg)
                .Observable()
                .subscribe(new Action1<MerchantAppEstateBean>() {
                    @Override
                    public void call(MerchantAppEstateBean merchantAppEstateBean) {
                        if (mListener != null) {
                            mListener.onGetMerchantAppEstateDetailSucc(merchantAppEstateBean);
                        }

                        if (!isViewAttached()) {
                            return;
                        }

                        // Stored before showMerchantAppEstateDetailUi so the view can read it
                        // through getMerchantAppEstateBean once it is told to show it.
                        mMerchantAppEstateBean = merchantAppEstateBean;

                        getView().showMerchantAppEstateDetailUi();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mListener != null) {
                            mListener.onGetMerchantAppEstateDetailFail(throwable);
                        }

                        if (!isViewAttached()) {
                            return;
                        }

                        // A common error that the shared handler consumes still switches the view
                        // to its failure state.
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                            getView().showFailMerchantAppEstateDetailUi();
                            return;
                        }

                        // NoSuchElementException is shown as an empty detail rather than as a
                        // failure.
                        if (throwable instanceof NoSuchElementException) {
                            getView().showEmptyMerchantAppEstateDetailUi();
                            return;
                        }

                        // Every other error shows the failure state first. Any message comes after
                        // it.
                        getView().showFailMerchantAppEstateDetailUi();

                        if (throwable instanceof ErrorCodeException) {
                            RequestStatus requestStatus = ((ErrorCodeException) throwable).getRequestStatus();
                            // Authority errors handled by the view util skip the server message.
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus)) {
                                return;
                            }

                            int errorCode = requestStatus.getStateCode();
                            String errMsg = requestStatus.getStateMsg();
                            showInfo(errMsg);
                        } else {
                            // Errors that are not ErrorCodeException get a generic failed-to-load
                            // message and a printed stack trace.
                            showInfo(R.string.util_toast_failed_get_data);
                            throwable.printStackTrace();
                        }
                    }
                });
    }

    private Subscription mSubscription;

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public MerchantAppEstateBean getMerchantAppEstateBean() {
        return mMerchantAppEstateBean;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public MerchantAppEstateDetailPresenter setListener(OnMerchantAppEstateDetailListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Optional. Both callbacks check it for null before using it.
     */
    private OnMerchantAppEstateDetailListener mListener;

    public interface OnMerchantAppEstateDetailListener {
        void onGetMerchantAppEstateDetailSucc(MerchantAppEstateBean mDoVisitBean);

        void onGetMerchantAppEstateDetailFail(Throwable e);
    }


}
