/*
 * Loads the detail of one contract pay credential. updateContractPayCredentialDetail shows a
 * loading UI, cancels any earlier request and gets the logged-in user from the view. It puts that
 * user on the reusable request argument and asks the data model for the detail. A success stores
 * the bean for getContractPayCredentialBean and shows the detail UI; a failure picks the failure,
 * empty or message UI. An optional listener set through setListener hears every outcome, even when
 * no view is attached.
 */
package com.welbelia.fun.merchant.contractpaycredential.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.contractpaycredential.model.ContractPayCredentialDataManager;
import com.welbelia.fun.merchant.contractpaycredential.model.ContractPayCredentialServerInterface;
import com.welbelia.fun.merchant.contractpaycredential.model.bean.ContractPayCredentialBean;
import com.welbelia.fun.merchant.contractpaycredential.view.inter.ContractPayCredentialDetailView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class ContractPayCredentialDetailPresenter extends BasePresenter<ContractPayCredentialDetailView> {

    private       String  mContractPayCredentialId;
    private       Subscription           mSubscription;
    private       OnContractPayCredentialDetailListener mListener;
    /**
     * Final and reused for every request, so parameters set through getArg stay in place between
     * reloads, while the user is overwritten on each call.
     */
    private final ContractPayCredentialServerInterface.GetContractPayCredentialDetailArg lArg = new
            ContractPayCredentialServerInterface.GetContractPayCredentialDetailArg();
    /**
     * Null until the first success that arrives while a view is attached.
     */
    ContractPayCredentialBean mContractPayCredentialBean;

    public ContractPayCredentialServerInterface.GetContractPayCredentialDetailArg getArg() {
        return lArg;
    }

    public void updateContractPayCredentialDetail() {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoadingContractPayCredentialDetailUi();

        // Cancelling the previous chain means a quick reload cannot let an older response
        // overwrite a newer one.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mSubscription = getView()
                .showUserLoginUiAction()
                .flatMap(new Func1<UserInterface, Observable<ContractPayCredentialBean>>() {
                    @Override
                    public Observable<ContractPayCredentialBean> call(UserInterface userInterface) {
                        lArg.setUser(userInterface);
                        return ContractPayCredentialDataManager.sContractPayCredentialDataModel
                                .getBuzObjDetailObservable(lArg)
                                .Observable();
                    }
                })
                .subscribe(new Action1<ContractPayCredentialBean>() {
                               @Override
                               public void call(ContractPayCredentialBean TerminalBean) {
                                   // The listener is told before the attachment check, so it still
                                   // receives the bean after the view is detached.
                                   if (mListener != null) {
                                       mListener.onGetContractPayCredentialDetailSucc(TerminalBean);
                                   }

                                   if (!isViewAttached()) {
                                       return;
                                   }
                                   // The bean is stored only when a view is attached; otherwise
                                   // the previous value remains.
                                   mContractPayCredentialBean = TerminalBean;
                                   getView().showContractPayCredentialDetailUi();
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (mListener != null) {
                                    mListener.onGetContractPayCredentialDetailFail(throwable);
                                }

                                if (!isViewAttached()) {
                                    return;
                                }
                                // Unlike the creator presenter, this presenter shows the failure
                                // UI even after the shared helper has handled the error.
                                if (ModelSourceExceptionUtils.
                                        dealCommonException(throwable, getView())) {
                                    getView().showFailContractPayCredentialDetailUi();
                                    return;
                                }
                                // A NoSuchElementException is shown as an empty detail rather than
                                // as a failure.
                                if (throwable instanceof NoSuchElementException) {
                                    //无数据error处理方法..
                                    getView().showEmptyContractPayCredentialDetailUi();
                                    return;
                                }
                                // All remaining errors show the failure UI first, then at most one
                                // message.
                                getView().showFailContractPayCredentialDetailUi();
                                if (throwable instanceof ErrorCodeException) {
                                    RequestStatus requestStatus = ((ErrorCodeException) throwable).getRequestStatus();
                                    // Error codes handled by the authority helper end here without
                                    // a message; for others the server's state message is shown.
                                    if (CommonBadAuthorityErrorCodeViewUtils.
                                            dealErrorCodeNeedView(
                                                    getView(), requestStatus)

                                            ) {
                                        return;
                                    }
                                    requestStatus.getStateCode();
                                    String stateMsg = requestStatus.getStateMsg();
                                    showInfo(stateMsg);
                                } else {
                                    // Errors without a request status get a generic
                                    // failed-to-get-data message and a printed stack trace.
                                    showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                                    throwable.printStackTrace();
                                }
                            }
                        });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);

        // Cancelling the pending request stops late results from reaching the handlers, so neither
        // the view nor the listener hears of them.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public ContractPayCredentialBean getContractPayCredentialBean() {
        return mContractPayCredentialBean;
    }

    /**
     * Returns this for chaining; passing null stops listener notifications.
     */
    public ContractPayCredentialDetailPresenter setListener(OnContractPayCredentialDetailListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * 详情数据回调
     */
    public interface OnContractPayCredentialDetailListener {

        /**
         * 获取详情信息成功
         *
         * @param ContractPayCredentialBean
         */
        void onGetContractPayCredentialDetailSucc(ContractPayCredentialBean ContractPayCredentialBean);

        /**
         * 获取详情信息失败
         *
         * @param throwable
         */
        void onGetContractPayCredentialDetailFail(Throwable throwable);

    }
}
