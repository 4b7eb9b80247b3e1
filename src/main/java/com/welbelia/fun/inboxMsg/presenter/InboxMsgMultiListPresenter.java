package com.welbelia.fun.inboxMsg.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.inboxMsg.model.InboxMsgDataManager;
import com.welbelia.fun.inboxMsg.model.InboxMsgDataModel;
import com.welbelia.fun.inboxMsg.model.bean.InboxMsgBean;
import com.welbelia.fun.inboxMsg.view.inter.InboxMsgMultiListView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.List;
import java.util.NoSuchElementException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The paged inbox list of one app id, and its multi-select (edition) mode. One load at a time.
 */
public class InboxMsgMultiListPresenter extends BasePresenter<InboxMsgMultiListView> {

    private final String mAppId;
    private boolean mInEditionMode;
    private Subscription mSubscription;

    public InboxMsgMultiListPresenter(String appId) {
        mAppId = appId;
    }

    private InboxMsgDataModel.InboxMsgMultiPageCache getCache() {
        return InboxMsgDataManager.sInboxMsgDataModel.getInboxMsgMultiPageCache();
    }

    public boolean isInEditionMode() {
        return mInEditionMode;
    }

    /**
     * Leaving edition mode clears every check mark.
     */
    public void setInEditionMode(boolean inEditionMode) {
        mInEditionMode = inEditionMode;
        if (!inEditionMode) {
            for (InboxMsgBean bean : getCache().getPageBuzObjList()) {
                bean.setCheckInEditionMode(false);
            }
        }
    }

    /**
     * Ids of the checked messages, comma separated; "" when none is checked.
     */
    public String getTargetIdListStr() {
        StringBuilder builder = new StringBuilder();
        for (InboxMsgBean bean : getCache().getPageBuzObjList()) {
            if (bean.isCheckInEditionMode()) {
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(bean.getInboxMsgId());
            }
        }
        return builder.toString();
    }

    public InboxMsgBean getInboxMsgBean8Position(int position) {
        return getCache().getPageBuzObj8Position(position);
    }

    public int getInboxMsgBeanListCount() {
        return getCache().getPageBuzObjListSize();
    }

    public void selectInboxMsg(int position) {
        InboxMsgBean bean = getInboxMsgBean8Position(position);
        if (bean != null && isViewAttached()) {
            getView().showSelectedInboxMsgUiAction(bean);
        }
    }

    /**
     * Shows what is loaded, or loads the first page when nothing is.
     */
    public void checkRefresh() {
        if (isLoading()) {
            return;
        }
        if (getCache().isEmpty()) {
            reLoadFirstPage();
        } else if (isViewAttached()) {
            getView().showInboxMsgListUi();
        }
    }

    public void reLoadFirstPage() {
        if (isLoading()) {
            return;
        }
        getInboxMsgList8Page(1);
    }

    public void loadNextPage() {
        if (isLoading() || getCache().isReachEnd() || getCache().isEmpty()) {
            return;
        }
        getInboxMsgList8Page(getCache().getNextPagination());
    }

    private boolean isLoading() {
        return mSubscription != null && !mSubscription.isUnsubscribed();
    }

    private void getInboxMsgList8Page(final int page) {
        if (!isViewAttached()) {
            return;
        }
        final boolean isFirstPage = page <= 1;
        getView().showLoadingInboxMsgListUi(isFirstPage && getCache().isEmpty(), true, false);
        mSubscription = getView().showUserLoginUiAction()
                .flatMap(new Func1<UserInterface, Observable<List<InboxMsgBean>>>() {
                    @Override
                    public Observable<List<InboxMsgBean>> call(UserInterface user) {
                        return InboxMsgDataManager.sInboxMsgDataModel.getInboxMsgList8Page(page, mAppId, user);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<InboxMsgBean>>() {
                    @Override
                    public void call(List<InboxMsgBean> inboxMsgBeans) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showLoadingInboxMsgListUi(false, false, getCache().isReachEnd());
                        getView().showInboxMsgListUi();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showLoadingInboxMsgListUi(false, false, true);
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                            getView().showFailInboxMsgListUi();
                            return;
                        }
                        if (throwable instanceof NoSuchElementException) {
                            showListOrEmpty();
                            return;
                        }
                        if (throwable instanceof ErrorCodeException) {
                            RequestStatus requestStatus = ((ErrorCodeException) throwable).getRequestStatus();
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus)) {
                                return;
                            }
                            if (requestStatus.getStateCode() == 2003) {
                                showListOrEmpty();
                                return;
                            }
                            getView().showFailInboxMsgListUi();
                            showInfo(requestStatus.getStateMsg());
                            return;
                        }
                        getView().showFailInboxMsgListUi();
                        showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                        throwable.printStackTrace();
                    }
                });
    }

    private void showListOrEmpty() {
        if (getCache().isEmpty()) {
            getView().showEmptyInboxMsgListUi();
        } else {
            getView().showInboxMsgListUi();
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (isLoading()) {
            mSubscription.unsubscribe();
        }
    }
}
