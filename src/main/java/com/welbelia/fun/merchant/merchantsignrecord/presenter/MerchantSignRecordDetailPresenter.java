/*
 * Loads the detail of one sign record by id and keeps the latest result for the view.
 * updateMerchantSignRecordDetail cancels any earlier request, shows a loading state and subscribes
 * to the shared data model. On success it stores the bean and asks the view to redraw; on failure
 * it chooses among fail, empty and message outcomes. An optional listener set through setListener
 * hears every result, even when no view is attached, and detachView cancels the request.
 */
package com.welbelia.fun.merchant.merchantsignrecord.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.do_visit.R;
import com.welbelia.fun.merchant.merchantsignrecord.model.MerchantSignRecordDataManager;
import com.welbelia.fun.merchant.merchantsignrecord.model.MerchantSignRecordServerInterface;
import com.welbelia.fun.merchant.merchantsignrecord.model.bean.MerchantSignRecordBean;
import com.welbelia.fun.merchant.merchantsignrecord.view.inter.MerchantSignRecordDetailView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class MerchantSignRecordDetailPresenter extends BasePresenter<MerchantSignRecordDetailView> {

    private Subscription mSubscription;

    /**
     * The listener is notified before the view-attached check, so it also receives results that
     * arrive while no view is attached.
     */
    private OnMerchantSignRecordDetailListener mListener;

    private String mMerchantSignRecordId;
    /**
     * Null until the first successful load; a failure leaves the previous value in place.
     */
    MerchantSignRecordBean mMerchantSignRecordBean;

    public MerchantSignRecordDetailPresenter(String merchantSignRecordId) {
        mMerchantSignRecordId = merchantSignRecordId;
    }

    public void updateMerchantSignRecordDetail() {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoadingMerchantSignRecordDetailUi();
        MerchantSignRecordServerInterface.GetMerchantSignRecordDetailArg arg = new MerchantSignRecordServerInterface.GetMerchantSignRecordDetailArg(mMerchantSignRecordId);
        // Cancelling the earlier request first means an older reply cannot arrive after a newer
        // one and overwrite it.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mSubscription = MerchantSignRecordDataManager.sMerchantSignRecordDataModel
                .getBuzObjDetailObservable(arg).Observable()
                .subscribe(new Action1<MerchantSignRecordBean>() {
                    @Override
                    public void call(MerchantSignRecordBean merchantSignRecordBean) {

                        if (mListener != null) {
                            mListener.onGetMerchantSignRecordDetailSucc(merchantSignRecordBean);
                        }

                        if (!isViewAttached()) {
                            return;
                        }
                        // showMerchantSignRecordDetailUi takes no argument, so the bean must be
                        // stored first for getMerchantSignRecordBean to return it.
                        mMerchantSignRecordBean = merchantSignRecordBean;
                        getView().showMerchantSignRecordDetailUi();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        if (mListener != null) {
                            mListener.onGetMerchantSignRecordDetailFail(throwable);
                        }

                        if (!isViewAttached()) {
                            return;
                        }
                        // Unlike the upload path, a common exception handled by the shared handler
                        // still switches the view to the fail UI.
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                            getView().showFailMerchantSignRecordDetailUi();
                            return;
                        }
                        // A NoSuchElementException is shown as an empty record rather than as a
                        // failure.
                        if (throwable instanceof NoSuchElementException) {
                            getView().showEmptyMerchantSignRecordDetailUi();
                            return;
                        }

                        // The fail UI is shown first. A status handled by the authority helper
                        // adds no message; other error codes add the server message; any other
                        // throwable adds the stock "failed to get data" text and prints its stack
                        // trace.
                        getView().showFailMerchantSignRecordDetailUi();
                        if (throwable instanceof ErrorCodeException) {
                            RequestStatus requestStatus = ((ErrorCodeException) throwable).getRequestStatus();

                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus)) {
                                return;
                            }

                            int code = requestStatus.getStateCode();
                            String msg = requestStatus.getStateMsg();
                            showInfo(msg);
                        } else {
                            showInfo(R.string.util_toast_failed_get_data);
                            throwable.printStackTrace();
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

    public MerchantSignRecordBean getMerchantSignRecordBean() {
        return mMerchantSignRecordBean;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public MerchantSignRecordDetailPresenter setListener(OnMerchantSignRecordDetailListener listener) {
        mListener = listener;
        return this;
    }

    public interface OnMerchantSignRecordDetailListener {

        void onGetMerchantSignRecordDetailSucc(
                MerchantSignRecordBean merchantSignRecordBean);

        void onGetMerchantSignRecordDetailFail(Throwable throwable);
    }
}
