/*
 * Loads the merchant registration list in one request and keeps the returned list in the presenter
 * for the view to read by position. Each call to updateMerchantRegistrationList cancels any
 * request still running and asks the shared data model for the list. The server-or-default mode is
 * used, with a default builder and a Gson serializer. On success the list is stored and the view
 * is told to redraw. Failures are sorted into empty, failed or authority-error states. The list
 * field stays null until the first success, so the position and size getters need a loaded list.
 */
package com.welbelia.fun.merchant.merchantregistration.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationDataManager;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface;
import com.welbelia.fun.merchant.merchantregistration.model.bean.MerchantRegistrationBean;
import com.welbelia.fun.merchant.merchantregistration.view.inter.MerchantRegistrationListView;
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

/**
 * 申請商家會員資料表列表展示
 */

public class MerchantRegistrationListPresenter extends BasePresenter<MerchantRegistrationListView>
{
	private MerchantRegistrationServerInterface.GetMerchantRegistrationListArg mGetBuzObjListArg =
			new MerchantRegistrationServerInterface.GetMerchantRegistrationListArg();
	/**
	 * Null until the first successful load; it is replaced as a whole on each success and never
	 * merged.
	 */
	List<MerchantRegistrationBean> mMerchantRegistrationBeanList;
	private Subscription      mSubscription;

	public MerchantRegistrationListPresenter()
	{

	}

	public void updateMerchantRegistrationList()
	{
		if (!isViewAttached()) return;

		// The loading state is shown only before any data exists, so a refresh keeps showing the
		// previous list until new data arrives.
		if (mMerchantRegistrationBeanList == null)
		{
			getView().showLoadingMerchantRegistrationListUi();
		}
		// A request still running is cancelled so that only the latest call can deliver a list or
		// an error to the view.
		if (mSubscription != null && !mSubscription.isUnsubscribed())
		{
			mSubscription.unsubscribe();
		}
		// The request goes through the shared static data model with the same argument object on
		// every call.
		mSubscription = MerchantRegistrationDataManager.sMerchantRegistrationDataModel.getBuzObjListObservable(mGetBuzObjListArg)
				.setDefaultCreator(new Func1<HttpRequestable, Observable<List<MerchantRegistrationBean>>>()
				{
					@Override
					public Observable<List<MerchantRegistrationBean>> call(HttpRequestable params) //測試先造假的
					{
						List<MerchantRegistrationBean> buzObjList = new ArrayList<>();
						// The default builder makes 20 beans, with ids "0" to "19" and names
						// "MerchantRegistration 0" to "MerchantRegistration 19", wrapped in a
						// single-item Observable.
						for (int i = 0; i < 20; i ++)
						{
							buzObjList.add(new MerchantRegistrationBean((i + ""), "MerchantRegistration " + i));
						}
						return Observable.just(buzObjList);
					}
				}, new Func1<List<MerchantRegistrationBean>, String>()
				{
					@Override
					public String call(List<MerchantRegistrationBean> res)
					{
						// This serializer turns a result list into JSON, which the data model is
						// given together with the default builder.
						Gson gson = new Gson();
						return gson.toJson(res);

					}
				})
				.setMode(ModelSource.MODE_SERVER_OR_DEFAULT)
				.Observable().subscribe(new Action1<List<MerchantRegistrationBean>>()
				{
					@Override
					public void call(List<MerchantRegistrationBean> mMerchantRegistrationBeanList)
					{
						if (!isViewAttached()) return;
						// The list is stored before the view is notified, because the view reads
						// it back through the getters below.
						MerchantRegistrationListPresenter.this.mMerchantRegistrationBeanList = mMerchantRegistrationBeanList;
						getView().showMerchantRegistrationListUi();
					}
				}, new Action1<Throwable>()
				{
					@Override
					public void call(Throwable throwable)
					{
						if (!isViewAttached()) return;
						// If the shared handler takes the error, only the failed state is shown
						// and no further sorting is done.
						if (ModelSourceExceptionUtils.dealCommonException(throwable, getView()))
						{
							getView().showFailMerchantRegistrationListUi();
							return;
						}

						// An empty result (NoSuchElementException) shows the empty state rather
						// than an error.
						if (throwable instanceof NoSuchElementException)
						{
							getView().showEmptyMerchantRegistrationListUi();
						} else if (throwable instanceof ErrorCodeException)
						{
							RequestStatus requestStatus = ((ErrorCodeException) throwable).getRequestStatus();
							// Authority errors are left wholly to the shared view utility, and
							// this method returns without changing the list state.
							if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus))
							{
								return;
							}
							int stateCode = requestStatus.getStateCode();
							String stateMsg = requestStatus.getStateMsg();
							// State code 2003 shows the empty state. Any other code shows the
							// server message and the failed state.
							if (stateCode == 2003)
							{
								getView().showEmptyMerchantRegistrationListUi();
							} else
							{
								showInfo(stateMsg);
								getView().showFailMerchantRegistrationListUi();
							}
						} else
						{
							showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
							getView().showFailMerchantRegistrationListUi();
							throwable.printStackTrace();
						}
					}
				});
	}

	/**
	 * The subscription is cancelled after the view detaches, so a pending response cannot reach
	 * it; the callbacks also check isViewAttached.
	 */
	@Override
	public void detachView(boolean retainInstance)
	{
		super.detachView(retainInstance);
		if (mSubscription != null && !mSubscription.isUnsubscribed())
		{
			mSubscription.unsubscribe();
		}
	}

	public List<MerchantRegistrationBean> getMerchantRegistrationBeanList()
	{
		return mMerchantRegistrationBeanList;
	}

	/**
	 * Needs a loaded list and a position in range; the call goes straight to List.get.
	 */
	public MerchantRegistrationBean getMerchantRegistrationBean8Position(int position)
	{
		return mMerchantRegistrationBeanList.get(position);
	}

	public void selectMerchantRegistration(int position)
	{
		MerchantRegistrationBean merchantRegistrationBean8Position = getMerchantRegistrationBean8Position(position);
		getView().showSelectedMerchantRegistrationUiAction(merchantRegistrationBean8Position);
	}

	/**
	 * Needs a loaded list. Before the first success the field is null.
	 */
	public int getMerchantRegistrationListSize()
	{
		return mMerchantRegistrationBeanList.size();
	}
}
