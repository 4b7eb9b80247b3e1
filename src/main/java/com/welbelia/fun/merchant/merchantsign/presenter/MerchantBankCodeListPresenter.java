/*
 * Fetches the bank code list from the shared merchant sign data model, keeps the result in a field
 * and tells the attached view to redraw, and the view then reads the list back through getList.
 * Errors are routed through common helpers, then turned into toasts or a redraw. A view must be
 * attached before GetBankCodeList, or the call does nothing. The latest request's subscription is
 * kept so detachView can cancel it.
 */
package com.welbelia.fun.merchant.merchantsign.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.do_visit.R;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignDataManager;
import com.welbelia.fun.merchant.merchantsign.model.bean.GetBankCodeListBean;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantBankCodeListView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.List;
import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class MerchantBankCodeListPresenter extends BasePresenter<MerchantBankCodeListView> {
    private Subscription mSubscription;
    /**
     * Null until the first successful fetch; each success replaces the whole list.
     */
    List<GetBankCodeListBean> list;
    /**
     * showLoading both decides whether a loading dialog appears and is passed on to
     * showMerchantBankCodeListUi.
     */
    public void GetBankCodeList(final boolean showLoading) {

        if (!isViewAttached()) {
            return;
        }

        if (showLoading) {
            showLoadingDialog();
        }

        // Only the latest subscription is kept in the field, so detachView can cancel only that
        // one.
        mSubscription = MerchantSignDataManager.sMerchantSignDataModel.GetBankCodeList()

                .subscribe(new Action1<List<GetBankCodeListBean>>() {
                    @Override
                    public void call(List<GetBankCodeListBean> GetBankCodeListBeans) {
                        // The dialog is closed before the attached check so it does not stay open
                        // after the view goes away.
                        dismissLoadingDialog();
                        if (!isViewAttached()) {
                            return;
                        }
                        list = GetBankCodeListBeans;
                        getView().showMerchantBankCodeListUi(showLoading);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDialog();
                        if (!isViewAttached()) {
                            return;
                        }
                        // The common helper handles the throwable first, and a failure toast is
                        // still shown afterwards.
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                            showInfo(R.string.util_toast_failed_get_data);
                        } else if (throwable instanceof NoSuchElementException) {
                            showInfo(R.string.util_toast_failed_get_data);
                        } else if (throwable instanceof ErrorCodeException) {
                            RequestStatus requestStatus = ((ErrorCodeException) throwable).getRequestStatus();
                            // When the authority helper has dealt with the error status, nothing
                            // further is shown.
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus)) {
                                return;
                            }

                            int stateCode = requestStatus.getStateCode();
                            String infoWithErrorCode = requestStatus.getStateMsg();

                            // State code 2003 shows no message and instead redraws the view with
                            // false, leaving list untouched, so getList still returns the previous
                            // result or null. Any other code shows the server's message.
                            if (stateCode != 2003) {
                                showInfo(infoWithErrorCode);
                            } else {
                                getView().showMerchantBankCodeListUi(false);
                            }

                        } else {
                            // Any other throwable shows the generic failure toast and prints its
                            // stack trace.
                            showInfo(R.string.util_toast_failed_get_data);
                            throwable.printStackTrace();
                        }
                    }
                });
    }


    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);

        // Cancels only the request still in flight; a finished subscription is left as it is.
        if (null != mSubscription && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public List<GetBankCodeListBean> getList() {
        return list;
    }
}
