package com.baidu.netdisk.permission;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the user lets the app post notifications, which the push binding reports as its switch.
 */
public class PermissionHelper {

    public boolean isGranted(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
