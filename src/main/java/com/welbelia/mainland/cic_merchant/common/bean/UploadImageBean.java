/*
 * Carries one ImageUrl string. There is no setter or constructor argument, so the value is set by
 * code in this package or by reflection.
 */
package com.welbelia.mainland.cic_merchant.common.bean;

import java.io.Serializable;

public class UploadImageBean implements Serializable {
    String ImageUrl;

    public UploadImageBean() {

    }

    public String getImageUrl() {
        return ImageUrl;
    }
}
