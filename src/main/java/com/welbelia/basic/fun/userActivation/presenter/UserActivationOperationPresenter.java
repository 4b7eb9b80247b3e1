/*
 * Runs activation step one. The argument goes straight to UserActivationDataModel behind a loading
 * dialog. A result type of 1 opens the view's success UI; any other value shows the server's
 * message. Failures use the same handlers as step two, except that an error-code exception first
 * tries to show the ResultMessage from its JSON result data. detachView cancels a pending request.
 */
package com.welbelia.basic.fun.userActivation.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.basic.fun.userActivation.model.UserActivationDataModel;
import com.welbelia.basic.fun.userActivation.model.UserActivationServerInterface;
import com.welbelia.basic.fun.userActivation.model.bean.ResultBean;
import com.welbelia.basic.fun.userActivation.view.inter.UserActivationOperationsView;
import com.welbelia.do_visit.R;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

public class UserActivationOperationPresenter extends BasePresenter<UserActivationOperationsView> {

	/**
	 *  激活第一步
	 * @param activationAccountSetp1Arg 激活的参数
	 */
	public void ActivationAccountSetp1(final UserActivationServerInterface.UserRegisterStep1Arg activationAccountSetp1Arg) {
		// Without an attached view no dialog is shown and no request is made.
		if (!isViewAttached()) {
			return;
		}
		showLoadingDialog();

		mSubscription = UserActivationDataModel.ActivationAccountSetp1Observable(activationAccountSetp1Arg)
				// call next
				.subscribe(new Action1<ResultBean>() {
							   @Override
							   public void call(ResultBean resultBean) {
								   dismissLoadingDialog();
								   // The view may have detached during the request, so it is
								   // checked before being used.
								   if (!isViewAttached()) {
									   return;
								   }

								   // 提交失败
								   if(resultBean.getResultType() != 1){
									   // Only the server's message is shown here, with no built-in
									   // fallback text.
									   showInfo(resultBean.getResultMessage());
								   }else{
									   // 提交成功
									   getView().showActivationAccountSetp1SuccUi(activationAccountSetp1Arg, resultBean);
								   }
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
									   return;
								   }
								   if (e instanceof NoSuchElementException) {
									   return;
								   }
								   // ErrorCodeException
								   if (e instanceof ErrorCodeException) {
									   final ErrorCodeException errorCodeException = (ErrorCodeException) e;
									   final RequestStatus requestStatus = errorCodeException.getRequestStatus();
									   // check need do view
									   if(CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus)){
										   return;
									   }

									   int stateCode = requestStatus.getStateCode();
									   String stateMsg = requestStatus.getStateMsg();
									   // For result data such as {"ResultMessage":"x"}, "x" is
									   // shown. Data that is not valid JSON makes the JSONObject
									   // constructor throw, and the state message is shown
									   // instead. optString does not throw when the key is absent,
									   // so that case stays on the first path.
									   try {
										   String jsonString = errorCodeException.getResultData();
										   JSONObject jsonObject = new JSONObject(jsonString);
										   String resultMsg = jsonObject.optString("ResultMessage");
										   showInfo(resultMsg);
									   }catch (Exception e1){
										   showInfo(stateMsg);
									   }
									   return;
								   }
								   // default toast
								   showInfo(R.string.util_toast_failed_get_data);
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
