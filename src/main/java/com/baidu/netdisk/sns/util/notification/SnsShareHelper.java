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

    /**
     * Closes the notification shade after a notification tap, through the status bar service's
     * collapsePanels; where the service or method is not there, nothing happens.
     */
    public static void collapseStatusBar(Context context) {
        try {
            Object statusBar = context.getSystemService("statusbar");
            if (statusBar != null) {
                statusBar.getClass().getMethod("collapsePanels").invoke(statusBar);
            }
        } catch (Exception ignored) {
        }
    }
}
