/*
 * Holds the editable details of one product: category, names, image, shop order index, spec text,
 * durability and warranty text, and the recommend flag, in plain, traditional and English forms
 * where they apply. Three getters, getProductName, getSpecification and getProductLife, prefer the
 * traditional text and fall back to the plain field when it is null or empty. The English fields
 * are only returned raw by their own getters.
 */
package com.welbelia.mainland.cic_merchant.function.product_manager.bean;

import java.io.Serializable;

public class ProductDetailBean implements Serializable {

    long ProductClassId;//商品分类ID
    String ProductClassName;//商品分类名称
    String ProductName;//商品名称
    String LogoImage;//商品图片
    int ShopOrderIndex;//商品顺序号
    String Specification;//商品规格
    boolean IsDurable;//是否是耐用品
    String ProductLife;//如果商品是耐用品，商品的质保期限
    boolean IsRecommend;//是否推荐
    String ProductNameTra;//繁体商品名称
    String ProductNameEng;//英文商品名称
    String SpecificationTra;//繁体商品描述
    String SpecificationEng;//英文商品描述
    String ProductLifeTra;//繁体质保期限
    String ProductLifeEng;//英文质保期限

    public long getProductClassId() {
        return ProductClassId;
    }

    /**
     * ProductClassName has no traditional counterpart in this class, so it is returned unchanged.
     */
    public String getProductClassName() {
        return ProductClassName;
    }

    public String getProductName() {
        // Example: ProductNameTra "" and ProductName "Cup" returns "Cup"; any non-empty
        // ProductNameTra is returned instead, so setProductName alone does not change the result
        // once a traditional name exists.
        if (ProductNameTra == null || "".equals(ProductNameTra)) {
            return ProductName;
        } else {
            return ProductNameTra;
        }
    }

    public String getLogoImage() {
        return LogoImage;
    }

    public String getSpecification() {
        if (SpecificationTra == null || "".equals(SpecificationTra)) {
            return Specification;
        } else {
            return SpecificationTra;
        }
    }

    public int getShopOrderIndex() {
        return ShopOrderIndex;
    }

    /**
     * IsDurable is independent of the warranty text; nothing here clears or checks ProductLife
     * based on this flag.
     */
    public boolean isDurable() {
        return IsDurable;
    }

    public boolean isRecommend() {
        return IsRecommend;
    }

    public String getProductLife() {
        // Returns warranty text whether or not IsDurable is true, using the same traditional-first
        // fallback as getProductName.
        if (ProductLifeTra == null || "".equals(ProductLifeTra)) {
            return ProductLife;
        } else {
            return ProductLifeTra;
        }
    }

    public void setProductClassId(long productClassId) {
        ProductClassId = productClassId;
    }

    public void setProductClassName(String productClassName) {
        ProductClassName = productClassName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setLogoImage(String logoImage) {
        LogoImage = logoImage;
    }

    public void setShopOrderIndex(int shopOrderIndex) {
        ShopOrderIndex = shopOrderIndex;
    }

    public void setSpecification(String specification) {
        Specification = specification;
    }

    /**
     * The setter names drop the Is prefix of the fields they write, here IsDurable and below
     * IsRecommend.
     */
    public void setDurable(boolean durable) {
        IsDurable = durable;
    }

    public void setProductLife(String productLife) {
        ProductLife = productLife;
    }

    public void setRecommend(boolean recommend) {
        IsRecommend = recommend;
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

    public String getSpecificationTra() {
        return SpecificationTra;
    }

    public void setSpecificationTra(String specificationTra) {
        SpecificationTra = specificationTra;
    }

    public String getSpecificationEng() {
        return SpecificationEng;
    }

    public void setSpecificationEng(String specificationEng) {
        SpecificationEng = specificationEng;
    }

    public String getProductLifeTra() {
        return ProductLifeTra;
    }

    public void setProductLifeTra(String productLifeTra) {
        ProductLifeTra = productLifeTra;
    }

    public String getProductLifeEng() {
        return ProductLifeEng;
    }

    public void setProductLifeEng(String productLifeEng) {
        ProductLifeEng = productLifeEng;
    }
}
