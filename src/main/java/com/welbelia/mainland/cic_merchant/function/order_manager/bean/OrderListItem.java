/*
 * Empty marker interface with no methods; MerchantOrderBean implements it.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.bean;

public interface OrderListItem {
}
