package com.welbelia.basic.pc_hk.model.bean;

/**
 * A push message fetched by its id.
 */
public class PushMsg {
    private String MsgId;
    private int ClassId;
    private String Title;
    private String Content;
}
