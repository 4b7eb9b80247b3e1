/*
 * Loads estate distribution maps one page at a time for the list view and keeps no list of its
 * own: size and rows are read straight from the data model's shared multi-page cache, which the
 * model fills as pages arrive. A page load first waits for the user from the view's login
 * observable, then asks the model for that page using the shared argument object. The stored
 * subscription is the only load state; while it is live, refresh, next-page and reload calls are
 * dropped. Errors end in the list, empty or failed screen, depending on their kind and on whether
 * the cache already holds rows.
 */
package com.welbelia.fun.merchant.estatedistributionmap.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.estatedistributionmap.model.EstateDistributionMapDataManager;
import com.welbelia.fun.merchant.estatedistributionmap.model.EstateDistributionMapDataModel;
import com.welbelia.fun.merchant.estatedistributionmap.model.EstateDistributionMapServerInterface;
import com.welbelia.fun.merchant.estatedistributionmap.model.bean.EstateDistributionMapBean;
import com.welbelia.fun.merchant.estatedistributionmap.view.inter.EstateDistributionMapMultiListView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.List;
import java.util.NoSuchElementException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Pages through the estate distribution maps (StaffGetmEstateDistributionMapList); the pages stay
 * in the data model's multi-page cache. One load at a time.
 */
public class EstateDistributionMapMultiListPresenter extends BasePresenter<EstateDistributionMapMultiListView> {

    /**
     * One argument object is reused for every load; only its user is replaced, inside the flatMap,
     * just before each request.
     */
    private final EstateDistributionMapServerInterface.GetEstateDistributionMapMultiListArg mArg =
            new EstateDistributionMapServerInterface.GetEstateDistributionMapMultiListArg("");
    private Subscription mSubscription;

    private EstateDistributionMapDataModel.EstateDistributionMapMultiPageBuzObjCache getCache() {
        return EstateDistributionMapDataManager.sEstateDistributionMapDataModel.getEstateDistributionMapMultiPageCache();
    }

    /**
     * The subscription is not cleared after a load; RxJava 1 unsubscribes a subscriber once it
     * completes or errors, so this turns false by itself when a load ends.
     */
    private boolean isLoading() {
        return mSubscription != null && !mSubscription.isUnsubscribed();
    }

    /**
     * Called when the page shows: an empty cache fetches page 1, and a filled cache is shown again
     * without a request.
     */
    public void checkRefresh() {
        if (isLoading()) {
            return;
        }
        if (getCache().isEmpty()) {
            reLoadFirstPage();
        } else if (isViewAttached()) {
            getView().showEstateDistributionMapListUi();
        }
    }

    public void reLoadFirstPage() {
        if (isLoading()) {
            return;
        }
        getEstateDistributionMapList8Page(1);
    }

    public void loadNextPage() {
        // There is nothing to load when the cache is empty (page 1 goes through reLoadFirstPage)
        // or the last page was reached; the cache supplies which page comes next.
        if (isLoading() || getCache().isEmpty() || getCache().isReachEnd()) {
            return;
        }
        getEstateDistributionMapList8Page(getCache().getNextPagination());
    }

    public int getEstateDistributionMapListSize() {
        return getCache().getPageBuzObjListSize();
    }

    public EstateDistributionMapBean getEstateDistributionMapBean8Position(int position) {
        return getCache().getPageBuzObj8Position(position);
    }

    public void selectEstateDistributionMap(int position) {
        EstateDistributionMapBean bean = getEstateDistributionMapBean8Position(position);
        // If the cache returns null for the position, nothing opens.
        if (bean != null && isViewAttached()) {
            getView().showSelectedEstateDistributionMapUiAction(bean);
        }
    }

    private void getEstateDistributionMapList8Page(final int page) {
        if (!isViewAttached()) {
            return;
        }
        // The arguments are refreshing, first-load and loading-more. Page 1 on an empty cache
        // gives (true, true, false), and the view shows its full-page spinner; page 3 gives (true,
        // false, false), and the list stays.
        getView().showLoadingEstateDistributionMapListUi(true, page <= 1 && getCache().isEmpty(), false);
        // The returned subscription is what isLoading checks and what detachView cancels.
        mSubscription = getView().showUserLoginUiAction()
                .flatMap(new Func1<UserInterface, Observable<List<EstateDistributionMapBean>>>() {
                    @Override
                    public Observable<List<EstateDistributionMapBean>> call(UserInterface user) {
                        mArg.setUser(user);
                        return EstateDistributionMapDataManager.sEstateDistributionMapDataModel
                                .getBuzObjMultiListObservable(page, mArg)
                                .setMode(ModelSource.MODE_SERVER_FIRST)
                                .Observable();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<EstateDistributionMapBean>>() {
                    @Override
                    public void call(List<EstateDistributionMapBean> beans) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // All three flags false turns off the pull-to-refresh spinner; the list is
                        // then shown even if the page came back with no rows.
                        getView().showLoadingEstateDistributionMapListUi(false, false, false);
                        getView().showEstateDistributionMapListUi();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showLoadingEstateDistributionMapListUi(false, false, false);
                        // Errors the shared helper handles still leave the failed screen, since
                        // the list could not be loaded.
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                            getView().showFailEstateDistributionMapListUi();
                            return;
                        }
                        // Treated as a load with no rows: the list stays if earlier pages exist,
                        // otherwise the empty screen shows.
                        if (throwable instanceof NoSuchElementException) {
                            showListOrEmpty();
                            return;
                        }
                        if (throwable instanceof ErrorCodeException) {
                            RequestStatus requestStatus = ((ErrorCodeException) throwable).getRequestStatus();
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(
                                    getView(), requestStatus)) {
                                return;
                            }
                            // State code 2003 is handled like the case above, with no message.
                            if (requestStatus.getStateCode() == 2003) {
                                showListOrEmpty();
                                return;
                            }
                            // Other codes show the server's message and the failed screen, which
                            // reloads on tap.
                            showInfo(requestStatus.getStateMsg());
                            getView().showFailEstateDistributionMapListUi();
                            return;
                        }
                        showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                        getView().showFailEstateDistributionMapListUi();
                        throwable.printStackTrace();
                    }
                });
    }

    private void showListOrEmpty() {
        if (getCache().isEmpty()) {
            getView().showEmptyEstateDistributionMapListUi();
        } else {
            getView().showEstateDistributionMapListUi();
        }
    }

    /**
     * Cancels a pending load so its callbacks do not reach a page that has gone; the callbacks'
     * own isViewAttached checks cover a result already queued for the main thread.
     */
    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (isLoading()) {
            mSubscription.unsubscribe();
        }
    }
}
