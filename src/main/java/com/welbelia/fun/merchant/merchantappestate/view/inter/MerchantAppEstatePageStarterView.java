/*
 * Declares navigation for this module: opening the list or detail page for a target fragment, with
 * the outcome delivered as an rx Observable, plus going back and leaving the module.
 */
package com.welbelia.fun.merchant.merchantappestate.view.inter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.fun.appPage.view.inter.AppPageStarterView;

import rx.Observable;

import rx_activity_result.Result;

public interface MerchantAppEstatePageStarterView
		extends AppPageStarterView {

	void goBackPage(int requestCode);
	<T extends Fragment>
	Observable<Result<T>> showMerchantAppEstateListPage(Context packageContext,
														T targetFragment);

	<T extends Fragment>
	Observable<Result<T>> showMerchantAppEstateDetailPage(Context packageContext,
														  T targetFragment,
														  String merchantAppEstateID);

	/**
	 * Unlike goBackPage, this takes no request code.
	 */
	void pageBack();
	void exitMerchantAppEstateModule();


}
