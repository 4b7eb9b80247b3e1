/*
 * Carries one BigDecimal total between Android components inside a Parcel. The value is written as
 * its plain decimal string and read back with the BigDecimal string constructor, so 12.50 goes out
 * as "12.50" and comes back with value 12.50 and scale 2.
 */
package com.welbelia.mainland.e_commerce.publibs.helper;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * Holds the sum of an order's product prices (price times quantity, over all lines).
 */
public class PriceCalculationHelper implements Parcelable {
    private final BigDecimal mProductPriceSum;

    public PriceCalculationHelper(BigDecimal productPriceSum) {
        // A null sum is stored as zero, so getProductPriceSum and writeToParcel never meet null.
        mProductPriceSum = productPriceSum == null ? BigDecimal.ZERO : productPriceSum;
    }

    protected PriceCalculationHelper(Parcel in) {
        // Reads back the single string written by writeToParcel, so the two must stay in the same
        // order.
        mProductPriceSum = new BigDecimal(in.readString());
    }

    public BigDecimal getProductPriceSum() {
        return mProductPriceSum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mProductPriceSum.toPlainString());
    }

    /**
     * Android's Parcelable machinery rebuilds instances through this field, which delegates to the
     * Parcel constructor.
     */
    public static final Creator<PriceCalculationHelper> CREATOR = new Creator<PriceCalculationHelper>() {
        @Override
        public PriceCalculationHelper createFromParcel(Parcel in) {
            return new PriceCalculationHelper(in);
        }

        @Override
        public PriceCalculationHelper[] newArray(int size) {
            return new PriceCalculationHelper[size];
        }
    };
}
