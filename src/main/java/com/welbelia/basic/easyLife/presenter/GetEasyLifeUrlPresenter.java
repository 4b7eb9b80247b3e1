package com.welbelia.basic.easyLife.presenter;

import com.welbelia.basic.easyLife.view.inter.GetEasyLifeUrlView;
import com.welbelia.utils.mvp.BasePresenter;

/**
 * Presenter of the "easy life" web addresses of a page.
 */
public class GetEasyLifeUrlPresenter extends BasePresenter<GetEasyLifeUrlView> {
}
