/*
 * Loads merchant registrations page by page for one status id and keeps the pages in a data-model
 * cache owned by this presenter. checkRefresh, reLoadFirstPage and loadNextPage all lead to
 * getMerchantRegistrationList8Page. That method refuses to start while a request is running and
 * drives the view through a three-flag loading call plus list, empty or failed states. Items are
 * not held here: the list getters read straight from the cache. Whether a page is the first, and
 * whether the empty state is shown, both depend on the cache being empty at the time of the
 * request or error.
 */
package com.welbelia.fun.merchant.merchantregistration.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationDataModel;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface;
import com.welbelia.fun.merchant.merchantregistration.model.bean.MerchantRegistrationBean;
import com.welbelia.fun.merchant.merchantregistration.view.inter.MerchantRegistrationMultiListView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.MutiPageRequester;
import com.welbelia.utils.serverrequest.RequestStatus;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class MerchantRegistrationMultiListPresenter extends BasePresenter<MerchantRegistrationMultiListView>
{
	/**
	 * The status id is fixed at construction and sent with every page request through a new
	 * argument object.
	 */
	private String mMerchantRegistrationStatusId;
	/**
	 * Each presenter has its own data model, so each status id keeps a separate page cache.
	 */
	private MerchantRegistrationDataModel mMerchantRegistrationDataModel;
	private Subscription      mSubscription;

	public MerchantRegistrationMultiListPresenter(String statusId)
	{
		this.mMerchantRegistrationStatusId = statusId;
		this.mMerchantRegistrationDataModel = new MerchantRegistrationDataModel();
	}

	/**
	 * Loads only when no request is running and the cache holds nothing, so it does not discard
	 * pages already loaded.
	 */
	public void checkRefresh()
	{
		if (mSubscription != null && !mSubscription.isUnsubscribed())return;
		if (getMerchantRegistrationDataModel().getMerchantRegistrationMultiPageCache().isEmpty())
		{
			reLoadFirstPage();
		}
	}

	/**
	 * 重新加载第一页数据处理，下拉刷新处理
	 */
	public void reLoadFirstPage()
	{
		// The cache is cleared and the view redrawn before page 1 is asked for, so the list goes
		// empty and the next request counts as a first page.
		if (mSubscription != null && !mSubscription.isUnsubscribed())return;
		getMerchantRegistrationDataModel().destroyBuzObjMultiCache();
		getView().showMerchantRegistrationListUi();
		loadFirstPage();
	}

	private MerchantRegistrationDataModel getMerchantRegistrationDataModel()
	{
		return mMerchantRegistrationDataModel;
	}

	/**
	 * 加载第一页数据
	 */
	private void loadFirstPage()
	{
		getMerchantRegistrationList8Page(1);
	}

	/**
	 * 加载下一页数据，上拉加载
	 */
	public void loadNextPage()
	{
		MerchantRegistrationDataModel.MerchantRegistrationMultiPageBuzObjCache merchantRegistrationMultiPageCache =
				getMerchantRegistrationDataModel()
						.getMerchantRegistrationMultiPageCache();

		if (merchantRegistrationMultiPageCache.isReachEnd())//达到末页，即不请求数据
		{
			return;
		}
		// The cache supplies the page number. For example, with pages 1 and 2 loaded it would be
		// expected to give 3, though this depends on the cache's own logic.
		getMerchantRegistrationList8Page(merchantRegistrationMultiPageCache.getNextPagination());
	}


	/**
	 * A request still running makes this call return at once, so a second page can never overlap
	 * the first. This differs from the single-list presenter, which cancels the old request
	 * instead.
	 */
	public void getMerchantRegistrationList8Page(int page)
	{
		if (!isViewAttached()) return;
		if (mSubscription != null && !mSubscription.isUnsubscribed())return;
		// Worked out before the response arrives; an empty cache means this request is for the
		// first page.
		boolean isFirstPage = getMerchantRegistrationDataModel().getMerchantRegistrationMultiPageCache().isEmpty();
		// The second flag is true only here, when the request starts. The third flag is true only
		// in the NoSuchElementException and code-2003 branches below.
		getView().showLoadingMerchantRegistrationListUi(isFirstPage, true, false);

		MerchantRegistrationServerInterface.GetMerchantRegistrationMultiListArg getBuzObjMultiListArg = new MerchantRegistrationServerInterface
				.GetMerchantRegistrationMultiListArg(mMerchantRegistrationStatusId);

		mSubscription = getMerchantRegistrationDataModel().getBuzObjMultiListObservable(page, getBuzObjMultiListArg)
				.setDefaultCreator(new Func1<MutiPageRequester, Observable<List<MerchantRegistrationBean>>>()
				{
					@Override
					public Observable<List<MerchantRegistrationBean>> call(MutiPageRequester params)
					{
						List<MerchantRegistrationBean> buzObjList = new ArrayList<>();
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
						Gson gson = new Gson();
						return gson.toJson(res);

					}
				})
				.setMode(ModelSource.MODE_SERVER_OR_DEFAULT)
				.Observable().subscribe(new Action1<List<MerchantRegistrationBean>>()
				{
					// The delivered list is not used here; the view reads items through the
					// cache-backed getters.
					@Override
					public void call(List<MerchantRegistrationBean> merchantRegistrationBeen)
					{
						if (!isViewAttached()) return;
						getView().showLoadingMerchantRegistrationListUi(false, false, false);
						getView().showMerchantRegistrationListUi();
					}
				}, new Action1<Throwable>()
				{
					@Override
					public void call(Throwable throwable)
					{
						if (!isViewAttached()) return;
						// When the shared handler takes the error, the loading state is closed
						// first and then the failed state is shown.
						if (ModelSourceExceptionUtils.dealCommonException(throwable, getView()))
						{
							getView().showLoadingMerchantRegistrationListUi(false, false, false);
							getView().showFailMerchantRegistrationListUi();
							return;
						}

						MerchantRegistrationDataModel.MerchantRegistrationMultiPageBuzObjCache
								merchantRegistrationMultiPageCache = getMerchantRegistrationDataModel()
								.getMerchantRegistrationMultiPageCache();

						// An empty result sets the third loading flag. The empty state appears
						// only if no earlier page is cached, so an empty later page leaves the
						// shown list as it is.
						if (throwable instanceof NoSuchElementException)
						{
							getView().showLoadingMerchantRegistrationListUi(false, false, true);
							if (merchantRegistrationMultiPageCache.isEmpty())
							{
								getView().showEmptyMerchantRegistrationListUi();
							}

						} else if (throwable instanceof ErrorCodeException)
						{
							RequestStatus requestStatus = ((ErrorCodeException) throwable).getRequestStatus();
							// Authority errors return here without clearing the loading state; the
							// shared utility deals with the view.
							if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), requestStatus))
							{
								return;
							}

							int stateCode = requestStatus.getStateCode();
							String stateMsg = requestStatus.getStateMsg();
							// Code 2003 is handled like an empty result. Any other code closes
							// loading, shows the failed state and then the server message.
							if (stateCode == 2003)
							{
								getView().showLoadingMerchantRegistrationListUi(false, false, true);
								if (merchantRegistrationMultiPageCache.isEmpty())
								{
									getView().showEmptyMerchantRegistrationListUi();
								}
							} else
							{
								getView().showLoadingMerchantRegistrationListUi(false, false, false);
								getView().showFailMerchantRegistrationListUi();
								showInfo(stateMsg);
							}
						} else
						{
							// For any other error a generic failed-to-get-data message is shown
							// and the stack trace is printed.
							getView().showLoadingMerchantRegistrationListUi(false, false, false);
							getView().showFailMerchantRegistrationListUi();
							showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
							throwable.printStackTrace();
						}
					}
				});
	}

	/**
	 * Cancelling after detach lets the running-request guard clear, so a later attach can load
	 * again.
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

	/**
	 * The cache's page list holds the items of every loaded page, in the order the cache keeps
	 * them.
	 */
	public List<MerchantRegistrationBean> getMerchantRegistrationBeanList()
	{
		return getMerchantRegistrationDataModel().getMerchantRegistrationMultiPageCache().getPageBuzObjList();
	}

	/**
	 * Lookup is left to the cache; selectMerchantRegistration below treats a null result as no
	 * item.
	 */
	public MerchantRegistrationBean getMerchantRegistrationBean8Position(int position)
	{
		return getMerchantRegistrationDataModel().getMerchantRegistrationMultiPageCache().getPageBuzObj8Position(position);
	}

	public void selectMerchantRegistration(int position)
	{
		MerchantRegistrationBean merchantRegistrationBean8Position = getMerchantRegistrationBean8Position(position);
		// A null item (none at that position) is ignored, so the view gets no selection.
		if (merchantRegistrationBean8Position == null)return;
		getView().showSelectedMerchantRegistrationUiAction(merchantRegistrationBean8Position);
	}

	public int getMerchantRegistrationListSize()
	{
		return getMerchantRegistrationDataModel().getMerchantRegistrationMultiPageCache().getPageBuzObjListSize();
	}

	/**
	 * 清除缓存
	 */
	public void clearCache()
	{
		// Unlike reLoadFirstPage, this neither redraws the view nor starts a request.
		getMerchantRegistrationDataModel().destroyBuzObjMultiCache();
	}

}
