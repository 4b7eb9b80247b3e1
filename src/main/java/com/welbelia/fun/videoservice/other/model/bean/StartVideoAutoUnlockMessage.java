package com.welbelia.fun.videoservice.other.model.bean;

/**
 * EventBus message telling the home page where to jump next (open the saved push, or finish).
 */
public class StartVideoAutoUnlockMessage {
    private final Jump mJump;

    public StartVideoAutoUnlockMessage(Jump jump) {
        mJump = jump;
    }

    public Jump getJump() {
        return mJump;
    }
}
