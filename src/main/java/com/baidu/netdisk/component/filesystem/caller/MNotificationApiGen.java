/*
 * Declares notification calls on a class named through @Caller. They show, renew and clear backup,
 * file-manager, unzip, push and transfer notices, return an Intent for an unzip list, and answer a
 * few boolean status checks. Only the push-message fetch takes a ResultReceiver, and its Bundle
 * result can then be passed to handlePushMessageList.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.youth.notification.NotificationUtil")
public interface MNotificationApiGen {

    /**
     * The parameter named BACKUP_TYPE_UPLOAD is an ordinary int argument, so any backup type value
     * can be passed here.
     */
    void cancelBackupNotification(Context application, int BACKUP_TYPE_UPLOAD, int totalCount, int successCount, int failCount, boolean isUpload);

    void showFileManagerSuccess(Context backupContext, String successTip, int count);

    void showFileManagerFailed(Context backupContext, String failedTip, String title, FileManagerBroadcastBean msg);

    void clearFileManagerNotification(Context backupContext);

    void showFileManagerOngoingNotify(Context backupContext, String title, int count, int max);

    Intent getUnzipListIntent(String currentPath, int mark);

    void renewBackupNotification(Context application, int backupType, int totalCount, int successCount, int failCount, String notificationText);

    void showUnzipListNotify(Context context, String mSecondaryTip, int type);

    void showVideoFreeSpaceFullNotify(Context context, String mSecondaryTip, String title);

    /**
     * Start time, end time and count are all Strings, so their format is agreed between the caller
     * and the implementation.
     */
    void getNoticePushMessageListMeta(Context context, ResultReceiver localResultReceiver, String pushType, String startTime, String endTime, String count);

    void handlePushMessageList(Bundle resultData);

    void showAppBackupNotification(Context context, String notificationTitle, String title, int currentCode, int totalCode);

    /**
     * The uniqueKey int selects which status-bar entry to clear, so it must match the key used
     * when that entry was shown.
     */
    void clearStatusBar(Context context, int uniqueKey);

    boolean isDownloadStatusBarComplete();

    boolean isUploadStatusBarComplete();

    void setAdversePushNotify(Context context, String msgId, String text);

    boolean isAgreeDangerousProtocol(Context context);

    void setCompleteOfflineTaskNotify(Context context, String msgId);

    void showTransAssistantLocalTaskNotify(Context context, String title, String content, String taskTag);

    void renewDiffNotification(Context application, boolean upload);

    void showFlowAlertNotification(Context context);
}
