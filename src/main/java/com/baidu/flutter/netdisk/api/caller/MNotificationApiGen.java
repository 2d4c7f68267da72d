/*
 * Declares notification and status bar operations, nearly all taking a Context first. Two boolean
 * checks report upload and download status bar state, and getUnzipListIntent returns an Intent
 * without starting it. The other members are void calls that show, renew or clear notifications,
 * and the push message list query answers through a ResultReceiver.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.youth.notification.NotificationUtil")
public interface MNotificationApiGen {
    Intent getUnzipListIntent(String path, int source);
    boolean isUploadStatusBarComplete();
    boolean isDownloadStatusBarComplete();
    void getNoticePushMessageListMeta(Context context, ResultReceiver resultReceiver, String pushMessageClassName, String uaSourceKey, String permissionConfigUrl, String pushMsgSetSwitchKey);
    boolean isAgreeDangerousProtocol(Context context);
    void handlePushMessageList(Bundle bundle);
    void showFlowAlertNotification(Context context);
    void setAdversePushNotify(Context context, String title, String msg);
    void setCompleteOfflineTaskNotify(Context context, String msg);
    void renewDiffNotification(Context context, boolean isUpload);
    void showVideoFreeSpaceFullNotify(Context context, String contentTitle, String contentText);
    void showFileManagerSuccess(Context context, String tickerText, int status);
    void showFileManagerFailed(Context context, String tickerText, String message, FileManagerBroadcastBean fileManagerBroadcastBean);
    /**
     * The signature does not tie completeCount to total, so the caller has to keep completeCount
     * between 0 and total.
     */
    void showFileManagerOngoingNotify(Context context, String fileName, int total, int completeCount);
    void clearFileManagerNotification(Context context);
    void clearStatusBar(Context context, int type);

    /**
     * This method and renewBackupNotification take similar counts in different orders: type is
     * second here but fifth there, after the counts, so a misplaced int still compiles.
     */
    void cancelBackupNotification(Context context, int type, int successCount, int failedCount, int totalCount, boolean hasSaveToNetdiskCompleted);

    void renewBackupNotification(Context context, int totalCount, int uploadSuccessCount, int uploadFailedCount, int type, String path);

    void showUnzipListNotify(Context context, String content, int id);

    /**
     * autoCancelTime has no unit in its type.
     */
    void showAppBackupNotification(Context context, String content, String buttonText, int id, int autoCancelTime);

    void showTransAssistantLocalTaskNotify(Context context, String title, String content, String tickertext);
}
