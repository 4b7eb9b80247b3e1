package com.welbelia.mainland.publibs.personalcenter.listener;

import com.welbelia.mainland.publibs.personalcenter.User;

/**
 * Told whether a user is logged in; failure and cancel do nothing unless overridden.
 */
public abstract class CheckLoginListener {
    public abstract void loginSuccess(User user);

    public void loginFailure() {
    }

    public void loginCancle() {
    }
}
