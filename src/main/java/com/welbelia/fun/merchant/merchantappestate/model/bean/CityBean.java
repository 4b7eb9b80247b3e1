/*
 * Parcelable city node in a location tree. It holds its id, its name and a list of DistrictBean
 * children, and through getLayoutId it also serves as a row type in an expandable recycler view.
 */
package com.welbelia.fun.merchant.merchantappestate.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelroza.android.recyclerviewhelper.expandable.interfaces.LayoutItemType;
import com.welbelia.mainland.cic_merchant.R;

import java.util.ArrayList;

public class CityBean implements Parcelable, LayoutItemType {

    private String CityId;
    private String CityName;
    /**
     * Each DistrictBean in turn holds estates, so parcelling a city writes its whole subtree.
     */
    private ArrayList<DistrictBean> PrefecturesEntity;


    public String getCityId() {
        return CityId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public ArrayList<DistrictBean> getPrefecturesEntity() {
        return PrefecturesEntity;
    }

    public void setPrefecturesEntity(ArrayList<DistrictBean> prefecturesEntity) {
        PrefecturesEntity = prefecturesEntity;
    }

    public CityBean() {
    }

    //===================parcelable===========================
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this order, and the Parcel constructor must read them back in the
        // same order. A null district list is written as a marker, and createTypedArrayList reads
        // it back as null.
        dest.writeString(CityId);
        dest.writeString(CityName);
        dest.writeTypedList(PrefecturesEntity);
    }

    protected CityBean(Parcel in) {
        CityId = in.readString();
        CityName = in.readString();
        PrefecturesEntity = in.createTypedArrayList(DistrictBean.CREATOR);
    }

    public static final Creator<CityBean> CREATOR = new Creator<CityBean>() {
        @Override
        public CityBean createFromParcel(Parcel source) {
            return new CityBean(source);
        }

        @Override
        public CityBean[] newArray(int size) {
            return new CityBean[size];
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.merchant_item_district;
    }


}
