package com.welbelia.utils.mvp.model.exception;

import com.welbelia.utils.serverrequest.RequestStatus;

/**
 * The server answered with a StateCode other than success; the status says which, and the reply's
 * ResultData (JSON text, may be null) may say more.
 */
public class ErrorCodeException extends Exception {
    private final RequestStatus mRequestStatus;
    private final String mResultData;

    public ErrorCodeException(RequestStatus requestStatus) {
        this(requestStatus, null);
    }

    public ErrorCodeException(RequestStatus requestStatus, String resultData) {
        super(String.valueOf(requestStatus));
        mRequestStatus = requestStatus;
        mResultData = resultData;
    }

    public RequestStatus getRequestStatus() {
        return mRequestStatus;
    }

    public String getResultData() {
        return mResultData;
    }
}
