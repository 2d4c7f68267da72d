/*
 * Throttles repeated actions against one process-wide timestamp. clickInner updates it and
 * tryInner only reads it.
 */
package com.baidu.bdreader.utils;

public final class ClickUtils {

    private static final long DEFAULT_TIME = 500;
    private static long sTimes;

    private ClickUtils() {
    }

    /**
     * Returns true when less than time ms has passed since the last accepted call. Otherwise it
     * records now and returns false, so the first call returns false.
     */
    public static boolean clickInner(long time) {
        long curTime = System.currentTimeMillis();
        if (curTime - sTimes < time) {
            return true;
        } else {
            sTimes = curTime;
            return false;
        }
    }

    public static boolean tryInner(long time) {
        long curTime = System.currentTimeMillis();
        if (curTime - sTimes < time) {
            return true;
        } else {
            return false;
        }
    }

}
