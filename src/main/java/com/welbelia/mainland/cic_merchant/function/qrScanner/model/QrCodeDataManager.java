/*
 * Builds an RxJava Observable that submits a pick-up code for an order, and keeps one process-wide
 * CommunityCache holder. InputPickUpCodeObservable pairs the server option from ServerUtil with an
 * InputPickUpCode request. It hands both to ModelSource together with a mapper, a validity check
 * and the error-code pre-handler from createPreHandleErrorcodeFunc, then returns ModelSource's
 * Observable(). The pre-handler is public and static, so other callers can reuse the same reply
 * check.
 */
package com.welbelia.mainland.cic_merchant.function.qrScanner.model;

import android.content.Context;

import com.welbelia.basic.pub.model.ServerUtil;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.mainland.cic_merchant.function.order_manager.OrderManagerServerInterface;
import com.welbelia.mainland.cic_merchant.function.qrScanner.model.bean.QRCodeBean;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.serverrequest.RequestStatus;
import com.welbelia.utils.serverrequest.ServerOption;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

@SuppressWarnings("Convert2MethodRef")
public class QrCodeDataManager {
	/**
	 * Static, so every caller in the process shares one cache. destroyCommunityCache swaps in a
	 * new empty instance instead of clearing this one, so a reference taken earlier from
	 * getCommunityCache still points at the old object.
	 */
	private static CommunityCache sCommunityCache;
	private static final int ANDROID = 2;

	static {
		sCommunityCache = new CommunityCache();
	}

	public static CommunityCache getCommunityCache(){
		return sCommunityCache;
	}

	public static void destroyCommunityCache() {
		sCommunityCache = new CommunityCache();
	}

	public static Observable<QRCodeBean> InputPickUpCodeObservable( Context context, UserBean userBean, long orderID, String Code, long privilegeID) {
		ServerOption serverOption = ServerUtil.getGoShopBgServerOption();
		OrderManagerServerInterface.InputPickUpCode inputPickUpCode =
				OrderManagerServerInterface.InputPickUpCode.getInstance(userBean,orderID,Code,privilegeID);

		return new ModelSource<>(context, serverOption, inputPickUpCode, new Func1<String, QRCodeBean>() {
			public QRCodeBean call(String data) {
				QRCodeBean qrCodeBean = new QRCodeBean();
				return qrCodeBean;
			}
		})
				.setIsDataValidFun(new Func1<QRCodeBean, Boolean>(){

					@Override
					public Boolean call(QRCodeBean qrCodeBean) {
						return qrCodeBean != null;
					}
				})
				.setPreHandleErrorcodeFunc(createPreHandleErrorcodeFunc())
				.setLogMode(true, true)
				.setMode(ANDROID)
				.Observable();
	}

	public static class CommunityCache{

	}

	/**
	 * Turns a raw reply string into an Observable that parses it as a JSON array of RequestStatus
	 * and looks only at the first element. A success code emits an empty string and completes. Any
	 * other code fails with an ErrorCodeException that carries that status. An empty array emits
	 * null and completes.
	 */
	public static Func1<String, Observable<String>> createPreHandleErrorcodeFunc() {
		return new Func1<String, Observable<String>>(){

			@Override
			public Observable<String> call(final String result) {
				return Observable.create(new Observable.OnSubscribe<String>() {
					@Override
					public void call(Subscriber<? super String> subscriber) {
						Gson gson = new Gson();
						ArrayList<RequestStatus> requestStatusListData = gson.fromJson(result, new TypeToken<ArrayList<RequestStatus>>() {}.getType());
						if (requestStatusListData.size() > 0) {
							RequestStatus requestStatus = requestStatusListData.get(0);
							// 1001 is the success state code
							if(requestStatus.getStateCode() == RequestStatus.STATE_CODE_SUCCESS){
								subscriber.onNext("");
								subscriber.onCompleted();
							}else {
								subscriber.onError(new ErrorCodeException(requestStatus));
							}
						}else {
							subscriber.onNext(null);
							subscriber.onCompleted();
						}
					}
				});
			}
		};
	}
}
