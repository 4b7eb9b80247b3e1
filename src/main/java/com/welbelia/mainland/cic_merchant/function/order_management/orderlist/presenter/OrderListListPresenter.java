/*
 * Loads an order list and tells the attached view which state to show: loading, list, empty or
 * failure. updateOrderListList cancels any request still running and asks the shared
 * OrderListDataManager model for data in MODE_SERVER_OR_DEFAULT. It also hands the model a creator
 * for a list of twenty generated beans and a Gson function that turns a list into JSON. A
 * successful result is stored in mOrderListBeanList, which the getters and selectOrderList read by
 * position. detachView cancels the pending request, and both callbacks check that the view is
 * still attached before touching it.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.orderlist.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.model.OrderListDataManager;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.model.OrderListServerInterface;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.model.bean.OrderListBean;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.view.inter.OrderListListView;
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

public class OrderListListPresenter extends BasePresenter<OrderListListView>
{
	/**
	 * The request in flight, kept so that a new update or detachView can cancel it.
	 */
	private Subscription mSubscription;
	/**
	 * Stays null until the first successful load. The loading UI is shown only while it is null,
	 * so a later refresh keeps the old rows on screen.
	 */
	List<OrderListBean> mOrderListBeanList;
	/**
	 * A single argument object, created once and reused for every update.
	 */
	private OrderListServerInterface.GetOrderListListArg mGetBuzObjListArg = new OrderListServerInterface.GetOrderListListArg();

	public void updateOrderListList()
	{
		if(isViewAttached())
		{
			if(mOrderListBeanList == null)
			{
				getView().showLoadingOrderListListUi();
			}
			// Cancelling the previous request means only the newest request can deliver its result
			// to the view.
			if(mSubscription != null && !mSubscription.isUnsubscribed())
			{
				mSubscription.unsubscribe();
			}
			mSubscription = OrderListDataManager.sOrderListDataModel.getBuzObjListObservable(mGetBuzObjListArg)
					.setDefaultCreator(new Func1<HttpRequestable, Observable<List<OrderListBean>>>()
					{
						@Override
						public Observable<List<OrderListBean>> call(HttpRequestable httpRequestable)
						{
							// Builds beans with ids "0" to "19" and names "OrderList 0" to
							// "OrderList 19", for example id "7" with name "OrderList 7".
							List<OrderListBean> lValue  =new ArrayList<>();
							for(int lI = 0; lI < 20; lI ++){
								lValue.add(new OrderListBean(lI+"","OrderList "+ lI));
							}
							return Observable.just(lValue);
						}
					},new Func1<List<OrderListBean>,String>()
					{
						@Override
						public String call(List<OrderListBean> orderlistBeans)
						{
							return new Gson().toJson(orderlistBeans);
						}
					}).setMode(ModelSource.MODE_SERVER_OR_DEFAULT).Observable()
					.subscribe(new Action1<List<OrderListBean>>()
							   {
								   @Override
								   public void call(List<OrderListBean> orderlistBeans)
								   {
									   // The result can arrive after the view has detached. In
									   // that case it is dropped and the list is not stored.
									   if(isViewAttached())
									   {
										   mOrderListBeanList = orderlistBeans;
										   getView().showOrderListListUi();
									   }
								   }
							   },
							new Action1<Throwable>()
							{
								@Override
								public void call(Throwable throwable)
								{
									if(isViewAttached())
									{
										// The common handler runs first. When it returns true,
										// only the failure UI is shown and none of the branches
										// below run.
										if(ModelSourceExceptionUtils.dealCommonException(throwable, getView()))
										{
											getView().showFailOrderListListUi();
										}
										else if(throwable instanceof NoSuchElementException)
										{
											getView().showEmptyOrderListListUi();
										}
										else if(throwable instanceof ErrorCodeException)
										{
											ErrorCodeException lLoginErrorCodeException = (ErrorCodeException) throwable;
											RequestStatus lRequestStatus = lLoginErrorCodeException.getRequestStatus();
											// Authority-related codes are handled by this utility.
											// The state code is only examined when it returns
											// false.
											if(!CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), lRequestStatus))
											{
												int lStateCode = lRequestStatus.getStateCode();
												String lStateMsg = lRequestStatus.getStateMsg();
												switch (lStateCode)
												{
													// State code 2003 leads to the same empty UI as
													// NoSuchElementException. Any other code shows the
													// server's message together with the failure UI.
													case 2003:
													{
														getView().showEmptyOrderListListUi();
													}break;
													default:
													{
														showInfo(lStateMsg);
														getView().showFailOrderListListUi();
													}
												}
											}
										}
										else
										{
											showInfo(R.string.util_toast_failed_get_data);
											getView().showFailOrderListListUi();
											throwable.printStackTrace();
										}
									}
								}
							});
		}
	}

	@Override
	public void detachView(boolean retainInstance)
	{
		super.detachView(retainInstance);
		// Cancels the pending request after the base class detaches, so no callback continues for
		// this view.
		if(mSubscription != null && !mSubscription.isUnsubscribed())
		{
			mSubscription.unsubscribe();
		}
	}

	public List<OrderListBean> getOrderListBeanList()
	{
		return mOrderListBeanList;
	}

	/**
	 * Needs a completed load and a position from 0 to size - 1. Before the first load the list is
	 * null and this throws NullPointerException.
	 */
	public OrderListBean getOrderListBean8Position(int pPosition)
	{
		return mOrderListBeanList.get(pPosition);
	}

	public void selectOrderList(int pPosition)
	{
		OrderListBean lOrderListBean8Position = getOrderListBean8Position(pPosition);
		getView().showSelectedOrderListUiAction(lOrderListBean8Position);

	}

	/**
	 * Has the same precondition as getOrderListBean8Position: it throws NullPointerException while
	 * no list has been loaded.
	 */
	public int getOrderListListSize()
	{
		return mOrderListBeanList.size();
	}
}
