/*
 * Loads a merchant's default address for the logged-in user in one of two ways: by subscribing and
 * pushing the result to a GetDefaultAddressView, or by returning an observable for the caller to
 * subscribe to. Both paths go through the view's login observable, set the user on a
 * GetDefaultAddressArg and call OtherDataModel.GetDefaultAddressObservable. The ids given to the
 * constructor are used only by the observable path. The subscribing path takes its ids as
 * parameters and its language mode from OtherModule.
 */
package com.welbelia.fun.merchant.other.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.fun.merchant.other.OtherModule;
import com.welbelia.fun.merchant.other.model.OtherDataModel;
import com.welbelia.fun.merchant.other.model.OtherServerInterface;
import com.welbelia.fun.merchant.other.model.bean.GetDefaultAddressResultBean;
import com.welbelia.fun.merchant.other.view.inter.GetDefaultAddressView;
import com.welbelia.utils.mvp.BasePresenter;

import java.util.Locale;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class GetDefaultAddressPresenter extends BasePresenter<GetDefaultAddressView> {

    private Subscription mSubscription;

    private String mKeyId;
    private String mMerchantContractId;

    public GetDefaultAddressPresenter(String keyId, String merchantContractId) {
        this.mKeyId = keyId;
        this.mMerchantContractId = merchantContractId;
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Runs after the base detach and cancels only the subscription made by GetDefaultAddress.
        if(mSubscription != null && !mSubscription.isUnsubscribed()){
            mSubscription.unsubscribe();
        }
    }

    /**
     * A loading dialog opens before the request and is closed in both callbacks. The close comes
     * ahead of the attachment check, so it runs even when the view has gone.
     */
    public void GetDefaultAddress(String keyId, String merchantContractId) {
        if (!isViewAttached()) {
            return;
        }
        showLoadingDialog();
        final OtherServerInterface.GetDefaultAddressArg arg = new OtherServerInterface.GetDefaultAddressArg(keyId, merchantContractId, OtherModule.getInstance().getLanguageMode());
        mSubscription = getView()
                .showUserLoginUiAction().flatMap(new Func1<UserInterface, Observable<GetDefaultAddressResultBean>>() {
                    @Override
                    public Observable<GetDefaultAddressResultBean> call(UserInterface user) {
                        arg.setUser(user);
                        return OtherDataModel.GetDefaultAddressObservable(arg);
                    }
                }).subscribe(new Action1<GetDefaultAddressResultBean>() {
                    @Override
                    public void call(GetDefaultAddressResultBean getDefaultAddressResultBean) {
                        dismissLoadingDialog();
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showGetDefaultAddressSuccUi(arg, getDefaultAddressResultBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDialog();
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showGetDefaultAddressFailUi(arg);
                        throwable.printStackTrace();
                    }
                });
    }
    /**
     * Returns null rather than an empty observable when no view is attached, so callers must check
     * for null. Nothing runs until the caller subscribes, and that subscription is not stored, so
     * detachView does not cancel it. The loading dialog opened here is not closed in this method.
     */
    public Observable<GetDefaultAddressResultBean> GetDefaultAddressObservable(Locale userLanguageMode) {
        if (!isViewAttached()) {
            return null;
        }
        showLoadingDialog();
        final OtherServerInterface.GetDefaultAddressArg arg = new OtherServerInterface.GetDefaultAddressArg(mKeyId, mMerchantContractId, userLanguageMode);
        return getView()
                .showUserLoginUiAction().flatMap(new Func1<UserInterface, Observable<GetDefaultAddressResultBean>>() {
                    @Override
                    public Observable<GetDefaultAddressResultBean> call(UserInterface user) {
                        arg.setUser(user);
                        return OtherDataModel.GetDefaultAddressObservable(arg);
                    }
                });
    }


}
