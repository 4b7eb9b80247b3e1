/*
 * Drives a paged list of merchant types for one status id, loading pages through the data model's
 * page cache and reporting loading, content, empty and failure states to the attached view. Every
 * load goes through getMerchantTypeList8Page. It waits for the view's login observable to emit a
 * user, then requests the list with that user. The single mSubscription field acts as an in-flight
 * guard, so checkRefresh, reLoadFirstPage and getMerchantTypeList8Page return silently while a
 * request is still active. detachView cancels any active request.
 */
package com.welbelia.fun.merchant.merchanttype.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchanttype.model.MerchantTypeDataModel;
import com.welbelia.fun.merchant.merchanttype.model.MerchantTypeServerInterface;
import com.welbelia.fun.merchant.merchanttype.model.bean.MerchantTypeBean;
import com.welbelia.fun.merchant.merchanttype.view.inter.MerchantTypeMultiListView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.List;
import java.util.NoSuchElementException;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Data List presenter
 *
 */

public class MerchantTypeMultiListPresenter extends BasePresenter<MerchantTypeMultiListView> {
    /**
     * Model created in the constructor and owned by this presenter; its page cache is what the
     * list accessors and the empty and end checks read.
     */
    private MerchantTypeDataModel mMerchantTypeDataModel;

    /**
     * Status id copied into every list request argument.
     */
    private String mMerchantTypeStatusId;

    /**
     * Handle of the current list request; when it is non-null and not unsubscribed, a load is in
     * flight and new loads are refused.
     */
    private Subscription mSubscription;

    public MerchantTypeMultiListPresenter(String merchantTypeStatusId) {
        this.mMerchantTypeStatusId = merchantTypeStatusId;
        mMerchantTypeDataModel = new MerchantTypeDataModel();
    }

    /**
     * Loads the first page only when no request is running and nothing is cached, so calling it on
     * a filled list does not refetch.
     */
    public void checkRefresh() {

        if((mSubscription != null) && !mSubscription.isUnsubscribed()) {
            return;
        }

        if(getMerchantTypeDataModel().getMerchantTypeMultiPageCache().isEmpty()) {
            reLoadFirstPage();
        }
    }

    /**
     * user mSubscription to control the action, request is ongoing
     */
    public void reLoadFirstPage() {
        if((mSubscription != null) && !mSubscription.isUnsubscribed()) {
            return;
        }

        // Clearing the cache first makes the isEmpty check inside getMerchantTypeList8Page report
        // true, so this reload is flagged as a user operation in the loading UI.
        getMerchantTypeDataModel().destroyBuzObjMultiCache();
        getView().showMerchantTypeListUi();

        loadFirstPage();
    }

    private MerchantTypeDataModel getMerchantTypeDataModel() {
        return mMerchantTypeDataModel;
    }

    /**
     * Pages are counted from 1.
     */
    private void loadFirstPage() {
        int firstPage = 1;
        getMerchantTypeList8Page(firstPage);
    }

    /**
     * Does nothing once the cache reports it has reached the end; otherwise the cache supplies the
     * next page number.
     */
    public void loadNextPage() {
        MerchantTypeDataModel.MerchantTypeMultiPageBuzObjCache cache = getMerchantTypeDataModel().getMerchantTypeMultiPageCache();
        if(cache.isReachEnd()) {
            return;
        }

        int nextPage = cache.getNextPagination();

        getMerchantTypeList8Page(nextPage);
    }

