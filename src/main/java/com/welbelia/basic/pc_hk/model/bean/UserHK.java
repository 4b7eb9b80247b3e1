package com.welbelia.basic.pc_hk.model.bean;

/**
 * The logged-in user's id and token, as the personal-centre requests send them.
 */
public class UserHK {
    private String UserId;
    private String UserToken;

    public UserHK(String userId, String userToken) {
        UserId = userId;
        UserToken = userToken;
    }

    public String getUserId() {
        return UserId;
    }

    public String getUserToken() {
        return UserToken;
    }
}
