/*
 * Holds one discount rule of a service plan and passes it between components as a Parcelable or
 * Serializable. DataType decides how the plan reads it. Type 1 entries are tiers: the plan matches
 * its selected-estate count against MinIndex..MaxIndex and uses Discount as a percentage. The
 * first type 2 entry supplies FixedAmount, which the plan multiplies by whole contract years. The
 * parcel constructor must read fields in the order writeToParcel writes them.
 */
package com.welbelia.fun.merchant.merchantserviceplan.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.math.BigDecimal;

public class DiscountSettingsEntity implements Parcelable,Serializable {

    private long DataType;
    private String DataTypeDesc;
    /**
     * With MaxIndex, an inclusive range for the estate count in the plan's tier lookup: a count
     * equal to either bound matches.
     */
    private long MinIndex;
    private long MaxIndex;
    /**
     * Percentage value: the plan multiplies it by 0.01, so 85 becomes a factor of 0.85.
     */
    private double Discount;
    private double FixedAmount;
    private String PrefecturesId;

    public String getPrefecturesId() {
        return PrefecturesId;
    }

    public void setPrefecturesId(String prefecturesId) {
        PrefecturesId = prefecturesId;
    }

    public long getDataType() {
        return DataType;
    }

    public void setDataType( long DataType ) {
        this.DataType = DataType;
    }

    public String getDataTypeDesc() {
        return DataTypeDesc;
    }

    public void setDataTypeDesc( String DataTypeDesc ) {
        this.DataTypeDesc = DataTypeDesc;
    }

    public long getMinIndex() {
        return MinIndex;
    }

    public void setMinIndex(long minIndex) {
        MinIndex = minIndex;
    }

    public long getMaxIndex() {
        return MaxIndex;
    }

    public void setMaxIndex(long maxIndex) {
        MaxIndex = maxIndex;
    }

    public double getDiscount() {
        return new BigDecimal(Discount).doubleValue();
    }

    public void setDiscount( double Discount ) {
        this.Discount = Discount;
    }

    public double getFixedAmount() {
        return new BigDecimal(FixedAmount).doubleValue();
    }

    /**
     * Takes a long although the field is a double, so only whole amounts can be set here;
     * fractional amounts can still come back from a parcel.
     */
    public void setFixedAmount(long fixedAmount) {
        FixedAmount = fixedAmount;
    }

    public DiscountSettingsEntity(){
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(DataType);
        dest.writeString(DataTypeDesc);
        dest.writeLong(MinIndex);
        dest.writeLong(MaxIndex);
        dest.writeDouble(Discount);
        dest.writeDouble(FixedAmount);
        dest.writeString(PrefecturesId);
    }

    /**
     * Same field order as writeToParcel; if one side changes alone, every later field is read from
     * the wrong position.
     */
    protected DiscountSettingsEntity(Parcel in) {
        DataType = in.readLong();
        DataTypeDesc = in.readString();
        MinIndex = in.readLong();
        MaxIndex = in.readLong();
        Discount = in.readDouble();
        FixedAmount = in.readDouble();
        PrefecturesId = in.readString();
    }

    /**
     * Android looks this static field up by name to rebuild entries, for example inside the plan's
     * typed discount list.
     */
    public static final Creator<DiscountSettingsEntity> CREATOR = new Creator<DiscountSettingsEntity>() {
        @Override
        public DiscountSettingsEntity createFromParcel(Parcel in) {
            return new DiscountSettingsEntity( in );
        }

        @Override
        public DiscountSettingsEntity[] newArray(int size) {
            return new DiscountSettingsEntity[size];
        }
    };
}
