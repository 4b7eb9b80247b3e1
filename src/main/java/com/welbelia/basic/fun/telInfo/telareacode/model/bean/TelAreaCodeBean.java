package com.welbelia.basic.fun.telInfo.telareacode.model.bean;

/**
 * One phone area code, e.g. 852 Hong Kong.
 */
public class TelAreaCodeBean {
    private String AreaCode;
    private String AreaCodeName;

    public String getAreaCode() {
        return AreaCode;
    }

    public String getAreaCodeName() {
        return AreaCodeName;
    }
}
