package com.welbelia.utils.serverrequest;

/**
 * A call that also documents its server method (arguments and reply).
 */
public interface HttpRequestableV2 extends HttpRequestable {

    String getMethodDescription();
}
