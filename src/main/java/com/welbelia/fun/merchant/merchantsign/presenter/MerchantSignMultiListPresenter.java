/*
 * Loads merchant signs page by page for one email account and exposes the accumulated pages
 * through the model's page cache. The presenter creates its own data model, and every list
 * accessor reads that model's cache rather than the values the request emits. Each page load
 * returns early while a request is still running, so only one page loads at a time. A page request
 * waits for the view's login observable, puts the user on a fresh argument built from the email
 * account, and switches to the model's list request. Outcomes drive the view's three loading flags
 * and its fail or empty screens.
 */
package com.welbelia.fun.merchant.merchantsign.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignDataModel;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignServerInterface;
import com.welbelia.fun.merchant.merchantsign.model.bean.MerchantSignBean;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignMultiListView;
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

public class MerchantSignMultiListPresenter extends BasePresenter<MerchantSignMultiListView> {

    /**
     * Created in the constructor; every cache read and reset in this class goes through this
     * instance.
     */
    private MerchantSignDataModel mMerchantSignDataModel; // model
    /**
     * Fixed for the presenter's lifetime and copied into each page request's argument.
     */
    private String mEmailAccount; // 客戶email account
    private Subscription mSubscription; // 订阅器

    // 构造器
    public MerchantSignMultiListPresenter(String emailAccount) {
        mEmailAccount = emailAccount;
        mMerchantSignDataModel = new MerchantSignDataModel();
    }

    // check 刷新
    public void checkRefresh() {
        // If a load is already running, nothing else is checked or started.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            return;
        }

