/*
 * Loads one merchant shop type by the id given to the constructor and moves the view between
 * loading, filled, empty and failed states. updateMerchantShopTypeDetail subscribes to the shared
 * data model. On success it stores the bean, which the view reads through getMerchantShopTypeBean
 * after showMerchantShopTypeDetailUi. An optional listener set through setListener is told of each
 * result. Detaching the view cancels the pending request.
 */
package com.welbelia.fun.merchant.merchantshoptype.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.do_visit.R;
import com.welbelia.fun.merchant.merchantshoptype.model.MerchantShopTypeDataManager;
import com.welbelia.fun.merchant.merchantshoptype.model.MerchantShopTypeServerInterface;
import com.welbelia.fun.merchant.merchantshoptype.model.bean.MerchantShopTypeBean;
import com.welbelia.fun.merchant.merchantshoptype.view.inter.MerchantShopTypeDetailView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class MerchantShopTypeDetailPresenter extends
        BasePresenter<MerchantShopTypeDetailView> {

    private Subscription mSubscription;
    /**
     * Null until the first successful load while a view is attached. It is package-private and is
     * read through getMerchantShopTypeBean.
     */
    MerchantShopTypeBean mMerchantShopTypeBean;
    private String mMerchantShopTypeId;
    private OnMerchantShopTypeDetailListener mListener;
    
    public MerchantShopTypeDetailPresenter(String merchantShopTypeId) {
        super();
        mMerchantShopTypeId=merchantShopTypeId;
    }
    
    /**
     * Returns when no view is attached. Otherwise it shows the loading state and builds a fresh
     * detail argument from the stored id on every call.
     */
    public void updateMerchantShopTypeDetail() {
        if (!isViewAttached())return;
        getView().showLoadingMerchantShopTypeDetailUi();
        MerchantShopTypeServerInterface.GetMerchantShopTypeDetailArg getBuzObjDetailArg =
                new MerchantShopTypeServerInterface.GetMerchantShopTypeDetailArg(mMerchantShopTypeId);
        mSubscription = MerchantShopTypeDataManager.sMerchantShopTypeDataModel
                                               .getBuzObjDetailObservable(
                                                       getBuzObjDetailArg)
                                               .Observable()
                                               .subscribe(
                                                       new Action1<MerchantShopTypeBean>() {
                                                           @Override
                                                           public void call(
                                                                   MerchantShopTypeBean buzObjBean) {
                                                               // The listener is told before the attachment check,
                                                               // so it receives the bean even after the view is
                                                               // detached.
                                                               if(mListener!=null){
                                                                   mListener.onGetMerchantShopTypeDetailSucc(buzObjBean);
                                                               }
                                                               if(!isViewAttached())return;
                                                               // Stored before the view is notified, because
                                                               // showMerchantShopTypeDetailUi carries no bean and
                                                               // the view gets it through getMerchantShopTypeBean.
                                                               mMerchantShopTypeBean=buzObjBean;
                                                               getView().showMerchantShopTypeDetailUi();
                                                           }
                                                       },
                                                       new Action1<Throwable>() {
                                                           @Override
                                                           public void call(
                                                                   Throwable throwable) {
                                                               // As on success, the listener hears about the error
                                                               // even when no view is attached.
                                                               if(mListener!=null){
                                                                   mListener.onGetMerchantShopTypeDetailFail(throwable);
                                                               }
                                                               if(!isViewAttached())return;
                                                               // Errors handled by the shared helper still end on
                                                               // the failure screen here, unlike in the creator
                                                               // presenter.
                                                               if(ModelSourceExceptionUtils.
                                                                       dealCommonException(throwable, getView())){
                                                                   getView().showFailMerchantShopTypeDetailUi();
                                                                       return;
                                                               }
                                                               // A NoSuchElementException shows the empty state
                                                               // instead of the failure state.
                                                               if (throwable instanceof NoSuchElementException){
                                                                   getView().showEmptyMerchantShopTypeDetailUi();
                                                                   return;
                                                               }
                                                               // Every other error shows the failure screen first.
                                                               // An error code then goes to the authority helper,
                                                               // which may take over, or else shows the server's
                                                               // state message. Any other throwable shows a generic
                                                               // failed-to-get-data toast and prints its stack
                                                               // trace.
                                                               getView().showFailMerchantShopTypeDetailUi();
                                                               if(throwable instanceof ErrorCodeException){
                                                                   RequestStatus requestStatus=
                                                                           ((ErrorCodeException)throwable).getRequestStatus();
                                                                   if (CommonBadAuthorityErrorCodeViewUtils
                                                                           .dealErrorCodeNeedView(getView(), requestStatus)) return;

                                                                   int errorCode=requestStatus.getStateCode();
                                                                   String errorMsg=requestStatus.getStateMsg();
                                                                   showInfo(errorMsg);
                                                               }else{
                                                                   showInfo(R.string.util_toast_failed_get_data);
                                                                   throwable.printStackTrace();
                                                               }
                                                           }
                                                       });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Cancels the request if it is still running, so neither the view nor the listener gets a
        // callback after detach.
        if(mSubscription!=null&&!mSubscription.isUnsubscribed())mSubscription.unsubscribe();
    }

    public MerchantShopTypeBean getMerchantShopTypeBean() {
        return mMerchantShopTypeBean;
    }


    /**
     * Returns this so the call can be chained onto the constructor; passing null turns
     * notifications off.
     */
    public MerchantShopTypeDetailPresenter setListener(OnMerchantShopTypeDetailListener listener) {
        mListener = listener;
        return this;
    }
    
    public interface OnMerchantShopTypeDetailListener{

        void onGetMerchantShopTypeDetailSucc(MerchantShopTypeBean merchantShopTypeBean);

        void onGetMerchantShopTypeDetailFail(Throwable throwable);
    }
}
