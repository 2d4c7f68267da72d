package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * MNotificationApi 调用声明文件
 */
@Caller("com.baidu.netdisk.youth.notification.NotificationUtil")
public interface MNotificationApiGen {

    /** method proxy interface for: com.baidu.netdisk.main.provider.MNotificationApi#cancelBackupNotification */
    void cancelBackupNotification(Context context, int failed_count, int success_count, int backup_type, int type, boolean is_media);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MNotificationApi#clearFileManagerNotification */
    void clearFileManagerNotification(Context context);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MNotificationApi#showFileManagerOngoingNotify */
    void showFileManagerOngoingNotify(Context context, String mText, int length, int total);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MNotificationApi#showFileManagerSuccess */
    void showFileManagerSuccess(Context context, String mText, int total);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MNotificationApi#showFileManagerFailed */
    void showFileManagerFailed(Context context, String showMsg, String stringExtra, FileManagerBroadcastBean bean);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MNotificationApi#showVideoFreeSpaceFullNotify */
    void showVideoFreeSpaceFullNotify(Context context, String message, String rechargeUrl);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MNotificationApi#setCompleteOfflineTaskNotify */
    void setCompleteOfflineTaskNotify(Context context, String serverFilePath);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MNotificationApi#getUnzipListIntent */
    Intent getUnzipListIntent(String serverFilePath, int taskId);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MNotificationApi#setAdversePushNotify */
    void setAdversePushNotify(Context context, String title, String desc);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MNotificationApi#showUnzipListNotify */
    void showUnzipListNotify(Context context, String desc, int tag);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MNotificationApi#getNoticePushMessageListMeta */
    void getNoticePushMessageListMeta(Context context, ResultReceiver receiver, String msgTag, String msgId, String timeStamp, String onReloadPushMsg);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MNotificationApi#handlePushMessageList */
    void handlePushMessageList(Bundle resultData);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MNotificationApi#clearStatusBar */
    void clearStatusBar(Context context, int notify_code);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MNotificationApi#showTransAssistantLocalTaskNotify */
    void showTransAssistantLocalTaskNotify(Context context, String content, String title, String extra);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MNotificationApi#renewBackupNotification */
    void renewBackupNotification(Context context, int failed_count, int success_count, int backup_type, int type, String mText);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MNotificationApi#showAppBackupNotification */
    void showAppBackupNotification(Context context, String mText, String operateString, int backup_type, int total);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MNotificationApi#isUploadStatusBarComplete */
    boolean isUploadStatusBarComplete();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MNotificationApi#isAgreeDangerousProtocol */
    boolean isAgreeDangerousProtocol(Context context);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MNotificationApi#renewDiffNotification */
    void renewDiffNotification(Context context, boolean change);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MNotificationApi#isDownloadStatusBarComplete */
    boolean isDownloadStatusBarComplete();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MNotificationApi#showFlowAlertNotification */
    void showFlowAlertNotification(Context context);
}
