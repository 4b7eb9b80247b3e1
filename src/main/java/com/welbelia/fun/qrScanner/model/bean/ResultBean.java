package com.welbelia.fun.qrScanner.model.bean;

/**
 * The server's verdict on a scanned code: ResultType 1 is success; QRCodeType names the kind of
 * code (M004 carries a message to show); FileUrl, when set, is the page to open.
 */
public class ResultBean {

    private int ResultType;
    private String ResultMessage;
    private String QRCodeType;
    private String FileUrl;

    public int getResultType() {
        return ResultType;
    }

    public String getResultMessage() {
        return ResultMessage;
    }

    public String getQRCodeType() {
        return QRCodeType;
    }

    public String getFileUrl() {
        return FileUrl;
    }
}