    /**
     * present merchantType list data and user operations
     */
    public void getMerchantTypeList8Page(int expectLoadPage) {

        // Without an attached view no request is made, because the login observable comes from the
        // view.
        if(!isViewAttached()) {
            return;
        }

        // if is ongoing, don't let the view refresh
        if((mSubscription != null) && (!mSubscription.isUnsubscribed())) {
            return;
        }

        // True only when nothing is cached yet, which separates a first or reloaded page from a
        // next-page load.
        boolean isUserOperation = getMerchantTypeDataModel().getMerchantTypeMultiPageCache().isEmpty();
        getView().showLoadingMerchantTypeListUi(isUserOperation, true, false);

        // Declared final so the flatMap callback can set the user on it once login emits.
        final MerchantTypeServerInterface.GetMerchantTypeMultiListArg merchantTypeMultiListArg = new MerchantTypeServerInterface.GetMerchantTypeMultiListArg(mMerchantTypeStatusId);

        // The list observable is created only after the login observable emits a user, so no
        // request goes out without a user set on the argument.
        mSubscription = getView().showUserLoginUiAction()
                .flatMap(new Func1<UserInterface, Observable<List<MerchantTypeBean>>>() {
                    @Override
                    public Observable<List<MerchantTypeBean>> call(UserInterface user) {
                        merchantTypeMultiListArg.setUser(user);
                        return getMerchantTypeDataModel().getBuzObjSingleListObservable(merchantTypeMultiListArg).Observable();
                    }
                })
                .subscribe(new Action1<List<MerchantTypeBean>>() {
                    @Override
                    public void call(List<MerchantTypeBean> behaviorList) {

                        // Results arriving after the view detaches are dropped.
                        if(!isViewAttached()) {
                            return;
                        }

                        // behaviorList is not used here; the view is only told to stop loading and
                        // redraw, and the accessors below read the model's cache.
                        getView().showLoadingMerchantTypeListUi(false, false, false);
                        getView().showMerchantTypeListUi();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {

                        if(!isViewAttached()) {
                            return;
                        }

                        // When the shared handler accepts the error, the list ends in a plain
                        // failure state with no message from this presenter.
                        if(ModelSourceExceptionUtils.dealCommonException(e, getView())) {
                            getView().showLoadingMerchantTypeListUi(false, false, false);
                            getView().showFailMerchantTypeListUi();
                            return;
                        }

                        MerchantTypeDataModel.MerchantTypeMultiPageBuzObjCache merchantTypeMultiPageCache = getMerchantTypeDataModel().getMerchantTypeMultiPageCache();

                        // Treated as the end of data: the loading UI gets its third flag set, and
                        // the empty-list UI appears only if nothing was cached, for example a
                        // first page with no rows.
                        if(e instanceof NoSuchElementException) {
                            getView().showLoadingMerchantTypeListUi(false, false, true);

                            if(merchantTypeMultiPageCache.isEmpty()) {
                                getView().showEmptyMerchantTypeListUi();
                            }
                        } else if(e instanceof ErrorCodeException) {

                            ErrorCodeException ex = (ErrorCodeException) e;
                            RequestStatus requestStatus = ex.getRequestStatus();

                            // When the authority utility returns true it has dealt with the
                            // status, and nothing else is shown.
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus)) {
                                return;
                            }

                            int errorCode = requestStatus.getStateCode();
                            String errorMessage = requestStatus.getStateMsg();

                            // Code 2003 takes the same path as NoSuchElementException; any other
                            // code shows the failure UI plus the server's state message.
                            switch (errorCode) {
                                // no more data
                                case 2003:
                                    getView().showLoadingMerchantTypeListUi(false, false, true);

                                    if(merchantTypeMultiPageCache.isEmpty()) {
                                        getView().showEmptyMerchantTypeListUi();
                                    }
                                    break;

                                default:
                                    getView().showLoadingMerchantTypeListUi(false, false, false);
                                    getView().showFailMerchantTypeListUi();
                                    showInfo(errorMessage);
                                    break;
                            }

                        } else {
                            // Any other throwable shows the failure UI with a generic string
                            // resource and prints the stack trace.
                            getView().showLoadingMerchantTypeListUi(false, false, false);
                            getView().showFailMerchantTypeListUi();
                            showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Unsubscribing stops the callbacks and makes isUnsubscribed true, so the guard does not
        // block the next load after the view reattaches.
        super.detachView(retainInstance);
        if(mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public List<MerchantTypeBean> getMerchantTypeBeanList() {
        return getMerchantTypeDataModel().getMerchantTypeMultiPageCache().getPageBuzObjList();
    }

    /**
     * Lookup is delegated to the cache; selectMerchantType treats a null result as nothing to
     * select.
     */
    public MerchantTypeBean getMerchantTypeBean8Position(int position) {
        return getMerchantTypeDataModel().getMerchantTypeMultiPageCache().getPageBuzObj8Position(position);
    }

    public void selectMerchantType(int position) {

        MerchantTypeBean clickItem = getMerchantTypeBean8Position(position);
        if(clickItem == null) {
            return;
        }

        // show the selected merchant type
        getView().showSelectedMerchantTypeUiAction(clickItem);
    }

    public int getMerchantTypeListSize() {
        return getMerchantTypeDataModel().getMerchantTypeMultiPageCache().getPageBuzObjListSize();
    }

    /**
     * Drops cached pages without touching mSubscription or the view, so a running request is not
     * cancelled.
     */
    public void clearCache() {
        getMerchantTypeDataModel().destroyBuzObjMultiCache();
    }
}
