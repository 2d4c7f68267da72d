package com.baidu.netdisk.utils;

import java.net.HttpURLConnection;

/**
 * The current time in milliseconds as the server sees it: the device clock corrected by the
 * offset taken from the last server reply's Date header.
 */
public final class TimeUtils2 {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static volatile long serverOffset;

    private TimeUtils2() {
    }

    public static long getTime() {
        return System.currentTimeMillis() + serverOffset;
    }

    /**
     * Takes the offset from the reply's Date header; a reply without one changes nothing.
     */
    public static void syncServerTime(HttpURLConnection connection) {
        long serverDate = connection.getDate();
        if (serverDate > 0) {
            serverOffset = serverDate - System.currentTimeMillis();
        }
    }

    /**
     * Whether a day has passed since the given time; a negative time (never) counts as expired.
     */
    public static boolean isExpired(long time) {
        return time < 0 || getTime() - time >= DAY_MILLIS;
    }
}
