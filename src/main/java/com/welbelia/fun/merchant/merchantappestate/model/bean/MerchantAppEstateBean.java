/*
 * Parcelable estate record with its own id and name, the ids and names of its province, city and
 * district, and a select flag for UI state. It implements PageBuzObj so that the base data
 * manager's paged caches can hold it. DistrictBean uses its id to test membership and its CREATOR
 * to rebuild estate lists from a parcel.
 */
package com.welbelia.fun.merchant.merchantappestate.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.welbelia.Module.moduleImpl.model.buzObj.PageBuzObj;

public class MerchantAppEstateBean implements Parcelable, PageBuzObj {
    /**
     * The only field compared by DistrictBean.includeAppEstate; getAppEstateId and
     * getMerchantAppEstateId both return it.
     */
    private String AppEstateId;

    /**
     * Field names keep their capitalisation because the data model's default Gson matches JSON
     * keys to field names exactly as written, so renaming a field changes its JSON key.
     */
    private String Name;
    private String ProvinceId;
    private String CityId;
    private String PrefecturesId;
    private String ProvinceName;
    private String CityName;
    private String PrefecturesName;
    /**
     * Selection state. It is parcelled and, since it is not transient, also included in Gson
     * output from the data model's serializationBuzObj.
     */
    private boolean select;

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSelect() {
        return select;
    }


    public String getAppEstateId() {
        return AppEstateId;
    }

    public void setAppEstateId(String appEstateId) {
        AppEstateId = appEstateId;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(String provinceId) {
        ProvinceId = provinceId;
    }

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    public String getPrefecturesId() {
        return PrefecturesId;
    }

    public void setPrefecturesId(String prefecturesId) {
        PrefecturesId = prefecturesId;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getPrefecturesName() {
        return PrefecturesName;
    }

    public void setPrefecturesName(String prefecturesName) {
        PrefecturesName = prefecturesName;
    }

    public MerchantAppEstateBean() {
    }

    /**
     * Returns a bean with every field at its default, the same as the public no-argument
     * constructor.
     */
    public static MerchantAppEstateBean newAdditionInstance() {
        MerchantAppEstateBean bean = new MerchantAppEstateBean();
        return bean;
    }

    public String getName() {
        return Name;
    }

    /**
     * Returns the same value as getAppEstateId under a second name.
     */
    public String getMerchantAppEstateId() {
        return AppEstateId;
    }

	/*********************************PageBuzObj***********************************/

    /**
     * 填充{@link PageBuzObj}的StartTag用于分页
     *
     * @return
     */
    @Override
    public String getStartTag() {
        String strTag = "";

        return strTag;
    }

    /**
     * 会自动被设置页码的{@link PageBuzObj}填充
     *
     * @return
     */
    @Override
    public int getPagination() {
        int pageNum = 0;

        return pageNum;
    }

    /**
     * 也会在{@link PageBuzObj}填充但不默认获取处理
     *
     * @return
     */
    @Override
    public int getRowNumber() {
        int rowNumber = 0;

        return rowNumber;
    }

    /**
     * 也会在{@link PageBuzObj}填充但不默认获取处理
     * 要设定PageNumber
     *
     * @param pagination
     */

    @Override
    public void setPagination(int pagination) {

    }

    /**
     * 也会在{@link PageBuzObj}填充但不默认获取处理
     * 要设定RowNumber
     * 如果客户端超过这个RowNumber，则认为无数据了
     *
     * @param rowNumber
     */
    @Override
    public void setRowNumber(int rowNumber) {

    }

    /********************************************************************
     *************************PageBuzObj - IdStrObj*******************************/

    /**
     * 填充{@link IdStrObj}的id串用于分页
     *
     * @return
     */
    @Override
    public String getIdStr() {
        String idStr = "";

        return idStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nine values in a fixed order, eight strings and then the select flag as a byte. The
     * Parcel constructor reads them back in exactly this order, so adding a field means changing
     * both places together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.AppEstateId);
        dest.writeString(this.Name);
        dest.writeString(this.ProvinceId);
        dest.writeString(this.CityId);
        dest.writeString(this.PrefecturesId);
        dest.writeString(this.ProvinceName);
        dest.writeString(this.CityName);
        dest.writeString(this.PrefecturesName);
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    protected MerchantAppEstateBean(Parcel in) {
        this.AppEstateId = in.readString();
        this.Name = in.readString();
        this.ProvinceId = in.readString();
        this.CityId = in.readString();
        this.PrefecturesId = in.readString();
        this.ProvinceName = in.readString();
        this.CityName = in.readString();
        this.PrefecturesName = in.readString();
        // Any non-zero byte reads back as selected.
        this.select = in.readByte() != 0;
    }

    /**
     * DistrictBean's createTypedArrayList uses this to rebuild estate lists from a parcel.
     */
    public static final Parcelable.Creator<MerchantAppEstateBean> CREATOR = new Parcelable.Creator<MerchantAppEstateBean>() {
        @Override
        public MerchantAppEstateBean createFromParcel(Parcel source) {
            return new MerchantAppEstateBean(source);
        }

        @Override
        public MerchantAppEstateBean[] newArray(int size) {
            return new MerchantAppEstateBean[size];
        }
    };
}
