/*
 * Holds a shared static OrderStateDataModel, created when the class loads.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.OrderState.model;

public class OrderStateDataManager {
    public static OrderStateDataModel sOrderStateDataModel = new OrderStateDataModel();

}
