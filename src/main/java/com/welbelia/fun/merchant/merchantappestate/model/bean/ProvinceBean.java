/*
 * Holds one province's id, name and list of CityBean children, so it can be carried inside a
 * Parcel and shown as a row in the expandable tree view. The tree view inflates the layout
 * returned by getLayoutId for that row. writeToParcel and the Parcel constructor must handle the
 * fields in the same order (id, name, then cities), or reading a parcel mixes them up.
 */
package com.welbelia.fun.merchant.merchantappestate.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelroza.android.recyclerviewhelper.expandable.interfaces.LayoutItemType;
import com.welbelia.mainland.cic_merchant.R;

import java.util.ArrayList;

public class ProvinceBean implements Parcelable,LayoutItemType {

    private String ProvinceId;
    private String ProvinceName;
    private ArrayList<CityBean> CityEntity;

    public String getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(String ProvinceId) {
        this.ProvinceId = ProvinceId;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }

    public ArrayList<CityBean> getCityEntity() {
        return CityEntity;
    }

    public void setCityEntity(ArrayList<CityBean> cityEntity) {
        CityEntity = cityEntity;
    }




    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ProvinceId);
        dest.writeString(this.ProvinceName);
        // The cities are written with writeTypedList, so CityBean must be Parcelable. A null list
        // is written as a marker and read back as null.
        dest.writeTypedList(this.CityEntity);
    }

    public ProvinceBean() {
    }

    public ProvinceBean(String provinceId, String provinceName) {
        ProvinceId = provinceId;
        ProvinceName = provinceName;
    }
    protected ProvinceBean(Parcel in) {
        this.ProvinceId = in.readString();
        this.ProvinceName = in.readString();
        // Rebuilds the cities with CityBean.CREATOR, matching the typed list that writeToParcel
        // writes last.
        this.CityEntity = in.createTypedArrayList(CityBean.CREATOR);
    }

    public static final Creator<ProvinceBean> CREATOR = new Creator<ProvinceBean>() {
        @Override
        public ProvinceBean createFromParcel(Parcel source) {
            return new ProvinceBean(source);
        }

        @Override
        public ProvinceBean[] newArray(int size) {
            return new ProvinceBean[size];
        }
    };


    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.merchant_item_province;
    }
}
