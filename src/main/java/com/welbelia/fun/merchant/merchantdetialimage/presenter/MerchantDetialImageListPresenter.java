/*
 * Loads the merchant detail image list through the data model in MODE_SERVER_OR_DEFAULT, supplying
 * two functions: one that builds twenty placeholder beans and one that turns a list into JSON with
 * Gson. A successful result replaces the cached list, and the position-based accessors read from
 * it for the view. Each refresh cancels any request still in flight, errors map to empty or
 * failure UIs, and detachView cancels the last subscription.
 */
package com.welbelia.fun.merchant.merchantdetialimage.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.do_visit.R;
import com.welbelia.fun.merchant.merchantdetialimage.model.MerchantDetialImageDataManager;
import com.welbelia.fun.merchant.merchantdetialimage.model.MerchantDetialImageServerInterface;
import com.welbelia.fun.merchant.merchantdetialimage.model.bean.MerchantDetialImageBean;
import com.welbelia.fun.merchant.merchantdetialimage.view.inter.MerchantDetialImageListView;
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

public class MerchantDetialImageListPresenter extends BasePresenter<MerchantDetialImageListView> {


    /**
     * One argument instance is reused for every refresh; nothing in this class changes it.
     */
    private MerchantDetialImageServerInterface.GetMerchantDetialImageListArg mGetBuzObjListArg =
            new MerchantDetialImageServerInterface.GetMerchantDetialImageListArg();


    private Subscription mSubscription;

    /**
     * Stays null until the first successful load, so the size and position accessors throw
     * NullPointerException before then.
     */
    List<MerchantDetialImageBean> mMerchantDetialImageBeanList;


    public void updateMerchantDetialImageList(){
        if (!isViewAttached()) return;
        // The loading UI appears only on the first load; a refresh leaves the current list on
        // screen until new data arrives.
        if (mMerchantDetialImageBeanList == null){
            getView().showLoadingMerchantDetialImageListUi();
        }
        // The previous request is cancelled first so that a slower, older response cannot
        // overwrite the result of this newer one.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mSubscription = MerchantDetialImageDataManager.sMerchantDetialImageDataModel
                .getBuzObjListObservable(mGetBuzObjListArg)
                .setDefaultCreator(new Func1<HttpRequestable, Observable<List<MerchantDetialImageBean>>>() {
                    @Override
                    public Observable<List<MerchantDetialImageBean>> call(HttpRequestable httpRequestable) {
                        List<MerchantDetialImageBean> buzObjList = new ArrayList<MerchantDetialImageBean>();
                        int itemCount = 20;
                        // Produces ids "0" through "19" with matching names; for example, index 19
                        // gives id "19" and name "MerchantDetialImage 19".
                        for (int index = 0; index < itemCount; ++index){
                            buzObjList.add(new MerchantDetialImageBean("" + index, "MerchantDetialImage " + index));
                        }

                        return Observable.just(buzObjList);
                    }
                }, new Func1<List<MerchantDetialImageBean>, String>() {
                    @Override
                    public String call(List<MerchantDetialImageBean> buzObjList) {
                        return new Gson().toJson(buzObjList);
                    }
                }).setMode(ModelSource.MODE_SERVER_OR_DEFAULT).Observable()
                .subscribe(new Action1<List<MerchantDetialImageBean>>() {
                    @Override
                    public void call(List<MerchantDetialImageBean> merchantDetialImageBeanList) {
                        if (!isViewAttached()) return;
                        // The whole list is replaced rather than merged, so positions always refer
                        // to the latest result.
                        mMerchantDetialImageBeanList = merchantDetialImageBeanList;
                        getView().showMerchantDetialImageListUi();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        if (!isViewAttached()) return;
                        // A commonly handled exception still leads to the failure UI, and a
                        // NoSuchElementException shows the empty UI.
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())){
                            getView().showFailMerchantDetialImageListUi();
                        }else if (throwable instanceof NoSuchElementException){
                            getView().showEmptyMerchantDetialImageListUi();
                        }else {

                            if (throwable instanceof ErrorCodeException){
                                RequestStatus requestStatus = ((ErrorCodeException) throwable).getRequestStatus();
                                if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus)){
                                    return;
                                }
                                int stateCode = requestStatus.getStateCode();
                                String stateMsg = requestStatus.getStateMsg();
                                switch (stateCode){
                                    // no data on the server counts as an empty list
                                    case 2003:
                                        getView().showEmptyMerchantDetialImageListUi();
                                        break;
                                    // Every other status code shows the server message and then
                                    // the failure UI.
                                    default:
                                        showInfo(stateMsg);
                                        getView().showFailMerchantDetialImageListUi();
                                        break;
                                }
                            }else {
                                // An exception with no request status shows the generic toast and
                                // the failure UI, and its stack trace is printed.
                                showInfo(R.string.util_toast_failed_get_data);
                                getView().showFailMerchantDetialImageListUi();

                                throwable.printStackTrace();

                            }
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



    public List<MerchantDetialImageBean> getMerchantDetialImageBeanList() {
        return mMerchantDetialImageBeanList;
    }


    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to size-1, and
     * NullPointerException before the first load.
     */
    public MerchantDetialImageBean getMerchantDetialImageBean8Position(int position){
        return mMerchantDetialImageBeanList.get(position);
    }
    /**
     * There is no attached-view check here, so callers must only use this while the view is
     * attached and the list is loaded.
     */
    public void selectMerchantDetialImage(int position){
        MerchantDetialImageBean merchantDetialImageBean = getMerchantDetialImageBean8Position(position);
        getView().showSelectedMerchantDetialImageUiAction(merchantDetialImageBean);
    }

    /**
     * Gives the view the item count; it throws NullPointerException until a list has loaded.
     */
    public int getMerchantDetialImageListSize(){
        return mMerchantDetialImageBeanList.size();
    }

}
