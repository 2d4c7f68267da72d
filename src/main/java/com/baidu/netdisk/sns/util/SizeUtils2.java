package com.baidu.netdisk.sns.util;

import android.app.NotificationManager;
import android.content.Context;

import com.baidu.netdisk.kernel.BaseApplication;

/**
 * Shared lookups of system services for the notification code.
 */
public class SizeUtils2 {

    /**
     * The app's NotificationManager, or null before the application is set up.
     */
    public static NotificationManager getNotificationManager() {
        Context context = BaseApplication.getInstance();
        return context == null ? null : (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
