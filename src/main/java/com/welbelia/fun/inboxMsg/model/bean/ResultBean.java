package com.welbelia.fun.inboxMsg.model.bean;

/**
 * Reply of the inbox operations; ResultType 1 is success.
 */
public class ResultBean {

    private int ResultType;
    private String ResultMessage;

    public int getResultType() {
        return ResultType;
    }

    public String getResultMessage() {
        return ResultMessage;
    }
}
