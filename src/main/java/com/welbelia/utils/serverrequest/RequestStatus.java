/*
 * Holds one status code and message from a server reply; STATE_CODE_SUCCESS is the code that marks
 * success.
 */
package com.welbelia.utils.serverrequest;

/**
 * One entry of a reply's StateList: {"StateCode":1001,"StateMsg":".."}; 1001 is success.
 */
public class RequestStatus {
    public static final int STATE_CODE_SUCCESS = 1001;

    /**
     * The field names spell the reply keys exactly as shown in the class comment.
     */
    private int StateCode;
    private String StateMsg;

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

    @Override
    public String toString() {
        return StateCode + ": " + StateMsg;
    }
}
