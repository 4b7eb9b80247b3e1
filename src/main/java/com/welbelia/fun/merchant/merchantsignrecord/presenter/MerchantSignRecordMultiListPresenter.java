/*
 * Pages through sign records for one list type. The rows live in this presenter's own
 * MerchantSignRecordDataModel page cache, and the view reads them back through
 * getMerchantSignRecordBeanList, getMerchantSignRecordBean8Position and
 * getMerchantSignRecordListSize. Every load first waits for the view's login observable, stores
 * the user in the list argument and then fetches the requested page. Only one load runs at a time,
 * because the loading entry points return early while mSubscription is active. reLoadFirstPage and
 * clearCache empty the cache, and loadNextPage asks the cache for the next page number.
 */
package com.welbelia.fun.merchant.merchantsignrecord.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantsignrecord.model.MerchantSignRecordDataModel;
import com.welbelia.fun.merchant.merchantsignrecord.model.MerchantSignRecordServerInterface;
import com.welbelia.fun.merchant.merchantsignrecord.model.bean.MerchantSignRecordBean;
import com.welbelia.fun.merchant.merchantsignrecord.view.inter.MerchantSignRecordMultiListView;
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

public class MerchantSignRecordMultiListPresenter extends BasePresenter<MerchantSignRecordMultiListView> {



    private Subscription mSubscription;

    /**
     * Created with the presenter; every cache read, reload and clear goes through this instance.
     */
    private MerchantSignRecordDataModel mMerchantSignRecordDataModel = new MerchantSignRecordDataModel();

    /**
     * The same argument is reused for every page, and setUser overwrites its user on each load.
     */
    private final MerchantSignRecordServerInterface.GetMerchantSignRecordMultiListArg listArg;

    public MerchantSignRecordMultiListPresenter(int listType) {
        listArg = new MerchantSignRecordServerInterface.GetMerchantSignRecordMultiListArg(listType);
    }

