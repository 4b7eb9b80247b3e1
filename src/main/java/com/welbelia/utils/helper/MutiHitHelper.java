package com.welbelia.utils.helper;

import android.os.SystemClock;

/**
 * Counts quick repeated hits (e.g. back presses): each hit within the time per hit of the last one
 * adds one; reaching the max calls onMaxHit, any hit short of it calls onHitDoing.
 */
public class MutiHitHelper {

    public interface OnMutiHitListener {
        void onMaxHit();

        void onHitDoing(int hitTime);
    }

    private final OnMutiHitListener mListener;

    private int mMaxHit = 1;

    private long mTimePerHit = 1000;

    private int mHitCount;

    private long mLastHitTime;

    private boolean mHasHit;

    public MutiHitHelper(OnMutiHitListener listener) {
        mListener = listener;
    }

    /**
     * Extra hits needed after the first: 1 means a double hit.
     */
    public void setMax_hit(int maxHit) {
        mMaxHit = maxHit;
    }

    public void setTimePerHit(long timePerHit) {
        mTimePerHit = timePerHit;
    }

    public void Hit() {
        long lNow = SystemClock.uptimeMillis();
        if (mHasHit && lNow - mLastHitTime <= mTimePerHit) {
            mHitCount++;
        } else {
            mHitCount = 0;
        }
        mHasHit = true;
        mLastHitTime = lNow;
        if (mHitCount >= mMaxHit) {
            mHitCount = 0;
            mHasHit = false;
            if (mListener != null) {
                mListener.onMaxHit();
            }
        } else if (mListener != null) {
            mListener.onHitDoing(mHitCount);
        }
    }
}
