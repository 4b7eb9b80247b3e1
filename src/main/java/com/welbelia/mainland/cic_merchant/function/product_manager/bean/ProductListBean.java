/*
 * Represents one product row in a list: id, display name with traditional fallback, image,
 * recommend and on-sale flags, a spec id with its current and original prices, a price type and
 * the server time as text. Prices are boxed Doubles, so a missing price stays null rather than 0.
 */
package com.welbelia.mainland.cic_merchant.function.product_manager.bean;

import java.io.Serializable;

public class ProductListBean implements Serializable {

    long ProductId;//商品ID
    String ProductName;//商品名称
    String LogoImage;//商品图片
    boolean IsRecommend;//是否推荐
    boolean IsOnSell;//是否上架
    long SpecId;//规格价格ID
    /**
     * Reading Price or OriginalPrice into a primitive double unboxes it and throws
     * NullPointerException when the value is null.
     */
    Double Price;//优惠价格
    Double OriginalPrice;//原价
    int PrivilegeType;//价格类型
    /**
     * Stored as received text; nothing here parses or compares it.
     */
    String CurrentServerTime;//当前服务器时间
    String ProductNameTra;//繁体名称
    String ProductNameEng;//英文名称

    public long getProductId() {
        return ProductId;
    }

    public String getProductName() {
        // Prefers ProductNameTra and falls back to ProductName when it is null or empty, the same
        // rule as the other product beans.
        if (ProductNameTra == null || "".equals(ProductNameTra)) {
            return ProductName;
        } else {
            return ProductNameTra;
        }
    }

    public String getLogoImage() {
        return LogoImage;
    }

    public boolean isRecommend() {
        return IsRecommend;
    }

    public boolean isOnSell() {
        return IsOnSell;
    }

    public long getSpecId() {
        return SpecId;
    }

    public Double getPrice() {
        return Price;
    }

    public Double getOriginalPrice() {
        return OriginalPrice;
    }

    public int getPrivilegeType() {
        return PrivilegeType;
    }

    public String getCurrentServerTime() {
        return CurrentServerTime;
    }

    /**
     * setIsOnSell and setOnSell write the same field, as do setIsRecommend and setRecommend, so
     * either name can be used and the last call wins.
     */
    public void setIsOnSell(boolean isOnSell) {
        IsOnSell = isOnSell;
    }

    public void setIsRecommend(boolean isRecommend) {
        IsRecommend = isRecommend;
    }

    public void setProductId(long productId) {
        ProductId = productId;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setLogoImage(String logoImage) {
        LogoImage = logoImage;
    }

    public void setRecommend(boolean recommend) {
        IsRecommend = recommend;
    }

    public void setOnSell(boolean onSell) {
        IsOnSell = onSell;
    }

    public void setSpecId(long specId) {
        SpecId = specId;
    }

    public void setPrice(Double price) {
        Price = price;
    }

    public void setOriginalPrice(Double originalPrice) {
        OriginalPrice = originalPrice;
    }

    public void setPrivilegeType(int privilegeType) {
        PrivilegeType = privilegeType;
    }

    public void setCurrentServerTime(String currentServerTime) {
        CurrentServerTime = currentServerTime;
    }

    public String getProductNameTra() {
        return ProductNameTra;
    }

    public void setProductNameTra(String productNameTra) {
        ProductNameTra = productNameTra;
    }

    public String getProductNameEng() {
        return ProductNameEng;
    }

    public void setProductNameEng(String productNameEng) {
        ProductNameEng = productNameEng;
    }
}
