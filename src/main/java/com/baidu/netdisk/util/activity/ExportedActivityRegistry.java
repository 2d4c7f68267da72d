package com.baidu.netdisk.util.activity;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's exported activities, each with the activity that has to run before it (its "from"
 * tag), for example the privacy agreement.
 */
public class ExportedActivityRegistry {

    private static final ExportedActivityRegistry INSTANCE = new ExportedActivityRegistry();

    private final Map<String, String> activities = new HashMap<String, String>();

    public static ExportedActivityRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void add(String activityName, String fromTag) {
        activities.put(activityName, fromTag);
    }

    /**
     * Null when the activity is not registered.
     */
    public synchronized String getFromTag(String activityName) {
        return activities.get(activityName);
    }

    public synchronized void clear() {
        activities.clear();
    }
}
