/*
 * Presenter that loads a list of merchant shop types in pages and drives the list view's loading,
 * list, empty and failed states. checkRefresh, reLoadFirstPage and loadNextPage all lead to
 * getMerchantShopTypeList8Page, which waits for a user from the view's login action, sets it on a
 * request argument, and asks the data model for the list. The success handler ignores the emitted
 * list and only refreshes the view; the item accessors read from the data model's multi-page cache
 * instead. One subscription field lets only one request run at a time, and detachView cancels it.
 */
package com.welbelia.fun.merchant.merchantshoptype.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantshoptype.model.MerchantShopTypeDataModel;
import com.welbelia.fun.merchant.merchantshoptype.model.MerchantShopTypeServerInterface;
import com.welbelia.fun.merchant.merchantshoptype.model.bean.MerchantShopTypeBean;
import com.welbelia.fun.merchant.merchantshoptype.view.inter.MerchantShopTypeMultiListView;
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

public class MerchantShopTypeMultiListPresenter extends BasePresenter<MerchantShopTypeMultiListView> {

    /**
     * Passed with mKeyId into every list request argument; both are fixed at construction.
     */
    private String mMerchantShopTypeStatusId;

    private String mKeyId;

    /**
     * Created by and owned by this presenter; its multi-page cache is what the list accessors and
     * clearCache work on.
     */
    private MerchantShopTypeDataModel mMerchantShopTypeDataModel;

    /**
     * A non-null, still-subscribed value means a load is running, and every load entry point
     * returns early while that holds.
     */
    private Subscription mSubscription;

    public MerchantShopTypeMultiListPresenter(String merchantShopTypeStatusId, String keyId) {
        this.mMerchantShopTypeStatusId = merchantShopTypeStatusId;
        this.mMerchantShopTypeDataModel = new MerchantShopTypeDataModel();
        this.mKeyId = keyId;
    }

    /**
     * Loads only when no request is running and the cache is empty, so an already filled list is
     * kept as is.
     */
    public void checkRefresh() {
        if (mSubscription!=null&&!mSubscription.isUnsubscribed())return;
        if (getMerchantShopTypeDataModel().getMerchantShopTypeMultiPageCache().isEmpty()) {
            reLoadFirstPage();
        }
    }

    /**
     * Clears the cache and shows the list UI before loading from page 1; returns first if a load
     * is running, so the cache is never cleared under an active request.
     */
    public void reLoadFirstPage() {
        if (mSubscription!=null&&!mSubscription.isUnsubscribed())return;
        getMerchantShopTypeDataModel().destroyBuzObjMultiCache();
        getView().showMerchantShopTypeListUi();
        loadFirstPage();
    }

    private MerchantShopTypeDataModel getMerchantShopTypeDataModel() {
        return mMerchantShopTypeDataModel;
    }

    private void loadFirstPage() {
        getMerchantShopTypeList8Page(1);
    }

    /**
     * Takes the next pagination from the cache and stops once the cache reports its end; the
     * running-request check is left to getMerchantShopTypeList8Page.
     */
    public void loadNextPage() {
        MerchantShopTypeDataModel.MerchantShopTypeMultiPageBuzObjCache cache = getMerchantShopTypeDataModel().getMerchantShopTypeMultiPageCache();
        if (cache.isReachEnd()) {
            return;
        }
        getMerchantShopTypeList8Page(cache.getNextPagination());
    }

