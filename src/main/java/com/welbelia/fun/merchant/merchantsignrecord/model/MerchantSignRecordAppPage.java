/*
 * Builds and recognizes in-app page addresses for the sign record list, creator and detail pages.
 * Each nested page class pairs a path of the form "/MerchantSignRecordModule/<page name>" with a
 * factory that appends those same two segments to the app URI builder.
 * isMerchantSignRecordModulePage accepts a URI only when its path equals one of the three PATH
 * constants.
 */
package com.welbelia.fun.merchant.merchantsignrecord.model;

import android.net.Uri;

import com.welbelia.fun.appPage.presenter.AppPageStarterPresenter;

public class MerchantSignRecordAppPage {

	public static final String MODULE_NAME = "MerchantSignRecordModule";

	//pages
	public static class MerchantSignRecordList {
		public static final String PAGE_NAME = "MerchantSignRecordList";
		public static final String PATH = "/" + MODULE_NAME + "/" + PAGE_NAME;

		public static String newAppLocalInstance() {
			return new AppPageStarterPresenter().getAppUriBuilder().appendPath(MODULE_NAME)
					.appendPath(PAGE_NAME)
					.build().toString();
		}
	}

	public static class MerchantSignRecordCreator {
		public static final String PAGE_NAME = "MerchantSignRecordCreator";
		public static final String PATH = "/" + MODULE_NAME + "/" + PAGE_NAME;

		public static String newAppLocalInstance() {
			return new AppPageStarterPresenter().getAppUriBuilder().appendPath(MODULE_NAME)
					.appendPath(PAGE_NAME)
					.build().toString();
		}
	}

	public static class MerchantSignRecordDetail {
		public static final String PAGE_NAME = "MerchantSignRecordDetail";
		public static final String PATH = "/" + MODULE_NAME + "/" + PAGE_NAME;

		/**
		 * Key of the record id parameter for the detail page; newAppLocalInstance appends no
		 * query, so the key is not part of the string it builds.
		 */
		public static final String PARAMETER_MerchantSignRecordId = "MerchantSignRecordId";

		public static String newAppLocalInstance() {
			return new AppPageStarterPresenter().getAppUriBuilder().appendPath(MODULE_NAME)
					.appendPath(PAGE_NAME)
					.build().toString();
		}
	}

	public static boolean isMerchantSignRecordModulePage(Uri uri) {
		// The URI must have a path, since switching on a null String throws NullPointerException.
		switch (uri.getPath()) {
			case MerchantSignRecordList.PATH:
			case MerchantSignRecordDetail.PATH:
			case MerchantSignRecordCreator.PATH:
				return true;
		}
		return false;
	}

}
