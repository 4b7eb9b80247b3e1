/*
 * Loads the detail of one merchant service plan by the id given at construction, keeps the result,
 * and reports it to an optional listener and to the view. Each call to the update method shows a
 * loading UI, builds a fresh request argument from the stored id and subscribes to the shared data
 * model. On success the bean is stored and the view is told to show it. On failure the error is
 * mapped to a fail or empty UI, plus a message. The listener is called before the attachment check
 * in both callbacks, so it hears every outcome even when no view is attached.
 */
package com.welbelia.fun.merchant.merchantserviceplan.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.do_visit.R;
import com.welbelia.fun.merchant.merchantserviceplan.model.MerchantServicePlanDataManager;
import com.welbelia.fun.merchant.merchantserviceplan.model.MerchantServicePlanServerInterface;
import com.welbelia.fun.merchant.merchantserviceplan.model.bean.MerchantServicePlanBean;
import com.welbelia.fun.merchant.merchantserviceplan.view.inter.MerchantServicePlanDetailView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class MerchantServicePlanDetailPresenter extends BasePresenter<MerchantServicePlanDetailView> {
    private Subscription mSubscription;
    private String mMerchantServicePlanId;
    /**
     * Stays null until a success arrives while a view is attached, and is replaced by each later
     * success.
     */
    MerchantServicePlanBean mMerchantServicePlanBean;

    /**
     * Optional; it may be null, in which case the callbacks skip it.
     */
    private OnMerchantServicePlanDetailListener mListener;

    public
    MerchantServicePlanDetailPresenter(String merchantServicePlanUrlId) {
        // The id is stored as given and reused by each detail request.
        mMerchantServicePlanId = merchantServicePlanUrlId;
    }

    public void updateMerchantServicePlanDetail() {
        if (!isViewAttached()) {
            return;
        }

        // Unlike the list presenter, the loading UI is shown on every refresh, not only the first.
        getView().showLoadingMerchantServicePlanDetailUi();

        MerchantServicePlanServerInterface.GetMerchantServicePlanDetailArg arg = new MerchantServicePlanServerInterface.GetMerchantServicePlanDetailArg(mMerchantServicePlanId);
        mSubscription = MerchantServicePlanDataManager.sMerchantServicePlanDataModel.getBuzObjDetailObservable(arg)
                .Observable()
                .subscribe(new Action1<MerchantServicePlanBean>() {
                    @Override
                    public void call(MerchantServicePlanBean data) {
                        if (mListener != null) {
                            mListener.onGetMerchantServicePlanDetailSucc(data);
                        }
                        if (!isViewAttached()) {
                            return;
                        }
                        // The bean is stored before the view is told, so the view can read it
                        // through getMerchantServicePlanBean inside
                        // showMerchantServicePlanDetailUi.
                        mMerchantServicePlanBean = data;
                        getView().showMerchantServicePlanDetailUi();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mListener != null) {
                            mListener.onGetMerchantServicePlanDetailFail(throwable);
                        }
                        if (!isViewAttached()) {
                            return;
                        }

                        // Here common errors still end in the fail UI, unlike the creator
                        // presenter, which shows nothing more.
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                            getView().showFailMerchantServicePlanDetailUi();
                            return;
                        }
                        // An empty stream ends in NoSuchElementException, which is shown as the
                        // empty UI rather than as a failure.
                        if (throwable instanceof NoSuchElementException) {
                            getView().showEmptyMerchantServicePlanDetailUi();
                            return;
                        }
                        // The fail UI comes first, so it stays on screen even when the authority
                        // helper handles the status below.
                        getView().showFailMerchantServicePlanDetailUi();

                        if (throwable instanceof ErrorCodeException) {
                            ErrorCodeException errorCodeException = (ErrorCodeException) throwable;

                            RequestStatus requestStatus = errorCodeException.getRequestStatus();
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus)) {
                                return;
                            }
                            int statusCode = requestStatus.getStateCode();
                            String statusMsg = requestStatus.getStateMsg();
                            showInfo(statusMsg);
                        }
                        else {
                            // Errors without a status code get the generic failed-to-get-data text
                            // and a printed stack trace.
                            showInfo(R.string.util_toast_failed_get_data);
                            throwable.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Cancelling drops the pending callbacks, so neither the listener nor the view hears a
        // late result.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public MerchantServicePlanBean getMerchantServicePlanBean() {
        return mMerchantServicePlanBean;
    }

    /**
     * Returns this so it can be chained after the constructor; passing null stops notifications.
     */
    public MerchantServicePlanDetailPresenter setListener(OnMerchantServicePlanDetailListener listener) {
        mListener = listener;
        return this;
    }
    /**
     * Called once per request outcome, before and regardless of the view state.
     */
    public interface OnMerchantServicePlanDetailListener {
        void onGetMerchantServicePlanDetailSucc(MerchantServicePlanBean detail);
        void onGetMerchantServicePlanDetailFail(Throwable throwable);
    }
}
