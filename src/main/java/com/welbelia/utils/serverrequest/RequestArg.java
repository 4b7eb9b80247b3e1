package com.welbelia.utils.serverrequest;

/**
 * A named SOAP argument; a byte[] value travels as base64.
 */
public class RequestArg {
    private final String mName;
    private final Object mValue;

    public RequestArg(String name, Object value) {
        mName = name;
        mValue = value;
    }

    public String getName() {
        return mName;
    }

    public Object getValue() {
        return mValue;
    }
}
