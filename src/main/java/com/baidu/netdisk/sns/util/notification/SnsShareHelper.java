package com.baidu.netdisk.sns.util.notification;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Notification helpers of sharing.
 */
public class SnsShareHelper {

    /**
     * Removes the app's posted notifications; a running service's foreground notification stays.
     */
    public static void clearSnsNotification(Context context) {
        if (context != null) {
            NotificationManagerCompat.from(context).cancelAll();
        }
    }
}
