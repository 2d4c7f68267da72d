/*
 * Gathers notification and status-bar calls on the utility class named in @Caller. Most methods
 * take a Context and return nothing. Three methods return a boolean and one returns an Intent.
 * Message lists go in as a Bundle or come back through a ResultReceiver.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.youth.notification.NotificationUtil")
public interface MNotificationApiGen {

    void showAppBackupNotification(Context context, String message, String title, int notiId, int sid);

    void renewDiffNotification(Context context, boolean remind);

    /**
     * totalCount and cur are passed as separate ints, so each call supplies both values.
     */
    void renewBackupNotification(Context context, int totalCount, int cur, int icon,
                                 int processId, String contentTxt);

    void clearStatusBar(Context context, int id);

    void setAdversePushNotify(Context context, String notificationTitle, String notificationTxt);

    void setCompleteOfflineTaskNotify(Context context, String string);

    boolean isUploadStatusBarComplete();

    /**
     * Shares cur, icon and processId with renewBackupNotification. It takes notiId and backupAll
     * where that method takes totalCount and contentTxt.
     */
    void cancelBackupNotification(Context context, int notiId, int cur, int icon,
                                  int processId, boolean backupAll);

    boolean isDownloadStatusBarComplete();

    boolean isAgreeDangerousProtocol(Context context);

    void showFileManagerFailed(Context context, String itemName, String message, FileManagerBroadcastBean bean);


    void showUnzipListNotify(Context context, String filePath, int errorNo);

    void clearFileManagerNotification(Context context);

    /**
     * Builds an Intent from path and errorNo without any Context, while showUnzipListNotify takes
     * the same two values plus a Context.
     */
    Intent getUnzipListIntent(String path, int errorNo);

    /**
     * title and content are ints here, not Strings as in most text arguments of this interface.
     */
    void showFileManagerOngoingNotify(Context context, String type, int title, int content);

    void showFileManagerSuccess(Context context, String type, int content);

    void showTransAssistantLocalTaskNotify(Context context, String title, String jumpUrl, String path);

    void showVideoFreeSpaceFullNotify(Context context, String title, String url);

    void handlePushMessageList(Bundle bundle);

    void showFlowAlertNotification(Context context);

    /**
     * The answer comes back through the receiver, and offset is passed as a String, not a number.
     */
    void getNoticePushMessageListMeta(Context context, ResultReceiver receiver,
                                      String content, String channelId, String msgStr,
                                      String offset);
}
