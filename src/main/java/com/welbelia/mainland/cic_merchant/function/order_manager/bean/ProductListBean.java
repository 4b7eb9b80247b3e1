/*
 * Holds one product line of an order and passes it between Android components as a Parcelable. The
 * display getters for the product name and the two spec names return the traditional-Chinese
 * variant when it is non-empty, and fall back to the base field otherwise. getProductAttribute
 * joins the two resolved spec names into one label. writeToParcel and the Parcel constructor
 * handle the same sixteen fields in the same order, so a field added to one must be added at the
 * same position in the other.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.math.BigDecimal;

public class ProductListBean implements Parcelable {

    long ProductId;
    String ProductName;
    String ProductLogo;
    long SpecId;
    /**
     * Prices are BigDecimal, so they keep exact decimal values. They travel through the Parcel as
     * Serializable objects because Parcel has no BigDecimal writer.
     */
    BigDecimal ProductPrice;
    BigDecimal OriginalPrice;
    int PrivilegeType;
    String OneSpecName;
    String TwoSpecName;
    int Num;
    /**
     * 繁体名称
     */
    String ProductNameTra;
    /**
     * 英文名称
     */
    String ProductNameEng;
    /**
     * 繁体一级规则名称
     */
    String OneSpecNameTra;
    /**
     * 繁体二级规则名称
     */
    String TwoSpecNameTra;
    /**
     * 英文一级规则名称
     */
    String OneSpecNameEng;
    /**
     * 英文二级规则名称
     */
    String TwoSpecNameEng;

    public long getProductId() {
        return ProductId;
    }

    public void setProductId(long productId) {
        ProductId = productId;
    }

    /**
     * Returns ProductNameTra when it is neither null nor empty, else ProductName. A name passed to
     * setProductName stays hidden while ProductNameTra holds text, and ProductNameEng is never
     * used as a fallback.
     */
    public String getProductName() {
        if (ProductNameTra != null && !"".equals(ProductNameTra)) {
            return ProductNameTra;
        } else {
            return ProductName;
        }
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductLogo() {
        return ProductLogo;
    }

    public void setProductLogo(String productLogo) {
        ProductLogo = productLogo;
    }

    public long getSpecId() {
        return SpecId;
    }

    public void setSpecId(long specId) {
        SpecId = specId;
    }

    public BigDecimal getProductPrice() {
        return ProductPrice;
    }

    public void setProductPrice(BigDecimal productPrice) {
        ProductPrice = productPrice;
    }

    /**
     * Uses the same fallback as getProductName: OneSpecNameTra if it is non-empty, otherwise
     * OneSpecName, which may itself be null.
     */
    public String getOneSpecName() {
        if (OneSpecNameTra != null && !"".equals(OneSpecNameTra)) {
            return OneSpecNameTra;
        } else {
            return OneSpecName;
        }
    }

    public void setOneSpecName(String oneSpecName) {
        OneSpecName = oneSpecName;
    }

    /**
     * Uses the same fallback for the second spec level: TwoSpecNameTra if it is non-empty,
     * otherwise TwoSpecName.
     */
    public String getTwoSpecName() {
        if (TwoSpecNameTra != null && !"".equals(TwoSpecNameTra)) {
            return TwoSpecNameTra;
        } else {
            return TwoSpecName;
        }
    }

    public void setTwoSpecName(String twoSpecName) {
        TwoSpecName = twoSpecName;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }

    public String getProductNameTra() {
        return ProductNameTra;
    }

    public void setProductNameTra(String productNameTra) {
        ProductNameTra = productNameTra;
    }

    public String getProductNameEng() {
        return ProductNameEng;
    }

    public void setProductNameEng(String productNameEng) {
        ProductNameEng = productNameEng;
    }

    public String getOneSpecNameTra() {
        return OneSpecNameTra;
    }

    public void setOneSpecNameTra(String oneSpecNameTra) {
        OneSpecNameTra = oneSpecNameTra;
    }

    public String getTwoSpecNameTra() {
        return TwoSpecNameTra;
    }

    public void setTwoSpecNameTra(String twoSpecNameTra) {
        TwoSpecNameTra = twoSpecNameTra;
    }

    public String getOneSpecNameEng() {
        return OneSpecNameEng;
    }

    public void setOneSpecNameEng(String oneSpecNameEng) {
        OneSpecNameEng = oneSpecNameEng;
    }

    public String getTwoSpecNameEng() {
        return TwoSpecNameEng;
    }

    public void setTwoSpecNameEng(String twoSpecNameEng) {
        TwoSpecNameEng = twoSpecNameEng;
    }

    /**
     * Builds the spec label from the resolved names. With first spec "Red" and second spec "XL" it
     * returns "Red/XL". With an empty second spec it returns "Red". With an empty first spec it
     * returns "" even when a second spec exists, so the second level never shows alone.
     */
    public String getProductAttribute() {
        if (TextUtils.isEmpty(getOneSpecName())) {
            return TextUtils.isEmpty(getOneSpecName()) ? "" : getOneSpecName();
        }else {
            return TextUtils.isEmpty(getTwoSpecName())?getOneSpecName():(getOneSpecName() + "/" + getTwoSpecName());
        }
    }

    /**
     * String.valueOf turns a null price into the text "null" rather than failing. A set price
     * keeps its scale, so 12.50 renders as "12.50".
     */
    public String getProductPriceString() {
        return String.valueOf(ProductPrice);
    }

    /**
     * Returns the same quantity as getNum, widened to long.
     */
    public long getProductCount() {
        return Num;
    }

    /**
     * Renders OriginalPrice the same way as getProductPriceString, including "null" for a missing
     * value.
     */
    public String getProductOriginalPriceString() {
        return String.valueOf(OriginalPrice);
    }

    public int getPrivilegeType() {
        return PrivilegeType;
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel values carry no field names, so this write order must match the read order in the
        // Parcel constructor one for one. A mismatch shifts every following field.
        dest.writeLong(this.ProductId);
        dest.writeString(this.ProductName);
        dest.writeString(this.ProductLogo);
        dest.writeLong(this.SpecId);
        // writeSerializable accepts null, so a missing price comes back as null.
        dest.writeSerializable(this.ProductPrice);
        dest.writeString(this.OneSpecName);
        dest.writeString(this.TwoSpecName);
        dest.writeInt(this.Num);
        dest.writeString(this.ProductNameTra);
        dest.writeString(this.ProductNameEng);
        dest.writeString(this.OneSpecNameTra);
        dest.writeString(this.TwoSpecNameTra);
        dest.writeString(this.OneSpecNameEng);
        dest.writeString(this.TwoSpecNameEng);
        dest.writeSerializable(this.OriginalPrice);
        dest.writeInt(this.PrivilegeType);
    }

    public ProductListBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. The casts expect each
     * Serializable slot to hold a BigDecimal or null.
     */
    protected ProductListBean(Parcel in) {
        this.ProductId = in.readLong();
        this.ProductName = in.readString();
        this.ProductLogo = in.readString();
        this.SpecId = in.readLong();
        this.ProductPrice = (BigDecimal) in.readSerializable();
        this.OneSpecName = in.readString();
        this.TwoSpecName = in.readString();
        this.Num = in.readInt();
        this.ProductNameTra = in.readString();
        this.ProductNameEng = in.readString();
        this.OneSpecNameTra = in.readString();
        this.TwoSpecNameTra = in.readString();
        this.OneSpecNameEng = in.readString();
        this.TwoSpecNameEng = in.readString();
        this.OriginalPrice = (BigDecimal) in.readSerializable();
        this.PrivilegeType = in.readInt();
    }

    /**
     * The Parcel framework uses CREATOR to rebuild single instances and typed arrays when the bean
     * is read back.
     */
    public static final Parcelable.Creator<ProductListBean> CREATOR = new Parcelable.Creator<ProductListBean>() {
        @Override
        public ProductListBean createFromParcel(Parcel source) {
            return new ProductListBean(source);
        }

        @Override
        public ProductListBean[] newArray(int size) {
            return new ProductListBean[size];
        }
    };
}
