/*
 * Serializable holder for one express company's id and names. The display name prefers the Tra
 * variant and falls back to the plain name when that variant is null or empty.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.bean;

import java.io.Serializable;

public class ExpressCompanyBean implements Serializable {

    long ExpressId;
    String ExpressName;
    String ExpressNameEng;
    String ExpressNameTra;

    public long getExpressId() {
        return ExpressId;
    }

    public String getExpressName() {
        // Delegates to getExpressNameTra, so the plain ExpressName is returned only when the Tra
        // name is null or "".
        return getExpressNameTra();
    }

    public void setExpressId(long expressId) {
        ExpressId = expressId;
    }

    public void setExpressName(String expressName) {
        ExpressName = expressName;
    }

    public String getExpressNameTra() {
        if (ExpressNameTra == null || "".equals(ExpressNameTra)) {
            return ExpressName;
        } else {
            return ExpressNameTra;
        }
    }

    public void setExpressNameTra(String expressNameTra) {
        ExpressNameTra = expressNameTra;
    }

    public String getExpressNameEng() {
        return ExpressNameEng;
    }

    public void setExpressNameEng(String expressNameEng) {
        ExpressNameEng = expressNameEng;
    }
}
