/*
 * Holds a QR code's type number and result text, read through two getters.
 */
package com.welbelia.mainland.cic_merchant.function.qrScanner.model.bean;

public class QRCodeBean {
	private int QRCodeType;
	private String ResultInfo;

	public String getResultInfo() {
		return ResultInfo;
	}

	public int getQRCodeType() {
		return QRCodeType;
	}
}
