package com.welbelia.utils.thirdParty.other.model.bean;

/**
 * Event: the user turned push notifications on or off.
 */
public class PushSetBean {

    public enum PushSwitchEnum {
        PUSH_ON,
        PUSH_OFF
    }

    private final PushSwitchEnum mPushSwitchEnum;

    public PushSetBean(PushSwitchEnum pushSwitchEnum) {
        mPushSwitchEnum = pushSwitchEnum;
    }

    public PushSwitchEnum getPushSwitchEnum() {
        return mPushSwitchEnum;
    }
}
