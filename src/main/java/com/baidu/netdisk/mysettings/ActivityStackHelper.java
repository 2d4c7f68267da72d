package com.baidu.netdisk.mysettings;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.kernel.KernelLog;

/**
 * Leaves the signed-out app at its start, where the user signs in again.
 */
public class ActivityStackHelper {

    private static final String TAG = "ActivityStackHelper";

    public static final String EXTRA_LOGOUT_MODE = "extra_logout_mode";

    /**
     * Starts the app's launcher screen in a new task (the old screens closed) and tells it the
     * logout mode; cancelNoti also clears the app's notifications.
     */
    public static void backToLogin(Activity activity, boolean cancelNoti, int logoutMode) {
        if (activity == null) {
            return;
        }
        if (cancelNoti) {
            NotificationManager manager =
                    (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancelAll();
            }
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) {
            KernelLog.w(TAG, "no launcher screen");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(EXTRA_LOGOUT_MODE, logoutMode);
        activity.startActivity(intent);
        activity.finish();
    }
}
