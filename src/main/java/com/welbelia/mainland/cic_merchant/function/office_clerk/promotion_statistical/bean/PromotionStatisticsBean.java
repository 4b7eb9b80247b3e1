/*
 * Serializable holder for a single promotion number string, read and written through a plain
 * getter and setter pair.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.promotion_statistical.bean;

import java.io.Serializable;

public class PromotionStatisticsBean implements Serializable {
    String PromotionNum;

    public String getPromotionNum() {
        return PromotionNum;
    }

    public void setPromotionNum(String promotionNum) {
        PromotionNum = promotionNum;
    }
}
