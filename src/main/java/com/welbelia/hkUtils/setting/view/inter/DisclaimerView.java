package com.welbelia.hkUtils.setting.view.inter;

import com.welbelia.utils.mvp.BaseView;

/**
 * A page that shows the disclaimer.
 */
public interface DisclaimerView extends BaseView {
    void showDisclaimerUi(String notice, String content);
}
