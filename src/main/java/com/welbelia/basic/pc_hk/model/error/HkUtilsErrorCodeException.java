/*
 * Exception that carries the server's RequestStatus, so that error handlers can act on its state
 * code.
 */
package com.welbelia.basic.pc_hk.model.error;

import com.welbelia.utils.serverrequest.RequestStatus;

/**
 * The server answered with a state code other than success.
 */
public class HkUtilsErrorCodeException extends Exception {
    private final RequestStatus mRequestStatus;

    public HkUtilsErrorCodeException(RequestStatus requestStatus) {
        // A null status gives a null message instead of failing; otherwise the message is the code
        // and text joined by a space.
        super(requestStatus == null ? null : requestStatus.getStateCode() + " " + requestStatus.getStateMsg());
        mRequestStatus = requestStatus;
    }

    public RequestStatus getRequestStatus() {
        return mRequestStatus;
    }
}
