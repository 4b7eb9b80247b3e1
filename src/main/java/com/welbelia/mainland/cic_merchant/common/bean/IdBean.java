/*
 * Serializable pair of a shop id and a product id. Both are set in the constructor and can be
 * changed later through the setters.
 */
package com.welbelia.mainland.cic_merchant.common.bean;

import java.io.Serializable;

public class IdBean implements Serializable {

    private long mShopId;
    private long mProductId;

    public IdBean(long pShopId, long pProductId) {
        mShopId = pShopId;
        mProductId = pProductId;
    }

    public long getShopId() {
        return mShopId;
    }

    public long getProductId() {
        return mProductId;
    }

    public void setShopId(long pShopId) {
        mShopId = pShopId;
    }

    public void setProductId(long pProductId) {
        mProductId = pProductId;
    }
}
