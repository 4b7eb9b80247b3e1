/*
 * Fetches the merchant sign list and holds it for index-based access by the view.
 * updateMerchantSignList shows the loading state only on the first load. It then subscribes to the
 * model's list request with a default creator and a Gson serializer registered and the mode set to
 * MODE_SERVER_OR_DEFAULT. A delivered list replaces the stored one and the view re-renders. Errors
 * map to fail or empty screens, with code 2003 treated as no data. The position getters,
 * selectMerchantSign and the size getter read the stored list, so they need a completed load.
 */
package com.welbelia.fun.merchant.merchantsign.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignDataManager;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignServerInterface;
import com.welbelia.fun.merchant.merchantsign.model.bean.MerchantSignBean;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignListView;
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

public class MerchantSignListPresenter extends BasePresenter<MerchantSignListView> {

    private Subscription mSubscription;
    /**
     * One argument object is reused for every fetch; this presenter never sets a user on it.
     */
    private MerchantSignServerInterface.GetMerchantSignListArg mGetBuzObjListArg = new MerchantSignServerInterface.GetMerchantSignListArg();
    /**
     * Null until the first successful delivery. It also serves as the first-load flag for the
     * loading screen.
     */
    List<MerchantSignBean> mMerchantSignBeanList;

    //加载数据
    public void updateMerchantSignList() {
        if (!isViewAttached()) {
            return;
        }

        // After a successful load, later refreshes keep the old list on screen instead of showing
        // the loading screen.
        if (mMerchantSignBeanList == null) {
            getView().showLoadingMerchantSignListUi();
        }

        // The request is built in steps: a default creator and serializer are registered, the mode
        // is set, and then the observable is subscribed.
        mSubscription = MerchantSignDataManager.sMerchantSignDataModel
                .getBuzObjListObservable(mGetBuzObjListArg)
                .setDefaultCreator(new Func1<HttpRequestable, Observable<List<MerchantSignBean>>>() {
                    @Override
                    public Observable<List<MerchantSignBean>> call(HttpRequestable httpRequestable) {
                        // The default creator builds a fixed list of 20 beans from the string
                        // pairs "0"/"MerchantSign 0" through "19"/"MerchantSign 19". The second
                        // function turns such a list into a JSON string with Gson.
                        List<MerchantSignBean> merchantSignBeanList = new ArrayList<>();

                        for (int i = 0; i < 20; i++) {
                            merchantSignBeanList.add(new MerchantSignBean("" + i, "MerchantSign " + i));
                        }

                        return Observable.just(merchantSignBeanList);
                    }
                }, new Func1<List<MerchantSignBean>, String>() {
                    @Override
                    public String call(List<MerchantSignBean> buzObjBeen) {
                        return new Gson().toJson(buzObjBeen);
                    }
                })
                .setMode(ModelSource.MODE_SERVER_OR_DEFAULT)
                .Observable()
                .subscribe(new Action1<List<MerchantSignBean>>() {
                    @Override
                    public void call(List<MerchantSignBean> merchantSignBeanList) {

                        if (!isViewAttached()) {
                            return;
                        }

                        // The whole stored list is replaced, not appended to.
                        mMerchantSignBeanList = merchantSignBeanList;
                        getView().showMerchantSignListUi();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        if (!isViewAttached()) {
                            return;
                        }

                        // The order of checks matters. The common handler and
                        // NoSuchElementException return first, so the error-code branch only sees
                        // what is left.
                        if (ModelSourceExceptionUtils.dealCommonException(t, getView())) {
                            getView().showFailMerchantSignListUi();
                            return;
                        }

                        if (t instanceof NoSuchElementException) {
                            getView().showEmptyMerchantSignListUi();
                            return;
                        }

                        if (t instanceof ErrorCodeException) {

                            RequestStatus status = ((ErrorCodeException) t).getRequestStatus();

                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), status)) {
                                return;
                            }

                            // Code 2003 is the only error code shown as the empty screen with no
                            // toast. Any other code, such as 2002, toasts the server message and
                            // shows the fail screen.
                            final int code = status.getStateCode();
                            final String message = status.getStateMsg();

                            // 2003: no data
                            if (code != 2003) {
                                showInfo(message);
                                getView().showFailMerchantSignListUi();
                                return;
                            }
                            getView().showEmptyMerchantSignListUi();
                            return;

                        } else {
                            showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                            getView().showFailMerchantSignListUi();
                        }

                        // Reached only for throwables that are not error codes, after the generic
                        // toast and fail screen.
                        t.printStackTrace();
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

    //*****************************
    // 当前对象

    public List<MerchantSignBean> getMerchantSignBeanList() {
        return mMerchantSignBeanList;
    }

    //**   当前对象

    public MerchantSignBean getMerchantSignBean8Position(int position) {
        // Throws if no list has loaded yet or if the position is outside 0 to size minus one.
        return mMerchantSignBeanList.get(position);
    }

    /**
     * Looks up the bean by position and hands it to the view, with the same bounds as
     * getMerchantSignBean8Position.
     */
    public void selectMerchantSign(int position) {
        final MerchantSignBean bean = getMerchantSignBean8Position(position);

        getView().showSelectedMerchantSignUiAction(bean);
    }

    public int getMerchantSignListSize() {
        // Throws before the first successful load, because the list is still null.
        return mMerchantSignBeanList.size();
    }
}
