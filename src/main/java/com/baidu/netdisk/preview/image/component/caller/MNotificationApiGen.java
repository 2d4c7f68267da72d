/*
 * Notification calls for the provider named in @Caller, covering backup, app backup, file manager,
 * offline task, unzip, push and flow alert notices, plus status checks and one Intent builder.
 * Only getNoticePushMessageListMeta answers through a ResultReceiver; the other members either
 * return their answer directly or return nothing.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 封装状态栏提示绘制类
 */
@Caller("com.baidu.netdisk.youth.notification.NotificationUtil")
public interface MNotificationApiGen {

    /**
     * Takes a status code together with the upload, total and completed counts, and an isAppBackup
     * flag.
     */
    void cancelBackupNotification(Context context, int status, int uploadCount, int total, int completedCount, boolean isAppBackup);

    /**
     * Shows a notice built from a title, content, a count and an int percent.
     */
    void showAppBackupNotification(Context context, String title, String content, int count, int percent);

    /**
     * Shares its name with the no-argument method in the migrate API, but this version takes the
     * context and both text strings itself.
     */
    void showVideoFreeSpaceFullNotify(Context context, String title, String subtitle);

    /**
     * Handles a list of push messages packed into a Bundle; which Bundle keys are read is up to
     * the implementation.
     */
    void handlePushMessageList(Bundle b);

    /**
     * 显示文件管理相关的通知栏开始通知
     *
     * @param category 操作类型
     * @param filename 文件名或文件夹名或批量操作的文件和文件夹数目
     * @param mode     单个操作还是批量操作
     */
    void showFileManagerOngoingNotify(Context context, String category, int filename, int mode);

    /**
     * 清除文件管理相关的通知栏消息
     *
     * @param context 上下文
     */
    void clearFileManagerNotification(Context context);

    /**
     * 显示文件管理相关的通知栏成功通知
     *
     * @param category 操作类型
     * @param filename 文件名或文件夹名
     */
    void showFileManagerSuccess(Context context, String category, int filename);

    /**
     * 显示文件管理相关的通知栏失败通知
     *
     * @param category 操作类型
     * @param filename 文件名或文件夹名
     * @param b        对应的广播
     */
    void showFileManagerFailed(Context context, String category, String filename, FileManagerBroadcastBean b);

    /**
     * Sets a push notice from a content string and a path.
     */
    void setAdversePushNotify(Context context, String content, String path);

    /**
     * 检查代理扫描的通知栏
     *
     * @param context
     * @param isComplete 是否扫描完成
     */
    void renewDiffNotification(final Context context, final boolean isComplete);

    /**
     * 清除运营类通知栏
     */
    void clearStatusBar(final Context context, final int type);

    /**
     * Progress form of the backup notice: totalCount and currentIndex give the position, and state
     * and result are int codes.
     */
    void renewBackupNotification(final Context context, final int totalCount, final int currentIndex, final int state,
                                 final int result, String notificationTitle);

    /*
     * 显示应用任务栏消息
     * @param localPath
     * @param title
     * @param content
     */
    void showTransAssistantLocalTaskNotify(Context context, String localPath, String title, String content);

    /*
     * 显示离线任务栏消息
     * @param title
     */
    void setCompleteOfflineTaskNotify(Context context, String title);

    /**
     * Reports whether the download status bar notice is in its complete state.
     */
    boolean isDownloadStatusBarComplete();

    /**
     * Same check for the upload status bar notice.
     */
    boolean isUploadStatusBarComplete();

    /**
     * Returns nothing, so the meta list can only arrive through receiver; name, email, sms and qq
     * are passed as strings.
     */
    void getNoticePushMessageListMeta(final Context context, ResultReceiver receiver, final String name, String email,
                                      String sms, final String qq);

    /*
     * 检查危险协议信任
     */
    boolean isAgreeDangerousProtocol(final Context context);

    /**
     * Shows the flow alert notification and needs only a Context.
     */
    void showFlowAlertNotification(Context context);

    /**
     *
     * 获取unzip压缩包列表具体ACTION
     */
    Intent getUnzipListIntent(String zipPath,int from);

    /**
     * 显示unzip压缩包列表解压的状态栏消息
     */
    void showUnzipListNotify(Context context, String filePath, int from);
}
