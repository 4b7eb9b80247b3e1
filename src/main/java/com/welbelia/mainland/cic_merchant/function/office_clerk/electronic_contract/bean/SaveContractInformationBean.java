/*
 * Collects the name, telephone, represent value and sign image URL of party A and party B into one
 * serializable bean. The constructor fills all eight fields at once, and each field has its own
 * getter and setter so single values can be replaced afterwards.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.bean;

import java.io.Serializable;

public class SaveContractInformationBean implements Serializable {

    /**
     * Party A fields come first, and the constructor takes its four values in the same name, tel,
     * represent, sign image order.
     */
    String PartAName;
    String PartATel;
    String PartARepresent;
    String PartASignImageUrl;
    /**
     * Party B fields mirror party A's four fields in the same order.
     */
    String PartBName;
    String PartBTel;
    String PartBRepresent;
    String PartBSignImageUrl;

    /**
     * Arguments are stored as given with no null or empty checks, so a swapped pair of strings
     * passes unnoticed; keep the caller's argument order matched to party A first, then party B.
     */
    public SaveContractInformationBean(String partAName, String partATel, String partARepresent,
                                       String partASignImageUrl, String partBName, String partBTel,
                                       String partBRepresent, String partBSignImageUrl) {
        PartAName = partAName;
        PartATel = partATel;
        PartARepresent = partARepresent;
        PartASignImageUrl = partASignImageUrl;
        PartBName = partBName;
        PartBTel = partBTel;
        PartBRepresent = partBRepresent;
        PartBSignImageUrl = partBSignImageUrl;
    }

    public String getPartAName() {
        return PartAName;
    }

    public void setPartAName(String partAName) {
        PartAName = partAName;
    }

    public String getPartATel() {
        return PartATel;
    }

    public void setPartATel(String partATel) {
        PartATel = partATel;
    }

    public String getPartARepresent() {
        return PartARepresent;
    }

    public void setPartARepresent(String partARepresent) {
        PartARepresent = partARepresent;
    }

    public String getPartASignImageUrl() {
        return PartASignImageUrl;
    }

    public void setPartASignImageUrl(String partASignImageUrl) {
        PartASignImageUrl = partASignImageUrl;
    }

    public String getPartBName() {
        return PartBName;
    }

    public void setPartBName(String partBName) {
        PartBName = partBName;
    }

    public String getPartBTel() {
        return PartBTel;
    }

    public void setPartBTel(String partBTel) {
        PartBTel = partBTel;
    }

    public String getPartBRepresent() {
        return PartBRepresent;
    }

    public void setPartBRepresent(String partBRepresent) {
        PartBRepresent = partBRepresent;
    }

    public String getPartBSignImageUrl() {
        return PartBSignImageUrl;
    }

    public void setPartBSignImageUrl(String partBSignImageUrl) {
        PartBSignImageUrl = partBSignImageUrl;
    }
}
