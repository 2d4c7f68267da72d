/*
 * Declares notification calls bound through @Caller to the named class. They are show, renew,
 * cancel and clear methods taking a Context and the text or counts to display, plus three boolean
 * checks, an Intent builder and a push-message query. All but four return nothing, so most calls
 * give the caller no result back.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.youth.notification.NotificationUtil")
public interface MNotificationApiGen {

    void setCompleteOfflineTaskNotify(Context context, String message);

    boolean isDownloadStatusBarComplete();

    boolean isUploadStatusBarComplete();

    void showFileManagerSuccess(Context context, String message, int type);

    void showFileManagerFailed(Context context, String title, String message, FileManagerBroadcastBean bean);

    /**
     * current and total are separate ints, and nothing in the signature keeps current within
     * total.
     */
    void showFileManagerOngoingNotify(Context context, String message, int current, int total);

    void clearFileManagerNotification(Context context);

    void clearStatusBar(Context context, int id);

    /**
     * cancel and renew take the same type and three counts. cancel ends with a boolean and renew
     * with a message string.
     */
    void cancelBackupNotification(Context context, int type, int total, int success, int failed, boolean flag);

    void renewBackupNotification(Context context, int type, int total, int success, int failed, String message);

    void showAppBackupNotification(Context context, String title, String message, int current, int total);

    void renewDiffNotification(Context context, boolean flag);

    void showFlowAlertNotification(Context context);

    /**
     * Returns the Intent for a path and count. showUnzipListNotify below takes the same pair plus
     * a Context and returns nothing.
     */
    Intent getUnzipListIntent(String path, int count);

    void showUnzipListNotify(Context context, String path, int count);

    void showTransAssistantLocalTaskNotify(Context context, String title, String message, String path);

    /**
     * cursor and limit are passed as Strings, not ints. The reply reaches the caller only through
     * the receiver.
     */
    void getNoticePushMessageListMeta(Context context, ResultReceiver receiver, String type, String cursor, String limit, String extra);

    void handlePushMessageList(Bundle bundle);

    void setAdversePushNotify(Context context, String title, String message);

    void showVideoFreeSpaceFullNotify(Context context, String title, String message);

    boolean isAgreeDangerousProtocol(Context context);
}
