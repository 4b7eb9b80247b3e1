package com.welbelia.basic.easyLife.model.bean;

/**
 * A function's web page: its address and the name of the page (activity) to show it in.
 */
public class EasyLifeUrlBean {
    private String WebUrl;
    private String ActivityName;

    public String getWebUrl() {
        return WebUrl;
    }

    public String getActivityName() {
        return ActivityName;
    }
}
