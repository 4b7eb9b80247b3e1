/*
 * An order's fields are read through getters, and its status code is also mapped through
 * UserOrderStatus to a group and that group's label. OrderStatusNode builds the refund progress
 * for an order: a fixed four-step flow with the steps up to the current status marked done. When
 * the refund was refused, a closing failure step is added.
 */
package com.welbelia.mainland.e_commerce.publibs.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order as the shop sees it: buyer, status, shop and delivery.
 */
public class OrderBean implements Serializable {
    private int OrdersStatus;
    private String BuyerUserName;
    private String BuyerTel;
    private String BuyerAddr;
    private String MessageRemark;
    private boolean IsRemindSeller;
    private Shop Shop;
    private Delivery Delivery;

    public int getOrdersStatus() {
        return OrdersStatus;
    }

    /**
     * For example, status 6 gives FOR_RECEIPT, and a code outside every group gives OTHER.
     */
    public int getUserOrderStatus() {
        return UserOrderStatus.getUserOrderStatus(OrdersStatus);
    }

    /**
     * The label comes from the group, so OTHER gives an empty string.
     */
    public String getUserOrderStatusString() {
        return UserOrderStatus.getUserOrderStatusString(OrdersStatus);
    }

    public String getBuyerUserName() {
        return BuyerUserName;
    }

    public String getBuyerTel() {
        return BuyerTel;
    }

    public String getBuyerAddr() {
        return BuyerAddr;
    }

    public String getMessageRemark() {
        return MessageRemark;
    }

    public boolean isRemindSeller() {
        return IsRemindSeller;
    }

    public Shop getShop() {
        return Shop;
    }

    public Delivery getDelivery() {
        return Delivery;
    }

    public static class Shop implements Serializable {
        private long ShopId;
        private String ShopName;

        public long getShopId() {
            return ShopId;
        }

        public String getShopName() {
            return ShopName;
        }
    }

    public static class Delivery implements Serializable {
        private String DeliveryCode;

        public String getDeliveryCode() {
            return DeliveryCode;
        }
    }

    /**
     * One step of the refund flow (applied, goods sent back, seller confirmed, refunded), marked
     * done when the order has got that far.
     */
    public static class OrderStatusNode implements Serializable {
        /**
         * Codes and names are paired by index, and both loops read both arrays, so the two must
         * stay the same length.
         */
        private static final int[] REFUND_FLOW = {10, 13, 16, 17};
        private static final String[] REFUND_FLOW_NAMES = {"申請退款", "待買家退貨", "待賣家收貨", "退款成功"};

        private final int mOrdersStatus;
        private final String mName;
        private final boolean mDone;

        public OrderStatusNode(int ordersStatus, String name, boolean done) {
            mOrdersStatus = ordersStatus;
            mName = name;
            mDone = done;
        }

        public int getOrdersStatus() {
            return mOrdersStatus;
        }

        public String getName() {
            return mName;
        }

        public boolean isDone() {
            return mDone;
        }

        /** The refund flow with the steps up to ordersStatus done; a refused refund ends the flow. */
        public static ArrayList<OrderStatusNode> getOrderStatusFlowByStatus(int ordersStatus) {
            ArrayList<OrderStatusNode> nodes = new ArrayList<>();
            int reached = -1;
            for (int i = 0; i < REFUND_FLOW.length; i++) {
                // Status 15 counts as having reached the last step. For example, 13 gives step 1
                // and 15 gives step 3, while a code outside the flow, such as 11, leaves -1 and no
                // step is done.
                if (REFUND_FLOW[i] == ordersStatus || (ordersStatus == 15 && i == REFUND_FLOW.length - 1)) {
                    reached = i;
                }
            }
            boolean refused = UserOrderStatus.isInStatusDrawBackFail(ordersStatus);
            for (int i = 0; i < REFUND_FLOW.length; i++) {
                // A refused status is not in the flow, so only the first step is marked done.
                // Status 14 gives done, not, not, not, followed by the failure step.
                nodes.add(new OrderStatusNode(REFUND_FLOW[i], REFUND_FLOW_NAMES[i], i <= reached || (refused && i == 0)));
            }
            if (refused) {
                // The failure step carries the actual code, 14 or 18, instead of a flow code.
                nodes.add(new OrderStatusNode(ordersStatus, "退款失敗", true));
            }
            return nodes;
        }
    }
}
