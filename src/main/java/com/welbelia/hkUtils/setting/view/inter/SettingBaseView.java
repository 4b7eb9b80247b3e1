package com.welbelia.hkUtils.setting.view.inter;

import com.welbelia.hkUtils.pc_hk.inter.UpdateUserInfoView;

/**
 * The settings page.
 */
public interface SettingBaseView extends UpdateUserInfoView {
}
