package com.baidu.netdisk.util.state;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.baidu.netdisk.util.activity.ExportedActivityRegistry;

/**
 * Keeps the exported activities behind the activity registered as their "from" tag until the app
 * has been let in: once init has run, an exported activity opened from outside is closed and its
 * tag activity opened instead. removeAll lets every activity through again.
 */
public class LoginStateManager {

    private static final LoginStateManager INSTANCE = new LoginStateManager();

    private volatile boolean guarding;

    public static LoginStateManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns false when there is no application to guard.
     */
    public boolean init(Application application) {
        if (application == null) {
            return false;
        }
        guarding = true;
        return true;
    }

    public void removeAll() {
        guarding = false;
        ExportedActivityRegistry.getInstance().clear();
    }

    /**
     * Called for each activity the app creates (AppLifecycleCallbacks).
     */
    public void onActivityCreated(Activity activity) {
        if (!guarding) {
            return;
        }
        String name = activity.getClass().getName();
        String fromTag = ExportedActivityRegistry.getInstance().getFromTag(name);
        if (fromTag == null || fromTag.equals(name)) {
            return;
        }
        activity.startActivity(new Intent().setClassName(activity, fromTag));
        activity.finish();
    }
}
