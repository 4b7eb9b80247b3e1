/*
 * Loads the merchant's sign pay-way list for a list view and hands the cached entries to the UI
 * layer. One RxJava subscription guards all loading: checkRefresh, reLoadFirstPage and
 * getMerchantSignPayWayList8Page each return early while it is still active, so only one request
 * runs at a time. Each request first gets the logged-in user from the view and puts it on a newly
 * built argument along with the self-sign flag. It then asks the data model for the list, and the
 * result drives the view's loading, empty and failure states. The list, its size and the item at a
 * position are all read from the data model's multi-page cache, and detachView cancels any pending
 * request.
 */
package com.welbelia.fun.merchant.merchantsignpayway.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantsignpayway.model.MerchantSignPayWayDataModel;
import com.welbelia.fun.merchant.merchantsignpayway.model.MerchantSignPayWayServerInterface;
import com.welbelia.fun.merchant.merchantsignpayway.model.bean.MerchantSignPayWayBean;
import com.welbelia.fun.merchant.merchantsignpayway.view.inter.MerchantSignPayWayMultiListView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class MerchantSignPayWayMultiListPresenter extends BasePresenter<MerchantSignPayWayMultiListView> {

    /**
     * Holds the latest list request; when it is non-null and not yet unsubscribed, a load is
     * running and every loading entry point returns without starting another.
     */
    private Subscription mSubscription;

    private MerchantSignPayWayDataModel mMerchantSignPayWayDataModel;

    // 请求参数
    private MerchantSignPayWayServerInterface.GetMerchantSignPayWayMultiListArg arg;
    private boolean mSelfSign;
    /**
     * Defaults to false until setShowCashPayWay is called, and in that state
     * getMerchantSignNotPaymentWithPayWay filters entries out.
     */
    private boolean showCashPayWay;

    /**
     * Returns null until the first request has been built, and afterwards the argument of the most
     * recent one.
     */
    public MerchantSignPayWayServerInterface.GetMerchantSignPayWayMultiListArg getArg() {
        return arg;
    }

    //region 实例化
    public MerchantSignPayWayMultiListPresenter(boolean selfSign) {
        // Copied onto every request argument, so the flag is fixed for the life of this presenter.
        mSelfSign = selfSign;
        mMerchantSignPayWayDataModel = new MerchantSignPayWayDataModel();
    }
    //endregion

    //region 功能方法
    // reload
    public void checkRefresh() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            return;
        }

        // Loads only when nothing is cached, so coming back to a list that already has entries
        // keeps them and sends no request.
        if (getMerchantSignPayWayDataModel().getMerchantSignPayWayMultiPageCache().isEmpty()) {
            reLoadFirstPage();
        }
    }

    public void reLoadFirstPage() {

        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            return;
        }

        // The cache is cleared only after the busy check, so a running request never has its cache
        // wiped underneath it.
        getMerchantSignPayWayDataModel(). destroyBuzObjMultiCache();

        getView().showMerchantSignPayWayListUi();

        loadFirstPage();
    }

    private MerchantSignPayWayDataModel getMerchantSignPayWayDataModel() {
        return mMerchantSignPayWayDataModel;
    }

    //request
    private void loadFirstPage() {
        getMerchantSignPayWayList8Page(1);
    }

    public void loadNextPage() {
        MerchantSignPayWayDataModel.MerchantSignPayWayMultiPageBuzObjCache cache =
                getMerchantSignPayWayDataModel().getMerchantSignPayWayMultiPageCache();
        // Once the cache reports the end, further scroll triggers do nothing.
        if (cache.isReachEnd()) {
            return;
        }

        getMerchantSignPayWayList8Page(cache.getNextPagination());
    }


    public void getMerchantSignPayWayList8Page(final int pageNo) {
        // Bails out before any getView call, so no loading state is shown for a detached view.
        if (!isViewAttached()) return;

        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            return;
        }

        //region show loading
        boolean pageEmpty = getMerchantSignPayWayDataModel().getMerchantSignPayWayMultiPageCache().isEmpty();
        // The first flag tells the view whether anything is cached yet, so it can tell a first
        // load from loading more.
        getView().showLoadingMerchantSignPayWayListUi(pageEmpty, true, false);
        //endregion

        //region rx-1
        arg = new MerchantSignPayWayServerInterface.GetMerchantSignPayWayMultiListArg();
        arg.setSelfSign(mSelfSign);

        mSubscription = getView().showUserLoginUiAction()
                .flatMap(new Func1<UserInterface, Observable<List<MerchantSignPayWayBean>>>() {

                    @Override
                    public Observable<List<MerchantSignPayWayBean>> call(UserInterface user) {
                        // The user is set inside flatMap, so the list request is only made after
                        // the login action emits a user.
                        arg.setUser(user);

                        return getMerchantSignPayWayDataModel().getBuzObjSingleListObservable(arg).Observable();
                    }
                })
                .subscribe(new Action1<List<MerchantSignPayWayBean>>() {
                    @Override
                    public void call(List<MerchantSignPayWayBean> MerchantSignPayWayBeans) {

                        // The view may have detached while the request was in flight, so every
                        // callback checks again before touching it.
                        if (!isViewAttached()) return;

                        // region show Ui
                        getView().showLoadingMerchantSignPayWayListUi(false, false, false);
                        getView().showMerchantSignPayWayListUi();
                        // endregion

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        if (!isViewAttached()) return;


                        // When the shared utility handles the error, the list simply shows its
                        // failure state and the branches below are skipped.
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                            getView().showLoadingMerchantSignPayWayListUi(false, false, false);
                            getView().showFailMerchantSignPayWayListUi();
                            return;
                        }

                        MerchantSignPayWayDataModel.MerchantSignPayWayMultiPageBuzObjCache pageCache = getMerchantSignPayWayDataModel().getMerchantSignPayWayMultiPageCache();
                        // This exception is treated as "no data": the loading call's third flag is
                        // set to true, and the empty view appears only when nothing is cached, so
                        // earlier pages stay visible.
                        if (throwable instanceof NoSuchElementException) {
                            getView().showLoadingMerchantSignPayWayListUi(false, false, true);
                            if (pageCache.isEmpty()) {
                                getView().showEmptyMerchantSignPayWayListUi();
                            }
                        } else if (throwable instanceof ErrorCodeException) {
                            RequestStatus requestStatus = ((ErrorCodeException) throwable).getRequestStatus();
                            // Authority codes handled here skip all further list UI.
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(
                                    getView(), requestStatus)) {
                                return;
                            }

                            int code = requestStatus.getStateCode();
                            String msg = requestStatus.getStateMsg();
                            // This state code is handled exactly like NoSuchElementException
                            // above; any other code shows the failure state plus the server's
                            // message.
                            if (code == 2003) {
                                getView().showLoadingMerchantSignPayWayListUi(false, false, true);
                                if (pageCache.isEmpty()) {
                                    getView().showEmptyMerchantSignPayWayListUi();
                                }
                            } else {
                                getView().showFailMerchantSignPayWayListUi();
                                showInfo(msg);
                            }
                        } else {
                            // Any other error shows the generic failed-to-get-data text and prints
                            // the stack trace.
                            getView().showFailMerchantSignPayWayListUi();
                            showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                            throwable.printStackTrace();
                        }

                    }
                });
        //endregion

    }
    //endregion

    //region 销毁
    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);

        // Cancels a pending request so its callbacks no longer run for this presenter.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
    //endregion

    //region UI layer need dataManager method
    public List<MerchantSignPayWayBean> getMerchantSignPayWayBeanList() {
        return getMerchantSignPayWayDataModel().getMerchantSignPayWayMultiPageCache().getPageBuzObjList();
    }

    public MerchantSignPayWayBean getMerchantSignPayWayBean8Position(int position) {
        return getMerchantSignPayWayDataModel().getMerchantSignPayWayMultiPageCache().getPageBuzObj8Position(position);
    }

    public void selectMerchantSignPayWay(int position) {
        MerchantSignPayWayBean MerchantSignPayWayBean =
                getMerchantSignPayWayBean8Position(position);
        // An out-of-range position that yields null results in no view call at all.
        if (MerchantSignPayWayBean == null) {
            return;
        }

        getView().showSelectedMerchantSignPayWayUiAction(MerchantSignPayWayBean);
    }

    public int getMerchantSignPayWayListSize() {
        return getMerchantSignPayWayDataModel().getMerchantSignPayWayMultiPageCache().getPageBuzObjListSize();
    }

    public List<MerchantSignPayWayBean> getMerchantSignNotPaymentWithPayWay(){
        List<MerchantSignPayWayBean> payWaysWithoutCash = new ArrayList<>();
        List<MerchantSignPayWayBean> MerchantSignPayWayList = getMerchantSignPayWayBeanList();
        //不显示现金时过滤掉 payWayId 为 "5" 的支付方式
        if (showCashPayWay) {
            // With cash shown, the list from getMerchantSignPayWayBeanList is returned as it is
            // rather than a filtered list.
            return MerchantSignPayWayList;
        }

        // Keeps the original order; for example, ids "1", "5", "3" give a list holding "1" and
        // "3".
        for (int i = 0; i < MerchantSignPayWayList.size(); i++) {
            MerchantSignPayWayBean item = MerchantSignPayWayList.get(i);
            if (!"5".equals(item.getPayWayId())){
                payWaysWithoutCash.add(item);
            }
        }
        return payWaysWithoutCash;
    }

    //endregion

    //region others

    public void clearCache() {
        // Drops the cached pages without touching the subscription; because the cache is now
        // empty, the next checkRefresh will reload.
        getMerchantSignPayWayDataModel().destroyBuzObjMultiCache();
    }
    //endregion

    public void setShowCashPayWay(boolean showCashPayWay) {
        this.showCashPayWay = showCashPayWay;
    }

    public boolean getShowCashPayWay() {
        return showCashPayWay;
    }
}