    /**
     * 加载商户店铺类型列表
     */
    public void getMerchantShopTypeList8Page(int pagination) {
        // Both guards come before any view call, so a detached view or a running load leaves the
        // UI and subscription untouched.
        if (!isViewAttached())return;
        if (mSubscription!=null&&!mSubscription.isUnsubscribed())return;

        boolean isEmptyCache = getMerchantShopTypeDataModel().getMerchantShopTypeMultiPageCache().isEmpty();
        // The first flag is true when the cache is empty; the second flag is true only here at
        // request start; the third is true only on the no-more-data paths below.
        getView().showLoadingMerchantShopTypeListUi(isEmptyCache, true, false);
        final MerchantShopTypeServerInterface.GetMerchantShopTypeMultiListArg lArg = new MerchantShopTypeServerInterface.GetMerchantShopTypeMultiListArg(mMerchantShopTypeStatusId,mKeyId);
        // The login action supplies the user, flatMap sets it on the argument and then requests
        // the list, so no request is made without a user.
        mSubscription = getView().showUserLoginUiAction()
                .flatMap(new Func1<UserInterface, Observable<List<MerchantShopTypeBean>>>() {
                    @Override
                    public Observable<List<MerchantShopTypeBean>> call(UserInterface user) {
                        lArg.setUser(user);
                        return getMerchantShopTypeDataModel().getBuzObjSingleListObservable(lArg).Observable();
                    }
                })
                .subscribe(new Action1<List<MerchantShopTypeBean>>() {
                    @Override
                    public void call(List<MerchantShopTypeBean> srcCacheTopicList) {
                        // The view can detach while the request runs, so each callback checks
                        // before touching it.
                        if (!isViewAttached())return;
                        getView().showLoadingMerchantShopTypeListUi(false, false, false);
                        getView().showMerchantShopTypeListUi();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if(!isViewAttached())return;
                        // Exceptions the shared helper handles end here with the failed list UI
                        // and no further checks.
                        if(ModelSourceExceptionUtils.dealCommonException(e,getView())){
                            getView().showLoadingMerchantShopTypeListUi(false, false, false);
                            getView().showFailMerchantShopTypeListUi();
                            return;
                        }
                        MerchantShopTypeDataModel.MerchantShopTypeMultiPageBuzObjCache cache = getMerchantShopTypeDataModel().getMerchantShopTypeMultiPageCache();
                        // NoSuchElementException counts as no more data: the third loading flag is
                        // set, and the empty UI is shown only when the cache holds nothing, so
                        // earlier pages stay visible.
                        if (e instanceof NoSuchElementException) {
                            getView().showLoadingMerchantShopTypeListUi(false, false, true);
                            if (cache.isEmpty()) {
                                getView().showEmptyMerchantShopTypeListUi();
                            }
                        }else if(e instanceof ErrorCodeException){
                            RequestStatus requestStatus = ((ErrorCodeException) e).getRequestStatus();
                            // The shared helper handles authority errors by itself.
                            if(CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(),requestStatus)){
                                return;
                            }
                            int stateCode = requestStatus.getStateCode();
                            String msg = requestStatus.getStateMsg();
                            // State code 2003 takes the same no-more-data path as
                            // NoSuchElementException.
                            if (stateCode == 2003) {
                                getView().showLoadingMerchantShopTypeListUi(false, false, true);
                                if (cache.isEmpty()) {
                                    getView().showEmptyMerchantShopTypeListUi();
                                }
                            } else {
                                // Any other state code shows the failed UI and the server's state
                                // message.
                                getView().showLoadingMerchantShopTypeListUi(false, false, false);
                                getView().showFailMerchantShopTypeListUi();
                                showInfo(msg);
                            }
                        }
                        else {
                            // Any other throwable shows the failed UI, a fixed failure string
                            // resource, and prints the stack trace.
                            getView().showLoadingMerchantShopTypeListUi(false, false, false);
                            getView().showFailMerchantShopTypeListUi();
                            showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Cancelling on detach stops callbacks from reaching a gone view and clears the
        // running-request guard for later loads.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public List<MerchantShopTypeBean> getMerchantShopTypeBeanList() {
        return getMerchantShopTypeDataModel().getMerchantShopTypeMultiPageCache().getPageBuzObjList();
    }

    public MerchantShopTypeBean getMerchantShopTypeBean8Position(int position) {
        return getMerchantShopTypeDataModel().getMerchantShopTypeMultiPageCache().getPageBuzObj8Position(position);
    }

    public void selectMerchantShopType(int position){
        MerchantShopTypeBean bean = getMerchantShopTypeBean8Position(position);
        // A position with no bean in the cache is ignored, so no selection reaches the view.
        if(bean==null)return;
        getView().showSelectedMerchantShopTypeUiAction(bean);
    }

    public int getMerchantShopTypeListSize() {
        return getMerchantShopTypeDataModel().getMerchantShopTypeMultiPageCache().getPageBuzObjListSize();
    }

    /**
     * Unlike reLoadFirstPage, this clears the cache without checking for a running request.
     */
    public void clearCache() {
        getMerchantShopTypeDataModel().destroyBuzObjMultiCache();
    }
}
