/*
 * One state code and message pair, filled by Gson from the JSON fields StateCode and StateMsg.
 */
package com.welbelia.mainland.cic_merchant.common.bean;

public class ErrorCode {
    int StateCode;
    String StateMsg;

    public ErrorCode() {
    }

    public int getStateCode() {
        return StateCode;
    }

    public String getStateMsg() {
        return StateMsg;
    }
}
