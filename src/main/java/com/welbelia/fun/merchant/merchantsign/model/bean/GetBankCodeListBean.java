/*
 * Read-only pair of a point id and a bank name; both getters return an empty string in place of
 * null.
 */
package com.welbelia.fun.merchant.merchantsign.model.bean;

public class GetBankCodeListBean {
    String PointId;
    String BankName;

    public String getPointId() {
        if (PointId == null) return "";
        return PointId;
    }

    public String getBankName() {
        if (BankName == null) return "";
        return BankName;
    }
}
