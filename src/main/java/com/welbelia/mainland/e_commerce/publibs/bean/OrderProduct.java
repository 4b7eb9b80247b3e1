package com.welbelia.mainland.e_commerce.publibs.bean;

import java.io.Serializable;

/**
 * One product line of an order.
 */
public class OrderProduct implements Serializable {
    private long ProductId;

    public long getProductId() {
        return ProductId;
    }
}
