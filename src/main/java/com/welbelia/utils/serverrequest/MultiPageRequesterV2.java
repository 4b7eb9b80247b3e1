package com.welbelia.utils.serverrequest;

/**
 * A page call that documents its server method.
 */
public abstract class MultiPageRequesterV2 extends MutiPageRequester implements HttpRequestableV2 {

    public MultiPageRequesterV2(long page, String startTag) {
        super(page, startTag);
    }
}
