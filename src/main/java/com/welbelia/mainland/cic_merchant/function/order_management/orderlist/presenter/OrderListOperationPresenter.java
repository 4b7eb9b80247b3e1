/*
 * Edits one order: it waits for the view to supply the logged-in user, then sends the edit through
 * the shared data model while a loading dialog is shown. A result type of 1 counts as success and
 * any other value as failure. In both cases the server message is shown when SysRes.isNotNAstring
 * accepts it, otherwise a fixed success or failure string. The view then receives the request
 * argument, plus the result on success. Errors pass through the common handler, then the authority
 * handler, and finally show the server message or a generic toast.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.orderlist.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.model.OrderListDataManager;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.model.OrderListServerInterface;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.model.bean.ResultBean;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.view.inter.OrderListOperationsView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class OrderListOperationPresenter extends BasePresenter<OrderListOperationsView>
{
	/**
	 * Replaced on each call to editOrderList. detachView cancels whichever request is current.
	 */
	private Subscription mSubscription;

	public void editOrderList(String orderlistId)
	{
		// The public entry point takes only the order id and wraps it in the request argument.
		editOrderList(new OrderListServerInterface.EditOrderListArg(orderlistId));
	}

	private void editOrderList(final OrderListServerInterface.EditOrderListArg editOrderListArg)
	{
		if(isViewAttached())
		{
			// Shown before subscribing. Both callbacks dismiss it before checking isViewAttached,
			// so the dialog is closed even for a detached view.
			showLoadingDialog();
			mSubscription = getView().showUserLoginUiAction()
					.flatMap(new Func1<UserInterface, Observable<ResultBean>>()
					{
						@Override
						public Observable<ResultBean> call(UserInterface user)
						{
							// The user is set on the same argument object that is later passed to
							// showEditOrderListSuccUi or showEditOrderListFailUi.
							editOrderListArg.setUser(user);
							return OrderListDataManager.sOrderListDataModel.modifyBuzObjResultObservable(editOrderListArg).Observable();
						}
					}).subscribe(new Action1<ResultBean>()
								 {
									 @Override
									 public void call(ResultBean resultBean)
									 {
										 dismissLoadingDialog();
										 if(isViewAttached())
										 {
											 String lResultMessage = resultBean.getResultMessage();
											 //获得返回的结果
											 switch (resultBean.getResultType())
											 {
												 //1为上传成功
												 case 1:
												 {
													 // A message accepted by isNotNAstring goes to the
													 // view as it is. Otherwise a fixed "submitted
													 // successfully" string resource is shown.
													 if(SysRes.isNotNAstring(lResultMessage))
													 {
														 getView().showInfo(lResultMessage);
													 }
													 else
													 {
														 showInfo(R.string.utils_text_Submission_successfully);
													 }
													 getView().showEditOrderListSuccUi(editOrderListArg, resultBean);
												 }
												 break;
												 //上传失败
												 default:
												 {
													 // On failure the same choice applies, with a fixed
													 // "submission failed" string resource as the
													 // fallback.
													 if(SysRes.isNotNAstring(lResultMessage))
													 {
														 getView().showInfo(lResultMessage);
													 }
													 else
													 {
														 showInfo(R.string.utils_text_Submission_Failed);
													 }
													 getView().showEditOrderListFailUi(editOrderListArg);
												 }
											 }
											 dismissLoadingDialog();
										 }
									 }
								 },
							new Action1<Throwable>()
							{
								@Override
								public void call(Throwable throwable)
								{
									dismissLoadingDialog();
									if(isViewAttached())
									{
										if(ModelSourceExceptionUtils.dealCommonException(throwable, getView()))
										{
											dismissLoadingDialog();
										}
										else if(throwable instanceof NoSuchElementException)
										{
											dismissLoadingDialog();
										}
										else
										{
											dismissLoadingDialog();
											if(throwable instanceof ErrorCodeException)
											{
												ErrorCodeException lLoginErrorCodeException = (ErrorCodeException) throwable;
												RequestStatus lRequestStatus = lLoginErrorCodeException.getRequestStatus();
												if(!CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), lRequestStatus))
												{
													int lStateCode = lRequestStatus.getStateCode();
													String lStateMsg = lRequestStatus.getStateMsg();
													// The switch has only a default case, so every code
													// not handled by the authority utility shows the
													// server's message.
													switch (lStateCode)
													{
														default:
														{
															showInfo(lStateMsg);
														}
													}
												}
											}
											else
											{
												// Any other error shows a generic toast and prints
												// the stack trace. The edit-failure UI is not called
												// on this path.
												showInfo(R.string.util_toast_failed_get_data);
												throwable.printStackTrace();
											}
										}
									}
								}
							});
		}
	}

	@Override
	public void detachView(boolean retainInstance)
	{
		super.detachView(retainInstance);
		if(mSubscription != null && !mSubscription.isUnsubscribed())
		{
			mSubscription.unsubscribe();
		}
	}

}
