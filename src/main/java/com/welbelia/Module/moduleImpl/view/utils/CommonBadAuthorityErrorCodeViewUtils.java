package com.welbelia.Module.moduleImpl.view.utils;

import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.utils.serverrequest.RequestStatus;

/**
 * Turns the server's authority state codes into the matching UI of a UserBadAuthorityView.
 */
public class CommonBadAuthorityErrorCodeViewUtils {
    /** The user token is no longer valid (logged in elsewhere / expired): kicked out. */
    public static final int CODE_KICK_OUT = 1004;
    /** The user may not do this. */
    public static final int CODE_PERMISSION_REJECT = 1005;
    /** The user's identity is no longer valid (for example the account was disabled). */
    public static final int CODE_IDENTITY_INVALIDATION = 1007;
    /** The user does not exist. */
    public static final int CODE_USER_NOT_EXIST = 1008;

    /**
     * @return true when the code was an authority code and the view has been told.
     */
    public static boolean dealErrorCodeNeedView(UserBadAuthorityView view, RequestStatus requestStatus) {
        if (view == null || requestStatus == null) {
            return false;
        }
        String msg = requestStatus.getStateMsg();
        switch (requestStatus.getStateCode()) {
            case CODE_KICK_OUT:
                view.showKickOutUiAction(msg);
                return true;
            case CODE_PERMISSION_REJECT:
                view.showPermissionRejectUiAction(msg);
                return true;
            case CODE_IDENTITY_INVALIDATION:
                view.showIdentityInvalidationUiAction(msg);
                return true;
            case CODE_USER_NOT_EXIST:
                view.showUserNoExistUiAction();
                return true;
            default:
                return false;
        }
    }
}
