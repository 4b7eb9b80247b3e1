/*
 * Holds one row of a two-dimension spec grid: the ids and three-language names of the first and
 * second spec values, plus that combination's price, stock count and a spec number. The class has
 * no constructor of its own, so each field keeps its default (0, 0.0 or null) until a setter
 * assigns it. getOneName and getTwoName resolve display names by preferring the traditional text.
 */
package com.welbelia.mainland.cic_merchant.function.product_manager.bean;

import java.io.Serializable;

public class ProductAttributeListBean implements Serializable {

    long SpecId;//多维度规格中每个规格价格
    long OneSpecNameId;//第一个规格id
    long TwoSpecNameId;//第二个规格id
    String OneName;//第一个规格名称
    String TwoName;//第二个规格名称
    String OneNameTra;//第一个繁体规格名称
    String TwoNameTra;//第二个繁体规格名称
    String OneNameEng;//第一个英文规格名称
    String TwoNameEng;//第二个英文规格名称
    double Price;//规格价格
    int Inventory;//规格库存
    String SpecNo;

    public long getSpecId() {
        return SpecId;
    }

    public long getOneSpecNameId() {
        return OneSpecNameId;
    }

    public long getTwoSpecNameId() {
        return TwoSpecNameId;
    }

    public String getOneName() {
        // Falls back to OneName when OneNameTra is null or empty; for example OneNameTra null and
        // OneName "S" returns "S", while a non-empty OneNameTra "X" wins over any OneName.
        if (OneNameTra == null || "".equals(OneNameTra)) {
            return OneName;
        } else {
            return OneNameTra;
        }
    }

    public String getTwoName() {
        // Same fallback as getOneName, applied to the second dimension's TwoNameTra and TwoName.
        if (TwoNameTra == null || "".equals(TwoNameTra)) {
            return TwoName;
        } else {
            return TwoNameTra;
        }

    }

    public double getPrice() {
        return Price;
    }

    public int getInventory() {
        return Inventory;
    }

    public String getSpecNo() {
        return SpecNo;
    }

    public void setSpecId(long specId) {
        SpecId = specId;
    }

    public void setOneSpecNameId(long oneSpecNameId) {
        OneSpecNameId = oneSpecNameId;
    }

    public void setTwoSpecNameId(long twoSpecNameId) {
        TwoSpecNameId = twoSpecNameId;
    }

    public void setOneName(String oneName) {
        OneName = oneName;
    }

    public void setTwoName(String twoName) {
        TwoName = twoName;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public void setInventory(int inventory) {
        Inventory = inventory;
    }

    public void setSpecNo(String specNo) {
        SpecNo = specNo;
    }

    /**
     * Returns the raw traditional field with no fallback, unlike getOneName, so it can be null.
     */
    public String getOneNameTra() {
        return OneNameTra;
    }

    public void setOneNameTra(String oneNameTra) {
        OneNameTra = oneNameTra;
    }

    public String getTwoNameTra() {
        return TwoNameTra;
    }

    public void setTwoNameTra(String twoNameTra) {
        TwoNameTra = twoNameTra;
    }

    public String getOneNameEng() {
        return OneNameEng;
    }

    public void setOneNameEng(String oneNameEng) {
        OneNameEng = oneNameEng;
    }

    public String getTwoNameEng() {
        return TwoNameEng;
    }

    public void setTwoNameEng(String twoNameEng) {
        TwoNameEng = twoNameEng;
    }
}
