package com.welbelia.basic.pc_hk.model.bean;

/**
 * The result of a personal-centre operation.
 */
public class ResultDataBean {
    private int ResultType;
    private String ResultMessage;
}
