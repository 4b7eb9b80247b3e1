/*
 * Describes three requests to the image service: uploading raw image bytes, attaching an image URL
 * to a point, and listing a point's images of one type. Each nested class implements
 * HttpRequestable. Its constructor stores the parameters, getHttpRequestArgs returns them as
 * name/value RequestArg pairs in a fixed order, and getMethodName gives the request name.
 * getTypeTag returns null in all three. Callers build an instance either with the constructor or
 * with the static getInstance factory and hand it on as an HttpRequestable.
 */
package com.welbelia.mainland.cic_merchant.common.ImageServerInterface;

import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.RequestArg;

public class ImageServerInterface {
    /**
     * Upload request carrying the user token, merchant or store id, the image bytes and a file
     * name.
     */
    static public class UploadImage implements HttpRequestable {

        /**
         * 用户登录凭证(merchant和powerful)
         */
        private String UserToken;
        /**
         * 商户号(merchant)--门店号(powerful)
         */
        private String AppMerchantId;
        /**
         * 图
         */
        private byte[] ImageFileBytes;
        /**
         * 文件名
         */
        private String ImageFileName;

        public UploadImage(String pUserToken, String pAppMerchantId, byte[] mImageFileBytes, String pImageFileName) {
            UserToken = pUserToken;
            AppMerchantId = pAppMerchantId;
            // Keeps the caller's array reference, so later changes the caller makes to that array
            // show up in the request arguments.
            ImageFileBytes = mImageFileBytes;
            ImageFileName = pImageFileName;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // The argument names are literal strings that only happen to match the field names, so
            // renaming a field leaves the sent key unchanged, while editing a string changes what
            // the server receives.
            return new RequestArg[]{new RequestArg("UserToken", UserToken),
                    new RequestArg("AppMerchantId", AppMerchantId),
                    new RequestArg("ImageFileBytes", ImageFileBytes), new RequestArg("ImageFileName", ImageFileName),};
        }

        @Override
        public String getMethodName() {
            return "UploadImage";
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        /**
         * Returns the concrete UploadImage type, unlike the other two factories, which return
         * HttpRequestable.
         */
        public static UploadImage getInstance(String pUserToken, String pAppMerchantId, byte[] mImageFileBytes, String pImageFileName) {
            return new UploadImage(pUserToken, pAppMerchantId, mImageFileBytes, pImageFileName);
        }
    }

    /**
     * 添加图片
     */
    static public class AddImageList implements HttpRequestable {

        /**
         * 用户登录凭证(merchant和powerful)
         */
        private String UserToken;

        /**
         * 点位ID
         */
        private long PointId;
        /**
         * 图片类型
         */
        private int ImageType;

        /**
         * 图片地址
         */
        private String ImageUrl;

        public AddImageList(String mUserToken, long mPointId, int mImageType, String mImageUrl) {
            UserToken = mUserToken;
            PointId = mPointId;
            ImageType = mImageType;
            ImageUrl = mImageUrl;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Sends four pairs in this order: token, PointId as a long, ImageType as an int, then
            // ImageUrl.
            return new RequestArg[]{new RequestArg("UserToken", UserToken), new RequestArg("PointId", PointId),
                    new RequestArg("ImageType", ImageType), new RequestArg("ImageUrl", ImageUrl),};
        }

        @Override
        public String getMethodName() {
            return "AddImageList";
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        /**
         * Declared to return HttpRequestable, so callers see only the request contract and not the
         * concrete class.
         */
        public static HttpRequestable getInstance(String mUserToken, long mPointId, int mImageType, String mImageUrl) {
            return new AddImageList(mUserToken, mPointId, mImageType, mImageUrl);
        }
    }

    /**
     * 根据点位ID获取图列表
     */
    static public class GetImageList implements HttpRequestable {

        /**
         * 用户登录凭证(merchant和powerful)
         */
        private String UserToken;
        /**
         * 点位ID
         */
        private long PointId;
        /**
         * 图片类型
         */
        private int ImageType;


        public GetImageList(String mUserToken, long mPointId, int mImageType) {
            UserToken = mUserToken;
            PointId = mPointId;
            ImageType = mImageType;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Same keys and order as AddImageList, without ImageUrl.
            return new RequestArg[]{new RequestArg("UserToken", UserToken), new RequestArg("PointId", PointId),
                    new RequestArg("ImageType", ImageType),};
        }

        @Override
        public String getMethodName() {
            return "GetImageList";
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        public static HttpRequestable getInstance(String mUserToken, long mPointId, int mImageType) {
            return new GetImageList(mUserToken, mPointId, mImageType);
        }
    }
}
