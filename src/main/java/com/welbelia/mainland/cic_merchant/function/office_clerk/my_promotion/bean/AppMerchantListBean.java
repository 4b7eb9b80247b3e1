/*
 * Serializable holder for one merchant's id and display name. It is parsed from the merchant list
 * response and used to fill the statistics fragment's merchant spinner.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.my_promotion.bean;

import java.io.Serializable;

public class AppMerchantListBean implements Serializable{
    String AppMerchantId;
    String AppMerchantName;

    public String getAppMerchantId() {
        return AppMerchantId;
    }

    public void setAppMerchantId(String appMerchantId) {
        AppMerchantId = appMerchantId;
    }

    public String getAppMerchantName() {
        return AppMerchantName;
    }

    public void setAppMerchantName(String appMerchantName) {
        AppMerchantName = appMerchantName;
    }
}
