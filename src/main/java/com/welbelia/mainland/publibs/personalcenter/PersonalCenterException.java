package com.welbelia.mainland.publibs.personalcenter;

public class PersonalCenterException extends Exception {
    public PersonalCenterException(String message) {
        super(message);
    }

    /** Thrown when a user is asked for while nobody is logged in. */
    public static class UserNotLoginException extends PersonalCenterException {
        public UserNotLoginException(String message) {
            super(message);
        }
    }
}
