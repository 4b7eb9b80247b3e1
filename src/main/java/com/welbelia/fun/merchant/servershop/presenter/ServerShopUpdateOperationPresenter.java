/*
 * Saves edits to a server shop by sending one EditNewShopArg, created from the merchant id,
 * through the shop data model and reporting the outcome to a ServerShopOperationsView. A caller
 * fills that argument through getlEditNewShopArg and then calls editNewShop. That call shows a
 * loading dialog, sets the current user, subscribes to the model's observable and hands either the
 * ResultBean or the error to the view. The subscription is kept so detachView can cancel it, and
 * both callbacks return early once the view is no longer attached.
 */
package com.welbelia.fun.merchant.servershop.presenter;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.basic.AppBaseApplication;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.fun.merchant.servershop.model.ServerShopDataManager;
import com.welbelia.fun.merchant.servershop.model.ServerShopServerInterface;
import com.welbelia.fun.merchant.servershop.model.bean.ResultBean;
import com.welbelia.fun.merchant.servershop.view.inter.ServerShopOperationsView;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class ServerShopUpdateOperationPresenter extends BasePresenter<ServerShopOperationsView>
{
    /**
     * The one argument object for this presenter: built in the constructor, edited through the
     * getter, sent on every save and passed back to the view in the success and failure callbacks,
     * so it carries the latest edits across repeated saves.
     */
    private ServerShopServerInterface.EditNewShopArg lEditNewShopArg;
    /**
     * Holds only the latest save; each call to editNewShop overwrites it, so detachView cancels
     * the most recent request.
     */
    private Subscription mSubscription;


    public ServerShopUpdateOperationPresenter(String strMercId)
    {
        lEditNewShopArg = new ServerShopServerInterface.EditNewShopArg(strMercId);
    }


    /**
     * Returns the live field rather than a copy, so changes made through it are exactly what the
     * next editNewShop sends.
     */
    public ServerShopServerInterface.EditNewShopArg getlEditNewShopArg()
    {
        return lEditNewShopArg;
    }


    public void editNewShop()
    {
        editNewShop(lEditNewShopArg);
    }

    private void editNewShop(final ServerShopServerInterface.EditNewShopArg editNewShopArg)
    {
        // With no view there is nothing to report to, so no dialog is shown and no request is
        // made.
        if (!isViewAttached())
        {
            return;
        }
        showLoadingDialog();

        try
        {
            // The logged-in user is set again on every save, so a login made between saves is
            // used. If UserNotLoginException is thrown inside this block, no subscription is made
            // and the catch below closes the dialog and reports the failure to the view.
            editNewShopArg.setUser(AppConfiguration.getInstance().getUserLoginBean());
            mSubscription =
                    ServerShopDataManager.sServerShopDataModel.modifyBuzObjResultObservable(editNewShopArg).Observable()
                            .subscribe(
                                    new Action1<ResultBean>()
                                    {
                                        @Override
                                        public void call(ResultBean lResultBean)
                                        {
                                            // Closed before the attached check so the dialog does
                                            // not stay open when the view went away during the
                                            // request.
                                            dismissLoadingDialog();
                                            if (!isViewAttached())
                                            {
                                                return;
                                            }
                                            String strMsg = lResultBean.getResultMessage();
                                            // Result type 1 is the only success value; for example
                                            // a type of 0 or 2 takes this failure branch.
                                            if (lResultBean.getResultType() != 1)//fail to editNewShop
                                            {
                                                // A usable server message is preferred; otherwise
                                                // the local save-failed string is shown instead.
                                                if (SysRes.isNotNAstring(strMsg))
                                                {
                                                    getView().showInfo(strMsg);
                                                }
                                                else
                                                {
                                                    showInfo(AppBaseApplication.getContext()
                                                                     .getString(R.string.server_shop_save_failed));
                                                }

                                                getView().showEditNewShopFailUi(editNewShopArg);
                                            }
                                            else
                                            {
                                                if (SysRes.isNotNAstring(strMsg))
                                                {
                                                    getView().showInfo(strMsg);
                                                }
                                                else
                                                {
                                                    showInfo(R.string.server_shop_save_success);
                                                }
                                                // The view receives both the argument that was sent
                                                // and the result bean returned for it.
                                                getView().showEditNewShopSuccUi(editNewShopArg, lResultBean);
                                            }
                                            dismissLoadingDialog();
                                        }
                                    }
                                    , new Action1<Throwable>()
                                    {
                                        @Override
                                        public void call(Throwable throwable)
                                        {
                                            // Closed first for the same reason as in the result
                                            // callback, ahead of every early return below.
                                            dismissLoadingDialog();
                                            if (!isViewAttached())
                                            {
                                                return;
                                            }
                                            // The general handler gets the first chance at the
                                            // error; only errors it declines reach the type checks
                                            // below.
                                            if (ModelSourceExceptionUtils
                                                    .dealCommonException(throwable, getView()))//处理通常性的异常，如null内容问题，各种登录问题
                                            {
                                                dismissLoadingDialog();
                                                return;
                                            }

                                            // This case ends without any message to the user.
                                            if (throwable instanceof NoSuchElementException)//没有查询到指定内容
                                            {
                                                dismissLoadingDialog();
                                                return;
                                            }

                                            dismissLoadingDialog();
                                            if (throwable instanceof ErrorCodeException)//错误码问题，联网获取数据
                                            {
                                                RequestStatus lRequestStatus =
                                                        ((ErrorCodeException) throwable).getRequestStatus();
                                                // If authority handling takes the error, nothing
                                                // else is shown.
                                                if (CommonBadAuthorityErrorCodeViewUtils
                                                        .dealErrorCodeNeedView(getView(), lRequestStatus))
                                                {
                                                    return;
                                                }
                                                lRequestStatus.getStateCode();
                                                // When the authority handler declines, the server's
                                                // state message is shown as it came.
                                                String strMsg = lRequestStatus.getStateMsg();
                                                showInfo(strMsg);
                                            }
                                            else
                                            {
                                                // Every other error gets a generic data-failure
                                                // message taken from another module's resources, and
                                                // its stack trace is printed.
                                                showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                                                throwable.printStackTrace();
                                            }
                                        }
                                    }
                            );
        }
        catch (UserNotLoginException e)
        {
            e.printStackTrace();
            dismissLoadingDialog();
            showInfo(AppBaseApplication.getContext().getString(R.string.server_shop_save_failed));
            // Ends like a failed result: the save-failed text, then the fail UI with the same
            // argument.
            getView().showEditNewShopFailUi(editNewShopArg);
        }
    }

    /**
     * Unsubscribing after detaching stops further callbacks from a request still in flight; a
     * subscription that already finished is left alone.
     */
    @Override
    public void detachView(boolean retainInstance)
    {
        super.detachView(retainInstance);
        if (mSubscription != null && !mSubscription.isUnsubscribed())
        {
            mSubscription.unsubscribe();
        }

    }
}
