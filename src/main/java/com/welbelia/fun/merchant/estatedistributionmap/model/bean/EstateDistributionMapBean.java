/*
 * Holds one estate distribution map entry and lets it travel between Android components as a
 * Parcelable. An entry has an id, a name, a row number and pagination value for paged lists, a
 * server time string and a list of ImageListEntity images. The PageBuzObj overrides let paging
 * code read and set the row number and pagination, read the id through getIdStr and read the
 * server time through getStartTag. writeToParcel and the Parcel constructor must handle the fields
 * in the same order.
 */
package com.welbelia.fun.merchant.estatedistributionmap.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.welbelia.Module.moduleImpl.model.buzObj.PageBuzObj;

import java.util.ArrayList;

public class EstateDistributionMapBean implements PageBuzObj, Parcelable {
    public static final String ID_LOCAL_ADDITION = "0";
    /**
     * Rebuilds a bean by handing the parcel to the protected Parcel constructor. newArray returns
     * an array of the requested size whose slots are all null.
     */
    public static final Parcelable.Creator<EstateDistributionMapBean> CREATOR = new Parcelable.Creator<EstateDistributionMapBean>() {
        @Override
        public EstateDistributionMapBean createFromParcel(Parcel source) {
            return new EstateDistributionMapBean(source);
        }

        @Override
        public EstateDistributionMapBean[] newArray(int size) {
            return new EstateDistributionMapBean[size];
        }
    };
    private String EstateDistributionMapId;
    private String Name;
    private int mRowNumber;
    private int mPagination;
    private String CurrentServerTime;
    private ArrayList<ImageListEntity> mImageListEntity;

    public ArrayList<ImageListEntity> getImageListEntity() {
        return mImageListEntity;
    }

    public void setImageListEntity(ArrayList<ImageListEntity> mImageListEntity) {
        this.mImageListEntity = mImageListEntity;
    }

    public EstateDistributionMapBean() {
    }


    /**
     * Only the id and name are set here: the row number and pagination stay 0, and the server time
     * and image list stay null. The list presenter's default creator uses this, for example ("3",
     * "EstateDistributionMap 3").
     */
    public EstateDistributionMapBean(String estateDistributionMapId, String name) {
        EstateDistributionMapId = estateDistributionMapId;
        Name = name;
    }

    /**
     * Every field keeps its default: strings and the image list are null, and the numbers are 0.
     */
    public static EstateDistributionMapBean newAdditionInstance() {
        EstateDistributionMapBean additionBuzObj = new EstateDistributionMapBean();
        return additionBuzObj;
    }

    public String getName() {
        return Name;
    }


    public String getCurrentServerTime() {
        return CurrentServerTime;
    }


    public String getEstateDistributionMapId() {
        return EstateDistributionMapId;
    }

    @Override
    public int getPagination() {
        return mPagination;
    }

    @Override
    public void setPagination(int pagination) {
        this.mPagination = pagination;
    }

    @Override
    public int getRowNumber() {
        return mRowNumber;
    }

    @Override
    public void setRowNumber(int rowNumber) {
        this.mRowNumber = rowNumber;
    }

    /**
     * The paging start tag is the same string that getCurrentServerTime returns.
     */
    @Override
    public String getStartTag() {
        return CurrentServerTime;
    }

    @Override
    public String getIdStr() {
        return EstateDistributionMapId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is id, name, row number, pagination, server time, images. The Parcel constructor
     * reads them back in exactly this order, so a new field must go at the same position in both
     * methods, or later values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.EstateDistributionMapId);
        dest.writeString(this.Name);
        dest.writeInt(this.mRowNumber);
        dest.writeInt(this.mPagination);
        dest.writeString(this.CurrentServerTime);
        dest.writeTypedList(this.mImageListEntity);
    }

    /**
     * createTypedArrayList rebuilds each image through ImageListEntity.CREATOR. A null list
     * written by writeTypedList comes back as null, not as an empty list.
     */
    protected EstateDistributionMapBean(Parcel in) {
        this.EstateDistributionMapId = in.readString();
        this.Name = in.readString();
        this.mRowNumber = in.readInt();
        this.mPagination = in.readInt();
        this.CurrentServerTime = in.readString();
        this.mImageListEntity = in.createTypedArrayList(ImageListEntity.CREATOR);
    }
}
