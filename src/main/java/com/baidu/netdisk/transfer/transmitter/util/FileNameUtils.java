package com.baidu.netdisk.transfer.transmitter.util;

import android.content.Context;
import android.net.Uri;

import androidx.core.app.NotificationManagerCompat;

import com.baidu.netdisk.notification.NotificationConstants;
import com.baidu.netdisk.transfer.TransferFileConstant;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Notification helpers of the transfer's video playback.
 */
public class FileNameUtils {

    /** Set once a preview's file was sent to the download list, until the preview page's cancel listener goes. */
    private static volatile boolean sTransmitterFlag;

    /** The download ids the user paused or removed, so their transmitters' stop is no failure. */
    private static final Set<Integer> sStoppedTaskIds = Collections.synchronizedSet(new HashSet<Integer>());

    private static volatile boolean sAllPaused;

    public static void recordTaskIds(List<Integer> ids) {
        sStoppedTaskIds.addAll(ids);
    }

    public static void prepareRemoveTasks(List<Integer> ids) {
        sStoppedTaskIds.addAll(ids);
    }

    public static void onRemoveTasks(List<Integer> ids) {
        sStoppedTaskIds.addAll(ids);
    }

    public static void onPauseAllTasks() {
        sAllPaused = true;
    }

    /**
     * Called as the file screen opens: a new run of the transfers starts with no pause-all and no
     * preview hand-over left from before.
     */
    public static void initTransfer(Context context) {
        sAllPaused = false;
        sTransmitterFlag = false;
    }

    public static boolean isStoppedByUser(int id) {
        return sAllPaused || sStoppedTaskIds.contains(id);
    }

    /** The file a download writes to until it finishes. */
    public static String getTempFilePath(String localPath) {
        return localPath + TransferFileConstant.TEMP_SUFFIX;
    }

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
     * The local folder a smooth (m3u8) download of the path keeps its pieces and config in: the
     * path itself, without a trailing separator.
     */
    public static String getLocalDirPath(String path) {
        return path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    /**
     * The address with the characters a URL can't carry as they are (spaces, non-ASCII text)
     * percent-encoded; its separators and existing escapes are kept.
     */
    public static String encodeUrl(String url) {
        return Uri.encode(url, ":/?&=%#@!$'()*+,;~-._[]");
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
