/*
 * Carries one shop record (ids, a name, localized names, descriptions and addresses, contact
 * fields, flags, and icon and image paths) and plays two roles at once. As a PageBuzObj it exposes
 * its row number and pagination, reports CurrentServerTime as its start tag and NewShopId as its
 * id string. As a Parcelable it is flattened by writeToParcel and rebuilt by the protected Parcel
 * constructor through CREATOR. Both read and write the same fields in the same order, so a field
 * added to one must be added to the other at the same position. getShopIconList repackages the
 * icon path as an image-list entry.
 */
package com.welbelia.fun.merchant.servershop.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.welbelia.Module.moduleImpl.model.buzObj.PageBuzObj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServerShopBean implements PageBuzObj, Parcelable {
    public static final String ID_LOCAL_ADDITION = "LOCAL_ADDITION_ID_NewShop";

    // 公共字段 #######################################################################################################
    private String NewShopId;
    private String Name;
    /**
     * Paging position, set through the PageBuzObj setters and carried across parcelling like every
     * other instance field.
     */
    private int mRowNumber;
    private int mPagination;
    /**
     * Doubles as the paging start tag, because getStartTag returns this string, so a null here
     * gives a null start tag.
     */
    private String CurrentServerTime;
    private String ShopId;
    private boolean IsOnlineCall;
    private int ShopClassListId;

    public int getShopClassListId() {
        return ShopClassListId;
    }

    public void setShopClassListId(int shopClassListId) {
        ShopClassListId = shopClassListId;
    }

    private String EngName;
    private String ChiName;
    private String SimChiName;
    private String EngDesc;
    private String ChiDesc;
    private String SimChiDesc;
    private String EngAdd;
    private String ChiAdd;
    private String SimChiAdd;
    private String Phone;
    private String Email;
    private String LocationAxis;
    private int ShopClassId;
    private String UserId;


    public List<NewShopImageListEntityBean> getNewShopImageListEntity() {
        return NewShopImageListEntity;
    }

    public void setNewShopImageListEntity(List<NewShopImageListEntityBean> newShopImageListEntity) {
        NewShopImageListEntity = newShopImageListEntity;
    }

    private int Integral;
    private String LastUpdateTime;
    private boolean IsTop;
    private boolean IsIndexshow;
    private boolean OrderIndex;
    private String WebLink;
    private String ShopIconPath;
    /**
     * Restored element by element from the parcel; the image entries inside travel as serialized
     * objects.
     */
    private List<NewShopImageListEntityBean> NewShopImageListEntity;
    /**
     * Copied together with ShopIconPath into the single entry that getShopIconList builds.
     */
    private String OriginalImgPath;

    public void setNewShopId(String newShopId) {
        NewShopId = newShopId;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setCurrentServerTime(String currentServerTime) {
        CurrentServerTime = currentServerTime;
    }

    public String getShopId() {
        return ShopId;
    }

    public void setShopId(String shopId) {
        ShopId = shopId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getShopIconPath() {
        return ShopIconPath;
    }

    public void setShopIconPath(String shopIconPath) {
        ShopIconPath = shopIconPath;
    }

    // 公共字段 #######################################################################################################


    public boolean isOnlineCall() {
        return IsOnlineCall;
    }

    public void setOnlineCall(boolean onlineCall) {
        IsOnlineCall = onlineCall;
    }

    /**
     * Leaves every field at its Java default: null strings and list, zero numbers, false flags.
     */
    public ServerShopBean() {
    }

    /**
     * Sets only the id and the name; all other fields keep their defaults.
     */
    public ServerShopBean(String newShopId, String name) {
        NewShopId = newShopId;
        Name = name;
    }

    /**
     * Returns a plain default instance, the same as calling the no-arg constructor; no id,
     * including ID_LOCAL_ADDITION, is assigned.
     */
    public static ServerShopBean newAdditionInstance() {
        ServerShopBean shopBean = new ServerShopBean();
        return shopBean;
    }

    public String getName() {
        return Name;
    }

    public String getCurrentServerTime() {
        return CurrentServerTime;
    }

    public String getNewShopId() {
        return NewShopId;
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

    // 接口 ############################################
    @Override
    public String getStartTag() {
        // The PageBuzObj start tag is the server time string, not an id or a row number.
        return CurrentServerTime;
    }

    @Override
    public String getIdStr() {
        // Identifies the bean by NewShopId; ShopId is a separate field and is not used here.
        return NewShopId;
    }

    public String getEngName() {
        return EngName;
    }

    public void setEngName(String engName) {
        EngName = engName;
    }

    public String getChiName() {
        return ChiName;
    }

    public void setChiName(String chiName) {
        ChiName = chiName;
    }

    public String getSimChiName() {
        return SimChiName;
    }

    public void setSimChiName(String simChiName) {
        SimChiName = simChiName;
    }

    public String getEngDesc() {
        return EngDesc;
    }

    public void setEngDesc(String engDesc) {
        EngDesc = engDesc;
    }

    public String getChiDesc() {
        return ChiDesc;
    }

    public void setChiDesc(String chiDesc) {
        ChiDesc = chiDesc;
    }

    public String getSimChiDesc() {
        return SimChiDesc;
    }

    public void setSimChiDesc(String simChiDesc) {
        SimChiDesc = simChiDesc;
    }

    public String getEngAdd() {
        return EngAdd;
    }

    public void setEngAdd(String engAdd) {
        EngAdd = engAdd;
    }

    public String getChiAdd() {
        return ChiAdd;
    }

    public void setChiAdd(String chiAdd) {
        ChiAdd = chiAdd;
    }

    public String getSimChiAdd() {
        return SimChiAdd;
    }

    public void setSimChiAdd(String simChiAdd) {
        SimChiAdd = simChiAdd;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getLocationAxis() {
        return LocationAxis;
    }

    public void setLocationAxis(String locationAxis) {
        LocationAxis = locationAxis;
    }

    public int getShopClassId() {
        return ShopClassId;
    }

    public void setShopClassId(int shopClassId) {
        ShopClassId = shopClassId;
    }

    public int getIntegral() {
        return Integral;
    }

    public void setIntegral(int integral) {
        Integral = integral;
    }

    public String getLastUpdateTime() {
        return LastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        LastUpdateTime = lastUpdateTime;
    }

    public boolean isIsTop() {
        return IsTop;
    }

    public void setIsTop(boolean isTop) {
        IsTop = isTop;
    }

    public boolean isIsIndexshow() {
        return IsIndexshow;
    }

    public void setIsIndexshow(boolean isIndexshow) {
        IsIndexshow = isIndexshow;
    }

    public boolean isOrderIndex() {
        return OrderIndex;
    }

    public void setOrderIndex(boolean orderIndex) {
        OrderIndex = orderIndex;
    }

    public String getWebLink() {
        return WebLink;
    }

    public void setWebLink(String webLink) {
        WebLink = webLink;
    }

    public String getOriginalImgPath() {
        return OriginalImgPath;
    }

    public void setOriginalImgPath(String originalImgPath) {
        OriginalImgPath = originalImgPath;
    }

    /**
     * Implements Serializable because Parcel.writeList writes an object that is neither Parcelable
     * nor a basic type through Java serialization, so these entries can cross a parcel inside
     * NewShopImageListEntity.
     */
    public static class NewShopImageListEntityBean implements Serializable {

        private String ShopImageUrl;
        private String OriginalImgPath;

        public String getShopImageUrl() {
            return ShopImageUrl;
        }

        public void setShopImageUrl(String shopImageUrl) {
            ShopImageUrl = shopImageUrl;
        }

        public String getOriginalImgPath() {
            return OriginalImgPath;
        }

        public void setOriginalImgPath(String originalImgPath) {
            OriginalImgPath = originalImgPath;
        }
    }

    /**
     * Builds a new single-element list on each call from ShopIconPath and OriginalImgPath, so
     * edits to the returned list or entry never reach this bean, and NewShopImageListEntity is not
     * consulted; null paths are copied as null.
     */
    public ArrayList<NewShopImageListEntityBean> getShopIconList() {
        ArrayList<NewShopImageListEntityBean> entityBeen = new ArrayList<>();
        NewShopImageListEntityBean iconEntity = new NewShopImageListEntityBean();
        // The nested class's private fields are assigned directly, which Java allows from the
        // enclosing class.
        iconEntity.ShopImageUrl = this.ShopIconPath;
        iconEntity.OriginalImgPath = this.OriginalImgPath;
        entityBeen.add(iconEntity);
        return entityBeen;
    }

    // 接口 ==========================================

    // Parcelable 实现 ******************************
    @Override
    public int describeContents() {
        // Zero flags mean no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.NewShopId);
        dest.writeString(this.Name);
        dest.writeInt(this.mRowNumber);
        dest.writeInt(this.mPagination);
        dest.writeString(this.CurrentServerTime);
        dest.writeString(this.ShopId);
        dest.writeString(this.UserId);
        // Booleans go out as bytes, with true as 1 and false as 0; the reader maps any nonzero
        // byte back to true.
        dest.writeByte(this.IsOnlineCall ? (byte) 1 : (byte) 0);
        dest.writeInt(this.ShopClassListId);
        dest.writeString(this.EngName);
        dest.writeString(this.ChiName);
        dest.writeString(this.SimChiName);
        dest.writeString(this.EngDesc);
        dest.writeString(this.ChiDesc);
        dest.writeString(this.SimChiDesc);
        dest.writeString(this.EngAdd);
        dest.writeString(this.ChiAdd);
        dest.writeString(this.SimChiAdd);
        dest.writeString(this.Phone);
        dest.writeString(this.Email);
        dest.writeString(this.LocationAxis);
        dest.writeInt(this.ShopClassId);
        dest.writeInt(this.Integral);
        dest.writeString(this.LastUpdateTime);
        dest.writeByte(this.IsTop ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsIndexshow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.OrderIndex ? (byte) 1 : (byte) 0);
        dest.writeString(this.WebLink);
        dest.writeString(this.ShopIconPath);
        dest.writeList(this.NewShopImageListEntity);
        dest.writeString(this.OriginalImgPath);
    }

    /**
     * Creator required by Parcelable: createFromParcel defers to the protected Parcel constructor,
     * and newArray only allocates an array of nulls of the given size.
     */
    public static final Parcelable.Creator<ServerShopBean> CREATOR = new Parcelable.Creator<ServerShopBean>() {
        @Override
        public ServerShopBean createFromParcel(Parcel source) {
            return new ServerShopBean(source);
        }

        @Override
        public ServerShopBean[] newArray(int size) {
            return new ServerShopBean[size];
        }
    };

    /**
     * Reads back exactly the sequence writeToParcel produced and must stay in step with it, field
     * for field.
     */
    protected ServerShopBean(Parcel in) {
        this.NewShopId = in.readString();
        this.Name = in.readString();
        this.mRowNumber = in.readInt();
        this.mPagination = in.readInt();
        this.CurrentServerTime = in.readString();
        this.ShopId = in.readString();
        this.UserId = in.readString();
        this.IsOnlineCall = in.readByte() != 0;
        this.ShopClassListId = in.readInt();
        this.EngName = in.readString();
        this.ChiName = in.readString();
        this.SimChiName = in.readString();
        this.EngDesc = in.readString();
        this.ChiDesc = in.readString();
        this.SimChiDesc = in.readString();
        this.EngAdd = in.readString();
        this.ChiAdd = in.readString();
        this.SimChiAdd = in.readString();
        this.Phone = in.readString();
        this.Email = in.readString();
        this.LocationAxis = in.readString();
        this.ShopClassId = in.readInt();
        this.Integral = in.readInt();
        this.LastUpdateTime = in.readString();
        this.IsTop = in.readByte() != 0;
        this.IsIndexshow = in.readByte() != 0;
        this.OrderIndex = in.readByte() != 0;
        this.WebLink = in.readString();
        this.ShopIconPath = in.readString();
        // The list is created before readList fills it, so this field is never null after
        // unparcelling.
        this.NewShopImageListEntity = new ArrayList<NewShopImageListEntityBean>();
        // The nested class's class loader is passed so the deserialized entries resolve to
        // NewShopImageListEntityBean.
        in.readList(this.NewShopImageListEntity, NewShopImageListEntityBean.class.getClassLoader());
        this.OriginalImgPath = in.readString();
    }
    // Parcelable 实现 ======================================


}
