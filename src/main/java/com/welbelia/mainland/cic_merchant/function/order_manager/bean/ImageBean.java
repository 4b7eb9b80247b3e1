/*
 * Serializable pair of an image id and a URL, both fixed at construction because no setters exist.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.bean;

import java.io.Serializable;

public class ImageBean implements Serializable {
    long ImageId;
    String ImageUrl;

    public ImageBean(long imageId, String imageUrl) {
        ImageId = imageId;
        ImageUrl = imageUrl;
    }

    public long getImageId() {
        return ImageId;
    }


    public String getImageUrl() {
        return ImageUrl;
    }

}
