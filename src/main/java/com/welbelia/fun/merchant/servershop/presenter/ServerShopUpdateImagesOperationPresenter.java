/*
 * Saves a shop's images through the shared ServerShopDataManager model while a loading dialog is
 * shown. The edit argument is created once per shop id and exposed by a getter, so whatever is set
 * on it is what editNewShop sends, after the logged-in user has been added. The returned
 * ResultBean decides between the view's success and fail callbacks, and request errors are
 * reported as messages. detachView cancels a request that is still running.
 */
package com.welbelia.fun.merchant.servershop.presenter;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.fun.merchant.servershop.model.ServerShopDataManager;
import com.welbelia.fun.merchant.servershop.model.ServerShopServerInterface;
import com.welbelia.fun.merchant.servershop.model.bean.ResultBean;
import com.welbelia.fun.merchant.servershop.model.bean.ServerShopBean;
import com.welbelia.fun.merchant.servershop.view.inter.ServerShopImageOperationsView;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class ServerShopUpdateImagesOperationPresenter extends BasePresenter<ServerShopImageOperationsView> {

    /**
     * Exposes the argument object that editNewShop(ServerShopBean) sends, so changes made through
     * it affect the next request.
     */
    public ServerShopServerInterface.EditNewShopImageArg getlEditNewShopArg() {
        return lEditNewShopArg;
    }

    private ServerShopServerInterface.EditNewShopImageArg lEditNewShopArg;

    /**
     * The argument is bound to one shop id for the presenter's whole life.
     */
    public ServerShopUpdateImagesOperationPresenter(String lShopId) {
        lEditNewShopArg = new ServerShopServerInterface.EditNewShopImageArg(lShopId);
    }

    /**
     * Kept so that detachView can cancel a save that is still running.
     */
    private Subscription mSubscription;

    public void editNewShop(ServerShopBean lServerShopBean) {
        editNewShop(lServerShopBean, lEditNewShopArg);
    }

    private void editNewShop(final ServerShopBean lServerShopBean, final ServerShopServerInterface.EditNewShopImageArg lEditNewShopArg) {
        if(!isViewAttached()) {
            return;
        }

        // The dialog opened here is closed on every path: success, each error branch and the
        // not-logged-in catch.
        showLoadingDialog();
        try {
            // If no user is logged in, setUser throws, the catch below prints it, closes the dialog
            // and reports the failure to the view, and no request is sent.
            lEditNewShopArg.setUser(AppConfiguration.getInstance().getUserLoginBean());
            mSubscription = ServerShopDataManager.sServerShopDataModel.updateNewShopImageObservable(lEditNewShopArg)
                    .subscribe(new Action1<ResultBean>() {
                        @Override
                        public void call(ResultBean lResultBean) {
                            // Closed before the attach check so the dialog does not stay open
                            // after the view has detached.
                            dismissLoadingDialog();
                            if(!isViewAttached()) {
                                return;
                            }
                            String lResultMessage = lResultBean.getResultMessage();
                            // Result type 1 counts as success and any other value as failure. In
                            // both cases a server message accepted by SysRes.isNotNAstring is
                            // shown; otherwise the matching save-success or save-failed string is
                            // shown.
                            if(lResultBean.getResultType() == 1) {
                                if(SysRes.isNotNAstring(lResultMessage)) {
                                    getView().showInfo(lResultMessage);
                                } else {
                                    showInfo(R.string.server_shop_save_success);
                                }
                                // Both outcomes pass the sent argument to the view, and success
                                // also passes the result bean.
                                getView().showEditNewShopSuccUi(lEditNewShopArg, lResultBean);
                            } else {
                                if(SysRes.isNotNAstring(lResultMessage)) {
                                    getView().showInfo(lResultMessage);
                                } else {
                                    showInfo(R.string.server_shop_save_failed);
                                }
                                getView().showEditNewShopFailUi(lEditNewShopArg);
                            }

                            dismissLoadingDialog();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            dismissLoadingDialog();
                            if(!isViewAttached()) {
                                return;
                            }

                            // Errors handled by the shared helper need nothing more than closing
                            // the dialog.
                            if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                                dismissLoadingDialog();
                                return;
                            }

                            // A NoSuchElementException ends the save silently, with no message and
                            // no fail call to the view.
                            if (throwable instanceof NoSuchElementException) {
                                dismissLoadingDialog();
                                return;
                            }
                            dismissLoadingDialog();
                            // For error codes the authority helper gets the first chance;
                            // otherwise the server's message is shown. Neither this branch nor the
                            // generic one calls showEditNewShopFailUi.
                            if (throwable instanceof ErrorCodeException) {
                                RequestStatus requestStatus = ((ErrorCodeException) throwable).getRequestStatus();
                                if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus)) {
                                    return;
                                }
                                requestStatus.getStateCode();
                                String lStateMsg = requestStatus.getStateMsg();
                                showInfo(lStateMsg);
                            } else {
                                // Any error that is not an ErrorCodeException gets the generic
                                // failed-to-get-data message.
                                showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                                throwable.printStackTrace();
                            }
                        }
                    });
        } catch (UserNotLoginException e) {
            // Without a logged-in user no request is sent, and the view gets the fail call with
            // the argument that was not sent.
            e.printStackTrace();
            dismissLoadingDialog();
            getView().showEditNewShopFailUi(lEditNewShopArg);
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Cancelling here keeps the callbacks from running for a view that is no longer attached.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
