/*
 * Exchanges a signature for the web URL to jump to after signing and reports the outcome to a
 * GetWebUrlAfterSignatureView. The view's login observable emits the user, which is set on the
 * request argument before OtherDataModel.GetWebUrlAfterSignatureObservable runs. Its result or
 * error then goes to the success or fail UI together with that argument.
 */
package com.welbelia.fun.merchant.other.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.fun.merchant.other.model.OtherDataModel;
import com.welbelia.fun.merchant.other.model.OtherServerInterface;
import com.welbelia.fun.merchant.other.model.bean.GetWebUrlAfterSignatureResultBean;
import com.welbelia.fun.merchant.other.view.inter.GetWebUrlAfterSignatureView;
import com.welbelia.utils.mvp.BasePresenter;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

//获取签署自动跳转的链接
public class GetWebUrlAfterSignaturePresenter extends BasePresenter<GetWebUrlAfterSignatureView> {

    /**
     * Holds the latest request only and is cancelled in detachView; a second call replaces it
     * without cancelling the first.
     */
    private Subscription mSubscription;

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if(mSubscription != null && !mSubscription.isUnsubscribed()){
            mSubscription.unsubscribe();
        }
    }

    public void GetWebUrlAfterSignature(String signature) {
        if (!isViewAttached()) {
            return;
        }
        // Final so that both callbacks below can pass this same instance, with its signature and
        // user, to the view.
        final OtherServerInterface.GetWebUrlAfterSignatureArg arg = new OtherServerInterface.GetWebUrlAfterSignatureArg(signature);
        mSubscription = getView()
                .showUserLoginUiAction().flatMap(new Func1<UserInterface, Observable<GetWebUrlAfterSignatureResultBean>>() {
                    @Override
                    public Observable<GetWebUrlAfterSignatureResultBean> call(UserInterface user) {
                        arg.setUser(user);
                        return OtherDataModel.GetWebUrlAfterSignatureObservable(arg);
                    }
                }).subscribe(new Action1<GetWebUrlAfterSignatureResultBean>() {
                    @Override
                    public void call(GetWebUrlAfterSignatureResultBean getWebUrlAfterSignatureResultBean) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showGetWebUrlAfterSignatureSuccUi(arg, getWebUrlAfterSignatureResultBean);
                    }
                }, new Action1<Throwable>() {
                    // Errors from the login step and from the URL request both arrive here,
                    // because they share one chain.
                    @Override
                    public void call(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showGetWebUrlAfterSignatureFailUi(arg);
                        throwable.printStackTrace();
                    }
                });
    }
}
