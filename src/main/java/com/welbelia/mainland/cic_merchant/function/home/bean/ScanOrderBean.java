/*
 * Serializable pair of a spec ID and a quantity, set by the constructor and changeable through
 * setters.
 */
package com.welbelia.mainland.cic_merchant.function.home.bean;

import java.io.Serializable;

public class ScanOrderBean implements Serializable {

    long SpecId;// 产品规格id

    int Num;//数量


    /**
     * The second argument, named inventory, is stored as Num.
     */
    public  ScanOrderBean(long specId, int inventory){
        SpecId=specId;
        Num=inventory;
    }


    public long getSpecId() {
        return SpecId;
    }

    public int getNum() {
        return Num;
    }

    public void setSpecId(long specId) {
        SpecId = specId;
    }
    public void setNum(int num) {
        Num = num;
    }
}
