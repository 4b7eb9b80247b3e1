// Stand-in for the lvrenyang printer SDK's TimeUtils: sleeps the calling thread.
package com.lvrenyang.utils;

public class TimeUtils {
    public static void WaitMs(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
