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

    /**
     * The notification code's reactions to the user.
     */
    public static class Notifications {

        /** A tapped notification closes the notification shade, so the screen it opens is seen. */
        public static void onNotificationClick(Context context) {
            context.sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }
}
