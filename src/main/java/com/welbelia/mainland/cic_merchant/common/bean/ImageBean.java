package com.welbelia.mainland.cic_merchant.common.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One image of a server list ({"ImageUrl":".."}).
 */
public class ImageBean implements Serializable {
    private String ImageUrl;

    public String getImageUrl() {
        return ImageUrl;
    }

    /** The urls of the images, in order. */
    public static ArrayList<String> getImageUrlArrayList(List<ImageBean> imageBeans) {
        ArrayList<String> urls = new ArrayList<>();
        if (imageBeans != null) {
            for (ImageBean bean : imageBeans) {
                urls.add(bean.getImageUrl());
            }
        }
        return urls;
    }
}
