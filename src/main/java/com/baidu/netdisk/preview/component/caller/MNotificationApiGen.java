/*
 * Declares the notification calls routed to the class named in @Caller, covering backup, file
 * manager, unzip, offline task and push-message notices, plus a few status checks. Most methods
 * take a Context and return void, so from the caller's side they are fire-and-forget. The
 * exceptions are the boolean checks and getUnzipListIntent, which hand a value back. No call here
 * depends on an earlier one.
 */
package com.baidu.netdisk.preview.component.caller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 通知API
 */
@Caller("com.baidu.netdisk.youth.notification.NotificationUtil")
public interface MNotificationApiGen {

    /**
     * ongoingCount, failCount and completeCount are all ints in that order, so swapping two of
     * them compiles silently.
     */
    void cancelBackupNotification(Context context, int type, int ongoingCount, int failCount, int completeCount, boolean isTerminate);

    void clearFileManagerNotification(Context context);

    void clearStatusBar(Context context, int progress);

    void renewDiffNotification(Context context, boolean isClear);

    void showFileManagerFailed(Context context, String name, String operation, FileManagerBroadcastBean broadcastBean);

    /**
     * finished and total go over as two separate ints rather than a ratio or percentage.
     */
    void showFileManagerOngoingNotify(Context context, String operation, int finished, int total);

    void showFileManagerSuccess(Context context, String name, int errorCode);

    void showFlowAlertNotification(Context context);

    void showAppBackupNotification(Context context, String uploadId, String appPath, int errno, int progress);

    void handlePushMessageList(Bundle data);

    void setAdversePushNotify(Context context, String title, String value);

    /**
     * Four Strings follow the receiver in the order from, stop, time, flag; because they share a
     * type, their order is the only guard.
     */
    void getNoticePushMessageListMeta(Context context, ResultReceiver receiver, String from, String stop, String time, String flag);

    void setCompleteOfflineTaskNotify(Context context, String title);

    void showTransAssistantLocalTaskNotify(Context context, String value, String taskId, String extraData);

    /**
     * Neither status check takes a Context, so each answers from state the provider already holds.
     */
    boolean isUploadStatusBarComplete();

    boolean isDownloadStatusBarComplete();

    boolean isAgreeDangerousProtocol(Context context);

    /**
     * Only builds an Intent for a file path and task id; showUnzipListNotify below takes the same
     * pair plus a Context.
     */
    Intent getUnzipListIntent(String filePath, int taskId);

    void showUnzipListNotify(Context context, String file, int taskId);

    /**
     * backupType is followed by three ints, finished, failImages and totalImages, and then a
     * free-text message.
     */
    void renewBackupNotification(Context context, int backupType, int finished, int failImages, int totalImages, String message);

    void showVideoFreeSpaceFullNotify(Context context, String title, String text);
}
