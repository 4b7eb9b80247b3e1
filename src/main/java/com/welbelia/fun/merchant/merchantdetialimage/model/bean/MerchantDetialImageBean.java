/*
 * Holds one merchant detail image entry (id, name, image id and URL) plus the paging state that
 * the PageBuzObj framework reads and writes. The id and name are set only by the two-argument
 * constructor. The image id and URL have setters. getIdStr and getStartTag report the id and the
 * server time to the paging code.
 */
package com.welbelia.fun.merchant.merchantdetialimage.model.bean;

import com.welbelia.Module.moduleImpl.model.buzObj.PageBuzObj;

public class MerchantDetialImageBean implements PageBuzObj {

    public static final String ID_LOCAL_ADDITION = "0";

    private String MerchantDetialImageId;
    private String Name;
    private String ImageId;
    private String ImageUrl;

    public String getImageId() {
        return ImageId;
    }

    public void setImageId(String imageId) {
        ImageId = imageId;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    private String CurrentServerTime;
    private int mPagination;
    private int mRowNumber;

    public MerchantDetialImageBean() {
    }

    /**
     * The list presenter's default creator uses this constructor to build placeholder entries, for
     * example id "3" with name "MerchantDetialImage 3".
     */
    public MerchantDetialImageBean(String merchantDetialImageId, String name) {
        MerchantDetialImageId = merchantDetialImageId;
        Name = name;
    }

    /**
     * Returns a bean whose every String field is null and whose paging ints are 0.
     * ID_LOCAL_ADDITION is not assigned here.
     */
    public static MerchantDetialImageBean newAdditionInstance() {
        MerchantDetialImageBean buzObj = new MerchantDetialImageBean();
        return buzObj;
    }

    public String getName() {
        return Name;
    }
    public String getCurrentServerTime() {
        return CurrentServerTime;
    }
    public String getMerchantDetialImageId() {
        return MerchantDetialImageId;
    }


    @Override
    public int getPagination() {
        return mPagination;
    }

    @Override
    public void setPagination(int pagination) {
        mPagination = pagination;
    }

    @Override
    public int getRowNumber() {
        return mRowNumber;
    }

    @Override
    public void setRowNumber(int rowNumber) {
        mRowNumber = rowNumber;
    }

    /**
     * The start tag is the stored server time string, not an id.
     */
    @Override
    public String getStartTag() {
        return CurrentServerTime;
    }

    @Override
    public String getIdStr() {
        return MerchantDetialImageId;
    }
}
