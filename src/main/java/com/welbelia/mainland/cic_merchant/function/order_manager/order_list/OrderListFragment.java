package com.welbelia.mainland.cic_merchant.function.order_manager.order_list;

/**
 * 订单列表
 */
public class OrderListFragment { }
