package com.welbelia.utils.serverrequest;

/**
 * One web service call: the SOAP method name and its named arguments.
 */
public interface HttpRequestable {

    String getMethodName();

    RequestArg[] getHttpRequestArgs();

    /**
     * Handed back to the result listener to tell requests apart; may be null.
     */
    String getTypeTag();
}
