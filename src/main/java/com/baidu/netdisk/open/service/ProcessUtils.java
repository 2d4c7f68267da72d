/*
 * Looks up process and package facts through system services: the name of a running process by its
 * pid, and the uid of an installed package. Both return a sentinel, null or -1, instead of
 * throwing when the lookup fails.
 */
package com.baidu.netdisk.open.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.baidu.netdisk.kernel.log.Logger2;

import java.util.List;

public class ProcessUtils {

    private static final String TAG = "Utils";

    public static String getProcessName(Context context, int pid) {

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context
                .ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList =
                activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, which is reported the same as no match.
        if (runningAppProcessInfoList == null) {
            return null;
        }

        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfoList) {

            try {
                if (appProcess.pid == pid) {

                    return appProcess.processName;
                }
            } catch (Exception e) {
                Logger2.w(TAG, "getPackageName", e);
            }

        }

        return null;
    }

    /**
     * Any lookup failure, including a package that is not installed, is logged and yields -1.
     */
    static int getUidByPackage(Context context, String packageName) {

        ApplicationInfo info;
        try {
            PackageManager packageManager = context.getPackageManager();

            // Only the uid is used; the activities flag just adds data to the returned info.
            info = packageManager.getApplicationInfo(packageName, PackageManager.GET_ACTIVITIES);

            return info.uid;

        } catch (PackageManager.NameNotFoundException e) {

            Logger2.w(TAG, "getUid", e);

        } catch (Exception e) {
            Logger2.w(TAG, "getUid", e);
        }

        return -1;
    }
}
