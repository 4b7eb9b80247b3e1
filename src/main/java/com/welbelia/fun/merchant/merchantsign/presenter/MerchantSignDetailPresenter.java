/*
 * Loads one merchant sign's detail for the logged-in user and keeps it for later reads.
 * updateMerchantSignDetail shows the loading state and waits for the view's login observable to
 * yield a user. It sets that user on the shared argument and switches to the model's detail
 * request. Each result or error goes first to the optional listener, then, if a view is still
 * attached, the bean is stored and shown, or the error is mapped to a fail, empty or toast state.
 * isNeedSelectPayWay reads the stored bean, so it depends on a finished load.
 */
package com.welbelia.fun.merchant.merchantsign.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignDataManager;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignServerInterface;
import com.welbelia.fun.merchant.merchantsign.model.bean.MerchantSignBean;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignDetailView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.math.BigDecimal;
import java.util.NoSuchElementException;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class MerchantSignDetailPresenter extends BasePresenter<MerchantSignDetailView> {

    /**
     * Shared request argument exposed by getArg. Fields set there persist across reloads, while
     * the user is replaced on every run.
     */
    private final MerchantSignServerInterface.GetMerchantSignDetailArg lArg = new MerchantSignServerInterface.GetMerchantSignDetailArg();
    /**
     * Set only by a successful load while a view is attached; it stays null until then.
     */
    MerchantSignBean mMerchantSignBean;
    private Subscription mSubscription;
    /**
     * Optional callback set through setListener. It is called on success and failure even when no
     * view is attached.
     */
    private OnMerchantSignDetailListener mListener;

    public MerchantSignServerInterface.GetMerchantSignDetailArg getArg() {
        return lArg;
    }

    //加载数据
    public void updateMerchantSignDetail() {

        if (!isViewAttached()) {
            return;
        }

        getView().showLoadingMerchantSignDetailUi();

        mSubscription = getView().showUserLoginUiAction()
                .flatMap(new Func1<UserInterface, Observable<MerchantSignBean>>() {
                    @Override
                    public Observable<MerchantSignBean> call(UserInterface user) {
                        lArg.setUser(user);
                        return MerchantSignDataManager.sMerchantSignDataModel
                                .getBuzObjDetailObservable(lArg)
                                .Observable();
                    }
                })
                .subscribe(new Action1<MerchantSignBean>() {
                    @Override
                    public void call(MerchantSignBean bean) {

                        // The listener is notified before the attach check, so it hears the result
                        // even after the view has gone.
                        if (mListener != null) {
                            mListener.onGetMerchantSignDetailSucc(bean);
                        }

                        if (!isViewAttached()) {
                            return;
                        }

                        // Stored only here; the view is then told to render the detail.
                        mMerchantSignBean = bean;
                        getView().showMerchantSignDetailUi();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {

                        // As on success, the listener hears the failure before the attach check.
                        if (mListener != null) {
                            mListener.onGetMerchantSignDetailFail(t);
                        }

                        if (!isViewAttached()) {
                            return;
                        }

                        // Order matters here. The common handler and the empty case return early,
                        // so the fail screen at the next step appears only for the remaining
                        // errors. Those errors also get a toast: the server message for
                        // non-authority error codes, or the generic resource for anything else.
                        if (ModelSourceExceptionUtils.dealCommonException(t, getView())) {
                            getView().showFailMerchantSignDetailUi();
                            return;
                        }

                        // NoSuchElementException is treated as no data and shows the empty state
                        // rather than the fail state.
                        if (t instanceof NoSuchElementException) {
                            getView().showEmptyMerchantSignDetailUi();
                            return;
                        }

                        getView().showFailMerchantSignDetailUi();

                        if (t instanceof ErrorCodeException) {
                            RequestStatus status = ((ErrorCodeException) t).getRequestStatus();

                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), status)) {
                                return;
                            }

                            status.getStateCode();
                            String message = status.getStateMsg();

                            showInfo(message);
                            return;
                        } else {
                            showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                        }

                        t.printStackTrace();
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);

        // The guard skips a request that was never started or has already ended; cancelling stops
        // callbacks into the detached view.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }

    }

    //*****************************
    // 当前对象
    public MerchantSignBean getMerchantSignBean() {
        return mMerchantSignBean;
    }
    // 监听器

    public MerchantSignDetailPresenter setListener(OnMerchantSignDetailListener listener) {
        // Returns this so the call can be chained after construction.
        mListener = listener;
        return this;
    }

    public boolean isNeedSelectPayWay() {
        // True only when the sum total is strictly above zero: 12.50 gives true, while 0 or 0.00
        // gives false, because compareTo ignores scale. Requires a loaded bean, since
        // getMerchantSignBean returns null before the first success.
        return getMerchantSignBean().getSumTotalModel().compareTo(new BigDecimal(0)) > 0;
    }
    // 接口

    public interface OnMerchantSignDetailListener {
        /**
         * Both methods are called from the request callbacks, before the view attach check.
         */
        void onGetMerchantSignDetailSucc(MerchantSignBean bean);

        void onGetMerchantSignDetailFail(Throwable t);
    }
}
