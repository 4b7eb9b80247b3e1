/*
 * Holds the code and message of one status entry; success is decided by the code alone, whatever
 * the message.
 */
package com.welbelia.mainland.publibs.serverrequest;

import java.io.Serializable;

/**
 * One entry of the reply's StateList: {"StateCode":1001,"StateMsg":".."}; 1001 is success.
 */
public class RequestStatus implements Serializable {
    public static final int SUCC_CODE = 1001;

    private int StateCode;
    private String StateMsg;

    /**
     * Leaves code 0 and message null, so isStateSucc is false until the fields are filled.
     */
    public RequestStatus() {
    }

    public RequestStatus(int stateCode, String stateMsg) {
        StateCode = stateCode;
        StateMsg = stateMsg;
    }

    public int getStateCode() {
        return StateCode;
    }

    public String getStateMsg() {
        return StateMsg;
    }

    public boolean isStateSucc() {
        return StateCode == SUCC_CODE;
    }
}
