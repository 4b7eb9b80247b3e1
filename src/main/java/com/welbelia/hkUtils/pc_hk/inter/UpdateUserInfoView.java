package com.welbelia.hkUtils.pc_hk.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.utils.mvp.BaseView;

/**
 * A page that refreshes the logged-in user's data from the server.
 */
public interface UpdateUserInfoView extends BaseView, UserBadAuthorityView<UserInterface> {
    /**
     * @param userInfo the user's data as JSON
     */
    void doAfterGetUserInfo(String userInfo);
}
