package com.welbelia.fun.appPage.view.inter;

import com.welbelia.fun.appPage.presenter.AppPageStarterPresenter;

/**
 * A host activity that can open app pages for the fragments it holds.
 */
public interface AppPageContainerView {

    AppPageStarterPresenter getAppPageStarterPresenter();
}
