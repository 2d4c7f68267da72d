/*
 * Declares notification operations on the class named in @Caller. They cover status checks for the
 * transfer bars, calls that show, renew, cancel and clear backup, file manager and unzip notices,
 * and a getter that builds an Intent. Most calls take a Context. No call returns a notification
 * object, so a caller has no handle to a posted notice and must act on it again through another
 * call on this interface.
 */
package com.baidu.netdisk.recent.main.caller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.youth.notification.NotificationUtil")
public interface MNotificationApiGen {
    boolean isDownloadStatusBarComplete();

    boolean isUploadStatusBarComplete();

    /**
     * previousMessage, jdkVersion and systemVersion are adjacent Strings, so a mix-up among them
     * compiles; results come back through the ResultReceiver.
     */
    void getNoticePushMessageListMeta(Context context, ResultReceiver resultReceiver, String callerName, String previousMessage, String jdkVersion, String systemVersion);

    /**
     * Takes a Bundle named resultData, the same type a ResultReceiver delivers.
     */
    void handlePushMessageList(Bundle resultData);

    void setAdversePushNotify(Context context, String pushContent, String href);

    void renewBackupNotification(Context context, int type, int backupId, int successCount, int totalCount, String message);

    /**
     * Unlike renewBackupNotification, this call takes a clearFlag and an isNewTask switch but no
     * total count or message.
     */
    void cancelBackupNotification(Context context, int type, int clearFlag, int backupId, int successCount, boolean isNewTask);

    void showAppBackupNotification(Context context, String title, String message, int id, int type);

    void showTransAssistantLocalTaskNotify(Context context, String title, String message, String nid);

    void setCompleteOfflineTaskNotify(Context context, String message);

    void renewDiffNotification(Context context, boolean isSuccess);

    void clearStatusBar(Context context, int moduleId);

    void showVideoFreeSpaceFullNotify(Context context, String title, String message);

    void showFlowAlertNotification(Context context);

    void showUnzipListNotify(Context context, String title, int transId);

    void showFileManagerFailed(Context context, String message, String title, FileManagerBroadcastBean bean);

    void showFileManagerSuccess(Context context, String message, int flag);

    void clearFileManagerNotification(Context context);

    void showFileManagerOngoingNotify(Context context, String fileName, int transId, int flag);

    boolean isAgreeDangerousProtocol(Context context);

    /**
     * Returns an Intent without starting it and takes no Context.
     */
    Intent getUnzipListIntent(String extra, int flag);
}
