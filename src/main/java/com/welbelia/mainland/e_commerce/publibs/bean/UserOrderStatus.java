package com.welbelia.mainland.e_commerce.publibs.bean;

/**
 * Groups the server's order status codes (OrdersStatus 1..23) into what the buyer/seller can do.
 * Codes: 1 to pay, 2 cancelled, 3 to ship, 4 to pick up, 5/8 closed, 6 to receive, 7/9 to review,
 * 10 refund applied, 11/20/23 done (23 paid offline), 12 refunding (service stopped), 13 waiting
 * for the buyer to send back, 14/18 refund refused, 15/17 refunded, 16 seller to confirm the
 * returned goods, 19 closed, 21/22 reviewed.
 */
public class UserOrderStatus {
    public static final int OTHER = 0;
    public static final int UNFINISH = 1;
    public static final int SELF_TAKE = 2;
    public static final int FOR_SHIPMENT = 3;
    public static final int FOR_RECEIPT = 4;
    public static final int SUCC = 5;
    public static final int DRAW_BACK = 6;

    private static final String[] GROUP_NAMES = {"", "待支付", "待自取", "待發貨", "待收貨", "交易成功", "退款"};

    public static int getUserOrderStatus(int ordersStatus) {
        if (isInStatusUnfinish(ordersStatus)) return UNFINISH;
        if (isInStatusSelfTake(ordersStatus)) return SELF_TAKE;
        if (isInStatusForShipment(ordersStatus)) return FOR_SHIPMENT;
        if (isInStatusForReceipt(ordersStatus)) return FOR_RECEIPT;
        if (isInStatusSucc(ordersStatus) || isInStatusPayOffline(ordersStatus)) return SUCC;
        if (isInStatusDrawBack(ordersStatus) || isInStatusDrawBackFail(ordersStatus)) return DRAW_BACK;
        return OTHER;
    }

    public static String getUserOrderStatusString(int ordersStatus) {
        return GROUP_NAMES[getUserOrderStatus(ordersStatus)];
    }

    public static boolean isInStatusUnfinish(int status) {
        return status == 1;
    }

    public static boolean isInStatusSelfTake(int status) {
        return status == 4;
    }

    public static boolean isInStatusForShipment(int status) {
        return status == 3;
    }

    public static boolean isInStatusForReceipt(int status) {
        return status == 6;
    }

    public static boolean isInStatusSucc(int status) {
        return status == 7 || status == 9 || status == 11 || status == 20 || status == 21 || status == 22;
    }

    public static boolean isInStatusPayOffline(int status) {
        return status == 23;
    }

    /** A refund is under way or was made. */
    public static boolean isInStatusDrawBack(int status) {
        return status == 10 || status == 12 || status == 13 || status == 15 || status == 16 || status == 17;
    }

    public static boolean isInStatusDrawBackFail(int status) {
        return status == 14 || status == 18;
    }

    /** The buyer asked for a refund and the seller has not answered. */
    public static boolean isInStatusRefundRefusable(int status) {
        return status == 10;
    }

    /** The buyer sent the goods back and the seller is to confirm they arrived. */
    public static boolean isInStatusWaitingSaleReceive(int status) {
        return status == 16;
    }
}
