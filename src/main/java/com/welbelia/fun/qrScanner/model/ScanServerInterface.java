/*
 * Builds the JsonData body for the ScanQRCode call. QrCodeScan takes the scanned text and a
 * QrCodeScanArg. Each time it is asked, getHttpRequestArgs assembles the app-wide fields from
 * AppConfiguration and ServerUtil, the user's id and token, and the scan fields. It then sends the
 * JSON text as a single JsonData argument.
 */
package com.welbelia.fun.qrScanner.model;

import com.google.gson.JsonObject;
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.ServerUtil;
import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.HttpRequestableV2;
import com.welbelia.utils.serverrequest.RequestArg;

/**
 * The request that sends a scanned QR code to the merchant back end.
 */
public class ScanServerInterface {

    /**
     * What goes with the scanned text: the shop it is scanned for, and (for an order pick-up code)
     * the code itself.
     */
    public static class QrCodeScanArg {
        /**
         * Holds 0 until set. Being a long, it goes into the JSON as a number.
         */
        private long mShopId;
        /**
         * Null unless set, and sent as JSON null when unset.
         */
        private String mPickUpCode;
        /**
         * Must be set before sending, because getHttpRequestArgs reads its id and token without a
         * null check.
         */
        private UserInterface mUser;

        public long getShopId() {
            return mShopId;
        }

        public void setShopId(long shopId) {
            mShopId = shopId;
        }

        public String getPickUpCode() {
            return mPickUpCode;
        }

        public void setPickUpCode(String pickUpCode) {
            mPickUpCode = pickUpCode;
        }

        public void setUser(UserInterface user) {
            mUser = user;
        }
    }

    /**
     * JsonData{base, UserId, UserToken, QRCode, ShopId, PickUpCode}
     * -> ResultData{ResultType, ResultMessage, QRCodeType, FileUrl}
     */
    public static class QrCodeScan implements HttpRequestableV2 {
        private final String mQrCode;
        private final QrCodeScanArg mArg;

        /**
         * Neither argument is checked here. A null arg fails only when the request body is built.
         */
        public QrCodeScan(String qrCode, QrCodeScanArg arg) {
            mQrCode = qrCode;
            mArg = arg;
        }

        @Override
        public String getMethodName() {
            return "ScanQRCode";
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public String getMethodDescription() {
            return "掃描二維碼: JsonData{base, UserId, UserToken, QRCode, ShopId, PickUpCode}"
                    + " -> ResultData{ResultType, ResultMessage, QRCodeType, FileUrl}";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            AppConfiguration configuration = AppConfiguration.getInstance();
            // May be null when no estate is selected, in which case AppEstateId is sent as JSON
            // null.
            EstateBean estate = configuration.getCurrentSelectedEstate();
            JsonObject obj = new JsonObject();
            obj.addProperty("Version", AppConfiguration.Version);
            // The secret comes from ServerUtil's getGoShopBgServerOption, not from a module
            // instance.
            obj.addProperty("MasterSecret", ServerUtil.getGoShopBgServerOption().getMasterSecret());
            obj.addProperty("AppEstateId", estate == null ? null : estate.getAppEstateId());
            obj.addProperty("DeviceInfo", SysRes.getDeviceInfo(AppConfiguration.getContext()));
            obj.addProperty("ClientType", Integer.valueOf(2));
            // The same 3, 2 or 1 language choice, taken here from AppConfiguration's language
            // mode.
            obj.addProperty("Language", SysRes.chooseContentAccordingToLanguageMode(configuration.getLanguageMode(),
                    Integer.valueOf(3), Integer.valueOf(2), Integer.valueOf(1)));
            // mArg and its user must both be non-null, or this throws NullPointerException.
            obj.addProperty("UserId", mArg.mUser.getUserId());
            obj.addProperty("UserToken", mArg.mUser.getUserToken());
            obj.addProperty("QRCode", mQrCode);
            // ShopId is sent as a long number, and is 0 if it was never set.
            obj.addProperty("ShopId", mArg.mShopId);
            obj.addProperty("PickUpCode", mArg.mPickUpCode);
            return new RequestArg[]{new RequestArg("JsonData", obj.toString())};
        }
    }
}
