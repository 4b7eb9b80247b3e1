/*
 * Holds one selected area with its price, id and name, passed between components as a Parcelable
 * or Serializable. In the plan's mode-3 contract fee, each AreaPrice is multiplied by the contract
 * months, the products are summed, and the sum is divided by 12.
 */
package com.welbelia.fun.merchant.merchantserviceplan.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SelectAreaBean implements Parcelable,Serializable {
    private double AreaPrice;
    private String PrefecturesId;
    private String AreaName;

    /**
     * Argument names differ from the fields: prefecturesPrice becomes AreaPrice and
     * prefecturesName becomes AreaName.
     */
    public SelectAreaBean( double prefecturesPrice, String prefecturesId, String prefecturesName ){
        this.AreaPrice = prefecturesPrice;
        this.PrefecturesId = prefecturesId;
        this.AreaName = prefecturesName;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName( String AreaName ) {
        this.AreaName = AreaName;
    }

    public double getAreaPrice() {
        return AreaPrice;
    }

    public void setAreaPrice( double AreaPrice ) {
        this.AreaPrice = AreaPrice;
    }

    public String getPrefecturesId() {
        return PrefecturesId;
    }

    public void setPrefecturesId( String PrefecturesId ) {
        this.PrefecturesId = PrefecturesId;
    }

    public SelectAreaBean(){
    }

    /**
     * Reads price, id and name in the order writeToParcel writes them; changing one side alone
     * misreads the fields.
     */
    protected SelectAreaBean( Parcel in ) {
        AreaPrice = in.readDouble();
        PrefecturesId = in.readString();
        AreaName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeDouble( AreaPrice );
        dest.writeString( PrefecturesId );
        dest.writeString( AreaName );
    }



    /**
     * Used by the plan's parcel constructor to rebuild its typed area list.
     */
    public static final Creator<SelectAreaBean> CREATOR = new Creator<SelectAreaBean>() {
        @Override
        public SelectAreaBean createFromParcel( Parcel in ) {
            return new SelectAreaBean( in );
        }

        @Override
        public SelectAreaBean[] newArray( int size ) {
            return new SelectAreaBean[size];
        }
    };
}
