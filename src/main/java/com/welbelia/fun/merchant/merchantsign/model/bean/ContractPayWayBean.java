/*
 * Holds one payment-way record of a contract: its own id, the id of the service plan it belongs
 * to, an int pay-way code with its display name, a paid flag and a remark. The fields are public,
 * so the getters and setters are optional routes to the same values.
 */
package com.welbelia.fun.merchant.merchantsign.model.bean;

/**
 * @Description:商家付款方式
 */
public class ContractPayWayBean {
    public String mContractPayWayId;
    public String mContractServicePlanId;
    /**
     * Int code with no range check here; PayWayName is a separate field and is not derived from
     * it.
     */
    public int PayWay;
    public String PayWayName;
    public boolean IsPaid;
    public String Remark;

    public String getmContractPayWayId() {
        return mContractPayWayId;
    }

    public void setmContractPayWayId(String mContractPayWayId) {
        this.mContractPayWayId = mContractPayWayId;
    }

    public String getmContractServicePlanId() {
        return mContractServicePlanId;
    }

    public void setmContractServicePlanId(String mContractServicePlanId) {
        this.mContractServicePlanId = mContractServicePlanId;
    }

    public int getPayWay() {
        return PayWay;
    }

    public void setPayWay(int payWay) {
        PayWay = payWay;
    }

    public String getPayWayName() {
        return PayWayName;
    }

    public void setPayWayName(String payWayName) {
        PayWayName = payWayName;
    }

    public boolean isPaid() {
        return IsPaid;
    }

    public void setPaid(boolean paid) {
        IsPaid = paid;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
