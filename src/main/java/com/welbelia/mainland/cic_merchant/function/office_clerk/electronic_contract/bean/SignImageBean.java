package com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.bean;

import java.io.Serializable;

/**
 * A signature: the url it was uploaded to ("" before upload) and its image bytes (null when none).
 */
public class SignImageBean implements Serializable {
    private final String mImageUrl;
    private final byte[] mBytes;

    public SignImageBean(String imageUrl, byte[] bytes) {
        mImageUrl = imageUrl;
        mBytes = bytes;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public byte[] getBytes() {
        return mBytes;
    }
}
