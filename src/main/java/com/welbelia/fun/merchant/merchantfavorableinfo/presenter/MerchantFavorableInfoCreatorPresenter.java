/*
 * Submits a created or edited favorable-info record. A caller fills the shared upload argument
 * obtained from getUploadBuzObjArg, then calls uploadEditedMerchantFavorableInfo. That method
 * waits for the view's login action to yield a user, stores the user on the argument, and sends
 * the argument through the data manager's upload observable. Success or failure is reported to the
 * view together with the same argument instance, and detachView cancels any pending subscription.
 */
package com.welbelia.fun.merchant.merchantfavorableinfo.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantfavorableinfo.model.MerchantFavorableInfoDataManager;
import com.welbelia.fun.merchant.merchantfavorableinfo.model.MerchantFavorableInfoServerInterface;
import com.welbelia.fun.merchant.merchantfavorableinfo.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantfavorableinfo.view.inter.MerchantFavorableInfoCreatorView;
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

/**
 * 用于 创建、编辑Bean
 * CreatorPresenter--并无一个BuzObj 与之相对应
 */
public class MerchantFavorableInfoCreatorPresenter extends BasePresenter<MerchantFavorableInfoCreatorView> {

	private Subscription mSubscription;

	/**
	 * One argument object lives for the whole presenter, so fields set by callers persist across
	 * repeated uploads, and the user is overwritten on each upload.
	 */
	private MerchantFavorableInfoServerInterface.UploadMerchantFavorableInfoArg mUploadBuzObjArg
			= new MerchantFavorableInfoServerInterface.UploadMerchantFavorableInfoArg();

	@Override
	public void attachView(MerchantFavorableInfoCreatorView view) {
		super.attachView(view);
	}

	/**
	 * 编辑/创建 BuzObj
	 */
	public void uploadEditedMerchantFavorableInfo(){
		if(!isViewAttached()) return;
		showLoadingDialog();

		// The upload starts only after the login observable emits a user, and flatMap chains that
		// user into the request.
		mSubscription = getView().showUserLoginUiAction()
				.flatMap(new Func1<UserInterface, Observable<ResultBean>>() {
					@Override
					public Observable<ResultBean> call(final UserInterface userInterface) {
						mUploadBuzObjArg.setUser(userInterface);

						return MerchantFavorableInfoDataManager.sMerchantFavorableInfoDataModel
								.uploadBuzObjResultObservable(mUploadBuzObjArg).Observable();
					}
				})
				.subscribe(new Action1<ResultBean>() {
					@Override
					public void call(ResultBean result) {
						// Dismissal comes before the attached check, so it runs on every result.
						dismissLoadingDialog();
						if (!isViewAttached()) return;

						String resultMessage = result.getResultMessage();
						// A type of 1 counts as success, and any other value, such as 0, takes the
						// failure branch. In both branches the server message is shown, and a
						// string resource is the fallback when SysRes.isNotNAstring rejects the
						// message.
						if (result.getResultType() != 1) {
							if (SysRes.isNotNAstring(resultMessage)) {
								getView().showInfo(resultMessage);
							}else {
								showInfo(com.welbelia.basic.R.string.utils_text_Submission_Failed);
							}
							getView().showUploadEditedMerchantFavorableInfoFailUi(mUploadBuzObjArg);
						} else {
							if (SysRes.isNotNAstring(resultMessage)) {
								getView().showInfo(resultMessage);
							}else {
								showInfo(com.welbelia.basic.R.string.utils_text_Submission_successfully);
							}
							getView().showUploadEditedMerchantFavorableInfoSuccUi(mUploadBuzObjArg, result);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						dismissLoadingDialog();
						if (!isViewAttached()) return;

						if (ModelSourceExceptionUtils.dealCommonException(throwable, getView()))
							return;

						// An empty observable ends silently here, with no failure UI, unlike other
						// errors.
						if (throwable instanceof NoSuchElementException) {
							return;
						} else {
							getView().showUploadEditedMerchantFavorableInfoFailUi(mUploadBuzObjArg);

							if (throwable instanceof ErrorCodeException) {
								RequestStatus status = ((ErrorCodeException) throwable).getRequestStatus();
								// Authority codes handled by this helper stop here; otherwise the
								// server's state message is shown.
								if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), status))
									return;

								int errorCode = status.getStateCode();
								String infoString = status.getStateMsg();

								//通用Code没有获得解决方案
								//默认对话框显示
								showInfo(infoString);
								return;
							}

							// Other throwables show the failure UI but no message, only a stack
							// trace.
							throwable.printStackTrace();
						}
					}
				});
	}



	public MerchantFavorableInfoServerInterface.UploadMerchantFavorableInfoArg getUploadBuzObjArg() {
		return mUploadBuzObjArg;
	}

	@Override
	public void detachView(boolean retainInstance) {
		super.detachView(retainInstance);
		if (mSubscription != null && !mSubscription.isUnsubscribed())
			mSubscription.unsubscribe();
	}

}
