/*
 * Loads a paged list of merchant-manager records for one status id and an optional type, and
 * drives the view through its loading, list, empty and failure states. Each load waits for the
 * view's login observable to emit a user, then subscribes to the data model's single-list
 * observable. The success callback ignores the emitted list and only tells the view to redraw; the
 * view then reads rows through the cache getters. One mSubscription is shared by list loads and
 * the attention-details request. While it is active, refresh and paging calls return at once, and
 * detachView cancels it.
 */
package com.welbelia.fun.merchant.merchantmanager.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantmanager.model.MerchantManagerDataModel;
import com.welbelia.fun.merchant.merchantmanager.model.MerchantManagerServerInterface;
import com.welbelia.fun.merchant.merchantmanager.model.bean.MerchantManagerBean;
import com.welbelia.fun.merchant.merchantmanager.view.inter.MerchantManagerMultiListView;
import com.welbelia.fun.merchant.merchantotherinfo.model.MerchantOtherInfoDataModel;
import com.welbelia.fun.merchant.merchantotherinfo.model.MerchantOtherInfoServerInterface;
import com.welbelia.fun.merchant.merchantotherinfo.model.bean.FacilityAttentionDetailsBean;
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

public class MerchantManagerMultiListPresenter extends BasePresenter<MerchantManagerMultiListView> {
    /**
     * Status id given at construction, copied into every list request argument.
     */
    private String mMerchantManagerStatusId;
    private MerchantManagerDataModel mMerchantManagerDataModel;
    /**
     * A non-null subscription that is not yet unsubscribed means a request is still running; every
     * loading entry point checks this before starting another.
     */
    private Subscription mSubscription;
    /**
     * Copied into the request argument only when the user is emitted, so a setType call made
     * before a load affects that load.
     */
    private int type;

    public MerchantManagerMultiListPresenter(String merchantManagerStatusId) {
        mMerchantManagerStatusId = merchantManagerStatusId;
        mMerchantManagerDataModel = new MerchantManagerDataModel();
    }

    //    / --------------------------- 商家管理缓存+事件 START---------------------------

    /**
     * 商家管理缓存+事件
     */
    public void checkRefresh() {
        // Returns while a load or attention request is running, so a refresh check cannot start a
        // second request.
        if (null != mSubscription && !mSubscription.isUnsubscribed()) {
            return;
        }
        // Loads only when nothing is cached, so returning to a screen that already has rows keeps
        // them without a new request.
        if (getMerchantManagerDataModel().getMerchantManagerMultiPageCache().isEmpty()) {
            reLoadFirstPage();
        }
    }

    /**
     * 刷新方法
     */
    public void reLoadFirstPage() {
        // The guard comes before clearing the cache, so a refresh during a running request leaves
        // the current rows untouched.
        if (null != mSubscription && !mSubscription
                .isUnsubscribed()) {
            return;
        }
        getMerchantManagerDataModel().destroyBuzObjMultiCache();
        loadFirstPage();
    }

    private MerchantManagerDataModel getMerchantManagerDataModel() {
        return mMerchantManagerDataModel;
    }

    private void loadFirstPage() {
        getMerchantManagerList8Page(1);
    }

    /**
     * 加载下一页 是否已缓存判断
     */
    public void loadNextPage() {
        MerchantManagerDataModel.MerchantManagerMultiPageBuzObjCache merchantManagerMultiPageCache
                = getMerchantManagerDataModel()
                .getMerchantManagerMultiPageCache();
        // Once the cache reports the end has been reached, paging stops without asking the server
        // again.
        if (merchantManagerMultiPageCache.isReachEnd()) {
            return;
        }
        getMerchantManagerList8Page(merchantManagerMultiPageCache.getNextPagination());
    }

