/*
 * Loads the list of sign record states and keeps it for the view. updateMerchantSignRecordList
 * subscribes to the data model, stores the emitted list, and tells the view to redraw. The view
 * then reads the stored list through the getters at the bottom. Errors lead to a failure screen,
 * an empty screen or a toast. detachView cancels a request still in flight.
 */
package com.welbelia.fun.merchant.merchantsignrecord.statelist.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.do_visit.R;
import com.welbelia.fun.merchant.merchantsignrecord.model.MerchantSignRecordDataManager;
import com.welbelia.fun.merchant.merchantsignrecord.model.MerchantSignRecordServerInterface;
import com.welbelia.fun.merchant.merchantsignrecord.statelist.model.bean.SignRecordStateListBean;
import com.welbelia.fun.merchant.merchantsignrecord.statelist.view.inter.SignRecordStateListView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.List;
import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class SignRecordSatateListPresenter extends BasePresenter<SignRecordStateListView> {

    private Subscription mSubscription;
    /**
     * Built once with an empty string and reused unchanged for every refresh.
     */
    private MerchantSignRecordServerInterface.SignRecordStateListArg mGetBuzObjListArg = new MerchantSignRecordServerInterface.SignRecordStateListArg("");
    /**
     * Stays null until the first successful load. Until then, getMerchantSignRecordListSize and
     * getSignRecordStateListBean8Position throw NullPointerException.
     */
    List<SignRecordStateListBean> mSignRecordStateListBeanList;

    public void updateMerchantSignRecordList() {
        if (!isViewAttached())
            return;
        // Keeps only the latest subscription, which detachView cancels. No loading dialog is shown
        // for this request.
        mSubscription = MerchantSignRecordDataManager.sMerchantSignRecordDataModel
                .getSignRecordStateListObservable(mGetBuzObjListArg)
                .subscribe(new Action1<List<SignRecordStateListBean>>() {
                    @Override
                    public void call(List<SignRecordStateListBean> signRecordStatuListBeen) {
                        if (!isViewAttached())
                            return;

                        // Replaces the list wholesale before notifying the view, so the getters
                        // already return the new data when the view redraws.
                        mSignRecordStateListBeanList = signRecordStatuListBeen;
                        getView().showSignRecordStateListUi();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A handled common exception still switches the view to its failed state.
                        if(ModelSourceExceptionUtils.dealCommonException(e, getView())){
                            getView().showFailSignRecordStateListUi();
                            return;
                        }
                        // NoSuchElementException signals no data and leads to the empty-list
                        // screen, not a toast.
                        if (e instanceof NoSuchElementException) {
                            //no data
                            getView().showEmptySignRecordStateListUi();
                        } else {
                            // An ErrorCodeException that the authority helper does not consume
                            // falls through to the generic toast, the same as any other error. The
                            // server's message is not shown.
                            if (e instanceof ErrorCodeException) {
                                ErrorCodeException errorCodeException = (ErrorCodeException) e;
                                RequestStatus errorCodeRequestStatus = errorCodeException.getRequestStatus();
                                // A handled authority code ends here with no toast.
                                if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), errorCodeRequestStatus)) {
                                    return;
                                }
                                errorCodeRequestStatus.getStateCode();
                                errorCodeRequestStatus.getStateMsg();
                            }
                            showInfo(R.string.util_toast_failed_get_data);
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

    public List<SignRecordStateListBean> getSignRecordStateListBeanList() {
        return mSignRecordStateListBeanList;
    }

    /**
     * The position must lie within the stored list, or List.get throws IndexOutOfBoundsException.
     */
    public SignRecordStateListBean getSignRecordStateListBean8Position(int position) {
        return mSignRecordStateListBeanList.get(position);
    }

    /**
     * Returns the count of the last loaded list, which is 0 when the server sent an empty list.
     */
    public int getMerchantSignRecordListSize() {
        return mSignRecordStateListBeanList.size();
    }
}
