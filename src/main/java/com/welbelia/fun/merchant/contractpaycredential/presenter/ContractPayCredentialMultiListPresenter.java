/*
 * Drives a paged list of contract pay credentials for one view, fetching a page at a time through
 * the data model and turning each outcome into view states. Callers start with checkRefresh or
 * reLoadFirstPage, both of which end in a request for page 1, while loadNextPage asks the model's
 * multi-page cache for the next pagination unless the cache reports the end. All fetches share
 * mSubscription, so while one request is still subscribed any further refresh or page request
 * returns at once. The success handler only updates view state, and the list accessors read their
 * data from the model's cache. detachView cancels a request still in flight.
 */
package com.welbelia.fun.merchant.contractpaycredential.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.contractpaycredential.model.ContractPayCredentialDataModel;
import com.welbelia.fun.merchant.contractpaycredential.model.ContractPayCredentialServerInterface;
import com.welbelia.fun.merchant.contractpaycredential.model.bean.ContractPayCredentialBean;
import com.welbelia.fun.merchant.contractpaycredential.view.inter.ContractPayCredentialMultiListView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.MutiPageRequester;
import com.welbelia.utils.serverrequest.RequestStatus;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class ContractPayCredentialMultiListPresenter extends BasePresenter<ContractPayCredentialMultiListView> {

    /**
     * Created in the constructor; every cache read, cache clear and list request in this presenter
     * goes through this one model instance.
     */
    private ContractPayCredentialDataModel mContractPayCredentialDataModel;

    /**
     * A non-null subscription that is not yet unsubscribed marks a request in flight; every
     * loading method checks this and returns early instead of starting a second request.
     */
    private Subscription mSubscription;

    /**
     * Passed unchanged into the argument of every list request, so one presenter instance only
     * ever lists a single status.
     */
    private String mContractPayCredentialStatusId;

    public ContractPayCredentialMultiListPresenter(String contractPayCredentialStatusId) {

        this.mContractPayCredentialStatusId = contractPayCredentialStatusId;
        this.mContractPayCredentialDataModel = new ContractPayCredentialDataModel();

    }

    /**
     * Loads page 1 only when nothing is in flight and the cache is empty; if rows are already
     * cached it leaves the list as it is and issues no request.
     */
    public void checkRefresh(){

        if (mSubscription != null
                && !mSubscription.isUnsubscribed()) {
            return;
        }

        if (getContractPayCredentialDataModel().getContractPayCredentialMultiPageCache().isEmpty()){
            reLoadFirstPage();
        }

    }

    /**
     * The busy check comes before the cache is cleared, so a reload requested during a fetch does
     * not clear the cache under the pending request.
     */
    public void reLoadFirstPage(){
        if (mSubscription != null
                && !mSubscription.isUnsubscribed()) {
            return;
        }

        // Clearing first makes the cache empty, so the request for page 1 computes isFirstPage as
        // true.
        getContractPayCredentialDataModel().destroyBuzObjMultiCache();
        getView().showContractPayCredentialListUi();

        loadFirstPage();
    }

    private ContractPayCredentialDataModel getContractPayCredentialDataModel(){

        return mContractPayCredentialDataModel;
    }

    private void loadFirstPage(){
        getContractPayCredentialList8Page(1);
    }

    /**
     * Example: if the cache gives 3 as its next pagination, page 3 is requested; once isReachEnd
     * is true, further scrolling issues no requests at all.
     */
    public void loadNextPage(){

        ContractPayCredentialDataModel.ContractPayCredentialMultiPageBuzObjCache contractPayCredentialMultiPageBuzObjCache = getContractPayCredentialDataModel().getContractPayCredentialMultiPageCache();

        if (contractPayCredentialMultiPageBuzObjCache.isReachEnd()) {
            return;
        }

        getContractPayCredentialList8Page(
                contractPayCredentialMultiPageBuzObjCache.getNextPagination());

    }

    /**
     * The guards run in order: with no attached view there is nothing to update, and with a
     * request in flight this call is dropped rather than queued.
     */
    public void getContractPayCredentialList8Page(int pagination){

        if (!isViewAttached()){
            return;
        }

        if (mSubscription != null
                && !mSubscription.isUnsubscribed()) {
            return;
        }

        // Being the first page is decided by the cache being empty, not by pagination being 1.
        boolean isFirstPage = getContractPayCredentialDataModel().getContractPayCredentialMultiPageCache().isEmpty();
        // The flags passed here are (isFirstPage, true, false); every handler below passes false
        // for the first two.
        getView().showLoadingContractPayCredentialListUi(isFirstPage, true, false);

        ContractPayCredentialServerInterface.GetContractPayCredentialMultiListArg getContractPayCredentialMultiListArg
                = new ContractPayCredentialServerInterface.GetContractPayCredentialMultiListArg(
                mContractPayCredentialStatusId);

        mSubscription = getContractPayCredentialDataModel()
                .getBuzObjMultiListObservable(pagination, getContractPayCredentialMultiListArg)
                .setDefaultCreator(
                        new Func1<MutiPageRequester, Observable<List<ContractPayCredentialBean>>>() {
                            @Override
                            public Observable<List<ContractPayCredentialBean>> call(MutiPageRequester mutiPageRequester) {

                                List<ContractPayCredentialBean> contractPayCredentialBeanList = new ArrayList<>();
                                // Builds 20 placeholder beans; for example, i = 5 gives the id "5"
                                // and the name "ContractPayCredential 5".
                                for (int i = 0; i < 20; i++){
                                    contractPayCredentialBeanList.add(
                                            new ContractPayCredentialBean("" + i, "ContractPayCredential " + i));
                                }

                                return Observable.just(contractPayCredentialBeanList);
                            }
                        },
                        new Func1<List<ContractPayCredentialBean>, String>() {
                            @Override
                            public String call(List<ContractPayCredentialBean> contractPayCredentialBeanList) {
                                return new Gson().toJson(contractPayCredentialBeanList);
                            }
                        }
                )
                .setMode(ModelSource.MODE_SERVER_OR_DEFAULT)
                .Observable()
                .subscribe(
                        new Action1<List<ContractPayCredentialBean>>() {
                            @Override
                            public void call(List<ContractPayCredentialBean> contractPayCredentialBeanList) {

                                // The view can detach while the request runs, so each handler
                                // checks again before touching it.
                                if (!isViewAttached()){
                                    return;
                                }

                                // The emitted list is not used here; showing the list UI lets the
                                // view read rows through getContractPayCredentialBeanList.
                                getView().showLoadingContractPayCredentialListUi(false, false, false);
                                getView().showContractPayCredentialListUi();
                                return;
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                                if (!isViewAttached()){
                                    return;
                                }

                                // Errors that the common utility already handled only end the
                                // loading state and show the failure UI.
                                if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                                    /*this kind of error had been dealed.*/
                                    getView().showLoadingContractPayCredentialListUi(false, false, false);
                                    getView().showFailContractPayCredentialListUi();
                                    return;
                                }

                                ContractPayCredentialDataModel.ContractPayCredentialMultiPageBuzObjCache
                                        contractPayCredentialMultiPageBuzObjCache
                                        = getContractPayCredentialDataModel().getContractPayCredentialMultiPageCache();

                                // NoSuchElementException is treated as no more data: the loading
                                // call gets true as its third flag, and the empty UI appears only
                                // when nothing is cached, so reaching the end on a later page
                                // keeps the existing rows.
                                if (throwable instanceof NoSuchElementException){
                                    getView().showLoadingContractPayCredentialListUi(false, false, true);

                                    if (contractPayCredentialMultiPageBuzObjCache.isEmpty()){
                                        getView().showEmptyContractPayCredentialListUi();
                                    }
                                    /*DO NOT TRACE THIS ERROR*/
                                    return;
                                }

                                if (throwable instanceof ErrorCodeException){
                                    RequestStatus requestStatus = ((ErrorCodeException)throwable).getRequestStatus();

                                    // When the authority utility handles the status, this handler
                                    // shows nothing further.
                                    if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(
                                            getView(), requestStatus)) {
                                        return;
                                    }

                                    int errorCode = requestStatus.getStateCode();
                                    String errorString = requestStatus.getStateMsg();

                                    // Code 2003 is handled the same way as NoSuchElementException;
                                    // any other code shows the failure UI together with the
                                    // server's state message.
                                    switch (errorCode) {
                                        /*no data*/
                                        case 2003: {
                                            getView().showLoadingContractPayCredentialListUi(false, false, true);

                                            if (contractPayCredentialMultiPageBuzObjCache.isEmpty()) {
                                                getView().showEmptyContractPayCredentialListUi();
                                            }

                                            /*DO NOT TRACE THIS ERROR*/
                                            break;
                                        }
                                        default: {
                                            getView().showFailContractPayCredentialListUi();

                                            showInfo(errorString);

                                            /*TODO, trace the unknownError*/
                                            break;
                                        }
                                    }
                                } else {

                                    // Throwables that carry no status show the failure UI and a
                                    // generic toast, and their stack trace is printed.
                                    getView().showFailContractPayCredentialListUi();

                                    showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                                    /*TODO, trace the unknownError*/
                                    throwable.printStackTrace();
                                }

                            }
                        }
                );
    }

    /**
     * Once unsubscribed, the busy guards no longer block, so a fresh fetch can start after the
     * view is attached again.
     */
    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);

        if (mSubscription != null
                && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }

    }

    public List<ContractPayCredentialBean> getContractPayCredentialBeanList(){

        return getContractPayCredentialDataModel().getContractPayCredentialMultiPageCache().getPageBuzObjList();
    }

    /**
     * selectContractPayCredential does nothing when this returns null.
     */
    public ContractPayCredentialBean getContractPayCredentialBean8Position(int position){

        return getContractPayCredentialDataModel().getContractPayCredentialMultiPageCache().getPageBuzObj8Position(position);
    }

    public void selectContractPayCredential(int position){

        ContractPayCredentialBean contractPayCredentialBean = getContractPayCredentialBean8Position(position);
        if (contractPayCredentialBean == null){
            return;
        }

        getView().showSelectedContractPayCredentialUiAction(contractPayCredentialBean);
    }

    public int getContractPayCredentialListSize(){

        return getContractPayCredentialDataModel().getContractPayCredentialMultiPageCache().getPageBuzObjListSize();
    }

    /**
     * Unlike reLoadFirstPage, this only clears the cache; it neither checks for a request in
     * flight nor updates the view.
     */
    public void clearCache() {

        getContractPayCredentialDataModel().destroyBuzObjMultiCache();
    }

}
