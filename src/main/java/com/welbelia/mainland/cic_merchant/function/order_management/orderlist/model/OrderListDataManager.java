/*
 * Keeps the single shared OrderListDataModel in a static field, and destroyAllCache hands the call
 * on to it.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.orderlist.model;

/**
 * 数据管理器（全局唯一)
 */
public class OrderListDataManager {

    public static OrderListDataModel sOrderListDataModel = new OrderListDataModel();

    public static void destroyAllCache() {

        sOrderListDataModel.destroyAllCache();
    }


}
