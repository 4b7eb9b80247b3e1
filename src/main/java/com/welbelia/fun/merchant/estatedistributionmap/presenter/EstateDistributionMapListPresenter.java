/*
 * Loads the list of map entries and serves them to the view by position.
 * updateEstateDistributionMapList cancels any pending request and asks the shared data model for
 * the list in MODE_SERVER_OR_DEFAULT mode. It supplies a default creator that builds twenty sample
 * beans and a Gson function that turns a list into a string. A successful result replaces the
 * stored list and tells the view to show it. Size, lookup and selection all read the stored list,
 * so they need a successful load first.
 */
package com.welbelia.fun.merchant.estatedistributionmap.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.do_visit.R;
import com.welbelia.fun.merchant.estatedistributionmap.model.EstateDistributionMapDataManager;
import com.welbelia.fun.merchant.estatedistributionmap.model.EstateDistributionMapServerInterface;
import com.welbelia.fun.merchant.estatedistributionmap.model.bean.EstateDistributionMapBean;
import com.welbelia.fun.merchant.estatedistributionmap.view.inter.EstateDistributionMapListView;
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

public class EstateDistributionMapListPresenter extends BasePresenter<EstateDistributionMapListView> {
    /**
     * Null until the first success that arrives while a view is attached. After that, each success
     * replaces it with the new list.
     */
    List<EstateDistributionMapBean> mEstateDistributionMapBeanList;
    /**
     * Created with the presenter and reused, unchanged, for every list request.
     */
    private EstateDistributionMapServerInterface.GetEstateDistributionMapListArg mGetBuzObjListArg = new EstateDistributionMapServerInterface.GetEstateDistributionMapListArg();
    private Subscription mSubscription;

    public void updateEstateDistributionMapList() {
        if (!isViewAttached()) {
            return;
        }
        // The loading state is shown only before the first list arrives. Later refreshes keep the
        // current list on screen.
        if(mEstateDistributionMapBeanList==null){
            getView().showLoadingEstateDistributionMapListUi();
        }

        // Cancelling the older request keeps its late response from replacing the result of this
        // newer one.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mSubscription = EstateDistributionMapDataManager.sEstateDistributionMapDataModel
                .getBuzObjListObservable(mGetBuzObjListArg)
                .setDefaultCreator(new Func1<HttpRequestable, Observable<List<EstateDistributionMapBean>>>() {
                    @Override
                    public Observable<List<EstateDistributionMapBean>> call(HttpRequestable httpRequestable) {
                        List<EstateDistributionMapBean> list = new ArrayList<>();
                        // Only the id and name are set. For example, i = 3 gives id "3" and name
                        // "EstateDistributionMap 3", so ids run from "0" to "19".
                        for (int i = 0; i < 20; i++) {
                            EstateDistributionMapBean buzObj = new EstateDistributionMapBean("" + i, "EstateDistributionMap " + i);
                            list.add(buzObj);
                        }
                        return Observable.just(list);
                    }
                }, new Func1<List<EstateDistributionMapBean>, String>() {
                    @Override
                    public String call(List<EstateDistributionMapBean> estateDistributionMapBeans) {
                        Gson gson = new Gson();
                        String str = gson.toJson(estateDistributionMapBeans);
                        return str;
                    }
                })
                .setMode(ModelSource.MODE_SERVER_OR_DEFAULT)
                .Observable()
                .subscribe(new Action1<List<EstateDistributionMapBean>>() {
                    @Override
                    public void call(List<EstateDistributionMapBean> newEstateDistributionMapBeanList) {
                        if (!isViewAttached()) {
                            return;
                        }
                        mEstateDistributionMapBeanList = newEstateDistributionMapBeanList;
                        getView().showEstateDistributionMapListUi();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Unlike the detail presenter, each branch here chooses its own UI. A
                        // common exception gets the failure UI, and a NoSuchElementException gets
                        // the empty state.
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                            getView().showFailEstateDistributionMapListUi();
                            return;
                        }
                        if (throwable instanceof NoSuchElementException) {
                            getView().showEmptyEstateDistributionMapListUi();
                            return;
                        }
                        if (throwable instanceof ErrorCodeException) {
                            RequestStatus requestStatus = ((ErrorCodeException) throwable).getRequestStatus();
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(
                                    getView(), requestStatus)) {
                                return;
                            }
                            int stateCode = requestStatus.getStateCode();
                            String stateMsg = requestStatus.getStateMsg();
                            // State code 2003 shows the empty state with no message. Any other
                            // code shows the server message and the failure UI.
                            switch (stateCode) {
                                case 2003:
                                    getView().showEmptyEstateDistributionMapListUi();
                                    break;
                                default:
                                    showInfo(stateMsg);
                                    getView().showFailEstateDistributionMapListUi();
                                    break;
                            }
                        } else {
                            // A throwable that carries no request status gets a generic toast and
                            // the failure UI, and is printed.
                            showInfo(R.string.util_toast_failed_get_data);
                            getView().showFailEstateDistributionMapListUi();
                            throwable.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public List<EstateDistributionMapBean> getEstateDistributionMapBeanList() {
        return mEstateDistributionMapBeanList;
    }

    /**
     * Reads the stored list directly: before the first success it is null, and a position outside
     * 0 to size minus 1 throws IndexOutOfBoundsException.
     */
    public EstateDistributionMapBean getEstateDistributionMapBean8Position(int position) {
        return mEstateDistributionMapBeanList.get(position);
    }

    /**
     * Calls the view without checking isViewAttached, so it needs an attached view as well as a
     * loaded list.
     */
    public void selectEstateDistributionMap(int position) {
        EstateDistributionMapBean buzObj = getEstateDistributionMapBean8Position(position);
        getView().showSelectedEstateDistributionMapUiAction(buzObj);
    }

    /**
     * Needs a loaded list, since the stored list is null before the first success.
     */
    public int getEstateDistributionMapListSize() {
        return mEstateDistributionMapBeanList.size();
    }
}
