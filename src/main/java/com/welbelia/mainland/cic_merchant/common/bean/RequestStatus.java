/*
 * One status entry of a server response. isStateSucc treats only code 1001 as success, so any
 * other code, including the unset default 0, counts as failure.
 */
package com.welbelia.mainland.cic_merchant.common.bean;

import java.io.Serializable;

public class RequestStatus implements Serializable {

    /**
     * 状态码
     */
    int StateCode;
    /**
     * 状态消息
     */
    String StateMsg;

    public RequestStatus() {
    }

    public int getStateCode() {
        return StateCode;
    }

    public String getStateMsg() {
        return StateMsg;
    }

    public boolean isStateSucc() {
        return StateCode == 1001;
    }
}