    /**
     * Loads the first page only when no load is running and the cache is empty; a cache that
     * already has rows is kept as it is.
     */
    public void checkRefresh() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            return;
        }

        if (getMerchantSignRecordDataModel().getMerchantSignRecordMultiPageCache().isEmpty()) {
            reLoadFirstPage();
        }
    }

    /**
     * Returns early while a fetch is running, so a reload requested during a fetch is dropped
     * rather than queued; otherwise it empties the cache before fetching page 1.
     */
    public void reLoadFirstPage() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            return;
        }

        getMerchantSignRecordDataModel().destroyBuzObjMultiCache();
        loadFirstPage();
    }

    private MerchantSignRecordDataModel getMerchantSignRecordDataModel() {
        return mMerchantSignRecordDataModel;
    }

    /**
     * Page numbering starts at 1 here.
     */
    private void loadFirstPage() {
        getMerchantSignRecordList8Page(1);
    }

    /**
     * Does nothing once the cache reports the end. Otherwise the cache supplies the page number,
     * and the busy and attached checks happen inside getMerchantSignRecordList8Page.
     */
    public void loadNextPage() {
        MerchantSignRecordDataModel.MerchantSignRecordMultiPageBuzObjCache cache = getMerchantSignRecordDataModel().getMerchantSignRecordMultiPageCache();

        if (cache.isReachEnd()) {
            return;
        }

        int page = cache.getNextPagination();

        getMerchantSignRecordList8Page(page);
    }

    public void getMerchantSignRecordList8Page(final int page) {

        if (!isViewAttached()) {
            return;
        }

        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            return;
        }
        // The loading UI receives (empty, true, false) at the start; the first flag tells the view
        // whether the cache holds no rows yet.
        boolean empty = getMerchantSignRecordDataModel().getMerchantSignRecordMultiPageCache().isEmpty();

        getView().showLoadingMerchantSignRecordListUi(empty, true, false);

        // The fetch runs only after the login observable emits a user, and that user is written
        // into listArg before the page request is built.
        mSubscription = getView().showUserLoginUiAction()
                .flatMap(new Func1<UserInterface, Observable<List<MerchantSignRecordBean>>>() {
                    @Override
                    public Observable<List<MerchantSignRecordBean>> call(UserInterface user) {
                        listArg.setUser(user);
                        return getMerchantSignRecordDataModel().getBuzObjMultiListObservable(page, listArg).Observable();
                    }
                })
                .subscribe(new Action1<List<MerchantSignRecordBean>>() {
                    @Override
                    public void call(List<MerchantSignRecordBean> MerchantSignRecordList) {
                        if (!isViewAttached()) {
                            return;
                        }

                        getView().showLoadingMerchantSignRecordListUi(false, false, false);
                        getView().showMerchantSignRecordListUi();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // When the shared handler has dealt with a common exception, the loading
                        // state is reset and the fail UI is shown.
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                            getView().showLoadingMerchantSignRecordListUi(false, false, false);
                            getView().showFailMerchantSignRecordListUi();
                            return;
                        }
                        MerchantSignRecordDataModel.MerchantSignRecordMultiPageBuzObjCache cache = getMerchantSignRecordDataModel().getMerchantSignRecordMultiPageCache();

                        // A NoSuchElementException is treated as the end of the data: the third
                        // loading flag becomes true, and the empty UI appears only if the cache
                        // has no rows, so pages already loaded stay visible when a later page
                        // comes back empty.
                        if (throwable instanceof NoSuchElementException) {
                            getView().showLoadingMerchantSignRecordListUi(false, false, true);
                            if (cache.isEmpty()) {
                                getView().showEmptyMerchantSignRecordListUi();
                            }
                            return;
                        }

                        if (throwable instanceof ErrorCodeException) {
                            RequestStatus requestStatus = ((ErrorCodeException) throwable).getRequestStatus();

                            // When the authority helper handles the status, the handler returns at
                            // once.
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus)) {
                                return;
                            }

                            int code = requestStatus.getStateCode();
                            String msg = requestStatus.getStateMsg();

                            // state code 2003 is treated as "no more data"
                            if (code == 2003) {
                                getView().showLoadingMerchantSignRecordListUi(false, false, true);
                                if (cache.isEmpty()) {
                                    getView().showEmptyMerchantSignRecordListUi();
                                }
                                return;
                            }
                            // Any other error code shows the fail UI and the server message; a
                            // throwable that is not an ErrorCodeException shows the fail UI and
                            // the stock text and prints its stack trace.
                            getView().showFailMerchantSignRecordListUi();
                            showInfo(msg);
                        } else {
                            getView().showFailMerchantSignRecordListUi();
                            showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                            throwable.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Unsubscribing here makes isUnsubscribed true, so after the view is attached again the busy
     * guards let a new load start.
     */
    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public List<MerchantSignRecordBean> getMerchantSignRecordBeanList() {
        return getMerchantSignRecordDataModel().getMerchantSignRecordMultiPageCache().getPageBuzObjList();
    }

    public MerchantSignRecordBean getMerchantSignRecordBean8Position(int position) {
        return getMerchantSignRecordDataModel().getMerchantSignRecordMultiPageCache().getPageBuzObj8Position(position);
    }


    /**
     * Positions for which the cache returns no bean are ignored, so no selection is sent to the
     * view.
     */
    public void selectMerchantSignRecord(int position) {
        final MerchantSignRecordBean MerchantSignRecordBean = getMerchantSignRecordBean8Position(position);

        if (MerchantSignRecordBean == null) {
            return;
        }
        getView().showSelectedMerchantSignRecordUiAction(MerchantSignRecordBean);
    }

    public int getMerchantSignRecordListSize() {
        return getMerchantSignRecordDataModel().getMerchantSignRecordMultiPageCache().getPageBuzObjListSize();
    }

    /**
     * Empties the cache without reloading it and without checking whether a load is running.
     */
    public void clearCache() {
        getMerchantSignRecordDataModel().destroyBuzObjMultiCache();
    }
}
