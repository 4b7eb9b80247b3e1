/*
 * Fetches app URL data for the logged-in user and reports success or failure to a GetAppUrlView.
 * GetAppUrl chains the view's login observable into OtherDataModel.GetAppUrlObservable and keeps
 * the resulting subscription so detachView can cancel it. One request argument is shared by the
 * request and both callbacks.
 */
package com.welbelia.fun.merchant.other.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.fun.merchant.other.model.OtherDataModel;
import com.welbelia.fun.merchant.other.model.OtherServerInterface;
import com.welbelia.fun.merchant.other.model.bean.GetAppUrlResultBean;
import com.welbelia.fun.merchant.other.view.inter.GetAppUrlView;
import com.welbelia.utils.mvp.BasePresenter;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

//获取Url
public class GetAppUrlPresenter extends BasePresenter<GetAppUrlView> {

    /**
     * Holds only the latest request, so calling GetAppUrl again replaces it without cancelling the
     * earlier one, and detachView cancels just the newest.
     */
    private Subscription mSubscription;


    public GetAppUrlPresenter() {
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Unsubscribing after the detach stops a pending request from delivering; the check skips
        // the call when nothing was started or the request already ended.
        if(mSubscription != null && !mSubscription.isUnsubscribed()){
            mSubscription.unsubscribe();
        }
    }

    public void GetAppUrl() {
        if (!isViewAttached()) {
            return;
        }
        final OtherServerInterface.GetAppUrlArg arg = new OtherServerInterface.GetAppUrlArg();
        mSubscription = getView()
                .showUserLoginUiAction().flatMap(new Func1<UserInterface, Observable<GetAppUrlResultBean>>() {
                    @Override
                    public Observable<GetAppUrlResultBean> call(UserInterface user) {
                        // The user is filled in only after login emits, so the argument carries no
                        // user before that point; this same object later goes to the success or
                        // fail UI.
                        arg.setUser(user);
                        return OtherDataModel.GetAppUrlObservable(arg);
                    }
                }).subscribe(new Action1<GetAppUrlResultBean>() {
                    @Override
                    public void call(GetAppUrlResultBean getAppUrlResultBean) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showGetAppUrlSuccUi(arg, getAppUrlResultBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showGetAppUrlFailUi(arg);
                        throwable.printStackTrace();
                    }
                });

    }
}
