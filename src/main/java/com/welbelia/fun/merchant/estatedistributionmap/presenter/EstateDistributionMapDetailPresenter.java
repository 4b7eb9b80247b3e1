/*
 * Loads one map entry by its id and keeps it for the view. updateEstateDistributionMapDetail shows
 * a loading state, cancels any earlier request and subscribes to the shared data model's detail
 * observable. On success the bean is stored, the view is told to show it, and
 * getEstateDistributionMapBean then returns it. An optional listener set through setListener hears
 * every success and failure, even when no view is attached. detachView cancels the request in
 * flight.
 */
package com.welbelia.fun.merchant.estatedistributionmap.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.do_visit.R;
import com.welbelia.fun.merchant.estatedistributionmap.model.EstateDistributionMapDataManager;
import com.welbelia.fun.merchant.estatedistributionmap.model.EstateDistributionMapServerInterface;
import com.welbelia.fun.merchant.estatedistributionmap.model.bean.EstateDistributionMapBean;
import com.welbelia.fun.merchant.estatedistributionmap.view.inter.EstateDistributionMapDetailView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class EstateDistributionMapDetailPresenter extends BasePresenter<EstateDistributionMapDetailView> {
    /**
     * Null until the first success that arrives while a view is attached. A result that arrives
     * after the view detached is passed to the listener but not stored here.
     */
    EstateDistributionMapBean mEstateDistributionMapBean;
    private String mEstateDistributionMapId;
    private Subscription mSubscription;
    /**
     * May be null; both callbacks check it before using it.
     */
    private OnEstateDistributionMapDetailListener mListener;

    public EstateDistributionMapDetailPresenter(String mEstateDistributionMapId
    ) {
        this.mEstateDistributionMapId = mEstateDistributionMapId;
    }

    public void updateEstateDistributionMapDetail() {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoadingEstateDistributionMapDetailUi();
        EstateDistributionMapServerInterface.GetEstateDistributionMapDetailArg args = new EstateDistributionMapServerInterface.GetEstateDistributionMapDetailArg(mEstateDistributionMapId);
        // Cancelling the earlier request keeps a slower, older response from overwriting the bean
        // after a newer one has been stored.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mSubscription = EstateDistributionMapDataManager.sEstateDistributionMapDataModel
                .getBuzObjDetailObservable(args)
                .Observable()
                .subscribe(new Action1<EstateDistributionMapBean>() {
                    @Override
                    public void call(EstateDistributionMapBean newEstateDistributionMapBean) {
                        // The listener is called before the view check, so it gets the result even
                        // after the view has detached.
                        if (mListener != null) {
                            mListener.onGetEstateDistributionMapDetailSucc(newEstateDistributionMapBean);
                        }
                        if (!isViewAttached()) {
                            return;
                        }
                        mEstateDistributionMapBean = newEstateDistributionMapBean;
                        getView().showEstateDistributionMapDetailUi();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mListener != null) {
                            mListener.onGetEstateDistributionMapDetailFail(throwable);
                        }
                        if (!isViewAttached()) {
                            return;
                        }
                        // A common exception handled by the utility still gets the failure UI. A
                        // NoSuchElementException shows the empty state instead of a failure. Every
                        // other error shows the failure UI, then either goes to the bad-authority
                        // handler or shows the server state message for an ErrorCodeException. Any
                        // other throwable shows a generic toast and is printed.
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                            getView().showFailEstateDistributionMapDetailUi();
                            return;
                        }
                        if (throwable instanceof NoSuchElementException) {
                            getView().showEmptyEstateDistributionMapDetailUi();
                            return;
                        }
                        getView().showFailEstateDistributionMapDetailUi();

                        if (throwable instanceof ErrorCodeException) {
                            RequestStatus requestStatus = ((ErrorCodeException) throwable).getRequestStatus();
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(
                                    getView(), requestStatus)) {
                                return;
                            }
                            String stateMsg = requestStatus.getStateMsg();
                            showInfo(stateMsg);
                        } else {
                            showInfo(R.string.util_toast_failed_get_data);
                            throwable.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Once the request is cancelled, the listener is not called for it either.
     */
    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public EstateDistributionMapBean getEstateDistributionMapBean() {
        return mEstateDistributionMapBean;
    }



    /**
     * Returns this so it can be chained, for example new
     * EstateDistributionMapDetailPresenter(id).setListener(listener).
     */
    public EstateDistributionMapDetailPresenter setListener(OnEstateDistributionMapDetailListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Gets the outcome of each detail load, whether or not a view is attached.
     */
    public interface OnEstateDistributionMapDetailListener {
        public void onGetEstateDistributionMapDetailSucc(EstateDistributionMapBean bean);

        public void onGetEstateDistributionMapDetailFail(Throwable throwable);
    }
}
