package com.welbelia.basic.pc_hk.model.bean;

/**
 * The login information of a user name: the salt the password hash is built with.
 */
public class UserInfo {
    private String Salt;

    public String getSalt() {
        return Salt;
    }
}
