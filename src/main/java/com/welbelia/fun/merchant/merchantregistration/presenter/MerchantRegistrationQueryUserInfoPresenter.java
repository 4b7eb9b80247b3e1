/*
 * Looks up user information by email account once the view has supplied a logged-in user.
 * QueryUserInfoMerchantRegistration opens a loading dialog, waits for the view's login Observable
 * and writes that user into a shared argument object. It then sends the staff query through the
 * shared data model. The result or error reaches the view together with that same argument object,
 * which getUploadBuzObjArg also exposes.
 */
package com.welbelia.fun.merchant.merchantregistration.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationDataManager;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface;
import com.welbelia.fun.merchant.merchantregistration.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantregistration.view.inter.MerchantRegistrationQueryUserInfoView;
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

public class MerchantRegistrationQueryUserInfoPresenter extends BasePresenter<MerchantRegistrationQueryUserInfoView>
{
	/**
	 * One argument object is reused for every query; each query overwrites its user before the
	 * request is sent.
	 */
	private MerchantRegistrationServerInterface.StaffQueryUserInfoByEmailAccountArg mUploadBuzObjArg = new MerchantRegistrationServerInterface.StaffQueryUserInfoByEmailAccountArg();
	private Subscription      mSubscription;

	@Override
	public void attachView(MerchantRegistrationQueryUserInfoView view)
	{
		super.attachView(view);
	}

	/**
	 * 查詢用戶資料
	 */
	public void QueryUserInfoMerchantRegistration()
	{
		if (!isViewAttached()) return;
		// The dialog opens before login starts and is closed in both the success and error
		// callbacks.
		showLoadingDialog();
		//获取用户登录，再查询
		mSubscription = getView().showUserLoginUiAction()
		.flatMap(new Func1<UserInterface, Observable<ResultBean>>()
		{
			@Override
			public Observable<ResultBean> call(UserInterface userInterface)
			{
				//登录完成查询
				mUploadBuzObjArg.setUser(userInterface);
				// The user is written into the shared argument before the request is built, so the
				// request and the later callbacks see the same user.
				return MerchantRegistrationDataManager.sMerchantRegistrationDataModel.StaffQueryUserInfoByEmailAccountObservable(mUploadBuzObjArg);
			}
		}).subscribe(new Action1<ResultBean>()
		{
			@Override
			public void call(ResultBean resultBean)
			{
				// The dialog is closed before the attachment check, so it closes even when the
				// view has gone.
				dismissLoadingDialog();
				if (!isViewAttached()) return;
				String resultMessage = resultBean.getResultMessage();
				// Only a result type of 1 counts as success. Any other type shows the server
				// message if there is one, or a generic submission-failed text, and then the
				// failed state.
				if (resultBean.getResultType() != 1)
				{
					if (SysRes.isNotNAstring(resultMessage))
					{
						getView().showInfo(resultMessage);
					} else
					{
						showInfo(com.welbelia.basic.R.string.utils_text_Submission_Failed);
					}
					getView().showQueryUserInfoMerchantRegistrationFailUi(mUploadBuzObjArg);
				} else
				{
					getView().showQueryUserInfoMerchantRegistrationSuccUi(mUploadBuzObjArg, resultBean);
				}
			}
		}, new Action1<Throwable>()
		{
			@Override
			public void call(Throwable throwable)
			{
				dismissLoadingDialog();
				if (!isViewAttached()) return;
				// When the shared handler takes the error, no failed state is shown.
				if (ModelSourceExceptionUtils.dealCommonException(throwable, getView()))return;
				// An empty result (NoSuchElementException) shows nothing at all.
				if (throwable instanceof NoSuchElementException)
				{
				} else
				{
					// The failed state is shown before the error code is read, so it appears even
					// when the authority utility takes over next.
					getView().showQueryUserInfoMerchantRegistrationFailUi(mUploadBuzObjArg);
					if (throwable instanceof ErrorCodeException)
					{
						RequestStatus requestStatus = ((ErrorCodeException) throwable).getRequestStatus();
						if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus))
						{
							return;
						}
						int stateCode = requestStatus.getStateCode();
						String stateMsg = requestStatus.getStateMsg();
						// State code 2002 shows a fixed message saying the account does not exist.
						// Other codes show the server's own message.
						if (stateCode == 2002)
						{
							showInfo("該賬戶不存在");
						} else
						{
							showInfo(stateMsg);
						}
					} else
					{
						throwable.printStackTrace();
					}
				}
			}
		});
	}

	@Override
	public void detachView(boolean retainInstance)
	{
		super.detachView(retainInstance);
		if (mSubscription != null && !mSubscription.isUnsubscribed())
		{
			mSubscription.unsubscribe();
		}
	}

	/**
	 * Returns the shared argument, which holds the user from the most recent query.
	 */
	public MerchantRegistrationServerInterface.StaffQueryUserInfoByEmailAccountArg getUploadBuzObjArg()
	{
		return mUploadBuzObjArg;
	}
}
