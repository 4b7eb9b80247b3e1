/*
 * Loads the merchant app estate list for the attached view and keeps the last loaded list for
 * index-based lookups. updateMerchantAppEstateList subscribes to the data model in
 * MODE_SERVER_OR_DEFAULT, with a default creator that yields an empty list and a Gson converter
 * from list to JSON string. On success the list is stored and the view is told to show it. Errors
 * switch the view to a failure or empty state and may show a message. The lookup and selection
 * methods read the stored list, so they need a successful load first.
 */
package com.welbelia.fun.merchant.merchantappestate.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantappestate.model.MerchantAppEstateDataManager;
import com.welbelia.fun.merchant.merchantappestate.model.MerchantAppEstateServerInterface;
import com.welbelia.fun.merchant.merchantappestate.model.bean.MerchantAppEstateBean;
import com.welbelia.fun.merchant.merchantappestate.view.inter.MerchantAppEstateListView;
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

public class MerchantAppEstateListPresenter extends BasePresenter<MerchantAppEstateListView> {

    public void updateMerchantAppEstateList() {
        if (!isViewAttached()) {
            return;
        }

        // The loading state appears only while no list is stored. Reloads after a successful load
        // skip it.
        if (mMerchantAppEstateBeanList == null) {
            getView().showLoadingMerchantAppEstateListUi();
        }

        // One shared argument object is sent on every load.
        mSubscription = MerchantAppEstateDataManager.sMerchantAppEstateDataModel.getBuzObjListObservable(mGetBuzObjListArg)
                .setDefaultCreator(new Func1<HttpRequestable, Observable<List<MerchantAppEstateBean>>>() {
                    @Override
                    public Observable<List<MerchantAppEstateBean>> call(HttpRequestable httpRequestable) {
                        List<MerchantAppEstateBean> merchantAppEstateBeanList = new ArrayList<>();
                        for(int i= 0; i < 20 ; i++){
                        }

                        // The default creator always yields an empty list, because nothing is
                        // added to it.
                        return Observable.just(merchantAppEstateBeanList);
                    }
                }, new Func1<List<MerchantAppEstateBean>, String>() {
                    @Override
                    public String call(List<MerchantAppEstateBean> merchantAppEstateBeanList) {
                        // Turns a list into a JSON string for the model source, using Gson's
                        // default field mapping.
                        return new Gson().toJson(merchantAppEstateBeanList);
                    }
                })
                .setMode(ModelSource.MODE_SERVER_OR_DEFAULT)
                .Observable()
                .subscribe(new Action1<List<MerchantAppEstateBean>>() {
                    @Override
                    public void call(List<MerchantAppEstateBean> merchantAppEstateBeanList) {
                        if (!isViewAttached()) {
                            return;
                        }

                        // Replaces the stored list that the getters and selectMerchantAppEstate
                        // index into.
                        mMerchantAppEstateBeanList = merchantAppEstateBeanList;

                        getView().showMerchantAppEstateListUi();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }

                        // A common error that the shared handler consumes still switches the view
                        // to its failure state.
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                            getView().showFailMerchantAppEstateListUi();
                            return;
                        }

                        // NoSuchElementException is shown as an empty list rather than as a
                        // failure.
                        if (throwable instanceof NoSuchElementException) {
                            getView().showEmptyMerchantAppEstateListUi();
                            return;
                        }

                        if (throwable instanceof ErrorCodeException) {
                            RequestStatus requestStatus = ((ErrorCodeException) throwable).getRequestStatus();
                            // Authority errors handled by the view util skip both the message and
                            // the list state change.
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus)) {
                                return;
                            }
                            int errorCode = requestStatus.getStateCode();
                            String errMsg = requestStatus.getStateMsg();
                            // Error code 2003 is shown as an empty list with no message. Every
                            // other code shows the server message and then the failure state.
                            switch (errorCode) {

                                default:
                                    showInfo(errMsg);
                                    getView().showFailMerchantAppEstateListUi();
                                    break;
                                case 2003:
                                    getView().showEmptyMerchantAppEstateListUi();
                                    break;
                            }
                        } else {
                            // Errors that are not ErrorCodeException get a generic failed-to-load
                            // message, the failure state and a printed stack trace.
                            showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                            getView().showFailMerchantAppEstateListUi();
                            throwable.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Built once with no arguments and reused for every load.
     */
    private MerchantAppEstateServerInterface.GetMerchantAppEstateListArg mGetBuzObjListArg = new MerchantAppEstateServerInterface.GetMerchantAppEstateListArg();
    /**
     * Holds the latest load so detachView can unsubscribe it.
     */
    private Subscription mSubscription;

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Null until a load succeeds while a view is attached. Callers of the lookup methods rely on
     * it being set.
     */
    List<MerchantAppEstateBean> mMerchantAppEstateBeanList;

    public List<MerchantAppEstateBean> getMerchantAppEstateBeanList() {
        return mMerchantAppEstateBeanList;
    }

    /**
     * A position outside the stored list throws IndexOutOfBoundsException. Calling this before any
     * successful load throws NullPointerException.
     */
    public MerchantAppEstateBean getMerchantAppEstateBean8Position(int listDataSetpoition) {
        return mMerchantAppEstateBeanList.get(listDataSetpoition);
    }

    /**
     * Calls getView() without checking for an attached view, so it must only be called while one
     * is attached. The position indexes the stored list, for example 0 for its first bean.
     */
    public void selectMerchantAppEstate(int listDataSetpoition) {
        MerchantAppEstateBean merchantAppEstateBean = getMerchantAppEstateBean8Position(listDataSetpoition);
        getView().showSelectedMerchantAppEstateUiAction(merchantAppEstateBean);
    }

    /**
     * Reads the stored list, so like the other lookups it needs a successful load first.
     */
    public int getMerchantAppEstateListSize() {
        return mMerchantAppEstateBeanList.size();
    }


}
