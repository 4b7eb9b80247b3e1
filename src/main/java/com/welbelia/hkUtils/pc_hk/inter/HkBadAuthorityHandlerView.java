package com.welbelia.hkUtils.pc_hk.inter;

import com.welbelia.utils.mvp.BaseView;

/**
 * A page that shows the bad-authority screens (kicked out, no permission, identity invalid, login).
 */
public interface HkBadAuthorityHandlerView extends BaseView {
    void showIdentityInvalidationUi(String msg);

    void showPermissionRejectUi(String msg);

    void showKickOutUi(String msg);

    void showUserLoginUi();
}