        // Reloads only when the cache holds nothing, so a call with pages already cached leaves
        // them as they are.
        if (getMerchantSignDataModel().getMerchantSignMultiPageCache().isEmpty()) {
            reLoadFirstPage();
        }
    }

    // 重新加载第一页
    public void reLoadFirstPage() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            return;
        }

        // The cache is cleared before the view is told to redraw, and only then is page 1
        // requested.
        getMerchantSignDataModel().destroyBuzObjMultiCache();
        getView().showMerchantSignListUi();

        loadFirstPage();
    }

    // ****
    // 获取 model
    private MerchantSignDataModel getMerchantSignDataModel() {
        return mMerchantSignDataModel;
    }

    // 加载第一页
    private void loadFirstPage() {
        // Page numbering starts at 1.
        getMerchantSignList8Page(1);
    }

    // 加载下一页
    public void loadNextPage() {
        // The cache decides whether more pages exist and which page number comes next. Once
        // isReachEnd is true, this call does nothing.
        MerchantSignDataModel.MerchantSignMultiPageBuzObjCache cache = getMerchantSignDataModel().getMerchantSignMultiPageCache();

        if (cache.isReachEnd()) {
            return;
        }

        int page = cache.getNextPagination();

        getMerchantSignList8Page(page);
    }

    public void getMerchantSignList8Page(int page) {

        if (!isViewAttached()) {
            return;
        }

        // A running request blocks any new page, so rapid scroll events cannot request the same
        // page twice.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            return;
        }

        // needCleanData is true only when the cache is empty, as for the first page after a reset,
        // and is passed as the first loading flag. Loading a next page on top of cached pages
        // passes false.
        boolean needCleanData = Boolean.valueOf(getMerchantSignDataModel().getMerchantSignMultiPageCache().isEmpty());

        getView().showLoadingMerchantSignListUi(needCleanData, true, false);

        // Each request gets a new argument carrying the email account; the user is added once
        // login yields one.
        final MerchantSignServerInterface.GetMerchantSignMultiListArg lArg = new MerchantSignServerInterface.GetMerchantSignMultiListArg(mEmailAccount);

        mSubscription = getView()
                .showUserLoginUiAction()
                .flatMap(new Func1<UserInterface, Observable<List<MerchantSignBean>>>() {
                    @Override
                    public Observable<List<MerchantSignBean>> call(UserInterface user) {
                        lArg.setUser(user);
                        return getMerchantSignDataModel().getBuzObjSingleListObservable(lArg).Observable();
                    }
                }).subscribe(new Action1<List<MerchantSignBean>>() {
                    @Override
                    public void call(List<MerchantSignBean> beans) {
                        if (!isViewAttached()) {
                            return;
                        }

                        // The emitted beans are not read here. The view is redrawn, and the list
                        // accessors below read from the cache.
                        getView().showLoadingMerchantSignListUi(false, false, false);
                        getView().showMerchantSignListUi();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {

                        if (!isViewAttached()) {
                            return;
                        }

                        // The common handler runs first and ends loading with the fail screen.
                        // Every branch below it checks the cache or error code in a fixed order.
                        if (ModelSourceExceptionUtils.dealCommonException(t, getView())) {
                            getView().showLoadingMerchantSignListUi(false, false, false);
                            getView().showFailMerchantSignListUi();
                            return;
                        }

                        final MerchantSignDataModel.MerchantSignMultiPageBuzObjCache cache = getMerchantSignDataModel().getMerchantSignMultiPageCache();

                        // An empty result ends loading with the third flag true. The empty screen
                        // appears only when no page is cached, so running out at page 4 keeps
                        // pages 1 to 3 on screen.
                        if (t instanceof NoSuchElementException) {
                            getView().showLoadingMerchantSignListUi(false, false, true);
                            if (cache.isEmpty()) {
                                getView().showEmptyMerchantSignListUi();
                            }

                            return;
                        }

                        if (t instanceof ErrorCodeException) {

                            RequestStatus status = ((ErrorCodeException) t).getRequestStatus();

                            // Authority errors handled here return without touching the loading
                            // flags or showing a toast.
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), status)) {
                                return;
                            }

                            final int code = status.getStateCode();
                            final String message = status.getStateMsg();

                            // Code 2003 is handled like an empty result. Code 2002 and every other
                            // code end loading with the third flag false and show the fail screen.
                            // Code 2002 shows a fixed text, and the others show the server's
                            // message.
                            if (code != 2002) {
                                // 2003: no data
                                if (code != 2003) {
                                    getView().showLoadingMerchantSignListUi(false, false, false);
                                    getView().showFailMerchantSignListUi();
                                    showInfo(message);
                                    return;
                                }
                                getView().showLoadingMerchantSignListUi(false, false, true);
                                if (cache.isEmpty()) {
                                    getView().showEmptyMerchantSignListUi();
                                }
                                return;
                            }
                            getView().showLoadingMerchantSignListUi(false, false, false);
                            getView().showFailMerchantSignListUi();
                            showInfo("該賬戶存在");
                            return;
                        } else {
                            // Throwables that are neither handled nor error codes end loading,
                            // show the fail screen and get the generic resource toast.
                            getView().showLoadingMerchantSignListUi(false, false, false);
                            getView().showFailMerchantSignListUi();
                            showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                        }

                        // Reached only for throwables that are not error codes.
                        t.printStackTrace();
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);

        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            // The guard skips a request that was never started or has already ended. Cancelling
            // also frees the in-flight guard used by the page loaders.
            mSubscription.unsubscribe();
        }

    }

    //**
    // Bean List

    public List<MerchantSignBean> getMerchantSignBeanList() {
        // Reads the model's cache, so it reflects every page loaded since the last reset.
        return getMerchantSignDataModel().getMerchantSignMultiPageCache().getPageBuzObjList();
    }
    // 按位置获取 bean

    public MerchantSignBean getMerchantSignBean8Position(int position) {
        // Position lookup is delegated to the cache, which defines the result for positions it
        // does not hold.
        return getMerchantSignDataModel().getMerchantSignMultiPageCache().getPageBuzObj8Position(position);
    }

    // 选择

    public void selectMerchantSign(int position) {
        MerchantSignBean bean = getMerchantSignBean8Position(position);

        // A null bean from the cache is ignored, and nothing is selected.
        if (bean == null) {
            return;
        }

        getView().showSelectedMerchantSignUiAction(bean);
    }

    public int getMerchantSignListSize() {
        // Size of the cached pages combined, read from the cache.
        return getMerchantSignDataModel().getMerchantSignMultiPageCache().getPageBuzObjListSize();
    }

    public void clearCache() {
        // Clears cached pages without redrawing or reloading, unlike reLoadFirstPage, and without
        // checking for a running request.
        getMerchantSignDataModel().destroyBuzObjMultiCache();
    }
}
