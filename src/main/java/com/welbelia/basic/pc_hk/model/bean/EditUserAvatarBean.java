package com.welbelia.basic.pc_hk.model.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * The answer to an avatar / user info edit.
 */
public class EditUserAvatarBean {
    private String Avator;

    /** null when the text is not such an answer. */
    public static EditUserAvatarBean getInstance(String json) {
        try {
            return new Gson().fromJson(json, EditUserAvatarBean.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
