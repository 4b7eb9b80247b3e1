/*
 * Loads the details of one merchant registration by id and drives the view through its loading,
 * loaded, empty and fail states. updateMerchantRegistrationDetail cancels any request still
 * running, then subscribes to the data model. On success the bean is cached for
 * getMerchantRegistrationDetailBean callers and the view is told to redraw. An optional listener
 * hears every success or failure before the attach check, so it is notified even when no view is
 * attached.
 */
package com.welbelia.fun.merchant.merchantregistration.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.do_visit.R;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationDataManager;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface;
import com.welbelia.fun.merchant.merchantregistration.model.bean.MerchantRegistrationBean;
import com.welbelia.fun.merchant.merchantregistration.view.inter.MerchantRegistrationDetailView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class MerchantRegistrationDetailPresenter  extends BasePresenter<MerchantRegistrationDetailView> {
    /**
     * Fixed at construction; every reload asks for this same id.
     */
    private String mMerchantRegistrationId;
    private OnMerchantRegistrationDetailListener mListener;
    public MerchantRegistrationDetailPresenter(String merchantRegistrationId) {
        mMerchantRegistrationId = merchantRegistrationId;
    }

    /**
     * Null until the first successful load; replaced by each later one.
     */
    MerchantRegistrationBean mMerchantRegistrationBean;
    private Subscription mSubscription;

    /**
     * Calling this again while a load is running cancels the earlier one, so only the newest
     * result reaches the view and listener.
     */
    public void updateMerchantRegistrationDetail() {
        if (!isViewAttached()) {
            return;
        }
        final MerchantRegistrationDetailView ui = getView();
        ui.showLoadingMerchantRegistrationDetailUi();
        final MerchantRegistrationServerInterface.GetMerchantRegistrationDetailArg arg
                = new MerchantRegistrationServerInterface.GetMerchantRegistrationDetailArg(mMerchantRegistrationId);
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }

        mSubscription
                = MerchantRegistrationDataManager.sMerchantRegistrationDataModel.getBuzObjDetailObservable(arg)
                .Observable().subscribe(new Action1<MerchantRegistrationBean>() {
                    @Override
                    public void call(MerchantRegistrationBean article) {
                        // The listener is notified before the attach check and before the cache is
                        // set.
                        if (mListener != null) {
                            mListener.onGetMerchantRegistrationDetailSucc(article);
                        }
                        if (!isViewAttached()) {
                            return;
                        }
                        // The cache is updated only while a view is attached, so a result arriving
                        // with no view updates the listener but leaves this field as it was.
                        mMerchantRegistrationBean = article;
                        getView().showMerchantRegistrationDetailUi();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (mListener != null) {
                            mListener.onGetMerchantRegistrationDetailFail(e);
                        }
                        if (!isViewAttached()) {
                            return;
                        }
                        // Errors the common handler deals with still leave the view in its fail
                        // state.
                        if (ModelSourceExceptionUtils.dealCommonException(e, getView())) {
                            getView().showFailMerchantRegistrationDetailUi();
                            return;
                        }

                        // This exception means nothing was found, so the empty UI is shown instead
                        // of the fail UI.
                        if (e instanceof NoSuchElementException) {
                            getView().showEmptyMerchantRegistrationDetailUi();
                            return;
                        }

                        // Every error from here on shows the fail UI first, and then at most one
                        // message.
                        getView().showFailMerchantRegistrationDetailUi();
                        if (e instanceof ErrorCodeException) {
                            RequestStatus requestStatus = ((ErrorCodeException) e).getRequestStatus();
                            // When the bad-authority helper returns true it has dealt with the
                            // code, so no state message follows.
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus)) {
                                return;
                            }

                            final int stateCode = requestStatus.getStateCode();

                            final String stateMsg = requestStatus.getStateMsg();
                            showInfo(stateMsg);
                            return;
                        }

                        // Other errors get a generic toast and a printed stack trace.
                        showInfo(R.string.util_toast_failed_get_data);
                        e.printStackTrace();
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Unsubscribing stops any pending load from calling back into the view or listener after
        // detach.
        super.detachView(retainInstance);
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public MerchantRegistrationBean getMerchantRegistrationBean() {
        return mMerchantRegistrationBean;
    }

    /**
     * Lets a caller learn the outcome of each load, whether or not a view is attached.
     */
    public interface OnMerchantRegistrationDetailListener {
        void onGetMerchantRegistrationDetailSucc(MerchantRegistrationBean merchantRegistrationBean);
        void onGetMerchantRegistrationDetailFail(Throwable e);
    }

    /**
     * Keeps one listener, replacing any earlier one; null turns notification off. Returning this
     * allows chaining after the constructor.
     */
    public MerchantRegistrationDetailPresenter setListener(OnMerchantRegistrationDetailListener listener) {
        this.mListener = listener;
        return this;
    }
}
