/*
 * Carries one spec value as an id plus simplified, traditional and English names, with name
 * lookups falling back from the traditional name to the plain one.
 */
package com.welbelia.mainland.cic_merchant.function.product_manager.bean;

import java.io.Serializable;

public class AttributeBean implements Serializable {

    long SpecNameId;//规格名称的id
    String Name;//规格名称
    String NameTra;//规格繁体名称
    String NameEng;//规格英文名称

    public AttributeBean(long specNameId, String name,String NameTra,String NameEng) {
        SpecNameId = specNameId;
        Name = name;
        this.NameTra = NameTra;
        this.NameEng = NameEng;
    }

    public long getSpecNameId() {
        return SpecNameId;
    }

    /**
     * Delegates to getNameTra, so it returns NameTra when that is non-empty and Name otherwise;
     * setName only changes the fallback value.
     */
    public String getName() {
        return getNameTra();
    }

    public void setSpecNameId(long specNameId) {
        SpecNameId = specNameId;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getNameTra() {
        // Null and empty count the same here: NameTra "" with Name "Red" gives "Red".
        if(NameTra == null || "".equals(NameTra)){
            return Name;
        }else {
            return NameTra;
        }
    }

    public void setNameTra(String nameTra) {
        NameTra = nameTra;
    }

    public String getNameEng() {
        return NameEng;
    }

    public void setNameEng(String nameEng) {
        NameEng = nameEng;
    }
}
