/*
 * Mutable, serializable product line with IDs, class and product names, an image, two spec names,
 * a price, a stock count and a quantity. Every field is reachable through a getter and setter
 * pair. ProductAdapter reads it to fill one list row.
 */
package com.welbelia.mainland.cic_merchant.function.home.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class ScanProductBean implements Serializable {

    long ProductId,SpecId;//产品id，规格ID
    /**
     * ProductAdapter shows OneName alone when TwoName is empty and shows OneName/TwoName
     * otherwise.
     */
    String ClassName,ProductName,ProductLogo,OneName,TwoName;//一级分类，产品名称，产品图片，规格名称
    /**
     * BigDecimal keeps decimal amounts exact. ProductAdapter converts the price to double only for
     * display, and a null value would fail there.
     */
    BigDecimal Price;//价格
    /**
     * Both counters default to 0 when unset.
     */
    int Inventory,Num;//库存，数量


    public long getProductId() {
        return ProductId;
    }

    public void setProductId(long productId) {
        ProductId = productId;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductLogo() {
        return ProductLogo;
    }

    public void setProductLogo(String productLogo) {
        ProductLogo = productLogo;
    }

    public long getSpecId() {
        return SpecId;
    }

    public void setSpecId(long specId) {
        SpecId = specId;
    }

    public String getOneName() {
        return OneName;
    }

    public void setOneName(String oneName) {
        OneName = oneName;
    }

    public String getTwoName() {
        return TwoName;
    }

    public void setTwoName(String twoName) {
        TwoName = twoName;
    }

    public BigDecimal getPrice() {
        return Price;
    }

    public void setPrice(BigDecimal price) {
        Price = price;
    }

    public int getInventory() {
        return Inventory;
    }

    public void setInventory(int inventory) {
        Inventory = inventory;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }
}
