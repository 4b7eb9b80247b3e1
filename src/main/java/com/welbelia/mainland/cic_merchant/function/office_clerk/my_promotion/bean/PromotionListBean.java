/*
 * Serializable record of one promotion entry: the promoting user account, the merchant name and
 * the promotion date-time as a raw string. PromotionListAdapter reads all three getters to fill
 * one list row, formatting the date-time through Helper_Date.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.my_promotion.bean;

import java.io.Serializable;

public class PromotionListBean implements Serializable {
    String UserAccount;
    String AppMerchantName;
    String PromotionDateTime;

    public String getUserAccount() {
        return UserAccount;
    }

    public void setUserAccount(String userAccount) {
        UserAccount = userAccount;
    }

    public String getAppMerchantName() {
        return AppMerchantName;
    }

    public void setAppMerchantName(String appMerchantName) {
        AppMerchantName = appMerchantName;
    }

    public String getPromotionDateTime() {
        return PromotionDateTime;
    }

    public void setPromotionDateTime(String promotionDateTime) {
        PromotionDateTime = promotionDateTime;
    }
}
