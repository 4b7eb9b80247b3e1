/*
 * Holds a type, a description and an attention text as strings, and each getter returns an empty
 * string instead of null when its field was never set.
 */
package com.welbelia.fun.merchant.merchantotherinfo.model.bean;

public class FacilityAttentionDetailsBean {
    String Type;

    public String getType() {
        return Type == null ? "" : Type;
    }

    public void setType(String type) {
        Type = type;
    }

    String Description;

    public String getDescription() {
        return Description == null ? "" : Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    String Attention;

    public String getAttention() {
        return Attention == null ? "" : Attention;
    }

    public void setAttention(String attention) {
        Attention = attention;
    }
}
