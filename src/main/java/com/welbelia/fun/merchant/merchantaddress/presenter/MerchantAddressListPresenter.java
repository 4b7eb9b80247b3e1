/*
 * Loads the merchant address list and lets the view pick an entry by position.
 * updateMerchantAddressList cancels any earlier request and asks the shared data model in
 * MODE_SERVER_OR_DEFAULT, passing a default creator and a Gson serializer. It then stores the
 * result and tells the view to show it. The position accessors read the stored list, so they need
 * a successful load first. detachView cancels a pending load.
 */
package com.welbelia.fun.merchant.merchantaddress.presenter;

import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantaddress.model.MerchantAddressDataManager;
import com.welbelia.fun.merchant.merchantaddress.model.MerchantAddressServerInterface;
import com.welbelia.fun.merchant.merchantaddress.model.bean.MerchantAddressBean;
import com.welbelia.fun.merchant.merchantaddress.view.inter.MerchantAddressListView;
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

public class MerchantAddressListPresenter extends BasePresenter<MerchantAddressListView> {

    private Subscription mSubscription;
    private MerchantAddressServerInterface.GetMerchantAddressListArg mGetBuzObjListArg;

    /**
     * Null until the first successful load. Whether it is null also decides if the loading UI is
     * shown.
     */
    List<MerchantAddressBean> mMerchantAddressBeanList;

    public MerchantAddressListPresenter(){
        mGetBuzObjListArg = new MerchantAddressServerInterface.GetMerchantAddressListArg();
    }

    public void updateMerchantAddressList(){
        if (!isViewAttached()) return;
        // The loading state is shown only before any list has arrived, so a refresh keeps the
        // current list on screen instead of switching to the loading UI.
        if (mMerchantAddressBeanList == null){
            getView().showLoadingMerchantAddressListUi();
        }
        if (mSubscription != null && !mSubscription.isUnsubscribed()){
            mSubscription.unsubscribe();
        }
        // setDefaultCreator takes two functions: one builds a list from an HttpRequestable, and
        // the other turns a list into a string.
        mSubscription = MerchantAddressDataManager.sMerchantAddressDataModel.getBuzObjListObservable(mGetBuzObjListArg).setDefaultCreator(
                new Func1<HttpRequestable, Observable<List<MerchantAddressBean>>>() {
                    @Override
                    public Observable<List<MerchantAddressBean>> call(HttpRequestable httpRequestable) {
                        // Builds 20 beans with ids "0" to "19" and names "MerchantAddress 0" to
                        // "MerchantAddress 19". For example, i = 3 gives id "3" and name
                        // "MerchantAddress 3".
                        List<MerchantAddressBean> merchantAddressBeanList = new ArrayList<>();
                        for (int i = 0; i < 20; i ++){
                            merchantAddressBeanList.add(new MerchantAddressBean(i + "", "MerchantAddress " + i));
                        }
                        return Observable.just(merchantAddressBeanList);
                    }
                }, new Func1<List<MerchantAddressBean>, String>() {
                    @Override
                    public String call(List<MerchantAddressBean> merchantAddressBeanList) {
                        // Gson writes each bean with its field names as keys, the paging fields
                        // included.
                        Gson gson = new Gson();
                        return gson.toJson(merchantAddressBeanList);
                    }
                }
        ).setMode(ModelSource.MODE_SERVER_OR_DEFAULT).Observable().subscribe(
                new Action1<List<MerchantAddressBean>>() {
                    @Override
                    public void call(List<MerchantAddressBean> merchantAddressBeanList) {
                        if (!isViewAttached()) return;
                        mMerchantAddressBeanList = merchantAddressBeanList;
                        getView().showMerchantAddressListUi();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!isViewAttached()) return;
                        // Common exceptions and unexpected errors show the failure UI, while a
                        // NoSuchElementException shows the empty list.
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())){
                            getView().showFailMerchantAddressListUi();
                            return;
                        }
                        if (throwable instanceof NoSuchElementException){
                            getView().showEmptyMerchantAddressListUi();
                            return;
                        }
                        if (throwable instanceof ErrorCodeException) {
                            RequestStatus status = ((ErrorCodeException) throwable).getRequestStatus();
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), status)) return;
                            int stateCode = status.getStateCode();
                            String msg = status.getStateMsg();
                            // Any code other than 2003 shows the server message and then the
                            // failure UI.
                            switch (stateCode) {
                                // 2003 is shown as an empty list
                                case 2003:
                                    getView().showEmptyMerchantAddressListUi();
                                    break;
                                default:
                                    showInfo(msg);
                                    getView().showFailMerchantAddressListUi();
                                    break;
                            }
                        } else {
                            showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                            getView().showFailMerchantAddressListUi();
                            throwable.printStackTrace();
                        }
                    }
                });

    }






    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Cancelling stops a pending load from calling back into a detached view.
        if (mSubscription != null && !mSubscription.isUnsubscribed()){
            mSubscription.unsubscribe();
        }
    }

    public List<MerchantAddressBean> getMerchantAddressBeanList() {
        return mMerchantAddressBeanList;
    }

    /**
     * Throws if no list has loaded yet, or if position is outside 0 to size minus one.
     */
    public MerchantAddressBean getMerchantAddressBean8Position(int position){
        return mMerchantAddressBeanList.get(position);
    }

    /**
     * Looks up the bean at position and passes it to the view, so the same rules as
     * getMerchantAddressBean8Position apply.
     */
    public void selectMerchantAddress(int position) {
        MerchantAddressBean bean = getMerchantAddressBean8Position(position);
        getView().showSelectedMerchantAddressUiAction(bean);
    }

    /**
     * Like the position accessors, this needs a loaded list.
     */
    public int getMerchantAddressListSize() {
        return mMerchantAddressBeanList.size();
    }
}
