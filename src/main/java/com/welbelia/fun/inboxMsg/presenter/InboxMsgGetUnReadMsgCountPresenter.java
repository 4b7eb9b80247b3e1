package com.welbelia.fun.inboxMsg.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.fun.inboxMsg.model.InboxMsgDataManager;
import com.welbelia.fun.inboxMsg.view.inter.InboxMsgGetUnReadMsgCountView;
import com.welbelia.utils.mvp.BasePresenter;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Asks the server for the number of unread inbox messages; the data model keeps it, and the
 * listener is told when it has been updated.
 */
public class InboxMsgGetUnReadMsgCountPresenter extends BasePresenter<InboxMsgGetUnReadMsgCountView> {

    public static final String APP_ID = "YOUR_INBOX_APP_ID";

    public interface Listener {
        void getUnReadMsgCount();
    }

    private Listener mListener;
    private Subscription mSubscription;

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void getUnReadMsgCount() {
        if (!isViewAttached()) {
            return;
        }
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            return;
        }
        mSubscription = getView().showUserLoginUiAction()
                .flatMap(new Func1<UserInterface, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(UserInterface user) {
                        return InboxMsgDataManager.sInboxMsgDataModel.getUnReadMsgCountObservable(APP_ID, user);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long count) {
                        if (isViewAttached() && mListener != null) {
                            mListener.getUnReadMsgCount();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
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
}
