/*
 * Wraps one product id that has a getter and no setter, so it reads 0 unless code in this package
 * assigns the field.
 */
package com.welbelia.mainland.cic_merchant.function.product_manager.bean;

import java.io.Serializable;

public class ProductIdBean implements Serializable {

    long ProductId;

    public long getProductId() {
        return ProductId;
    }
}
