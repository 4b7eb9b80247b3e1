package com.welbelia.Module.bean;

/**
 * The logged-in user as the modules see it: the id and token sent with each request, and the
 * user type (0 shop seller, 3 merchant owner, 4/5 merchant staff, others service shop).
 */
public interface UserInterface {
    String getUserId();

    String getUserToken();

    int getUserType();
}
