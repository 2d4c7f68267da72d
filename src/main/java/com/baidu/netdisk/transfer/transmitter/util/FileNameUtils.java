package com.baidu.netdisk.transfer.transmitter.util;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.baidu.netdisk.notification.NotificationConstants;

/**
 * Notification helpers of the transfer's video playback.
 */
public class FileNameUtils {

    /**
     * Removes the video playback notification (id 9001).
     */
    public static void clearVideoNotification(Context context) {
        if (context != null) {
            NotificationManagerCompat.from(context).cancel(NotificationConstants.NOTIFICATION_CODE_9001);
        }
    }
}
