/*
 * Declares notification calls served by the class named in the @Caller string, which, unlike the
 * other interfaces in this package, points outside the main provider package. Its methods show,
 * renew, cancel and clear notifications for backup, unzip, file manager, offline, push and
 * transfer work. It also answers status and agreement queries and fetches the push message list.
 * Most methods take a Context. getNoticePushMessageListMeta returns nothing and answers only
 * through its ResultReceiver.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.youth.notification.NotificationUtil")
public interface MNotificationApiGen {
    void showFlowAlertNotification(Context context);
    void clearFileManagerNotification(Context context);
    void setAdversePushNotify(Context context,String title,String content);
    /**
     * Builds and returns an Intent from the path and the file count instead of posting anything,
     * so the caller decides where to attach it.
     */
    Intent getUnzipListIntent(String path,int fileCount);
    void renewBackupNotification(Context context,int tag,int uploadFlag,int successCount,int notificationTitle,String notificationSrcString);
    void showUnzipListNotify(Context context,String title,int fileCount);
    void setCompleteOfflineTaskNotify(Context context,String content);
    void clearStatusBar(Context context,int id);
    boolean isDownloadStatusBarComplete();
    boolean isAgreeDangerousProtocol(Context context);
    void showAppBackupNotification(Context context,String contentTitle,String contentText,int tickerTextId,int titleMax);
    boolean isUploadStatusBarComplete();
    void showFileManagerOngoingNotify(Context context,String contentTitle,int progress,int titleMax);
    void renewDiffNotification(Context context,boolean finished);
    void cancelBackupNotification(Context context,int tag,int uploadFlag,int successCount,int notificationTitle,boolean isFinished);
    void showFileManagerFailed(Context context,String contentTitle,String contentText,FileManagerBroadcastBean bean);
    void handlePushMessageList(Bundle bundle);
    void showVideoFreeSpaceFullNotify(Context context,String content,String url);
    void showTransAssistantLocalTaskNotify(Context context,String title,String ticker,String content);
    void showFileManagerSuccess(Context context,String contentTitle,int titleMax);
    /**
     * The cursor is a String argument, so the caller carries the paging position from one call to
     * the next.
     */
    void getNoticePushMessageListMeta(Context context, ResultReceiver receiver, String bducssParamValue, String osParamValue, String customParamValue,  String cursor);
}
