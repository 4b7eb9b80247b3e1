/*
 * Sends a mark-read or delete request for a comma-separated list of inbox message ids and, on
 * success, updates the shared inbox cache and tells the listener. A second path marks read the
 * message a push opened. Both paths first take the user from the view's login observable, then
 * call the shared inbox data model with that user. The operate path shows a loading dialog,
 * switches to the main thread for its result, and routes failures through onError, which closes
 * the dialog before checking anything else. The push path has no dialog and no thread switch, and
 * it only logs errors.
 */
package com.welbelia.fun.inboxMsg.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.inboxMsg.model.InboxMsgDataManager;
import com.welbelia.fun.inboxMsg.model.InboxMsgServerInterface;
import com.welbelia.fun.inboxMsg.model.bean.InboxMsgBean;
import com.welbelia.fun.inboxMsg.model.bean.ResultBean;
import com.welbelia.fun.inboxMsg.view.inter.InboxMsgOperationsView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Marks inbox messages read or deletes them (ids comma separated), and marks read the message a
 * push brought in.
 */
public class InboxMsgOperationPresenter extends BasePresenter<InboxMsgOperationsView> {

    /**
     * Callbacks get back the same id string that was passed in, so the page can find the rows it
     * changed.
     */
    public interface Listener {
        void deleteInboxMsgSucc(String inboxMsgIds);

        void markReadInboxMsgSucc(String inboxMsgIds);
    }

    /**
     * May stay null; results are then only applied to the cache.
     */
    private Listener mListener;

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void markReadInboxMsg(final String inboxMsgIds) {
        operate(InboxMsgServerInterface.OperateInboxMsg.MARK_READ, inboxMsgIds);
    }

    public void deleteInboxMsg(final String inboxMsgIds) {
        operate(InboxMsgServerInterface.OperateInboxMsg.DELETE, inboxMsgIds);
    }

    /**
     * methodName picks the server operation and also which listener method fires; once the server
     * accepts, any value other than DELETE is handled as mark read.
     */
    private void operate(final String methodName, final String inboxMsgIds) {
        if (!isViewAttached()) {
            return;
        }
        // The dialog is shown only when the view is attached; the success callback and onError are
        // the places that close it.
        showLoadingDialog();
        getView().showUserLoginUiAction()
                .flatMap(new Func1<UserInterface, Observable<ResultBean>>() {
                    @Override
                    public Observable<ResultBean> call(UserInterface user) {
                        return InboxMsgDataManager.sInboxMsgDataModel.operateInboxMsg(methodName, inboxMsgIds, user);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultBean>() {
                    @Override
                    public void call(ResultBean resultBean) {
                        dismissLoadingDialog();
                        // A resultType other than 1 counts as refused: its message is shown, and
                        // neither the cache nor the listener is touched.
                        if (resultBean.getResultType() != 1) {
                            showInfo(resultBean.getResultMessage());
                            return;
                        }
                        boolean isDelete = InboxMsgServerInterface.OperateInboxMsg.DELETE.equals(methodName);
                        // Only mark read patches the cache; a delete leaves the cached rows as
                        // they are.
                        if (!isDelete) {
                            markReadInCache(inboxMsgIds);
                        }
                        if (mListener == null) {
                            return;
                        }
                        if (isDelete) {
                            mListener.deleteInboxMsgSucc(inboxMsgIds);
                        } else {
                            mListener.markReadInboxMsgSucc(inboxMsgIds);
                        }
                    }
                }, onError());
    }

    /**
     * Splits on bare commas with no trimming, so ids must match exactly: "a1,b2" marks rows a1 and
     * b2, while "a1, b2" looks for " b2" and misses it. Ids that are not in the cache are ignored.
     */
    private static void markReadInCache(String inboxMsgIds) {
        List<String> ids = Arrays.asList(inboxMsgIds.split(","));
        for (InboxMsgBean bean : InboxMsgDataManager.sInboxMsgDataModel.getInboxMsgMultiPageCache().getPageBuzObjList()) {
            if (ids.contains(bean.getInboxMsgId())) {
                bean.setRead(true);
            }
        }
    }

    /**
     * No dialog and no listener: the push page goes on whatever the answer.
     */
    public void markReadInboxMsg4Jpush(final String classId, final String msgId, final String content) {
        if (!isViewAttached()) {
            return;
        }
        // Without observeOn, the empty success callback and the error logger run on whichever
        // thread the model's observable emits on.
        getView().showUserLoginUiAction()
                .flatMap(new Func1<UserInterface, Observable<ResultBean>>() {
                    @Override
                    public Observable<ResultBean> call(UserInterface user) {
                        return InboxMsgDataManager.sInboxMsgDataModel.markReadInboxMsg4Jpush(classId, msgId, content, user);
                    }
                })
                .subscribe(new Action1<ResultBean>() {
                    @Override
                    public void call(ResultBean resultBean) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Each call builds a new handler that closes the dialog even when the view is gone, and then
     * stops if it is.
     */
    private Action1<Throwable> onError() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dismissLoadingDialog();
                if (!isViewAttached()) {
                    return;
                }
                // Errors the shared helper recognises end here; it is given the view so that it
                // can show them.
                if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                    return;
                }
                if (throwable instanceof ErrorCodeException) {
                    ErrorCodeException errorCodeException = (ErrorCodeException) throwable;
                    // Authority-related codes are handed to the view through the helper; other
                    // error codes show the server's state message.
                    if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), errorCodeException.getRequestStatus())) {
                        return;
                    }
                    showInfo(errorCodeException.getRequestStatus().getStateMsg());
                    return;
                }
                // Anything else shows the generic failed-to-get-data toast and prints the stack
                // trace.
                showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                throwable.printStackTrace();
            }
        };
    }
}
