/*
 * Forwards notification requests to whatever implementation the CommunicationManager API factory
 * supplies for MNotificationApiGen, so callers here never link against it directly. Every method
 * follows the same steps: ask the singleton's factory for a proxy, check it for null, then pass
 * the arguments through unchanged and in the same order. No state is kept between calls, so the
 * methods can be called in any order and each one does its own lookup. When no proxy is available,
 * void methods do nothing, boolean queries return false and the intent lookup returns null.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Holds only static forwarding methods and no fields, so there is nothing to initialise before
 * use.
 */
public final class NotificationBridge {

    /**
     * This call does not wait for a result: with no proxy it is dropped silently, and the caller
     * gets no sign that nothing was shown.
     */
    public static void showFileManagerSuccess(
        Context context, java.lang.String msg, int messageType) {
        MNotificationApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
        if (proxy != null) proxy.showFileManagerSuccess(context, msg, messageType);
    }

    public static void clearFileManagerNotification(Context context) {
        MNotificationApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
        if (proxy != null) proxy.clearFileManagerNotification(context);
    }

    /**
     * The failure time and broadcast bean are handed over as they are; nothing here reads or
     * validates them, so null values reach the proxy untouched.
     */
    public static void showFileManagerFailed(
        Context context, java.lang.String msg, java.lang.String failedTime, FileManagerBroadcastBean bBroadcastBean) {
        MNotificationApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
        if (proxy != null) proxy.showFileManagerFailed(context, msg, failedTime, bBroadcastBean);
    }

    /**
     * total and msgSuccess are forwarded without range checks, so any progress arithmetic, such as
     * 3 of 10 done, happens only in the proxy.
     */
    public static void showFileManagerOngoingNotify(
        Context context, java.lang.String msg, int total, int msgSuccess) {
        MNotificationApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
        if (proxy != null) proxy.showFileManagerOngoingNotify(context, msg, total, msgSuccess);
    }

    public static void showAppBackupNotification(Context context, java.lang.String msg, java.lang.String msgExtra, int taskId, int type) {
        MNotificationApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
        if (proxy != null) proxy.showAppBackupNotification(context, msg, msgExtra, taskId, type);
    }

    /**
     * notifyId is passed through as given, so it must match the id the proxy used when it posted
     * that notification.
     */
    public static void clearStatusBar(Context context, int notifyId) {
        MNotificationApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
        if (proxy != null) proxy.clearStatusBar(context, notifyId);
    }

    public static void showVideoFreeSpaceFullNotify(Context mContext, java.lang.String key, java.lang.String msgExtra) {
        MNotificationApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
        if (proxy != null) proxy.showVideoFreeSpaceFullNotify(mContext, key, msgExtra);
    }

    public static void showTransAssistantLocalTaskNotify(
        Context context, java.lang.String msg, java.lang.String msgExtra, java.lang.String msgExtra2) {
        MNotificationApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
        if (proxy != null) proxy.showTransAssistantLocalTaskNotify(context, msg, msgExtra, msgExtra2);
    }

    /**
     * Arguments reach the proxy strictly by position. Here msgExtra2 comes before msgNo2, while
     * cancelBackupNotification takes msgNo2 before msgExtra2. Swapping two ints of the same type
     * at either call site would still compile but pass the wrong values.
     */
    public static void renewBackupNotification(
        final Context context, int backupType, int msgNo, final int msgExtra2, final int msgNo2, java.lang.String path) {
        MNotificationApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
        if (proxy != null) proxy.renewBackupNotification(context, backupType, msgNo, msgExtra2, msgNo2, path);
    }

    public static void renewDiffNotification(Context context, boolean showType) {
        MNotificationApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
        if (proxy != null) proxy.renewDiffNotification(context, showType);
    }

    /**
     * The same positional rule applies: the four ints keep this exact order, and isOver is the
     * last argument, passed through unchanged.
     */
    public static void cancelBackupNotification(Context context, int backupType, int msgNo, final int msgNo2, final int msgExtra2, boolean isOver) {
        MNotificationApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
        if (proxy != null) proxy.cancelBackupNotification(context, backupType, msgNo, msgNo2, msgExtra2, isOver);
    }

    /**
     * The outcome is expected to come back later through resultReceiver, not as a return value.
     * When no proxy exists the receiver is never invoked, so a caller must not block waiting for
     * it.
     */
    public static void getNoticePushMessageListMeta(
        Context context, ResultReceiver resultReceiver, java.lang.String path, java.lang.String uid, java.lang.String targetPath, java.lang.String eventType) {
        MNotificationApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
        if (proxy != null) proxy.getNoticePushMessageListMeta(context, resultReceiver, path, uid, targetPath, eventType);
    }

    /**
     * Takes only the result Bundle and no Context, and forwards it unchanged for the proxy to
     * interpret.
     */
    public static void handlePushMessageList(Bundle resultData) {
        MNotificationApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
        if (proxy != null) proxy.handlePushMessageList(resultData);
    }

    public static void setAdversePushNotify(Context context, java.lang.String title, java.lang.String msgInfo) {
        MNotificationApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
        if (proxy != null) proxy.setAdversePushNotify(context, title, msgInfo);
    }

    /**
     * Falls back to false, so a missing proxy looks exactly like the user not having agreed;
     * callers cannot tell the two cases apart.
     */
    public static boolean isAgreeDangerousProtocol(Context context) {
        MNotificationApiGen gen =
            CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
        if (gen != null) return gen.isAgreeDangerousProtocol(context);
        return false;
    }

    /**
     * Needs no Context. It returns null when no proxy exists, so callers must check the result
     * before starting the intent.
     */
    public static Intent getUnzipListIntent(String tabName, int tabId) {
        MNotificationApiGen gen =
            CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
        if (gen != null) return gen.getUnzipListIntent(tabName, tabId);
        return null;
    }

    /**
     * The false fallback means a missing proxy always reads as "not complete".
     */
    public static boolean isDownloadStatusBarComplete() {
        MNotificationApiGen gen =
            CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
        if (gen != null) return gen.isDownloadStatusBarComplete();
        return false;
    }

    /**
     * Same fallback as the download check: false whenever no proxy can be created.
     */
    public static boolean isUploadStatusBarComplete() {
        MNotificationApiGen gen =
            CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
        if (gen != null) return gen.isUploadStatusBarComplete();
        return false;
    }

    public static void setCompleteOfflineTaskNotify(Context context, String notifyText) {
        MNotificationApiGen gen =
            CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
        if (gen != null) gen.setCompleteOfflineTaskNotify(context, notifyText);
    }

    public static void showFlowAlertNotification(Context context) {
        MNotificationApiGen gen =
            CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
        if (gen != null) gen.showFlowAlertNotification(context);
    }

    /**
     * fileName and taskCount are forwarded without checks, so a count of zero or a null name
     * reaches the proxy as is.
     */
    public static void showUnzipListNotify(Context context, String fileName, int taskCount) {
        MNotificationApiGen gen =
            CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
        if (gen != null) gen.showUnzipListNotify(context, fileName, taskCount);
    }

}
