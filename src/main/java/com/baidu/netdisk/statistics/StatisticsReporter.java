package com.baidu.netdisk.statistics;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.ubc.UBCStatistics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the multi-field statistics as action/data events: the action is the key, with the options
 * appended as "_option" when a key is generated from them.
 */
public class StatisticsReporter {

    private static final String TAG = "StatisticsReporter";

    private static final String EVENT_ID = "netdisk_statistics";

    public static void recordEvent(String key, String... moreOptions) {
        report(join(key, moreOptions), 1);
    }

    /** The names other modules call recordEvent by. */
    public static void reportEvent(String key, String... moreOptions) {
        recordEvent(key, moreOptions);
    }

    public static void reportCount(String key, String... moreOptions) {
        recordEvent(key, moreOptions);
    }

    public static void updateCount(String key, boolean allHasKey, String... moreOptions) {
        report(allHasKey ? join(key, moreOptions) : key, 1);
    }

    public static void recordEventWithCount(int count, String key, String... moreOptions) {
        report(join(key, moreOptions), count);
    }

    static void recordValue(String key, int value) {
        report(key, value);
    }

    static void recordEventWithValue(String keyPrefix, String key, int count, boolean allHasKey,
            String... keyOption) {
        String action = (keyPrefix == null ? "" : keyPrefix) + key;
        report(allHasKey ? join(action, keyOption) : action, count);
    }

    private static String join(String key, String... options) {
        StringBuilder action = new StringBuilder(key);
        if (options != null) {
            for (String option : options) {
                if (!TextUtils.isEmpty(option)) {
                    action.append('_').append(option);
                }
            }
        }
        return action.toString();
    }

    private static void report(String action, int data) {
        try {
            JSONObject content = new JSONObject();
            content.put("action", action);
            content.put("data", data);
            UBCStatistics.onEventStatistics(EVENT_ID, content);
        } catch (JSONException e) {
            Logger2.e(TAG, action, e);
        }
    }
}
