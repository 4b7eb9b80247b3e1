/*
 * Defines the URI paths of three order list pages and builds app-local URIs for them. Each nested
 * class pairs a page name with a path of the form "/" + MODULE_NAME + "/" + PAGE_NAME.
 * newAppLocalInstance appends those same two segments to the app URI builder from
 * AppPageStarterPresenter. isOrderListModulePage matches a URI's path exactly against the three
 * path constants.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.orderlist.model;

import android.net.Uri;

import com.welbelia.fun.appPage.presenter.AppPageStarterPresenter;

/**
 * 提供 URI 管理类。 在实际使用中,我们建议:
 * 1. 每个类对应一个类型的页面 (如 RoomList(某某列表), RoomListQuery （某某列表查询））
 * 2.不同的类型的页面通过 URI Path 来区分 （如 /RoomListModule/RoomList）
 * 3.不同的页面实例通过 URI 的 ParameterName 来区分
 */
public class OrderListAppPage {
    public static final String MODULE_NAME = "OrderListModule";


    /**
     * 判断 URI 的 path 是否属于 OrderListModule 的页面
     */
    public static boolean isOrderListModulePage(Uri uri) {
        String lPath = uri.getPath();
        // The path must not be null, because a Java switch on a null String throws
        // NullPointerException. The match is exact: "/OrderListModule/OrderListDetail" returns
        // true, while the same path with a trailing slash returns false.
        switch (lPath) {
            case OrderListList.PATH:
            case OrderListDetail.PATH:
            case OrderListCreator.PATH:
                return true;
            default:
                return false;
        }
    }

    public static class OrderListCreator {
        public static final String PAGE_NAME = "OrderListCreator";
        public static final String PATH = "/OrderListModule/OrderListCreator";

        public static String newAppLocalInstance() {
            return new AppPageStarterPresenter().getAppUriBuilder()
                    .appendPath(MODULE_NAME)
                    .appendPath(PAGE_NAME)
                    .build().toString();
        }
    }

    public static class OrderListDetail {
        public static final String PAGE_NAME = "OrderListDetail";
        public static final String PATH = "/OrderListModule/OrderListDetail";
        /**
         * Name of the order id parameter. newAppLocalInstance does not append it, so a caller that
         * needs a specific order adds it to the returned URI.
         */
        public static final String PARAMETER_OrderListId = "OrderListId";

        public static String newAppLocalInstance() {
            return new AppPageStarterPresenter().getAppUriBuilder()
                    .appendPath(MODULE_NAME)
                    .appendPath(PAGE_NAME)
                    .build().toString();
        }
    }

    public static class OrderListList {
        public static final String PAGE_NAME = "OrderListList";
        public static final String PATH = "/OrderListModule/OrderListList";

        public static String newAppLocalInstance() {
            return new AppPageStarterPresenter().getAppUriBuilder()
                    .appendPath(MODULE_NAME)
                    .appendPath(PAGE_NAME)
                    .build().toString();
        }
    }

}
