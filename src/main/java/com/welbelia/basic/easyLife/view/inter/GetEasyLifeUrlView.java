package com.welbelia.basic.easyLife.view.inter;

import com.welbelia.basic.easyLife.model.EasyLifeUrlInterfaces;
import com.welbelia.basic.easyLife.model.bean.EasyLifeUrlBean;
import com.welbelia.utils.mvp.BaseView;

/**
 * A page that asks for the web address of an "easy life" function.
 */
public interface GetEasyLifeUrlView extends BaseView {
    void showGetWebUrlSuccUi(EasyLifeUrlInterfaces.GetWebUrlArg arg, EasyLifeUrlBean easyLifeUrlBean);

    void showLoadingGetWebUrlUi();

    void showEmptyGetWebUrlUi();

    void showFailGetWebUrlUi();
}
