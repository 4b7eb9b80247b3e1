/*
 * Holds one merchant shop type as the list and detail presenters receive it: its id, name, type
 * number, order index, server time and a list of sub types. It implements PageBuzObj, and its
 * paging hooks map onto its own fields. getIdStr returns the shop type id and getStartTag returns
 * the server time string. Pagination and row number are plain values that are set and read through
 * the interface. The nested SubShopTypeEntity carries a name, an order index kept as text, and its
 * own type number.
 */
package com.welbelia.fun.merchant.merchantshoptype.model.bean;

import com.welbelia.Module.moduleImpl.model.buzObj.PageBuzObj;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public  class MerchantShopTypeBean implements PageBuzObj {
    private String Name;
    //服务器时间
    private String CurrentServerTime;
    //标识
    private String MerchantShopTypeId;
    //类型编号
    private int mShopTypeId;
    //排序字段
    private int OrderIndex;

    /**
     * Sub types of this shop type; null until the setter is called, since no constructor fills it.
     */
    private ArrayList<SubShopTypeEntity> mShopTypeEntity;
    /**添加一些特定常量*/
    //本地添加的对象，采用的是控制id的方式来实现的
    public static final String ID_LOCAL_ADDITION = "0";

    public void setName(String name) {
        Name = name;
    }

    public int getShopTypeId() {
        return mShopTypeId;
    }

    public void setShopTypeId(int shopTypeId) {
        this.mShopTypeId = shopTypeId;
    }

    public int getOrderIndex() {
        return OrderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        OrderIndex = orderIndex;
    }

    public ArrayList<SubShopTypeEntity> getShopTypeEntity() {
        return mShopTypeEntity;
    }

    public void setShopTypeEntity(ArrayList<SubShopTypeEntity> shopTypeEntity) {
        this.mShopTypeEntity = shopTypeEntity;
    }

    public MerchantShopTypeBean(){}
    /**
     * Sets only the id and name. The list presenter's default creator uses it with ids "0" to
     * "19".
     */
    public MerchantShopTypeBean(String merchantShopTypeId, String name) {
        MerchantShopTypeId = merchantShopTypeId;
        Name = name;
    }
    /**
     * The id is set to ID_LOCAL_ADDITION; every other field is left at its default, so the name is null.
     */
    public static MerchantShopTypeBean newAdditionInstance(){
        MerchantShopTypeBean bean = new MerchantShopTypeBean();
        bean.MerchantShopTypeId = ID_LOCAL_ADDITION;
        return bean;
    }
    public String getName() {
        return Name;
    }

    public String getCurrentServerTime() {
        return CurrentServerTime;
    }

    public String getMerchantShopTypeId() {
        return MerchantShopTypeId;
    }
    private int mPagination;
    private int mRowNumber;
    @Override
    public int getPagination() {
        return mPagination;
    }

    @Override
    public void setPagination(int pagination) {
        mPagination=pagination;
    }

    @Override
    public int getRowNumber() {
        return mRowNumber;
    }

    @Override
    public void setRowNumber(int rowNumber) {
        mRowNumber=rowNumber;
    }
    /**
     * The server time is also the paging start tag. It has no setter, so it is null on beans built
     * here through either constructor or newAdditionInstance.
     */
    @Override
    public String getStartTag() {
        return CurrentServerTime;
    }

    @Override
    public String getIdStr() {
        return MerchantShopTypeId;
    }
    /**
     * Non-static inner class, so each instance is bound to an enclosing MerchantShopTypeBean. Its
     * order index is a String, while the outer one is an int.
     */
    public class SubShopTypeEntity{
        //名字
        private String Name;
        //排序
        private String OrderIndex;
        //对象类型
        @SerializedName("mShopTypeId")
        private int mSubShopTypeId;

        /**
         * The annotation on the field maps it to the JSON key "mShopTypeId", the same key the
         * outer type number uses under Gson's default naming.
         */
        public int getSubShopTypeId() {
            return mSubShopTypeId;
        }

        public void setmSubShopTypeId(int subShopTypeId) {
            this.mSubShopTypeId = subShopTypeId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getOrderIndex() {
            return OrderIndex;
        }

        public void setOrderIndex(String orderIndex) {
            OrderIndex = orderIndex;
        }
    }
}
