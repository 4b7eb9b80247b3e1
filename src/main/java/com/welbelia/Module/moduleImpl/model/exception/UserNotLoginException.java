package com.welbelia.Module.moduleImpl.model.exception;

/**
 * Thrown when an action needs a logged-in user and nobody is logged in.
 */
public class UserNotLoginException extends Exception {
    public UserNotLoginException(String message) {
        super(message);
    }
}
