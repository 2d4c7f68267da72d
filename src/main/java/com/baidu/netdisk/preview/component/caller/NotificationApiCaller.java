/*
 * Static entry points that forward notification requests to whatever MNotificationApiGen the
 * CommunicationManager's proxy creates. Every method gets the singleton manager, asks its proxy to
 * create an MNotificationApiGen, and returns early if that lookup yields null. Nothing is stored
 * between calls, so there is no call order to follow. Without a proxy, void methods do nothing,
 * boolean queries answer false and object queries answer null. Otherwise the arguments pass
 * through unchanged and in the same order.
 */
package com.baidu.netdisk.preview.component.caller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Final with only static members, so it is used without instances. The proxy is looked up again on
 * each call rather than held in a field, so there is no instance or cache to reset.
 */
public final class NotificationApiCaller {

    /**
     * cmd is passed through untouched; this class never inspects it, so its meaning and valid
     * range are left to the proxy.
     */
    public static void showFileManagerSuccess(Context context, String toastMsg, int cmd) {
        MNotificationApiGen proxy = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        // With no proxy the success notice is skipped, and the caller gets no signal that nothing
        // was shown.
        if (proxy == null) return;
        proxy.showFileManagerSuccess(context, toastMsg, cmd);
    }

    /**
     * Takes only a context; with no proxy nothing is cleared and the call returns quietly.
     */
    public static void clearFileManagerNotification(Context context) {
        MNotificationApiGen proxy = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (proxy == null) return;
        proxy.clearFileManagerNotification(context);
    }

    /**
     * bdussErrorStr and bean are handed over as given, including null; nothing is validated before
     * forwarding.
     */
    public static void showFileManagerFailed(Context context, String toastMsg, String bdussErrorStr,
                                             FileManagerBroadcastBean bean) {
        MNotificationApiGen proxy = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (proxy == null) return;
        proxy.showFileManagerFailed(context, toastMsg, bdussErrorStr, bean);
    }

    /**
     * taskCount and cmd are forwarded raw, so a count of zero or a negative value reaches the
     * proxy unchanged.
     */
    public static void showFileManagerOngoingNotify(Context context, String notificationTitle, int cmd,
                                                    int taskCount) {
        MNotificationApiGen proxy = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (proxy == null) return;
        proxy.showFileManagerOngoingNotify(context, notificationTitle, cmd, taskCount);
    }

    /**
     * progress and total are not compared or clamped here; for example, progress 7 with total 5 is
     * forwarded exactly as 7 and 5.
     */
    public static void showAppBackupNotification(Context context, String deviceTitle,
                                                 String appPath, int progress, int total) {
        MNotificationApiGen proxy = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (proxy == null) return;
        proxy.showAppBackupNotification(context, deviceTitle, appPath, progress, total);
    }

    /**
     * id is forwarded unchecked; this method does not verify that it matches anything shown.
     */
    public static void clearStatusBar(Context context, int id) {
        MNotificationApiGen proxy = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (proxy == null) return;
        proxy.clearStatusBar(context, id);
    }

    /**
     * Takes taskId as a String, while showUnzipListNotify takes an int taskId; the two are not
     * interchangeable at this layer.
     */
    public static void showVideoFreeSpaceFullNotify(Context context, String taskId, String info) {
        MNotificationApiGen proxy = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (proxy == null) return;
        proxy.showVideoFreeSpaceFullNotify(context, taskId, info);
    }

    /**
     * The three strings go through in the order title, content, bduss.
     */
    public static void showTransAssistantLocalTaskNotify(Context context, String title, String content, String bduss) {
        MNotificationApiGen proxy = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (proxy == null) return;
        proxy.showTransAssistantLocalTaskNotify(context, title, content, bduss);
    }

