/*
 * Holds one shop row of the merchant-contract list; ShopContractListFragment fills it from server
 * JSON with Gson, whose default mapping uses these exact field names.
 */
package com.welbelia.mainland.cic_merchant.function.system_setting.bean;

import java.io.Serializable;

/**
 * 單元名： 商戶協議
 */

public class ShopContractListItemBean implements Serializable {

    long ShopId;
    String ShopName;
    String ProtocolId;
    String PDFFilePath;

    public long getShopId() {
        return ShopId;
    }

    public String getShopName() {
        return ShopName;
    }

    public String getProtocolId() {
        return ProtocolId;
    }

}
