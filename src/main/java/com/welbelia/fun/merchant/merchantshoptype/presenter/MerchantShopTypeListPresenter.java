/*
 * Loads the merchant shop type list for a list view and serves items from it by position.
 * updateMerchantShopTypeList subscribes to the shared data model with a default creator, a JSON
 * converter and the server-or-default mode. A success replaces the stored list and tells the view
 * to redraw, while an error selects the empty or failed state. Once a list is loaded, the view
 * reads items and the count by position, and selectMerchantShopType passes the chosen bean back to
 * the view. Detaching cancels the pending load.
 */
package com.welbelia.fun.merchant.merchantshoptype.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantshoptype.model.MerchantShopTypeDataManager;
import com.welbelia.fun.merchant.merchantshoptype.model.MerchantShopTypeServerInterface;
import com.welbelia.fun.merchant.merchantshoptype.model.bean.MerchantShopTypeBean;
import com.welbelia.fun.merchant.merchantshoptype.view.inter.MerchantShopTypeListView;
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

public class MerchantShopTypeListPresenter extends
        BasePresenter<MerchantShopTypeListView> {
    private Subscription mSubscription;
    /**
     * Null until the first successful load. Each later success replaces the whole list rather than
     * appending to it.
     */
    List<MerchantShopTypeBean> mMerchantShopTypeBeanList;
    /**
     * A single list argument, built once and reused for every load.
     */
    private MerchantShopTypeServerInterface.GetMerchantShopTypeListArg mGetBuzObjListArg =
            new MerchantShopTypeServerInterface.GetMerchantShopTypeListArg();
    
    public MerchantShopTypeListPresenter() {
        super();
    }

    
    public void updateMerchantShopTypeList() {
        if (!isViewAttached())return;
        //只在第一次进入时显示加载页面
        if(mMerchantShopTypeBeanList==null){
            getView().showLoadingMerchantShopTypeListUi();
    
        }
        mSubscription = MerchantShopTypeDataManager.sMerchantShopTypeDataModel
                                             .getBuzObjListObservable(mGetBuzObjListArg)
                                             .setDefaultCreator(new Func1<HttpRequestable, Observable<List<MerchantShopTypeBean>>>() {
                                                 @Override
                                                 public Observable<List<MerchantShopTypeBean>> call(HttpRequestable requestable) {
                                                     List<MerchantShopTypeBean> list = new ArrayList<>();
                                                     for (int i = 0; i < 20; i++) {
                                                         MerchantShopTypeBean bean = new MerchantShopTypeBean("" + i, "MerchantShopType " + i);
                                                         list.add(bean);
                                                     }
                                                   return  Observable.just(list);
                                                 }
                                             },new Func1<List<MerchantShopTypeBean>, String>() {
                                                 @Override
                                                 public String call(List<MerchantShopTypeBean> merchantShopTypeList) {
                                                     Gson gson=new Gson();
                                                     String json=gson.toJson(merchantShopTypeList);
                                                     return json;
                                                 }
                                             })
                                             .setMode(ModelSource.MODE_SERVER_OR_DEFAULT)
                                             .Observable()
                                             .subscribe(new Action1<List<MerchantShopTypeBean>>() {
                                                            @Override
                                                            public void call(List<MerchantShopTypeBean> merchantShopTypeBeanList) {
                                                                // Results that arrive after detach are dropped and
                                                                // not stored.
                                                                if(!isViewAttached())return;
                                                                mMerchantShopTypeBeanList=merchantShopTypeBeanList;
                                                                getView().showMerchantShopTypeListUi();
                                                            }
                                                        },
                                                        new Action1<Throwable>() {
                                                            @Override
                                                            public void call(
                                                                    Throwable throwable) {
                                                              if(!isViewAttached())return;
                                                                // Errors handled by the shared helper end on the
                                                                // failure screen.
                                                                if(ModelSourceExceptionUtils.dealCommonException(throwable, getView())){
                                                                    getView().showFailMerchantShopTypeListUi();
                                                                    return;
                                                                }
                                                                // A NoSuchElementException shows the empty state.
                                                                if (throwable instanceof NoSuchElementException){
                                                                    getView().showEmptyMerchantShopTypeListUi();
                                                                    return;
                                                                }
                                                                // Unlike in the detail presenter, no failure screen
                                                                // is shown before this point, so each path below
                                                                // sets its own state. Code 2003 becomes the empty
                                                                // state with no message, while any other code shows
                                                                // the server message and the failure screen.
                                                                if(throwable instanceof ErrorCodeException){
                                                                    RequestStatus requestStatus=
                                                                            ((ErrorCodeException)throwable).getRequestStatus();
                                                                    if (CommonBadAuthorityErrorCodeViewUtils
                                                                            .dealErrorCodeNeedView(getView(), requestStatus)) return;
                                                                    
                                                                    int errorCode=requestStatus.getStateCode();
                                                                    String errorMsg=requestStatus.getStateMsg();
                                                                    // 2003: 服务器无数据
                                                                    if (errorCode!= 2003){
                                                                        showInfo(errorMsg);
                                                                        getView().showFailMerchantShopTypeListUi();
                                                            }else{
                                                                        getView().showEmptyMerchantShopTypeListUi();
                                                                    }
                                                                }else{
                                                                    // Failures that are not error codes show a generic
                                                                    // toast and the failure screen, then print the stack
                                                                    // trace.
                                                                    showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                                                                    getView().showFailMerchantShopTypeListUi();
                                                                    throwable.printStackTrace();
                                                                }
                                                            }
                                                        });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if(mSubscription!=null&&!mSubscription.isUnsubscribed())mSubscription.unsubscribe();
    }

    public List<MerchantShopTypeBean> getMerchantShopTypeBeanList() {
        return mMerchantShopTypeBeanList;
    }
    /**
     * Needs a loaded list: before the first success the list is null, and an index outside 0 to
     * size minus 1 throws from List.get. With the default list, position 3 gives the bean with id
     * "3".
     */
    public MerchantShopTypeBean getMerchantShopTypeBean8Position(int position){

        return mMerchantShopTypeBeanList.get(position);
    }

    /**
     * Calls getView without checking attachment, so it must run while a view is attached and a
     * list has loaded.
     */
    public void selectMerchantShopType(int position){
        MerchantShopTypeBean merchantShopTypeBean=getMerchantShopTypeBean8Position(position);
        getView().showSelectedMerchantShopTypeUiAction(merchantShopTypeBean);
    }
    /**
     * Has the same precondition: the list must have loaded at least once.
     */
    public int getMerchantShopTypeListSize(){
        return mMerchantShopTypeBeanList.size();
    }
}