    /**
     * Scan and upload counters travel as separate total/progress pairs: fullScanTotal,
     * fullScanProgress, uploadTotal, uploadProgress. All four are int, so swapping them still
     * compiles, and call sites must keep this order.
     */
    public static void renewBackupNotification(Context context, int fullScanTotal, int fullScanProgress,
                                               int uploadTotal, int uploadProgress, String uploadingPath) {
        MNotificationApiGen proxy = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (proxy == null) return;
        proxy.renewBackupNotification(context, fullScanTotal, fullScanProgress, uploadTotal, uploadProgress, uploadingPath);
    }

    /**
     * isComplete is the only state passed on.
     */
    public static void renewDiffNotification(Context context, boolean isComplete) {
        MNotificationApiGen proxy = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (proxy == null) return;
        proxy.renewDiffNotification(context, isComplete);
    }

    /**
     * Uses the same four-int order as renewBackupNotification, but the last argument is a boolean
     * isComplete instead of the uploading path.
     */
    public static void cancelBackupNotification(Context context, int fullScanTotal, int fullScanProgress,
                                                int uploadTotal, int uploadProgress, boolean isComplete) {
        MNotificationApiGen proxy = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (proxy == null) return;
        proxy.cancelBackupNotification(context, fullScanTotal, fullScanProgress, uploadTotal, uploadProgress, isComplete);
    }

    /**
     * Nothing is returned here; any reply comes through resultReceiver. With no proxy this method
     * never hands the receiver on, so no reply results from the call.
     */
    public static void getNoticePushMessageListMeta(Context context, ResultReceiver resultReceiver,
                                                    String bduss, String type, String state, String time) {
        MNotificationApiGen proxy = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (proxy == null) return;
        proxy.getNoticePushMessageListMeta(context, resultReceiver, bduss, type, state, time);
    }

    /**
     * The only method here that needs no Context; the Bundle is forwarded as is.
     */
    public static void handlePushMessageList(Bundle info) {
        MNotificationApiGen proxy = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (proxy == null) return;
        proxy.handlePushMessageList(info);
    }

    public static void setAdversePushNotify(Context context, String url, String title) {
        MNotificationApiGen proxy = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (proxy == null) return;
        proxy.setAdversePushNotify(context, url, title);
    }

    /**
     * taskId is an int here, the same type as the extraTaskId taken by getUnzipListIntent.
     */
    public static void showUnzipListNotify(Context context, String fileSaveDir, int taskId) {
        MNotificationApiGen proxy = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (proxy == null) return;
        proxy.showUnzipListNotify(context, fileSaveDir, taskId);
    }

    /**
     * Returns false when no proxy is available, so a missing implementation reads the same as a
     * negative answer.
     */
    public static boolean isAgreeDangerousProtocol(Context context) {
        MNotificationApiGen proxy = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (proxy == null) return false;
        return proxy.isAgreeDangerousProtocol(context);
    }

    /**
     * Returns null without a proxy, so the Intent must be checked before it is used.
     */
    public static Intent getUnzipListIntent(String extraFileDir, int extraTaskId) {
        MNotificationApiGen proxy = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (proxy == null) return null;
        return proxy.getUnzipListIntent(extraFileDir, extraTaskId);
    }

    /**
     * false stands for both "not complete" and "no proxy".
     */
    public static boolean isDownloadStatusBarComplete() {
        MNotificationApiGen proxy = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (proxy == null) return false;
        return proxy.isDownloadStatusBarComplete();
    }

    /**
     * Has the same false fallback as isDownloadStatusBarComplete.
     */
    public static boolean isUploadStatusBarComplete() {
        MNotificationApiGen proxy = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (proxy == null) return false;
        return proxy.isUploadStatusBarComplete();
    }

    /**
     * byfrom is passed on untouched.
     */
    public static void setCompleteOfflineTaskNotify(Context context, String byfrom) {
        MNotificationApiGen proxy = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (proxy == null) return;
        proxy.setCompleteOfflineTaskNotify(context, byfrom);
    }

    public static void showFlowAlertNotification(Context context) {
        MNotificationApiGen proxy = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (proxy == null) return;
        proxy.showFlowAlertNotification(context);
    }

}
