package com.welbelia.mainland.publibs.personalcenter.listener;

import com.welbelia.mainland.publibs.personalcenter.User;

/**
 * Told how a forced logout ended: logged out, logged in again, or cancelled.
 */
public interface LogoutNotificationListener {
    void Logout();

    void loginAgain(User user);

    void LogoutCancle();
}
