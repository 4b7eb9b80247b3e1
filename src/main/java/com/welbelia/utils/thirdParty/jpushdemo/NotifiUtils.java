package com.welbelia.utils.thirdParty.jpushdemo;

/**
 * Holds this device's JPush registration id, which the login sends to the server.
 */
public class NotifiUtils {

    private static final NotifiUtils sInstance = new NotifiUtils();

    private String mRegistrationID = "";

    public static NotifiUtils getInstance() {
        return sInstance;
    }

    public String getRegistrationID() {
        return mRegistrationID;
    }

    public void setRegistrationID(String registrationID) {
        mRegistrationID = registrationID == null ? "" : registrationID;
    }
}
