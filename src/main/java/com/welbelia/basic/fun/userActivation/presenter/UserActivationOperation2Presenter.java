/*
 * Runs activation step two. The view first supplies a user, which is written into the argument,
 * and only then is the request sent through UserActivationDataModel. The reply is routed to the
 * view's success or failure UI, with a loading dialog shown before the request and dismissed in
 * every callback. The subscription is kept in mSubscription so that detachView can cancel a
 * request still in flight.
 */
package com.welbelia.basic.fun.userActivation.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.basic.fun.userActivation.model.UserActivationDataModel;
import com.welbelia.basic.fun.userActivation.model.UserActivationServerInterface;
import com.welbelia.basic.fun.userActivation.model.bean.ResultBean;
import com.welbelia.basic.fun.userActivation.view.inter.UserActivationOperations2View;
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

public class UserActivationOperation2Presenter extends BasePresenter<UserActivationOperations2View> {

	/**
	 *  激活第二步
	 * @param activationAccountSetp2Arg 激活的参数
	 */
	public void ActivationAccountSetp2(final UserActivationServerInterface.ActivationAccountSetp2Arg activationAccountSetp2Arg) {
		// Without a view there is nothing to show a dialog on and nothing to supply the user, so
		// the call does nothing.
		if (!isViewAttached()) {
			return;
		}
		showLoadingDialog();

		// flatMap starts a request for each user the login UI emits, after setting that user on
		// the argument, so the request never runs without a user.
		mSubscription = getView().showUserLoginUiAction()
				.flatMap(new Func1<UserInterface, Observable<ResultBean>>() {
					@Override
					public Observable<ResultBean> call(UserInterface user) {
						activationAccountSetp2Arg.setUser(user);
						return UserActivationDataModel.ActivationAccountSetp2Observable(activationAccountSetp2Arg);
					}
				})
				// call next
				.subscribe(new Action1<ResultBean>() {
							   @Override
							   public void call(ResultBean resultBean) {
								   dismissLoadingDialog();
								   // The view may have detached while the request ran, so it is
								   // checked again before getView() is used.
								   if (!isViewAttached()) {
									   return;
								   }
								   String resultMsg = resultBean.getResultMessage();

								   // 提交失败
								   if(resultBean.getResultType() != 1){
									   // A server message accepted by SysRes.isNotNAstring takes
									   // precedence; otherwise a built-in text is shown.
									   if(SysRes.isNotNAstring(resultMsg)){
										   getView().showInfo(resultMsg);
									   }else{
										   showInfo (com.welbelia.basic.R.string.utils_text_Submission_Failed);
									   }
									   getView().showActivationAccountSetp2FailUi(activationAccountSetp2Arg);
								   }else{
									   // 提交成功
									   if(SysRes.isNotNAstring(resultMsg)){
										   getView().showInfo(resultMsg);
									   }else{
										   showInfo (com.welbelia.basic.R.string.utils_text_Submission_successfully);
									   }
									   getView().showActivationAccountSetp2SuccUi(activationAccountSetp2Arg, resultBean);
								   }
								   dismissLoadingDialog();
							   }
						   }, new Action1<Throwable>() {
							   @Override
							   public void call(Throwable e) {
								   dismissLoadingDialog();
								   if (!isViewAttached()) {
									   return;
								   }
								   // check common exception
								   if (ModelSourceExceptionUtils.dealCommonException(e, getView())) {
									   dismissLoadingDialog();
									   return;
								   }
								   // This exception ends the flow silently, with no message.
								   if (e instanceof NoSuchElementException) {
									   dismissLoadingDialog();
									   return;
								   }
								   dismissLoadingDialog();
								   // ErrorCodeException
								   if (e instanceof ErrorCodeException) {
									   final RequestStatus requestStatus = ((ErrorCodeException) e).getRequestStatus();
									   // check need do view
									   if(CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus)){
										   return;
									   }

									   int stateCode = requestStatus.getStateCode();
									   String stateMsg = requestStatus.getStateMsg();
									   showInfo(stateMsg);
									   return;
								   }
								   // default toast
								   showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
								   e.printStackTrace();
							   }
						   }
				);
	}


	private Subscription mSubscription;
	@Override
	public void detachView(boolean retainInstance) {
		super.detachView(retainInstance);
		// unSubscriber
		if (mSubscription != null && !mSubscription.isUnsubscribed()) {
			mSubscription.unsubscribe();
		}
	}
}
