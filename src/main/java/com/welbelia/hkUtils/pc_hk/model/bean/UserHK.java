package com.welbelia.hkUtils.pc_hk.model.bean;

/**
 * The logged-in user as the utilities module knows it.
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
