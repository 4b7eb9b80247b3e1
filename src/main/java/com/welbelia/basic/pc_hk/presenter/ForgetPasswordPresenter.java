package com.welbelia.basic.pc_hk.presenter;

import com.welbelia.basic.pc_hk.view.inter.ForgetPasswordView;
import com.welbelia.utils.mvp.BasePresenter;

/**
 * Presenter of the "forgot password" part of the login page.
 */
public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordView> {
}
