/*
 * Loads and serves the list of favorable-info records. updateMerchantFavorableInfoList fetches
 * through the data manager, stores the list, and tells the view to render it. The position-based
 * getters and selectMerchantFavorableInfo then read from that stored list. The request is given a
 * default list creator and a JSON serializer and runs in MODE_SERVER_OR_DEFAULT mode. Errors map
 * to empty, failure or authority views, and detachView cancels a pending request.
 */
package com.welbelia.fun.merchant.merchantfavorableinfo.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantfavorableinfo.model.MerchantFavorableInfoDataManager;
import com.welbelia.fun.merchant.merchantfavorableinfo.model.MerchantFavorableInfoServerInterface;
import com.welbelia.fun.merchant.merchantfavorableinfo.model.bean.MerchantFavorableInfoBean;
import com.welbelia.fun.merchant.merchantfavorableinfo.view.inter.MerchantFavorableInfoListView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.RequestStatus;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class MerchantFavorableInfoListPresenter extends BasePresenter<MerchantFavorableInfoListView> {

	private Subscription mSubscription;

	private MerchantFavorableInfoServerInterface.GetMerchantFavorableInfoListArg mGetBuzObjListArg
			= new MerchantFavorableInfoServerInterface.GetMerchantFavorableInfoListArg();

	/**
	 * 获取服务器Bean列表
	 */
	public void updateMerchantFavorableInfoList(){
		if(!isViewAttached()) return;

		// The loading state appears only before the first list arrives, so later refreshes keep
		// the current list on screen.
		if(mMerchantFavorableInfoBeanList == null)
			getView().showLoadingMerchantFavorableInfoListUi();

		mSubscription =
				MerchantFavorableInfoDataManager.sMerchantFavorableInfoDataModel.getBuzObjListObservable(mGetBuzObjListArg)
				.setDefaultCreator(new Func1<HttpRequestable, Observable<List<MerchantFavorableInfoBean>>>() {
					@Override
					public Observable<List<MerchantFavorableInfoBean>> call(HttpRequestable user) {
						List<MerchantFavorableInfoBean> demoList =new ArrayList<>();

						for(int i=0; i<20; i++){
							demoList.add(new MerchantFavorableInfoBean(""+i, "MerchantFavorableInfo "+i));
						}

						return Observable.just(demoList);
					}
				}, new Func1<List<MerchantFavorableInfoBean>, String>() {
					@Override
					public String call(List<MerchantFavorableInfoBean> list) {
						// Serializes a list to a JSON string with Gson, and is passed alongside
						// the default creator.
						return new Gson().toJson(list);
					}
				})
						.setMode(ModelSource.MODE_SERVER_OR_DEFAULT)
						.Observable()
				.subscribe(new Action1<List<MerchantFavorableInfoBean>>() {
					@Override
					public void call(List<MerchantFavorableInfoBean> merchantFavorableInfoBeen) {
						if (!isViewAttached()) return;

						// Each success replaces the whole stored list rather than appending to it.
						mMerchantFavorableInfoBeanList = merchantFavorableInfoBeen;
						getView().showMerchantFavorableInfoListUi();
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						if (!isViewAttached()) return;

						// Common exceptions handled by the helper still end in the failure state.
						if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
							getView().showFailMerchantFavorableInfoListUi();
							return;
						}

						if (throwable instanceof NoSuchElementException) {
							getView().showEmptyMerchantFavorableInfoListUi();
						} else {
							if (throwable instanceof ErrorCodeException) {
								RequestStatus status = ((ErrorCodeException) throwable).getRequestStatus();
								if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), status))
									return;

								int errorCode = status.getStateCode();
								String infoString = status.getStateMsg();

								// Error code 2003 is shown as an empty list rather than a failure.
								if (errorCode == 2003) {
									getView().showEmptyMerchantFavorableInfoListUi();
									return;
								}

								//通用Code没有获得解决方案
								//默认对话框显示
								showInfo(infoString);
								getView().showFailMerchantFavorableInfoListUi();
								return;
							}

							// Errors without a code get a generic failed-to-load message, the
							// failure state and a stack trace.
							showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
							getView().showFailMerchantFavorableInfoListUi();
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




	/**
	 * Null until the first successful load; the getters below assume it is set.
	 */
	List<MerchantFavorableInfoBean> mMerchantFavorableInfoBeanList;

	/**
	 * 获取Bean列表
	 */
	public List<MerchantFavorableInfoBean> getMerchantFavorableInfoBeanList() {
		return mMerchantFavorableInfoBeanList;
	}

	/**
	 * 获取表中 Bean Item
	 */
	public MerchantFavorableInfoBean getMerchantFavorableInfoBean8Position(int position) {
		// The position must be within 0 to size minus 1 of the last loaded list.
		return mMerchantFavorableInfoBeanList.get(position);
	}


	/**
	 * 选中 BuzObj
	 * @param position
	 */
	public void selectMerchantFavorableInfo(int position){

		// Assumes an attached view and a loaded list, and hands the chosen bean straight to the
		// view.
		MerchantFavorableInfoBean merchantFavorableInfoBean = getMerchantFavorableInfoBean8Position(position);
		getView().showSelectedMerchantFavorableInfoUiAction(merchantFavorableInfoBean);
	}

	/**
	 * 获取列表大小
	 */
	public int getMerchantFavorableInfoListSize(){
		return mMerchantFavorableInfoBeanList.size();
	}
}
