/*
 * Read-only holder for one contact entry. The five text fields have no setters and are only read
 * through their getters, so each stays null unless it was filled when the object was built from
 * data.
 */
package com.welbelia.mainland.cic_merchant.function.system_setting.bean;

import java.io.Serializable;

/**
 * One contact entry of ContactInformationV2.
 */
public class ContactUsBean implements Serializable {
    private String Name;
    private String Telephone;
    private String Email;
    private String Website;
    private String Address;

    public String getName() {
        return Name;
    }

    public String getTelephone() {
        return Telephone;
    }

    public String getEmail() {
        return Email;
    }

    public String getWebsite() {
        return Website;
    }

    public String getAddress() {
        return Address;
    }
}
