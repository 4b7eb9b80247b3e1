/*
 * Loads the merchant type list for display and selection. updateMerchantTypeList shows a loading
 * state only on the first load, requests the list in server-or-default mode, and stores the result
 * before the view renders it. A default creator that builds twenty sample entries and a Gson
 * serializer are supplied to the model source with that mode. The view reads items by position,
 * and selection passes the chosen bean back to the view. Errors map to empty, fail or authority
 * handling, and detachView cancels the pending request.
 */
package com.welbelia.fun.merchant.merchanttype.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchanttype.model.MerchantTypeDataManager;
import com.welbelia.fun.merchant.merchanttype.model.MerchantTypeServerInterface;
import com.welbelia.fun.merchant.merchanttype.model.bean.MerchantTypeBean;
import com.welbelia.fun.merchant.merchanttype.view.inter.MerchantTypeListView;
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

public class MerchantTypeListPresenter extends BasePresenter<MerchantTypeListView> {

	/**
	 * One argument instance is reused for every list request.
	 */
	private MerchantTypeServerInterface.GetMerchantTypeListArg mGetBuzObjListArg
			= new MerchantTypeServerInterface.GetMerchantTypeListArg();
	private Subscription mSubscription;

	/**
	 * Null until the first successful load; the size and position accessors depend on it having
	 * been set.
	 */
	List<MerchantTypeBean> mMerchantTypeBeanList;

	public MerchantTypeListPresenter()
	{

	}

	public void updateMerchantTypeList()
	{
		if( !isViewAttached() )
			return;

		// The loading UI appears only on the first load; a refresh after a list exists does not
		// switch to the loading state.
		if( mMerchantTypeBeanList == null )
			getView().showLoadingMerchantTypeListUi();

		mSubscription = MerchantTypeDataManager.sMerchantTypeDataModel
				.getBuzObjListObservable(mGetBuzObjListArg)
				.setDefaultCreator(new Func1<HttpRequestable, Observable<List<MerchantTypeBean>>>() {
					@Override
					public Observable<List<MerchantTypeBean>> call(HttpRequestable httpRequestable) {
						// A raw list filled with twenty beans whose id is the index and whose name
						// is "MerchantType " plus the index, for example id "3" and name
						// "MerchantType 3".
						List list = new ArrayList<>();

						for (int i=0;i<20;i++)
							list.add(new MerchantTypeBean(i+"", "MerchantType " + i));

						return Observable.just(list);
					}
				}, new Func1<List<MerchantTypeBean>, String>() {
					@Override
					public String call(List<MerchantTypeBean> merchantTypeBeen) {
						// The second function turns a list into JSON with Gson.
						return new Gson().toJson(merchantTypeBeen);
					}
				})
				.setMode(ModelSource.MODE_SERVER_OR_DEFAULT)
				.Observable()
				.subscribe(new Action1<List<MerchantTypeBean>>() {
					@Override
					public void call(List<MerchantTypeBean> merchantTypeBeen) {
						if( !isViewAttached() )
							return;

						mMerchantTypeBeanList = merchantTypeBeen;
						getView().showMerchantTypeListUi();
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						if( !isViewAttached() )
							return;

						if( ModelSourceExceptionUtils.dealCommonException(throwable, getView()) )
						{
							getView().showFailMerchantTypeListUi();
							return;
						}

						// NoSuchElementException leads to the empty list UI instead of the fail
						// UI.
						if(throwable instanceof NoSuchElementException)
						{
							getView().showEmptyMerchantTypeListUi();
							return;
						}

						if(throwable instanceof ErrorCodeException)
						{
							RequestStatus requestStatus =
									((ErrorCodeException) throwable).getRequestStatus();

							if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(
									getView(),
									requestStatus
							)) return;

							int stateCode = requestStatus.getStateCode();
							String stateMsg = requestStatus.getStateMsg();
							// State code 2003 shows the empty list with no message; any other code
							// shows the server message and then the fail UI.
							switch (stateCode)
							{
								case 2003:
									getView().showEmptyMerchantTypeListUi();
									return;

								default:
									break;
							}
							showInfo(stateMsg);

							getView().showFailMerchantTypeListUi();

							return;
						}

						// Throwables that are not error codes get a generic message, the fail UI
						// and a printed stack trace.
						showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);

						getView().showFailMerchantTypeListUi();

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

	public List<MerchantTypeBean> getMerchantTypeBeanList() {
		return mMerchantTypeBeanList;
	}

	/**
	 * List.get throws IndexOutOfBoundsException for a position outside the list, and this call
	 * fails with NullPointerException before the first load.
	 */
	public MerchantTypeBean getMerchantTypeBean8Position(int position)
	{
		return mMerchantTypeBeanList.get(position);
	}

	/**
	 * Calls the view without an attach check, so a view must be attached when this runs.
	 */
	public void selectMerchantType(int position)
	{
		MerchantTypeBean merchantTypeBean8Position = getMerchantTypeBean8Position(position);
		getView().showSelectedMerchantTypeUiAction(merchantTypeBean8Position);
	}

	/**
	 * Like the position accessor, this throws NullPointerException before the first successful
	 * load.
	 */
	public int getMerchantTypeListSize() {
		return mMerchantTypeBeanList.size();
	}
}
