/*
 * Loads one detail record for display and reports the outcome to the attached view and to an
 * optional listener. updateMerchantOtherInfoDetail fills a single reused argument object and picks
 * a request path by Type: either a direct request, or one made after the view's login action
 * yields a user. It then replaces any running subscription and subscribes. Success stores the bean
 * for getMerchantOtherInfoBean and shows content; errors are sorted into common, empty, error-code
 * and generic failures. detachView cancels the running request.
 */
package com.welbelia.fun.merchant.merchantotherinfo.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantotherinfo.model.MerchantOtherInfoDataManager;
import com.welbelia.fun.merchant.merchantotherinfo.model.MerchantOtherInfoServerInterface;
import com.welbelia.fun.merchant.merchantotherinfo.model.bean.MerchantOtherInfoBean;
import com.welbelia.fun.merchant.merchantotherinfo.view.inter.MerchantOtherInfoDetailView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class MerchantOtherInfoDetailPresenter extends BasePresenter<MerchantOtherInfoDetailView> {

    /**
     * Only the latest request is kept, and a new call or a detach cancels it, so late results of a
     * replaced request never reach the view.
     */
    private Subscription mSubscription;
    private Observable<MerchantOtherInfoBean> merchantOtherInfoBeanObservable;
    /**
     * One argument object is shared by every call and returned by getlArg; each call overwrites
     * its fields, so anyone holding it sees only the latest values.
     */
    private final MerchantOtherInfoServerInterface.GetMerchantOtherInfoDetailArg lArg = new MerchantOtherInfoServerInterface.GetMerchantOtherInfoDetailArg();

    public void updateMerchantOtherInfoDetail(int Type,String KeyId,String MerchantContractId) {//获取注意事项
        if (!isViewAttached())
            return;
        getView().showLoadingMerchantOtherInfoDetailUi();
        lArg.setType(Type);
        lArg.setKeyId(KeyId);
        lArg.setMerchantContractId(MerchantContractId);

        // Type 1 requests without a user and clears any user left by an earlier call; every other
        // type first runs the view's login action.
        if (Type==1){
            lArg.setUser(null);
            merchantOtherInfoBeanObservable = MerchantOtherInfoDataManager.sMerchantOtherInfoDataModel.getBuzObjDetailObservable(lArg).Observable();
        }else{
            merchantOtherInfoBeanObservable = getView()
                    .showUserLoginUiAction()
                    .flatMap(new Func1<UserInterface, Observable<MerchantOtherInfoBean>>() {
                        @Override
                        public Observable<MerchantOtherInfoBean> call(UserInterface user) {
                            // The user is written into the shared argument only when the login
                            // observable emits, just before the request observable is built.
                            lArg.setUser(user);
                            return MerchantOtherInfoDataManager.sMerchantOtherInfoDataModel.getBuzObjDetailObservable(
                                    lArg
                            ).Observable();
                        }
                    });
        }


        // Cancelling the previous subscription before reassigning keeps two requests from
        // delivering into the same view.
        if (mSubscription != null && !mSubscription.isUnsubscribed())
            mSubscription.unsubscribe();
        mSubscription = merchantOtherInfoBeanObservable
                .subscribe(
                        new Action1<MerchantOtherInfoBean>() {
                            @Override
                            public void call(MerchantOtherInfoBean merchantOtherInfoBean) {
                                // The listener is told before the attachment check, so it hears
                                // results even after the view is gone.
                                if (null != mListener)
                                    mListener.onGetMerchantOtherInfoDetailSucc(merchantOtherInfoBean);
                                if (!isViewAttached())
                                    return;
                                mMerchantOtherInfoBean = merchantOtherInfoBean;
                                getView().showMerchantOtherInfoDetailUi();
                            }
                        },

                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {

                                if (null != mListener)
                                    mListener.onGetMerchantOtherInfoDetailFail(e);
                                if (!isViewAttached())
                                    return;

                                // If the shared handler reports the error as handled, only the
                                // failure state is shown and nothing more is done.
                                if (ModelSourceExceptionUtils.dealCommonException(e, getView())) {
                                    getView().showFailMerchantOtherInfoDetailUi();
                                    return;
                                }
                                // NoSuchElementException is treated as no data and shows the empty
                                // state rather than a failure.
                                if (e instanceof NoSuchElementException) {
                                    getView().showEmptyMerchantOtherInfoDetailUi();
                                } else {
                                    getView().showFailMerchantOtherInfoDetailUi();
                                    if (e instanceof ErrorCodeException) {
                                        RequestStatus requestStatus = ((ErrorCodeException) e).getRequestStatus();
                                        // Authority error codes that the view handles stop here;
                                        // otherwise the server's state message is shown.
                                        if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus))
                                            return;
                                        requestStatus.getStateCode();
                                        String msg = requestStatus.getStateMsg();
                                        showInfo(msg);
                                    } else {
                                        // Any other error shows the generic failed-to-get-data
                                        // text and prints its stack trace.
                                        showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        );

    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Runs after the parent detach, so no further results from the pending request are
        // delivered.
        if (mSubscription != null && !mSubscription.isUnsubscribed())
            mSubscription.unsubscribe();

    }



    /**
     * Last successfully loaded bean; it stays null until a success arrives while a view is
     * attached, and later failures do not clear it.
     */
    MerchantOtherInfoBean mMerchantOtherInfoBean;

    public MerchantOtherInfoBean getMerchantOtherInfoBean() {
        return mMerchantOtherInfoBean;
    }

    /**
     * 特殊监听类
     */
    private OnMerchantOtherInfoDetailListener mListener;

    public interface OnMerchantOtherInfoDetailListener {
        void onGetMerchantOtherInfoDetailSucc(MerchantOtherInfoBean BuzObj);
        void onGetMerchantOtherInfoDetailFail(Throwable e);

    }

    /**
     * Returns this so the call can be chained; passing null turns the callbacks off.
     */
    public MerchantOtherInfoDetailPresenter setListener(OnMerchantOtherInfoDetailListener listener) {
        mListener = listener;
        return this;
    }

    public MerchantOtherInfoServerInterface.GetMerchantOtherInfoDetailArg getlArg() {
        return lArg;
    }
}
