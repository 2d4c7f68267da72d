package com.baidu.netdisk.transfer.transmitter.util;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.baidu.netdisk.notification.NotificationConstants;

/**
 * Notification helpers of the transfer's video playback.
 */
public class FileNameUtils {

    /** Set once a preview's file was sent to the download list, until the preview page's cancel listener goes. */
    private static volatile boolean sTransmitterFlag;

    public static boolean getTransmitterFlag() {
        return sTransmitterFlag;
    }

    public static void setTransmitterFlag(boolean flag) {
        sTransmitterFlag = flag;
    }

    public static void resetTransmitterFlag() {
        sTransmitterFlag = false;
    }

    /**
     * Removes the video playback notification (id 9001).
     */
    public static void clearVideoNotification(Context context) {
        if (context != null) {
            NotificationManagerCompat.from(context).cancel(NotificationConstants.NOTIFICATION_CODE_9001);
        }
    }

    /**
     * The path with the characters a file name can't hold (\ : * ? " < > |) in its last part
     * replaced by '_'.
     */
    public static String formatFileName(String path) {
        int name = path.lastIndexOf('/') + 1;
        return path.substring(0, name) + path.substring(name).replaceAll("[\\\\:*?\"<>|]", "_");
    }

    /**
     * The name a list shows for a local or cloud path: its last part ("" for null).
     */
    public static String getFileNameDisplay(String path) {
        if (path == null) {
            return "";
        }
        String trimmed = path.endsWith("/") && path.length() > 1 ? path.substring(0, path.length() - 1) : path;
        return trimmed.substring(trimmed.lastIndexOf('/') + 1);
    }
}
