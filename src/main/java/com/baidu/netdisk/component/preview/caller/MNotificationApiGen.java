/*
 * Declares the notification operations bound by @Caller to a class named only by a string. Most
 * members take a Context and the text to display. Three return booleans, one returns an Intent,
 * and handlePushMessageList takes a raw Bundle. The file-manager members cover ongoing, failed,
 * success and clear states, so callers can move one notification through those states.
 */
package com.baidu.netdisk.component.preview.caller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.youth.notification.NotificationUtil")
public interface MNotificationApiGen {

    /**
     * This returns an Intent built from a folder id and an int state, and does not show anything
     * itself.
     */
    Intent getUnzipListIntent(String folderId, int state);

    void showVideoFreeSpaceFullNotify(Context context, String title, String contentText);

    void showAppBackupNotification(Context context, String contentTitle, String contentText, int success, int error);

    void showFlowAlertNotification(Context context);

    /**
     * After the Context come four ints and then a type string. All share one type, so the compiler
     * cannot catch swapped positions.
     */
    void renewBackupNotification(Context applicationContext, int backupTypeWbCircle, int visibility, int unbound, int biduss, String type);

    void clearStatusBar(Context context, int i);

    /**
     * This has the same problem as renew above: four ints in a row followed by a boolean, matched
     * only by position.
     */
    void cancelBackupNotification(Context applicationContext, int mBackupTypeWbCircle, int hit, int code, int unbound, boolean backupType);

    /**
     * current is an int progress value. The overloads for failed and success below take the same
     * fileManager string.
     */
    void showFileManagerOngoingNotify(Context context, String fileManager, int current, int filemanagerType);

    /**
     * This adds a FileManagerBroadcastBean alongside the content text.
     */
    void showFileManagerFailed(Context context, String fileManager, String contentText, FileManagerBroadcastBean fileManagerBroadcast);

    void showFileManagerSuccess(Context context, String fileManager, int filemanagerType);

    void clearFileManagerNotification(Context context);

    void showTransAssistantLocalTaskNotify(Context context, String contentTitle, String contentText, String keyMessage);

    void setAdversePushNotify(Context context, String message, String description);

    void showUnzipListNotify(Context context, String contentTitle, int state);

    boolean isUploadStatusBarComplete();

    void renewDiffNotification(Context context, boolean diffCloudCompleted);

    boolean isDownloadStatusBarComplete();

    void setCompleteOfflineTaskNotify(Context context, String taskName);

    /**
     * The four trailing strings are a message id, a notice id and two URLs. Keep them in this
     * order, because the compiler cannot tell them apart.
     */
    void getNoticePushMessageListMeta(Context context, ResultReceiver emptyResultReceiver, String lastMsgId, String lastNoticeId, String lastShowUrl, String lastCancelUrl);

    boolean isAgreeDangerousProtocol(Context applicationContext);

    void handlePushMessageList(Bundle data);
}
