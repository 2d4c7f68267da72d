package com.baidu.netdisk.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.baidu.netdisk.notification.NotificationConstants;

/**
 * Notification helpers of the app's screens and services.
 */
public class BaseUtil {

    /** The system's notification manager, set by initNotifyManager. */
    protected static NotificationManager mNotifyManager;

    /** Looks up the notification manager and creates the app's default channel. */
    protected static void initNotifyManager(Context context) {
        mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        initNotificationChannel(context);
    }

    /**
     * Creates the app's default notification channel (from Android O on), which its notifications
     * are posted to; creating it again changes nothing.
     */
    public static void initNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.createNotificationChannel(new NotificationChannel(NotificationConstants.DEFAULT_CHANNEL_ID,
                    NotificationConstants.NOTIFICATION_TITLE, NotificationManager.IMPORTANCE_LOW));
        }
    }
}
