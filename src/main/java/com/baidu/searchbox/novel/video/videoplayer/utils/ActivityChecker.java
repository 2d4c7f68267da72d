/*
 * Keeps process-wide static counters: a count per string key, one overall activity count and a
 * ready flag. release resets all three together, so after it every key reads 0 again.
 */
package com.baidu.searchbox.novel.video.videoplayer.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Counters keyed by string, plus a global count.
 */
public class ActivityChecker {

    private static Map<String, Integer> counters = new HashMap<>();
    private static int activityCount = 0;
    public static boolean isReady = false;

    public static int getCounter(String key) {
        // Returns 0 both for an empty or null key and for a key never incremented, so callers
        // cannot tell the two apart.
        if (!TextUtils.isEmpty(key) && counters.containsKey(key)) {
            return counters.get(key);
        }
        return 0;
    }

    public static void increment(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Seeding 0 first lets the next line add one, so the first increment of a key stores 1.
        if (!counters.containsKey(key)) {
            counters.put(key, 0);
        }
        int counter = counters.get(key) + 1;
        counters.put(key, counter);
    }

    public static void incrementActivityCount() {
        ++activityCount;
    }

    public static int getActivityCount() {
        return activityCount;
    }

    public static void release() {
        activityCount = 0;
        counters.clear();
        isReady = false;
    }
}
