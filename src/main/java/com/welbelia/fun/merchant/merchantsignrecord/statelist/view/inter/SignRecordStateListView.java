/*
 * Declares the view contract for the sign-record state list screen: three result callbacks, plus
 * the inherited base and user-authority callbacks.
 */
package com.welbelia.fun.merchant.merchantsignrecord.statelist.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.utils.mvp.BaseView;

public interface SignRecordStateListView extends BaseView, UserBadAuthorityView<UserInterface> {
    void showSignRecordStateListUi();
    void showEmptySignRecordStateListUi();
    void showFailSignRecordStateListUi();
}
