package com.welbelia.hkUtils.setting.modle.bean;

/**
 * The app's service settings; PSPhone is the customer service (property services) phone.
 */
public class SettingInfo {
    private String PSPhone;

    public String getPSPhone() {
        return PSPhone;
    }
}
