/*
 * Loads one merchant type's detail by id and exposes it to the view. updateMerchantTypeDetail
 * shows a loading state, requests the detail through the shared data model, and on success stores
 * the bean before asking the view to show it. An optional listener hears success and failure
 * before the attach check, so it is called even when no view is attached. Errors map to fail,
 * empty or authority handling, and detachView cancels the pending request.
 */
package com.welbelia.fun.merchant.merchanttype.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.do_visit.R;
import com.welbelia.fun.merchant.merchanttype.model.MerchantTypeDataManager;
import com.welbelia.fun.merchant.merchanttype.model.MerchantTypeServerInterface;
import com.welbelia.fun.merchant.merchanttype.model.bean.MerchantTypeBean;
import com.welbelia.fun.merchant.merchanttype.view.inter.MerchantTypeDetailView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class MerchantTypeDetailPresenter extends BasePresenter<MerchantTypeDetailView> {

	private String mMerchantTypeId;

	/**
	 * Null until the first successful load while a view is attached; the view reads it through
	 * getMerchantTypeBean after showMerchantTypeDetailUi.
	 */
	MerchantTypeBean mMerchantTypeBean;

	private Subscription mSubscription;

	private OnMerchantTypeDetailListener mListener;

	public MerchantTypeDetailPresenter(String merchantTypeId)
	{
		mMerchantTypeId = merchantTypeId;
	}

	public void updateMerchantTypeDetail()
	{
		if( !isViewAttached() )
			return;

		getView().showLoadingMerchantTypeDetailUi();

		MerchantTypeServerInterface.GetMerchantTypeDetailArg arg =
				new MerchantTypeServerInterface.GetMerchantTypeDetailArg(mMerchantTypeId);

		mSubscription = MerchantTypeDataManager.sMerchantTypeDataModel
				.getBuzObjDetailObservable(arg)
				.Observable()
				.subscribe(new Action1<MerchantTypeBean>() {
					@Override
					public void call(MerchantTypeBean merchantTypeBean) {
						// The listener is notified before the attach check, so it runs even after
						// the view is gone.
						if( mListener != null )
							mListener.onGetMerchantTypeDetailSucc(merchantTypeBean);

						if( !isViewAttached() )
							return;

						// Stored only while a view is attached, so a result that arrives after
						// detach reaches the listener but is not kept.
						mMerchantTypeBean = merchantTypeBean;
						getView().showMerchantTypeDetailUi();
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						if( mListener != null )
							mListener.onGetMerchantTypeDetailFail(throwable);

						if( !isViewAttached() )
							return;

						// Errors that the common utility handles still get the fail UI here.
						if( ModelSourceExceptionUtils.dealCommonException(throwable, getView()) )
						{
							getView().showFailMerchantTypeDetailUi();
							return;
						}

						if(throwable instanceof NoSuchElementException)
						{
							/**
							 * only showEmpty
							 */
							getView().showEmptyMerchantTypeDetailUi();
							return;
						}

						// The fail UI is shown before error-code handling, so authority-handled
						// codes keep it too.
						getView().showFailMerchantTypeDetailUi();

						if(throwable instanceof ErrorCodeException)
						{
							RequestStatus requestStatus =
									((ErrorCodeException) throwable).getRequestStatus();

							if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(
									getView(),
									requestStatus
							)) return;

							requestStatus.getStateCode();
							String stateMsg = requestStatus.getStateMsg();
							showInfo(stateMsg);

							return;
						}

						// Throwables that are not error codes get a generic failed-to-get-data
						// message and a printed stack trace.
						showInfo(R.string.util_toast_failed_get_data);

						throwable.printStackTrace();
					}
				});
	}

	@Override
	public void detachView(boolean retainInstance) {
		super.detachView(retainInstance);

		if(mSubscription != null && !mSubscription.isUnsubscribed())
			mSubscription.unsubscribe();
	}

	public MerchantTypeBean getMerchantTypeBean() {
		return mMerchantTypeBean;
	}

	/**
	 * Returns this so the call can be chained after the constructor.
	 */
	public MerchantTypeDetailPresenter setListener(OnMerchantTypeDetailListener listener) {
		mListener = listener;
		return this;
	}

	public interface OnMerchantTypeDetailListener{
		void onGetMerchantTypeDetailFail(Throwable throwable);
		void onGetMerchantTypeDetailSucc(MerchantTypeBean merchantTypeBean);
	}
}
