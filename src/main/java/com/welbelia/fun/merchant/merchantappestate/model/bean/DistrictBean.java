/*
 * Parcelable district node that holds its estates plus display state: whether it is selected,
 * whether a price is shown, the price itself, and the name and id of its parent. It also acts as a
 * recycler row type and offers a membership test that matches estates by id.
 */
package com.welbelia.fun.merchant.merchantappestate.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelroza.android.recyclerviewhelper.expandable.interfaces.LayoutItemType;
import com.welbelia.mainland.cic_merchant.R;

import java.util.ArrayList;

public class DistrictBean implements Parcelable, LayoutItemType {

    private String PrefecturesId;
    private String PrefecturesName;
    /**
     * Estates in this district. It may be null, and includeAppEstate treats null as empty.
     */
    private ArrayList<MerchantAppEstateBean> AppEstateEntity;
    /**
     * isShowPrice, price and areaSelect are view state set by callers; nothing here derives them
     * from the estate list.
     */
    private boolean isShowPrice;
    private double price;
    /**
     * ParentName and ParentId are written last in the parcel, after the price, not next to the
     * other ids.
     */
    private String ParentName;
    private String ParentId;
    private boolean areaSelect;

    public boolean isAreaSelect() {
        return areaSelect;
    }

    public void setAreaSelect(boolean areaSelect) {
        this.areaSelect = areaSelect;
    }

    public String getParentName() {
        return ParentName;
    }

    public void setParentName(String parentName) {
        ParentName = parentName;
    }

    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String parentId) {
        ParentId = parentId;
    }


    public String getPrefecturesId() {
        return PrefecturesId;
    }

    public void setPrefecturesId(String prefecturesId) {
        PrefecturesId = prefecturesId;
    }

    public String getPrefecturesName() {
        return PrefecturesName;
    }

    public void setPrefecturesName(String prefecturesName) {
        PrefecturesName = prefecturesName;
    }


    public ArrayList<MerchantAppEstateBean> getAppEstateEntity() {
        return AppEstateEntity;
    }

    public void setAppEstateEntity(ArrayList<MerchantAppEstateBean> appEstateEntity) {
        AppEstateEntity = appEstateEntity;
    }

    public DistrictBean() {
    }


    public void setShowPrice(boolean showPrice) {
        isShowPrice = showPrice;
    }

    public boolean isShowPrice() {
        return isShowPrice;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    //===================parcelable===========================
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.PrefecturesId);
        dest.writeString(this.PrefecturesName);
        dest.writeTypedList(AppEstateEntity);
        // Each boolean goes into the parcel as one byte, 1 or 0, and the constructor reads any
        // non-zero byte as true. areaSelect is written before isShowPrice, the reverse of their
        // declaration order, and the constructor must keep this write order.
        dest.writeByte(this.areaSelect ? (byte) 1 : (byte) 0);
        dest.writeByte(isShowPrice ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.price);
        dest.writeString(this.ParentName);
        dest.writeString(this.ParentId);
    }

    protected DistrictBean(Parcel in) {
        this.PrefecturesId = in.readString();
        this.PrefecturesName = in.readString();
        // Rebuilds the estate list with MerchantAppEstateBean.CREATOR and returns null when a null
        // list was written.
        this.AppEstateEntity = in.createTypedArrayList(MerchantAppEstateBean.CREATOR);
        this.areaSelect = in.readByte() != 0;
        this.isShowPrice = in.readByte() != 0;
        this.price = in.readDouble();
        this.ParentName = in.readString();
        this.ParentId = in.readString();
    }

    public static final Creator<DistrictBean> CREATOR = new Creator<DistrictBean>() {
        @Override
        public DistrictBean createFromParcel(Parcel source) {
            return new DistrictBean(source);
        }

        @Override
        public DistrictBean[] newArray(int size) {
            return new DistrictBean[size];
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.merchant_item_district;
    }

    /**
     * Linear scan that matches by AppEstateId value rather than object identity. A list holding an
     * estate with id "7" reports true for a different bean whose id is also "7". A null list
     * returns false. Each element's id must be non-null, because equals is called on it.
     */
    public boolean includeAppEstate(MerchantAppEstateBean merchantAppEstateBean) {
        ArrayList<MerchantAppEstateBean> appEstateBeanArrayList = AppEstateEntity;
        if (appEstateBeanArrayList == null) return false;
        for (MerchantAppEstateBean bean : appEstateBeanArrayList) {
            if (bean.getAppEstateId().equals(merchantAppEstateBean.getAppEstateId()))
                return true;
        }
        return false;
    }

}
