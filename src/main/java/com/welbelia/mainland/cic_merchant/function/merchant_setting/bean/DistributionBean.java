/*
 * Holds delivery and self-pickup settings as read-only values. There are no setters, so the fields
 * are filled only by code in this package or by a deserializer, and default Gson field mapping
 * would match these capitalized names as JSON keys.
 */
package com.welbelia.mainland.cic_merchant.function.merchant_setting.bean;

import java.io.Serializable;

public class DistributionBean implements Serializable{

    boolean IsCanSelf;
    double CanSelfDiscount;
    boolean IsDeliverying;
    double DeliveryFee;
    boolean PostageRelief;
    double SelfSubtracting;

    public boolean isCanSelf() {
        return IsCanSelf;
    }

    public double getCanSelfDiscount() {
        return CanSelfDiscount;
    }

    public boolean isDeliverying() {
        return IsDeliverying;
    }

    public double getDeliveryFee() {
        return DeliveryFee;
    }

    public boolean isPostageRelief() {
        return PostageRelief;
    }

    public double getSelfSubtracting() {
        return SelfSubtracting;
    }
}
