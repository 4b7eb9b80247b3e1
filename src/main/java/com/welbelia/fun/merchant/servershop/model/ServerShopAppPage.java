/*
 * Builds in-app page URIs for three shop pages and recognises them by path. Each nested class
 * holds a page name, a path made of the module name and that page name, and a factory that appends
 * the same two segments to the app URI builder. isNewShopModulePage compares an incoming URI's
 * path against the three PATH constants. The constants and the factories must stay in step for
 * built URIs to be recognised.
 */
package com.welbelia.fun.merchant.servershop.model;

import android.net.Uri;

import com.welbelia.fun.appPage.presenter.AppPageStarterPresenter;

public class ServerShopAppPage {
	public static final String MODULE_NAME = "ServerShopModule";

	public static class NewShopCreator{
		public static final String PAGE_NAME = "NewShopCreator";
		/**
		 * For example, this PATH is "/ServerShopModule/NewShopCreator", the same segments
		 * newAppLocalInstance appends below.
		 */
		public static final String PATH = "/"+MODULE_NAME+"/"+PAGE_NAME;
		public static String newAppLocalInstance() {
            // A new AppPageStarterPresenter is created on each call, and its builder supplies the
            // scheme and authority.
            return new AppPageStarterPresenter().getAppUriBuilder().appendPath(MODULE_NAME).appendPath(PAGE_NAME)
                    .build().toString();
        }
	}
	
	public static class NewShopList{
		public static final String PAGE_NAME = "NewShopList";
		public static final String PATH = "/"+MODULE_NAME+"/"+PAGE_NAME;
		public static String newAppLocalInstance() {
            return new AppPageStarterPresenter().getAppUriBuilder().appendPath(MODULE_NAME).appendPath(PAGE_NAME)
                    .build().toString();
        }
	}
	
	public static class NewShopDetail{
		public static final String PAGE_NAME = "NewShopDetail";
		public static final String PATH = "/"+MODULE_NAME+"/"+PAGE_NAME;
		
		/**
		 * Names the query parameter for the shop id. newAppLocalInstance below does not add it, so
		 * callers append it to the built URI themselves.
		 */
		public static final String PARAMETER_NewShopId = "NewShopId";
		
		public static String newAppLocalInstance() {
            return new AppPageStarterPresenter().getAppUriBuilder().appendPath(MODULE_NAME).appendPath(PAGE_NAME)
                    .build().toString();
        }
	}
	
	
	
	
	
	
	
	
	
	
	
	/**
	 * A String switch compares with equals, so only an exact path match returns true. A URI whose
	 * getPath() is null makes the switch throw NullPointerException.
	 */
	public static boolean isNewShopModulePage(Uri uri){
		switch(uri.getPath()){
		case NewShopList.PATH:
		case NewShopDetail.PATH:
		case NewShopCreator.PATH:
			return true;
		default:
			return false;
		}
	}
}
