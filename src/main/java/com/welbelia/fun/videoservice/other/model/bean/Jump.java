/*
 * These are the states a video-call screen can move to: unanswered, answered, push message,
 * finished.
 */
package com.welbelia.fun.videoservice.other.model.bean;

public enum Jump {

    /**
     * 未接听状态
     * */
    NOT_ANSWERED,
    /**
     * 接听状态
     * */
    ANSWERED,

    /**
     * 推送消息
     * */
    PUSH_MSG,

    /**
     * 结束界面
     * */
    FiNISH
}
