/*
 * Drives editing and uploading of a single merchant type. The constructor builds one upload
 * argument from the id, updateMerchantTypeEditor hands that argument to the view, and
 * uploadEditedMerchantType sends it through the shared data model. A loading dialog wraps the
 * upload, and results go to the success or failure UI by result type. Errors pass through common
 * handlers first, and detachView cancels a pending upload.
 */
package com.welbelia.fun.merchant.merchanttype.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.basic.R;
import com.welbelia.fun.merchant.merchanttype.model.MerchantTypeDataManager;
import com.welbelia.fun.merchant.merchanttype.model.MerchantTypeServerInterface;
import com.welbelia.fun.merchant.merchanttype.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchanttype.view.inter.MerchantTypeCreatorView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class MerchantTypeCreatorPresenter extends BasePresenter<MerchantTypeCreatorView> {

	/**
	 * The same instance is passed to the editor UI and to the upload, so any change made to it
	 * before upload is what gets sent.
	 */
	private MerchantTypeServerInterface.UploadMerchantTypeArg
			mUploadBuzObjArg;
	private Subscription mSubscription;

	public MerchantTypeCreatorPresenter(String merchantTypeId)
	{
		mUploadBuzObjArg = new MerchantTypeServerInterface.UploadMerchantTypeArg(
				merchantTypeId);
	}

	@Override
	public void attachView(MerchantTypeCreatorView view) {
		super.attachView(view);
	}

	public void updateMerchantTypeEditor()
	{
		if( !isViewAttached() )
			return;

		getView().showMerchantTypeEditorUI(mUploadBuzObjArg);
	}

	public void uploadEditedMerchantType()
	{
		if( !isViewAttached() )
			return;

		showLoadingDialog();

		// Storing the subscription lets detachView cancel the request; a second call replaces the
		// field, so only the latest request is cancelled on detach.
		mSubscription = MerchantTypeDataManager.sMerchantTypeDataModel
				.uploadBuzObjResultObservable(mUploadBuzObjArg)
				.Observable().subscribe(new Action1<ResultBean>() {
					@Override
					public void call(ResultBean resultObj) {
						// The dismiss comes before the attach check, so it runs in every outcome.
						dismissLoadingDialog();

						if( !isViewAttached() )
							return;

						String resultMessage = resultObj.getResultMessage();
						// Any type other than 1 counts as failure, and a message that passes
						// isNotNAstring is preferred over the generic text; for example, type 0
						// with a message that fails that check shows the Submission_Failed string.
						if( resultObj.getResultType() != 1 )
						{
							if( SysRes.isNotNAstring(resultMessage) )
							{
								getView().showInfo(resultMessage);
							} else
							{
								showInfo(R.string.utils_text_Submission_Failed);
							}

							getView().showUploadEditedMerchantTypeFailUi(mUploadBuzObjArg);
						} else
						{
							if( SysRes.isNotNAstring(resultMessage) )
								getView().showInfo(resultMessage);
							else
								showInfo(R.string.utils_text_Submission_successfully);

							getView().showUploadEditedMerchantTypeSuccUi(mUploadBuzObjArg, resultObj);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						dismissLoadingDialog();

						if( !isViewAttached() )
							return;

						// When the shared utility reports a common exception as handled, nothing
						// else is shown.
						if( ModelSourceExceptionUtils.dealCommonException(throwable, getView()) )
							return;

						// NoSuchElementException ends here, with no failure UI and no message.
						if(throwable instanceof NoSuchElementException)
						{

							return;
						}

						// Every remaining error gets the failure UI before the error-code branch
						// runs.
						getView().showUploadEditedMerchantTypeFailUi(mUploadBuzObjArg);

						if(throwable instanceof ErrorCodeException)
						{
							RequestStatus requestStatus =
									((ErrorCodeException) throwable).getRequestStatus();

							// The view helper may handle authority codes itself; otherwise the
							// server's state message is shown.
							if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(
									getView(),
									requestStatus
							)) return;

							requestStatus.getStateCode();
							String stateMsg = requestStatus.getStateMsg();
							showInfo(stateMsg);

							return;
						}

						// Other throwables get only the failure UI and a printed stack trace, with
						// no message.
						throwable.printStackTrace();
					}
				});
	}

	@Override
	public void detachView(boolean retainInstance) {
		super.detachView(retainInstance);

		// Guarded so that a subscription that was never made, or has already ended, is not
		// unsubscribed again.
		if(mSubscription != null && !mSubscription.isUnsubscribed())
			mSubscription.unsubscribe();
	}

	public MerchantTypeServerInterface.UploadMerchantTypeArg getUploadBuzObjArg() {
		return mUploadBuzObjArg;
	}
}