    /**
     * Every load path ends here: loadFirstPage passes 1, and loadNextPage passes the cache's next
     * pagination.
     */
    public void getMerchantManagerList8Page(final int currPage) {
        if (!isViewAttached()) {
            return;
        }
        if (null != mSubscription && !mSubscription.isUnsubscribed()) {
            return;
        }
        //是否是空页面
        final boolean isEmptyPage
                = getMerchantManagerDataModel().getMerchantManagerMultiPageCache()
                .isEmpty();
        // Whether the cache is empty goes in as the first flag, so the view can tell a load into
        // an empty list from a load of a later page.
        getView().showLoadingMerchantManagerListUi(isEmptyPage, true,
                false);
        // Built from the status id only; the user and type are filled in later, inside flatMap.
        final MerchantManagerServerInterface.GetMerchantManagerMultiListArg arg = new MerchantManagerServerInterface.GetMerchantManagerMultiListArg
                (mMerchantManagerStatusId);
        mSubscription = getView().showUserLoginUiAction()
                .flatMap(new Func1<UserInterface, Observable<List<MerchantManagerBean>>>() {
                    @Override
                    public Observable<List<MerchantManagerBean>> call(
                            UserInterface user) {
                        arg.setType(type);
                        arg.setUser(user);
                        return getMerchantManagerDataModel()
                                .getBuzObjSingleListObservable(arg)
                                .Observable();
                    }
                })
                .subscribe(new Action1<List<MerchantManagerBean>>() {
                    @Override
                    public void call(List<MerchantManagerBean> merchantManagerBeenList) {
                        // The view may have detached before the result arrives, so nothing is
                        // drawn unless it is still attached.
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showLoadingMerchantManagerListUi(false, false,
                                false);
                        getView().showMerchantManagerListUi();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Errors recognised by the shared utility are handled there; this branch
                        // only resets the loading flags and shows the failure state.
                        if (ModelSourceExceptionUtils.dealCommonException(throwable,
                                getView())) {
                            //通用异常
                            getView().showLoadingMerchantManagerListUi(
                                    false,
                                    false,
                                    false);
                            getView().showFailMerchantManagerListUi();
                            return;
                        }
                        MerchantManagerDataModel.MerchantManagerMultiPageBuzObjCache merchantManagerMultiPageCache
                                = getMerchantManagerDataModel()
                                .getMerchantManagerMultiPageCache();
                        // A NoSuchElementException is read as the end of the list: the third
                        // loading flag is set, and the empty state appears only if no rows were
                        // ever cached.
                        if (throwable instanceof NoSuchElementException) {
                            //到最后了
                            getView().showLoadingMerchantManagerListUi(
                                    false,
                                    false,
                                    true);
                            if (merchantManagerMultiPageCache.isEmpty()) {
                                getView().showEmptyMerchantManagerListUi();
                            }
                            return;
                        }
                        //token异常
                        if (throwable instanceof ErrorCodeException) {
                            final RequestStatus requestStatus = ((ErrorCodeException)
                                    throwable).getRequestStatus();
                            // Authority errors are handled by the view utility, and the rest of
                            // the handler is skipped.
                            if (CommonBadAuthorityErrorCodeViewUtils
                                    .dealErrorCodeNeedView(getView(),
                                            requestStatus)) {
                                return;
                            }
                            //error code & msg
                            final int errorCode = requestStatus.getStateCode();
                            final String errorMsg = requestStatus.getStateMsg();
                            switch (errorCode) {
                                // Code 2003 is treated like the end of the list. With an empty
                                // cache the empty state is shown; otherwise the loading flags are
                                // the only change.
                                case 2003:
                                    getView().showLoadingMerchantManagerListUi(
                                            false,
                                            false,
                                            true);
                                    if (merchantManagerMultiPageCache.isEmpty()) {
                                        getView().showEmptyMerchantManagerListUi();
                                        return;
                                    }
                                    break;
                                // Any other code shows the failure state together with the
                                // server's message.
                                default:
                                    getView().showFailMerchantManagerListUi();
                                    showInfo(errorMsg);
                                    return;
                            }
                        }else {
                            // Errors that carry no request status get the failure state, a generic
                            // failed-to-load toast and a printed stack trace.
                            getView().showFailMerchantManagerListUi();
                            showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                            throwable.printStackTrace();
                        }
                    }
                });
    }

    //    // --------------------------- 商家管理缓存+事件 END---------------------------

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Cancels any running request after the base detach, so its callbacks stop firing.
        if (null != mSubscription && !mSubscription
                .isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    //    // --------------------------- 商家管理缓存+获取方法 START---------------------------

    public List<MerchantManagerBean> getMerchantManagerBeanList() {
        // The getters below read straight from the model's multi-page cache and do no loading.
        return getMerchantManagerDataModel().getMerchantManagerMultiPageCache()
                .getPageBuzObjList();
    }

    public MerchantManagerBean getMerchantManagerBean8Position(final int position) {
        return getMerchantManagerDataModel().getMerchantManagerMultiPageCache()
                .getPageBuzObj8Position(
                        position);
    }

    /**
     * A position the cache cannot resolve to a bean is ignored, and no selection is sent to the
     * view.
     */
    public void selectMerchantManager(final int position) {
        final MerchantManagerBean merchantManagerBean =
                getMerchantManagerBean8Position(
                        position);
        if (null == merchantManagerBean) {
            return;
        }
        getView().showSelectedMerchantManagerUiAction(merchantManagerBean);
    }

    public int getMerchantManagerListSize() {
        return getMerchantManagerDataModel().getMerchantManagerMultiPageCache()
                .getPageBuzObjListSize();
    }

    /**
     * Unlike reLoadFirstPage, this clears the cache without checking for a running request.
     */
    public void clearCache() {
        getMerchantManagerDataModel().destroyBuzObjMultiCache();
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Each call builds a new other-info data model and stores its subscription in mSubscription.
     * While it runs, list loads are refused, and detachView can cancel it.
     */
    public void GetmFacilityAttentionDetails(final int type) {
        if (!isViewAttached()) {
            return;
        }
        final MerchantOtherInfoServerInterface.GetMerchantOtherInfoDetailArg
                arg = new MerchantOtherInfoServerInterface.GetMerchantOtherInfoDetailArg();
        mSubscription = getView().showUserLoginUiAction()
                .flatMap(new Func1<UserInterface, Observable<FacilityAttentionDetailsBean>>() {
                    @Override
                    public Observable<FacilityAttentionDetailsBean> call(
                            UserInterface userInterface) {
                        arg.setType(type);
                        arg.setUser(userInterface);
                        final MerchantOtherInfoDataModel merchantOtherInfoDataModel = new
                                MerchantOtherInfoDataModel();
                        return merchantOtherInfoDataModel.GetmFacilityAttentionDetails(arg);

                    }
                })
                .subscribe(new Action1<FacilityAttentionDetailsBean>() {
                    @Override
                    public void call(FacilityAttentionDetailsBean facilityAttentionDetailsBean) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Only the attention text of the result reaches the view; errors are
                        // dropped after the attach check.
                        getView().updateUI4RuleInfo(facilityAttentionDetailsBean.getAttention());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }
                    }
                });
    }

}
