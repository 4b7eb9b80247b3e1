/*
 * Holds a shop's logo image string and its list of ImageBean pictures behind getters, with the
 * list returned as stored rather than copied.
 */
package com.welbelia.mainland.cic_merchant.function.merchant_setting.bean;

import com.welbelia.mainland.cic_merchant.common.bean.ImageBean;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopImageBean implements Serializable {
    String LogeImage;
    ArrayList<ImageBean> ImageList;

    public String getLogeImage() {
        return LogeImage;
    }

    public ArrayList<ImageBean> getImageList() {
        return ImageList;
    }
}
