package com.welbelia.basic.pc_hk.view.inter;

import com.welbelia.utils.mvp.BaseView;

/**
 * The page that offers the "forgot password" action.
 */
public interface ForgetPasswordView extends BaseView {
}
