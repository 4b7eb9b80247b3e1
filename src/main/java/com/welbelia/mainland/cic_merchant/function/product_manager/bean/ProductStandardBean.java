/*
 * Groups a spec dimension, by id and three-language title, with its list of AttributeBean values;
 * getCollectively shows the traditional title when it is non-empty.
 */
package com.welbelia.mainland.cic_merchant.function.product_manager.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductStandardBean implements Serializable {

    long SpecCollectivelyId;//商品属性ID
    String Collectively;//商品属性
    String CollectivelyTra;
    String CollectivelyEng;
    /**
     * Null until setOneSpecList runs; the getter and setter pass the list reference through, so
     * edits made through either side change what this bean holds.
     */
    ArrayList<AttributeBean> OneSpecList;//商品属性列表

    public void setSpecCollectivelyId(long specCollectivelyId) {
        SpecCollectivelyId = specCollectivelyId;
    }

    public void setCollectively(String collectively) {
        Collectively = collectively;
    }

    public void setOneSpecList(ArrayList<AttributeBean> oneSpecList) {
        OneSpecList = oneSpecList;
    }

    public long getSpecCollectivelyId() {
        return SpecCollectivelyId;
    }

    public String getCollectively() {
        // Same traditional-first fallback as AttributeBean: CollectivelyTra null or "" returns
        // Collectively.
        if(CollectivelyTra == null || "".equals(CollectivelyTra)){
            return Collectively;
        }else {
            return CollectivelyTra;
        }
    }

    public ArrayList<AttributeBean> getOneSpecList() {
        return OneSpecList;
    }

    public String getCollectivelyTra() {
        return CollectivelyTra;
    }

    public void setCollectivelyTra(String collectivelyTra) {
        CollectivelyTra = collectivelyTra;
    }

    public String getCollectivelyEng() {
        return CollectivelyEng;
    }

    public void setCollectivelyEng(String collectivelyEng) {
        CollectivelyEng = collectivelyEng;
    }
}
