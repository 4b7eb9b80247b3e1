package com.welbelia.utils.widget.multiImageView.model;

import com.welbelia.utils.serverrequest.HttpRequestable;

/**
 * Types shared by the multi-image widgets and their uploads.
 */
public class MultiImageInterfaces {

    /**
     * Upload of one image: its file name and bytes; subclasses give the server method and arguments.
     */
    public abstract static class UploadImageRequestable implements HttpRequestable {

        private final String mImageFileName;

        private final byte[] mImageFileBytes;

        public UploadImageRequestable(String imageFileName, byte[] imageFileBytes) {
            mImageFileName = imageFileName;
            mImageFileBytes = imageFileBytes;
        }

        public String getImageFileName() {
            return mImageFileName;
        }

        public byte[] getImageFileBytes() {
            return mImageFileBytes;
        }
    }
}
