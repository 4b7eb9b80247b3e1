/*
 * Serializable, read-only record of a scanned product: product and spec IDs, class name, product
 * name, image, two spec names, price and stock. It has getters but no setters and no constructor
 * arguments.
 */
package com.welbelia.mainland.cic_merchant.function.home.bean;

import java.io.Serializable;

public class InputScanBean implements Serializable {
    long ProductId,SpecId;//产品id，规格ID
    String ClassName,ProductName,ProductLogo,OneName,TwoName;//一级分类，产品名称，产品图片，规格名称
    /**
     * This is a boxed Double, so it may be null, and callers that unbox it must check it first.
     */
    Double Price;//价格
    int Inventory;//库存


    public long getProductId() {
        return ProductId;
    }

    public String getClassName() {
        return ClassName;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getProductLogo() {
        return ProductLogo;
    }

    public long getSpecId() {
        return SpecId;
    }

    public String getOneName() {
        return OneName;
    }

    public String getTwoName() {
        return TwoName;
    }

    public Double getPrice() {
        return Price;
    }

    public int getInventory() {
        return Inventory;
    }
}
