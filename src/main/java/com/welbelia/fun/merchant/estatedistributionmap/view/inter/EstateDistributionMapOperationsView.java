/*
 * View contract for editing a distribution map. Success receives the edit argument and the
 * server's ResultBean, while failure receives only the argument so the view can tell which request
 * failed.
 */
package com.welbelia.fun.merchant.estatedistributionmap.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.merchant.estatedistributionmap.model.EstateDistributionMapServerInterface;
import com.welbelia.fun.merchant.estatedistributionmap.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

public interface EstateDistributionMapOperationsView extends BaseView, UserBadAuthorityView<UserInterface> {

    void showEditEstateDistributionMapSuccUi(EstateDistributionMapServerInterface.EditEstateDistributionMapArg arg, ResultBean resultBean);

    void showEditEstateDistributionMapFailUi(EstateDistributionMapServerInterface.EditEstateDistributionMapArg arg);
}
