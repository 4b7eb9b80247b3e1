/*
 * Loads one merchant address by id and drives the detail view through loading, content, empty and
 * failure states. updateMerchantAddressDetail cancels any earlier request and subscribes to the
 * shared data model. On success it stores the bean, which the view reads through
 * getMerchantAddressBean. An optional listener set with setListener hears every success and
 * failure, even after the view has detached, because it is called before the attached check.
 * detachView cancels a pending load.
 */
package com.welbelia.fun.merchant.merchantaddress.presenter;

import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.do_visit.R;
import com.welbelia.fun.merchant.merchantaddress.model.MerchantAddressDataManager;
import com.welbelia.fun.merchant.merchantaddress.model.MerchantAddressServerInterface;
import com.welbelia.fun.merchant.merchantaddress.model.bean.MerchantAddressBean;
import com.welbelia.fun.merchant.merchantaddress.view.inter.MerchantAddressDetailView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class MerchantAddressDetailPresenter extends BasePresenter<MerchantAddressDetailView>{

    private String mMerchantAddressId;
    /**
     * Stays null until a load succeeds while a view is attached. A later failure leaves the
     * previous bean in place.
     */
    MerchantAddressBean mMerchantAddressBean;
    private Subscription mSubscription;

    private OnMerchantAddressDetailListener mListener;

    public MerchantAddressDetailPresenter(String id){mMerchantAddressId = id;}

    public void updateMerchantAddressDetail(){
        if (!isViewAttached())return;
        getView().showLoadingMerchantAddressDetailUi();
        MerchantAddressServerInterface.GetMerchantAddressDetailArg arg = new MerchantAddressServerInterface.GetMerchantAddressDetailArg(mMerchantAddressId);
        // Cancelling the earlier request stops an older, slower response from overwriting the bean
        // after a newer call.
        if (mSubscription != null && !mSubscription.isUnsubscribed()){
            mSubscription.unsubscribe();
        }
        mSubscription = MerchantAddressDataManager.sMerchantAddressDataModel.getBuzObjDetailObservable(arg).Observable().subscribe(
                new Action1<MerchantAddressBean>() {
                    @Override
                    public void call(MerchantAddressBean merchantAddressBean) {
                        if (mListener != null){
                            mListener.onGetMerchantAddressDetailSucc(merchantAddressBean);
                        }
                        if (!isViewAttached())return;
                        // The bean is stored only when a view can show it, so
                        // getMerchantAddressBean keeps its older value if the result arrives while
                        // detached.
                        mMerchantAddressBean = merchantAddressBean;
                        getView().showMerchantAddressDetailUi();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mListener != null){
                            mListener.onGetMerchantAddressDetailFail(throwable);
                        }
                        if (!isViewAttached())return;
                        // When the common handler takes the error, the failure UI is still shown
                        // here, unlike in the creator presenter.
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())){
                            getView().showFailMerchantAddressDetailUi();
                            return;
                        }

                        // A NoSuchElementException is treated as no address found and shows the
                        // empty state.
                        if (throwable instanceof NoSuchElementException){
                            getView().showEmptyMerchantAddressDetailUi();
                            return;
                        }
                        getView().showFailMerchantAddressDetailUi();
                        // A server error shows its state message unless the bad-authority helper
                        // handles it. Any other error shows a generic failed-to-load toast and
                        // prints its trace.
                        if (throwable instanceof ErrorCodeException) {
                            RequestStatus status = ((ErrorCodeException) throwable).getRequestStatus();
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), status)) return;
                            status.getStateCode();
                            String msg = status.getStateMsg();
                            showInfo(msg);
                            return;
                        } else {
                            showInfo(R.string.util_toast_failed_get_data);
                            throwable.printStackTrace();
                        }
                    }
                });
    }






    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (mSubscription != null && !mSubscription.isUnsubscribed()){
            mSubscription.unsubscribe();
        }
    }

    public MerchantAddressBean getMerchantAddressBean() {
        return mMerchantAddressBean;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public MerchantAddressDetailPresenter setListener(OnMerchantAddressDetailListener listener) {
        mListener = listener;
        return this;
    }

    public interface OnMerchantAddressDetailListener {
        void onGetMerchantAddressDetailSucc(MerchantAddressBean bean);
        void onGetMerchantAddressDetailFail(Throwable throwable);
    }
}
