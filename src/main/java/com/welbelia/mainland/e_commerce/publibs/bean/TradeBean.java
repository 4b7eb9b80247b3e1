package com.welbelia.mainland.e_commerce.publibs.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * One payment (trade) covering one or more orders.
 */
public class TradeBean implements Serializable {
    private String TradeNo;
    private BigDecimal RealPayment;
    private ArrayList<OrderBean> OrdersList;

    public String getTradeNo() {
        return TradeNo;
    }

    public ArrayList<OrderBean> getOrdersList() {
        return OrdersList;
    }

    /** The amount paid as currency text, e.g. "HK$12.50". */
    public String getRealPaymentPriceString() {
        return NumberFormat.getCurrencyInstance(new Locale("zh", "HK"))
                .format(RealPayment == null ? BigDecimal.ZERO : RealPayment);
    }
}
