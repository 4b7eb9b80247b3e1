/*
 * Loads one favorable-info record for display. updateMerchantFavorableInfoDetail waits for the
 * view's login action, puts the user and the given id into a single reused detail argument, and
 * requests the record through the data manager. The result is stored for
 * getMerchantFavorableInfoBean, and the view is signalled so it can read the result back. An
 * optional listener set with setListener hears every success and failure, and detachView cancels a
 * pending request.
 */
package com.welbelia.fun.merchant.merchantfavorableinfo.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantfavorableinfo.model.MerchantFavorableInfoDataManager;
import com.welbelia.fun.merchant.merchantfavorableinfo.model.MerchantFavorableInfoServerInterface;
import com.welbelia.fun.merchant.merchantfavorableinfo.model.bean.MerchantFavorableInfoBean;
import com.welbelia.fun.merchant.merchantfavorableinfo.view.inter.MerchantFavorableInfoDetailView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class MerchantFavorableInfoDetailPresenter extends BasePresenter<MerchantFavorableInfoDetailView> {

	private final MerchantFavorableInfoServerInterface.GetMerchantFavorableInfoDetailArg
			mDetailArg = new MerchantFavorableInfoServerInterface.GetMerchantFavorableInfoDetailArg();

	private Subscription mSubscription;
	/**
	 * Null until a fetch succeeds while the view is attached; the view reads it after
	 * showMerchantFavorableInfoDetailUi.
	 */
	MerchantFavorableInfoBean mMerchantFavorableInfoBean;


	/**
	 * 获取请求参数
	 */
	public MerchantFavorableInfoServerInterface.GetMerchantFavorableInfoDetailArg getlArg(){
		return mDetailArg;
	}


	/**
	 * 从服务器获取详情
	 * @param buzObjId 店铺 Id
	 */
	public void updateMerchantFavorableInfoDetail(final String buzObjId){
		if(!isViewAttached()) return;

		getView().showLoadingMerchantFavorableInfoDetailUi();

		mSubscription = getView().showUserLoginUiAction()
				.flatMap(new Func1<UserInterface, Observable<MerchantFavorableInfoBean>>() {
					@Override
					public Observable<MerchantFavorableInfoBean> call(final UserInterface userInterface) {
						mDetailArg.setUser(userInterface);
						// The id parameter is stored as the shop id of the shared argument,
						// replacing the value from the previous call.
						mDetailArg.setShopId(buzObjId);

						return MerchantFavorableInfoDataManager.sMerchantFavorableInfoDataModel
								.getBuzObjDetailObservable(mDetailArg).Observable();
					}
				})
				.subscribe(new Action1<MerchantFavorableInfoBean>() {
					@Override
					public void call(MerchantFavorableInfoBean buzObj) {
						// The listener is told before the attached check, so it hears results even
						// after the view has detached, while the bean itself is kept only for an
						// attached view.
						if (mListener != null)
							mListener.onGetMerchantFavorableInfoDetailSucc(buzObj);

						if (!isViewAttached()) return;

						mMerchantFavorableInfoBean = buzObj;
						getView().showMerchantFavorableInfoDetailUi();
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						if (mListener != null)
							mListener.onGetMerchantFavorableInfoDetailFail(throwable);

						if (!isViewAttached()) return;

						// Common exceptions already handled by the helper still switch the view to
						// its failure state.
						if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
							getView().showFailMerchantFavorableInfoDetailUi();
							return;
						}

						// An empty result shows the empty state instead of the failure state.
						if (throwable instanceof NoSuchElementException) {
							getView().showEmptyMerchantFavorableInfoDetailUi();
						} else {
							getView().showFailMerchantFavorableInfoDetailUi();

							if (throwable instanceof ErrorCodeException) {
								RequestStatus status = ((ErrorCodeException) throwable).getRequestStatus();
								// Authority codes handled by the helper end here; other codes show
								// the server's state message.
								if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), status))
									return;

								int errorCode = status.getStateCode();
								String infoString = status.getStateMsg();

								//通用Code没有获得解决方案
								//默认对话框显示
								showInfo(infoString);
								return;
							}

							// Any other error gets a generic failed-to-load message plus a stack
							// trace.
							showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
							throwable.printStackTrace();
						}
					}
				});
	}



	@Override
	public void detachView(boolean retainInstance) {
		super.detachView(retainInstance);
		if (mSubscription != null && !mSubscription.isUnsubscribed())
			mSubscription.unsubscribe();
	}


	public MerchantFavorableInfoBean getMerchantFavorableInfoBean(){
		return mMerchantFavorableInfoBean;
	}


	private OnMerchantFavorableInfoDetailListener mListener;

	public interface OnMerchantFavorableInfoDetailListener {
		void onGetMerchantFavorableInfoDetailSucc(MerchantFavorableInfoBean merchantFavorableInfoBean);

		void onGetMerchantFavorableInfoDetailFail(Throwable throwable);
	}

	/**
	 * 设置 MerchantFavorableInfoDetail 返回监听
	 * @param listener
	 */
	public MerchantFavorableInfoDetailPresenter setListener(OnMerchantFavorableInfoDetailListener listener) {
		mListener = listener;
		return this;
	}

}
