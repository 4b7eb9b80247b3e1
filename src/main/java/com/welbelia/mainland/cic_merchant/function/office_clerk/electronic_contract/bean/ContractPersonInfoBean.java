/*
 * Holds one contract party's name, telephone and represent values as a serializable bean with
 * read-only getters; nothing in this class assigns the fields.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.bean;

import java.io.Serializable;

public class ContractPersonInfoBean implements Serializable{

    String Name;
    String Tel;
    String Represent;

    public String getName() {
        return Name;
    }

    public String getTel() {
        return Tel;
    }

    public String getRepresent() {
        return Represent;
    }

}
