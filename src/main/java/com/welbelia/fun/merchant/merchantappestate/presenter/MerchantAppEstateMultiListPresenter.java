/*
 * Loads the merchant app estate province list for a list view, page by page, with at most one
 * request in flight through a single Subscription. checkRefresh, reLoadFirstPage and loadNextPage
 * all lead into getMerchantAppEstateList8Page. That method asks the view for a logged-in user,
 * stores it on the shared lArg and then requests the list from the data model. The data model's
 * multi-page cache decides whether a load counts as the first page, whether the end has been
 * reached and which page comes next. Results and errors become calls on the view's loading, list,
 * empty and fail screens, and detachView cancels a request still running.
 */
package com.welbelia.fun.merchant.merchantappestate.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantappestate.model.MerchantAppEstateDataModel;
import com.welbelia.fun.merchant.merchantappestate.model.MerchantAppEstateServerInterface;
import com.welbelia.fun.merchant.merchantappestate.model.bean.ProvinceBean;
import com.welbelia.fun.merchant.merchantappestate.view.inter.MerchantAppEstateMultiListView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.ArrayList;
import java.util.NoSuchElementException;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class MerchantAppEstateMultiListPresenter extends BasePresenter<MerchantAppEstateMultiListView>{
    /**
     * While this is set and not unsubscribed, every load entry point returns early, so this
     * presenter never starts a second list request on top of a running one.
     */
    private Subscription mSubscription;

    /**
     * Latest list received from the data model; each success replaces it instead of appending, and
     * it stays null until the first success.
     */
    private ArrayList<ProvinceBean> merchantappestateBeans;

    public ArrayList<ProvinceBean> getMerchantappestateBeans() {
        return merchantappestateBeans;
    }

    private MerchantAppEstateDataModel mMerchantAppEstateDataModel = new MerchantAppEstateDataModel();

    /**
     * One argument object reused for every request; getArg hands out this same instance, so fields
     * a caller sets on it go out with the next load, while the user is overwritten on each
     * request.
     */
    private final MerchantAppEstateServerInterface.GetMerchantAppEstateMultiListArg lArg = new MerchantAppEstateServerInterface.GetMerchantAppEstateMultiListArg();
    public MerchantAppEstateServerInterface.GetMerchantAppEstateMultiListArg getArg() {
        return lArg;
    }



    /**
     * Starts a load only when nothing is in flight and the cache holds no pages, so repeated calls
     * do not refetch pages that are already cached.
     */
    public void checkRefresh(){
        if (mSubscription!=null && !mSubscription.isUnsubscribed())return;
        MerchantAppEstateDataModel.MerchantAppEstateMultiPageBuzObjCache
                merchantappestateListPageBuzObjCache =
                getMerchantAppEstateDataModel().getMerchantAppEstateMultiPageCache();
        if (merchantappestateListPageBuzObjCache.isEmpty()) {
            reLoadFirstPage();
        }
    }
    /**
     * Clearing the multi-page cache first matters: getMerchantAppEstateList8Page treats an empty
     * cache as a first-page load.
     */
    public void reLoadFirstPage(){
        if (mSubscription!=null && !mSubscription.isUnsubscribed())return;
        getMerchantAppEstateDataModel().destroyBuzObjMultiCache();
        loadFirstPage();
    }


    private MerchantAppEstateDataModel getMerchantAppEstateDataModel() {
        return mMerchantAppEstateDataModel;
    }




    private void loadFirstPage(){
        getMerchantAppEstateList8Page(1);
    }
    /**
     * Does nothing once the cache reports the end of the list; the in-flight check is left to
     * getMerchantAppEstateList8Page.
     */
    public void loadNextPage(){
        MerchantAppEstateDataModel.MerchantAppEstateMultiPageBuzObjCache merchantappestateListPageBuzObjCache = getMerchantAppEstateDataModel().
                getMerchantAppEstateMultiPageCache();
        if (merchantappestateListPageBuzObjCache.isReachEnd())return;
        getMerchantAppEstateList8Page(merchantappestateListPageBuzObjCache.getNextPagination());
    }


    public void getMerchantAppEstateList8Page(final int page){
        if (!isViewAttached())return;
        if (mSubscription!=null && !mSubscription.isUnsubscribed())return;


        // Read before the request starts, so an empty cache marks this load as the first page and
        // is passed as the first loading flag.
        final boolean ifLoadFirstPage = getMerchantAppEstateDataModel().getMerchantAppEstateMultiPageCache().isEmpty();

        getView().showLoadingMerchantAppEstateListUi(ifLoadFirstPage,true,false);


        // The list request starts only after the view emits a user; flatMap puts that user on lArg
        // first, so no request goes out without one.
        mSubscription = getView().showUserLoginUiAction()
                .flatMap(new Func1<UserInterface, Observable<ArrayList<ProvinceBean>>>() {
                    @Override
                    public Observable<ArrayList<ProvinceBean>> call(UserInterface user) {


                        lArg.setUser(user);

                        return getMerchantAppEstateDataModel().GetMerchantAppEstateMultiListObservable(lArg);
                    }
                })
                .subscribe(new Action1<ArrayList<ProvinceBean>>() {
                    @Override
                    public void call(ArrayList<ProvinceBean> merchantappestateBeanPage) {
                        if (!isViewAttached())return;



                        // The received list replaces the stored one, then loading is switched off
                        // and the view renders it.
                        merchantappestateBeans = merchantappestateBeanPage;

                        getView().showLoadingMerchantAppEstateListUi(false,false,false);
                        getView().showMerchantAppEstateListUi();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!isViewAttached())return;


                        // Exceptions recognised by ModelSourceExceptionUtils are reported by that
                        // utility; here the list only switches to its failed state.
                        if (ModelSourceExceptionUtils.dealCommonException(throwable,getView())){
                            getView().showLoadingMerchantAppEstateListUi(false,false,false);
                            getView().showFailMerchantAppEstateListUi();
                            return;
                        }


                        MerchantAppEstateDataModel.MerchantAppEstateMultiPageBuzObjCache
                                merchantappestateListPageBuzObjCache =
                                getMerchantAppEstateDataModel().getMerchantAppEstateMultiPageCache();


                        // NoSuchElementException counts as the end of the list: loading stops with
                        // the third flag set, and the empty screen appears only when no pages are
                        // cached, so running out on a later page keeps the existing rows.
                        if (throwable instanceof NoSuchElementException){

                            getView().showLoadingMerchantAppEstateListUi(false,false,true);

                            if (merchantappestateListPageBuzObjCache.isEmpty()){
                                getView().showEmptyMerchantAppEstateListUi();
                            }

                            return;
                        }
                        else if (throwable instanceof ErrorCodeException){
                            ErrorCodeException errorCodeException = (ErrorCodeException) throwable;
                            RequestStatus requestStatus = errorCodeException.getRequestStatus();
                            // Authority errors are handled by the view utility.
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView
                                    (getView(),requestStatus)){
                                return;
                            }
                            int stateCode = requestStatus.getStateCode();
                            String stateMsg = requestStatus.getStateMsg();


                            // Only code 2003 is special-cased, and it takes the same end-of-list
                            // path as NoSuchElementException; every other code shows the failed
                            // state plus the server's message.
                            switch (stateCode){

                                default:
                                    getView().showLoadingMerchantAppEstateListUi(false,false,false);
                                    getView().showFailMerchantAppEstateListUi();

                                    showInfo(stateMsg);

                                    break;
                                // zero results: treated as the end of the list
                                case 2003:
                                    getView().showLoadingMerchantAppEstateListUi(false, false, true);

                                    if (merchantappestateListPageBuzObjCache.isEmpty()){
                                        getView().showEmptyMerchantAppEstateListUi();
                                    }
                                    break;
                            }
                            return;
                        }

                        // Any other throwable falls back to the failed state with a generic
                        // failed-to-get-data toast.
                        getView().showLoadingMerchantAppEstateListUi(false,false,false);
                        getView().showFailMerchantAppEstateListUi();

                        showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                        throwable.printStackTrace();
                    }
                });

    }


    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Cancelling on detach stops the stored request's callbacks from running against a view
        // that is gone.
        if (mSubscription!=null&& !mSubscription.isUnsubscribed()){
            mSubscription.unsubscribe();
        }
    }
}
