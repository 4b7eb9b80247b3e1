package com.welbelia.basic.pc_hk.model.error;

import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.utils.mvp.BaseView;

/**
 * The errors every page treats alike: those of the common handler, and authority state codes
 * reported as HkUtilsErrorCodeException.
 */
public class ModelSourceExceptionUtils {

    /**
     * @return true when the error was handled and the caller has nothing more to show
     */
    public static boolean dealCommonException(Throwable throwable, BaseView view) {
        if (com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils.dealCommonException(throwable, view)) {
            return true;
        }
        if (throwable instanceof HkUtilsErrorCodeException && view instanceof UserBadAuthorityView) {
            return CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView((UserBadAuthorityView) view,
                    ((HkUtilsErrorCodeException) throwable).getRequestStatus());
        }
        return false;
    }
}
