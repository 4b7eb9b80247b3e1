/*
 * Loads the list of contract pay credentials and serves items by position.
 * updateContractPayCredentialList cancels any earlier request and asks the data model for the list
 * in ModelSource.MODE_SERVER_OR_DEFAULT mode, with a default creator and a Gson serializer
 * attached. A success replaces the stored list and shows the list UI. Errors pick the failure or
 * empty UI, with a message where one applies. The position and size accessors read the stored
 * list, so they need a completed load.
 */
package com.welbelia.fun.merchant.contractpaycredential.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.contractpaycredential.model.ContractPayCredentialDataManager;
import com.welbelia.fun.merchant.contractpaycredential.model.ContractPayCredentialServerInterface;
import com.welbelia.fun.merchant.contractpaycredential.model.bean.ContractPayCredentialBean;
import com.welbelia.fun.merchant.contractpaycredential.view.inter.ContractPayCredentialListView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.RequestStatus;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class ContractPayCredentialListPresenter extends BasePresenter<ContractPayCredentialListView> {

    private Subscription mSubscription;
    private ContractPayCredentialServerInterface.GetContractPayCredentialListArg             mGetBuzObjListArg =new
            ContractPayCredentialServerInterface.GetContractPayCredentialListArg();
    /**
     * Null until the first success that arrives with a view attached; the position and size
     * accessors throw NullPointerException before then.
     */
    List<ContractPayCredentialBean> mContractPayCredentialBeanList;

    public void updateContractPayCredentialList() {
        if (!isViewAttached()) {
            return;
        }
        // The loading UI is shown only while no list has been stored; a refresh after a successful
        // load goes straight to the request.
        if (mContractPayCredentialBeanList == null) {
            getView().showLoadingContractPayCredentialListUi();
        }
        // Cancelling the earlier chain keeps an older response from replacing a newer list.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        // 模拟假数据
        mSubscription = ContractPayCredentialDataManager.sContractPayCredentialDataModel
                .getBuzObjListObservable(mGetBuzObjListArg)
                .setDefaultCreator(new Func1<HttpRequestable, Observable<List<ContractPayCredentialBean>>>() {
                    @Override
                    public Observable<List<ContractPayCredentialBean>> call(HttpRequestable httpRequestable) {
                        List<ContractPayCredentialBean> beanList = new ArrayList<>();
                        // With i running from 0 to 19, i = 3 gives id "3" and name
                        // "ContractPayCredential 3".
                        for (int i = 0; i < 20; i++) {
                            beanList.add(new ContractPayCredentialBean("" + i, "ContractPayCredential " + i));
                        }
                        return Observable.just(beanList);
                    }
                }, new Func1<List<ContractPayCredentialBean>, String>() {
                    @Override
                    public String call(List<ContractPayCredentialBean> regionBeans) {
                        return new Gson().toJson(regionBeans);
                    }
                })
                .setMode(ModelSource.MODE_SERVER_OR_DEFAULT)
                .Observable()


                .subscribe(new Action1<List<ContractPayCredentialBean>>() {
                               @Override
                               public void call(List<ContractPayCredentialBean> ContractPayCredentialBeen) {
                                   if (!isViewAttached()) {
                                       return;
                                   }
                                   // The whole list is replaced, not merged, and only when a view
                                   // is attached.
                                   mContractPayCredentialBeanList = ContractPayCredentialBeen;
                                   getView().showContractPayCredentialListUi();
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (!isViewAttached()) {
                                    return;
                                }
                                // When the shared helper handles the error, the failure UI is
                                // still shown.
                                if (ModelSourceExceptionUtils.
                                        dealCommonException(throwable, getView())) {
                                    getView().showFailContractPayCredentialListUi();
                                    return;
                                }
                                // A NoSuchElementException means no data and shows the empty UI.
                                if (throwable instanceof NoSuchElementException) {
                                    //无数据error处理方法..
                                    getView().showEmptyContractPayCredentialListUi();
                                    return;
                                }
                                if (throwable instanceof ErrorCodeException) {
                                    RequestStatus requestStatus = ((ErrorCodeException) throwable)
                                            .getRequestStatus();
                                    // Error codes handled by the authority helper end here, with
                                    // no change to the list UI.
                                    if (CommonBadAuthorityErrorCodeViewUtils.
                                            dealErrorCodeNeedView(
                                                    getView(), requestStatus)
                                            ) {
                                        return;
                                    }
                                    int errorCode = requestStatus.getStateCode();
                                    String showMsg = requestStatus.getStateMsg();
                                    // A state code of 2003 shows the empty UI, as missing data
                                    // does; any other code shows the server's message and the
                                    // failure UI.
                                    switch (errorCode) {
                                        case 2003:
                                            getView().showEmptyContractPayCredentialListUi();
                                            break;
                                        default:
                                            showInfo(showMsg);
                                            getView().showFailContractPayCredentialListUi();
                                            break;
                                    }
                                } else {
                                    // Errors without a request status show a generic
                                    // failed-to-get-data message and the failure UI, and print
                                    // their stack trace.
                                    showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                                    getView().showFailContractPayCredentialListUi();
                                    throwable.printStackTrace();
                                }
                            }
                        });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);

        // Cancelling here stops a late response from storing a list or calling the view after
        // detach.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public List<ContractPayCredentialBean> getContractPayCredentialBeanList() {
        return mContractPayCredentialBeanList;
    }

    /**
     * A position outside 0 to size minus 1 throws IndexOutOfBoundsException; with 20 items,
     * position 20 is already out of range.
     */
    public ContractPayCredentialBean getContractPayCredentialBean8Position(int position) {
        return mContractPayCredentialBeanList.get(position);
    }

    /**
     * Passes the bean at that position straight to the view; the position rules of
     * getContractPayCredentialBean8Position apply.
     */
    public void selectContractPayCredential(int position) {
        ContractPayCredentialBean contractPayCredentialBean = getContractPayCredentialBean8Position
                (position);
        getView().showSelectedContractPayCredentialUiAction(contractPayCredentialBean);
    }

    /**
     * Reports the stored list's size, so it reflects the last successful load.
     */
    public int getContractPayCredentialListSize() {
        return mContractPayCredentialBeanList.size();
    }
}
