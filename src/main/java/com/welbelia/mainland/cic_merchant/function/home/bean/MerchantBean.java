/*
 * Serializable shop record holding an ID, an estate ID, names in several languages, a logo, a type
 * and an activity poster image. getShopName prefers the traditional-Chinese name over the default
 * one. The static getObj8ShopType picks one of three values by shop type and sends unknown types
 * to the selling case.
 */
package com.welbelia.mainland.cic_merchant.function.home.bean;

import java.io.Serializable;

public class MerchantBean implements Serializable{

    public MerchantBean() {
    }

    /**
     * This constructor leaves AppEstateId, ShopLogo, ShopType and the alternate names at their
     * default values.
     */
    public MerchantBean(long shopId, String shopName, String shopsProductLogo) {
        ShopId = shopId;
        ShopName = shopName;
        ShopsProductLogo = shopsProductLogo;
    }

    long ShopId;
    String AppEstateId;
    String ShopName;
    String ShopLogo;
    /**
     * Compared against the SHOP_TYPE_ constants. It stays at 0 when never set.
     */
    int    ShopType;
    String ShopsProductLogo;// 店铺当前活动商品的海报



    /** 多语言店铺名称：繁体、英文 */
    String ShopNameTra;
    String ShopNameEng;
    /** 类型 */
    public static final int SHOP_TYPE_Selling = 1;
    public static final int SHOP_TYPE_Ads = 2;
    public static final int SHOP_TYPE_Menu = 3;

    // getters and setters
    public long getShopId() {
        return ShopId;
    }
    public String getAppEstateId() {
        return AppEstateId;
    }
    /** 获取店铺名称！*/
    public String getShopName() {
        //如果繁体不为空则为繁体
        if(ShopNameTra !=null && !"".equals(ShopNameTra)){
            // An empty ShopNameTra counts as missing: ShopNameTra "" with ShopName "Cafe" returns
            // "Cafe". ShopNameEng is never consulted here.
            return ShopNameTra;
        } else {
            return ShopName;
        }
    }
    public String getShopLogo() {
        return ShopLogo;
    }
    public int getShopType() {
        return ShopType;
    }
    public String getShopsProductLogo() {
        return ShopsProductLogo;
    }
    public void setShopsProductLogo(String shopsProductLogo) {
        ShopsProductLogo = shopsProductLogo;
    }
    public void setShopId(long shopId) {
        ShopId = shopId;
    }
    public void setAppEstateId(String appEstateId) {
        AppEstateId = appEstateId;
    }
    public void setShopName(String shopName) {
        ShopName = shopName;
    }
    public void setShopLogo(String shopLogo) {
        ShopLogo = shopLogo;
    }
    public void setShopType(int shopType) {
        ShopType = shopType;
    }
    public String getShopNameTra() {
        return ShopNameTra;
    }
    public void setShopNameTra(String shopNameTra) {
        ShopNameTra = shopNameTra;
    }
    public String getShopNameEng() {
        return ShopNameEng;
    }
    public void setShopNameEng(String shopNameEng) {
        ShopNameEng = shopNameEng;
    }

    /**
     * 根据商家的类型返回对应的对象：SHOP_TYPE_Ads 返回 type2，SHOP_TYPE_Menu 返回 type3，其他返回 type1
     * */
    public static <T> T getObj8ShopType(int type, T type1,T type2, T type3){
        // default sits above SHOP_TYPE_Selling and falls through into it. A type of 0 or 9
        // therefore returns type1, just as 1 does, while 2 returns type2 and 3 returns type3.
        switch (type){
            default:
            case SHOP_TYPE_Selling:
                return type1;
            case SHOP_TYPE_Ads:
                return type2;
            case SHOP_TYPE_Menu:
                return type3;
        }
    }
}
