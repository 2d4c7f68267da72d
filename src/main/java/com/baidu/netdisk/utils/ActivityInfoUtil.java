/*
 * Reports whether this app's package owns the top activity of the front task. It asks
 * ActivityManager for the running tasks and compares package names.
 */
package com.baidu.netdisk.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.baidu.netdisk.kernel.AppContext;
import com.baidu.netdisk.kernel.KernelLog;

import java.util.List;

public class ActivityInfoUtil {
    private static final String TAG = "ActivityInfoUtil";

    public static boolean isOwnAppOnTop() {
        ActivityManager am = (ActivityManager) AppContext.Companion.getContext().getSystemService(
                Context.ACTIVITY_SERVICE);
        // Only one task is requested, the most recent one. A null or empty list falls through to
        // false.
        List<ActivityManager.RunningTaskInfo> taskInfos = am.getRunningTasks(1);
        if (taskInfos != null && taskInfos.size() > 0) {
            ComponentName cn = taskInfos.get(0).topActivity;
            if (cn != null) {
                KernelLog.d(TAG, " AIU DBG isActivityOnTop activity:" + cn.getClassName() + " getPackageName:"
                        + cn.getPackageName());
                // Only the package is compared. The class name is logged but does not affect the
                // result.
                if (AppContext.Companion.getPackageName().equals(cn.getPackageName())) {
                    return true;
                } else
                    return false;
            }
        }
        return false;
    }
}
