/*
 * Loads the list of merchant service plans, keeps it, and lets the view read entries by position
 * and select one. The update method subscribes to the shared data model with a fixed list
 * argument. It also hands the model a default creator, a function that turns a list into JSON, and
 * the MODE_SERVER_OR_DEFAULT mode before building the stream. Each success replaces the stored
 * list and tells the view to redraw. Errors become an empty or fail UI, some with a message. The
 * loading UI appears only while no list has been loaded, so later refreshes keep showing the old
 * list until new data arrives. The position and size accessors read the stored list directly, so
 * they need a loaded list.
 */
package com.welbelia.fun.merchant.merchantserviceplan.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantserviceplan.model.MerchantServicePlanDataManager;
import com.welbelia.fun.merchant.merchantserviceplan.model.MerchantServicePlanServerInterface;
import com.welbelia.fun.merchant.merchantserviceplan.model.bean.MerchantServicePlanBean;
import com.welbelia.fun.merchant.merchantserviceplan.view.inter.MerchantServicePlanListView;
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

public class MerchantServicePlanListPresenter extends BasePresenter<MerchantServicePlanListView> {
    /**
     * Only the most recent load is kept, so detachView can cancel only that one.
     */
    private Subscription mSubscription;
    /**
     * Null until the first success while a view is attached; each later success replaces the whole
     * list.
     */
    List<MerchantServicePlanBean> mMerchantServicePlanBeanList;
    /**
     * Built once in the constructor and reused unchanged for every refresh.
     */
    private MerchantServicePlanServerInterface.GetMerchantServicePlanListArg mGetBuzObjListArg;

    public MerchantServicePlanListPresenter() {
        mGetBuzObjListArg = new MerchantServicePlanServerInterface.GetMerchantServicePlanListArg();
    }

    public void updateMerchantServicePlanList() {
        if (!isViewAttached()) {
            return;
        }

        // A null list means nothing has loaded yet, so only then is the loading UI shown.
        if (mMerchantServicePlanBeanList == null) {
            getView().showLoadingMerchantServicePlanListUi();
        }

        mSubscription = MerchantServicePlanDataManager.sMerchantServicePlanDataModel.getBuzObjListObservable(mGetBuzObjListArg)
                .setDefaultCreator(new Func1<HttpRequestable, Observable<List<MerchantServicePlanBean>>>() {
                    @Override
                    public Observable<List<MerchantServicePlanBean>> call(HttpRequestable httpRequestable) {
                        // sample list of 20 placeholder beans
                        List<MerchantServicePlanBean> list = new ArrayList<>();
                        for (int i = 0; i < 20; i++) {
                            // For i = 3 this gives id "3" and name "MerchantServicePlan 3", so the
                            // ids run from "0" to "19".
                            MerchantServicePlanBean placeholderBean = new MerchantServicePlanBean("" + i, "MerchantServicePlan " + i);
                            list.add(placeholderBean);
                        }
                        return Observable.just(list);
                    }
                }, new Func1<List<MerchantServicePlanBean>, String>() {
                    // Paired with the creator; it turns a list into a JSON string with a new Gson
                    // each time.
                    @Override
                    public String call(List<MerchantServicePlanBean> objs) {
                        return new Gson().toJson(objs);
                    }
                })
                .setMode(ModelSource.MODE_SERVER_OR_DEFAULT)
                .Observable()
                .subscribe(new Action1<List<MerchantServicePlanBean>>() {
                    @Override
                    public void call(List<MerchantServicePlanBean> data) {
                        if (!isViewAttached()) {
                            return;
                        }
                        mMerchantServicePlanBeanList = data;
                        getView().showMerchantServicePlanListUi();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }

                        // Common errors handled by the shared helper still end in the fail UI.
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                            getView().showFailMerchantServicePlanListUi();
                            return;
                        }
                        // An empty stream shows the empty UI and no message.
                        if (throwable instanceof NoSuchElementException) {
                            getView().showEmptyMerchantServicePlanListUi();
                            return;
                        }

                        if (throwable instanceof ErrorCodeException) {
                            ErrorCodeException errorCodeException = (ErrorCodeException) throwable;

                            RequestStatus requestStatus = errorCodeException.getRequestStatus();
                            // When the authority helper handles the status, neither a message nor
                            // a list UI is shown here.
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus)) {
                                return;
                            }
                            int statusCode = requestStatus.getStateCode();
                            String statusMsg = requestStatus.getStateMsg();
                            // Status code 2003 is shown as an empty list with no message; any
                            // other code shows the server message and then the fail UI.
                            if (statusCode == 2003) {
                                getView().showEmptyMerchantServicePlanListUi();
                            }
                            else {
                                showInfo(statusMsg);
                                getView().showFailMerchantServicePlanListUi();
                            }
                        }
                        else {
                            // Errors without a status code show the generic failed-to-get-data
                            // text from the do_visit resources, then the fail UI.
                            showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                            getView().showFailMerchantServicePlanListUi();
                            throwable.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // The null check covers a detach that happens before any load has started.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Returns null before the first successful load, and the live list after it, not a copy.
     */
    public List<MerchantServicePlanBean> getMerchantServicePlanBeanList() {
        return mMerchantServicePlanBeanList;
    }
    public MerchantServicePlanBean getMerchantServicePlanBean8Position(int position) {
        // Throws NullPointerException before the first load, and IndexOutOfBoundsException when
        // the position is outside 0 to size minus 1.
        return mMerchantServicePlanBeanList.get(position);
    }

    public void
    selectMerchantServicePlan(int position) {
        MerchantServicePlanBean detail = getMerchantServicePlanBean8Position(position);
        getView().showSelectedMerchantServicePlanUiAction(detail);

    }
    public int getMerchantServicePlanListSize() {
        // Throws NullPointerException while no list has been loaded.
        return mMerchantServicePlanBeanList.size();
    }
}
