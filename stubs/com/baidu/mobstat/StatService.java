/*
 * Stands in for the mobile statistics SDK's page timing: with no statistics server, a page's
 * time on screen is measured and written to the log.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class StatService {

    private static final Map<String, Long> STARTS = new HashMap<>();

    public static synchronized void onPageStart(Context context, String pageName) {
        STARTS.put(pageName, SystemClock.elapsedRealtime());
    }

    public static synchronized void onPageEnd(Context context, String pageName) {
        Long start = STARTS.remove(pageName);
        if (start != null) {
            Log.d("StatService", pageName + " " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
