/*
 * Static entry points that forward notification, push-message and unzip-list requests to an
 * MNotificationApiGen implementation obtained from the CommunicationManager proxy. Every method
 * looks the implementation up again with getProxy().create(...) when it is called. It passes its
 * arguments through unchanged and keeps no state of its own, so no call order is required between
 * the methods. When create returns null the call is skipped: void methods do nothing, the boolean
 * queries return false and getUnzipListIntent returns null.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Notification 相关模块调用入口
 *
 */
public final class NotificationCaller {

    /**
     * 文件操作完成时，显示状态栏提醒
     * @param mContext 上下文
     * @param fileName 显示文件名称
     * @param count 显示文件数量
     */
    public static void showFileManagerSuccess(Context mContext, String fileName, int count) {
        // The lookup runs on every call instead of being stored in a field, so nothing is retained
        // between calls and each method depends only on what the proxy returns at that moment.
        MNotificationApiGen mNotificationApiGen =
                CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        // A null result means no implementation is reachable; the notification is then not shown,
        // and the caller receives no signal that it was skipped.
        if (mNotificationApiGen != null) {
            mNotificationApiGen.showFileManagerSuccess(mContext, fileName, count);
        }
    }


    /**
     * 清除状态栏提醒
     * @param mContext 应用上下文
     */
    public static void clearFileManagerNotification(Context mContext) {
        MNotificationApiGen mNotificationApiGen =
                CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        // Without an implementation, clearing is skipped without error, like every other call in
        // this class.
        if (mNotificationApiGen != null) {
            mNotificationApiGen.clearFileManagerNotification(mContext);
        }
    }

    /**
     * 文件操作失败时，增加提醒
     * @param mContext 上下文
     * @param errorMessage 错误提醒
     * @param fileName 被操作的文件名
     * @param fileManagerBean 广播内容
     */
    public static void showFileManagerFailed(Context mContext, String errorMessage, String fileName, FileManagerBroadcastBean fileManagerBean) {
        MNotificationApiGen mNotificationApiGen =
                CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        // All four arguments, including the broadcast bean, are handed over as given; this wrapper
        // does not check errorMessage, fileName or fileManagerBean for null.
        if (mNotificationApiGen != null) {
            mNotificationApiGen.showFileManagerFailed(mContext,
                                errorMessage, fileName, fileManagerBean);
        }
    }

    /**
     * 更新文件管理-进行中状态栏提醒的进度
     * @param mContext 应用上下文
     * @param text 显示文本
     * @param progress 进度
     * @param max 文件总数
     */
    public static void showFileManagerOngoingNotify(Context mContext, String text,
                                                    int progress, int max) {
        MNotificationApiGen mNotificationApiGen =
                CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        // progress and max are forwarded without range checks, so a progress above max or a max of
        // zero reaches the implementation unchanged.
        if (mNotificationApiGen != null) {
            mNotificationApiGen.showFileManagerOngoingNotify(mContext, text, progress, max);
        }
    }

    /**
     * 显示常规备份的通知
     *
     * @param context 上下文
     * @param PkgName 备份的应用包名
     * @param appUin 备份的appUin
     * @param secondaryBackup  二次备份
     * @param normalBackup  正常备份
     */
    public static void showAppBackupNotification(Context context,
                                                 String PkgName,
                                                 String appUin,
                                                 int secondaryBackup,
                                                 int normalBackup) {
        MNotificationApiGen mNotificationApiGen =
                CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        // The two int flags are passed in parameter order, secondary then normal; swapping them at
        // a call site is not detected here.
        if (mNotificationApiGen != null) {
            mNotificationApiGen.showAppBackupNotification(context, PkgName, appUin, secondaryBackup, normalBackup);
        }

    }

    /**
     * 清除状态栏通知
     * @param context
     * @param intent_notification_separate_push
     */
    public static void clearStatusBar(Context context, int intent_notification_separate_push) {
        MNotificationApiGen mNotificationApiGen =
                CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        // The int argument is passed through as given; which status-bar entry it selects is
        // decided by the implementation.
        if (mNotificationApiGen != null) {
            mNotificationApiGen.clearStatusBar(context, intent_notification_separate_push);
        }
    }

    /**
     * 视频播放空间不足通知栏
     * @param context
     * @param title
     * @param content
     */
    public static void showVideoFreeSpaceFullNotify(Context context, String title, String content) {
        MNotificationApiGen mNotificationApiGen =
                CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        // title and content are forwarded unchanged, with no null or empty check.
        if (mNotificationApiGen != null) {
            mNotificationApiGen.showVideoFreeSpaceFullNotify(context, title, content);
        }
    }

    /**
     * 传输助手本地任务结束后，在状态栏添加提醒
     * @param context 上下文
     * @param content 结果提醒
     * @param title 结果标题
     * @param uk 主账号的uk
     */
    public static void showTransAssistantLocalTaskNotify(Context context,
                                                         String content, String title,
                                                         String uk) {
        MNotificationApiGen mNotificationApiGen =
                CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        // uk is passed as a String without parsing or validation.
        if (mNotificationApiGen != null) {
            mNotificationApiGen.showTransAssistantLocalTaskNotify(context, content, title, uk);
        }
    }

    /**
     * 更新备份的NotificationBar
     * @param type
     */
    public static void renewBackupNotification(Context context, int type, int count, int total, int progress, String title) {
        MNotificationApiGen mNotificationApiGen =
                CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        // All six values go through in declaration order; any relation among count, total and
        // progress is left to the implementation.
        if (mNotificationApiGen != null) {
            mNotificationApiGen.renewBackupNotification(context, type, count, total, progress, title);
        }
    }

    /**
     * Forwards showProgress to the implementation's renewDiffNotification; nothing happens when no
     * implementation is available.
     */
    public static void renewDiffNotification(Context context, boolean showProgress) {
        MNotificationApiGen mNotificationApiGen =
                CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (mNotificationApiGen != null) {
            mNotificationApiGen.renewDiffNotification(context, showProgress);
        }
    }

    /**
     * 取消备份的状态栏提醒
     * @param type 备份类型
     * @param id
     * @param total
     * @param needHint
     * @param isFinish
     */
    public static void cancelBackupNotification(Context context, int type, int id, int total, int needHint, boolean isFinish) {
        MNotificationApiGen mNotificationApiGen =
                CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        // needHint is an int while isFinish is a boolean; both are forwarded as given, together
        // with id and total.
        if (mNotificationApiGen != null) {
            mNotificationApiGen.cancelBackupNotification(context, type, id, total, needHint, isFinish);
        }
    }

    /**
     * 获取push通知列表
     * @param context
     * @param resultReceiver
     * @param selfUK
     * @param appRegFrom
     * @param appId
     * @param bdUss
     */
    public static void getNoticePushMessageListMeta(Context context, ResultReceiver resultReceiver,
                                                    String selfUK, String appRegFrom, String appId, String bdUss) {
        MNotificationApiGen mNotificationApiGen =
                CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        // Nothing is returned here, so any reply can only come through resultReceiver; when no
        // implementation exists the receiver is never called, and a caller waiting on it gets no
        // reply.
        if (mNotificationApiGen != null) {
            mNotificationApiGen.getNoticePushMessageListMeta(context, resultReceiver, selfUK, appRegFrom, appId, bdUss);
        }
    }

    /**
     * 处理push消息
     * @param bundle
     */
    public static void handlePushMessageList(Bundle bundle) {
        MNotificationApiGen mNotificationApiGen =
                CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        // The bundle is forwarded without inspection; a null bundle is not rejected here.
        if (mNotificationApiGen != null) {
            mNotificationApiGen.handlePushMessageList(bundle);
        }
    }

    /**
     * 显示通知栏推送Push
     * @param selfUK
     */
    public static void setAdversePushNotify(Context context, String selfUK, String title) {
        MNotificationApiGen mNotificationApiGen =
                CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        // selfUK and title are forwarded unchanged.
        if (mNotificationApiGen != null) {
            mNotificationApiGen.setAdversePushNotify(context, selfUK, title);
        }
    }

    /**
     * 显示状态栏提醒用户进入解压列表
     * @param context
     * @param titile
     * @param fileCount
     */
    public static void showUnzipListNotify(Context context, String titile, int fileCount) {
        MNotificationApiGen mNotificationApiGen =
                CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        // fileCount is forwarded without a range check, so zero or a negative count reaches the
        // implementation as is.
        if (mNotificationApiGen != null) {
            mNotificationApiGen.showUnzipListNotify(context, titile, fileCount);
        }
    }

    /**
     * 判断用户是否同意危险操作
     * @param context
     */
    public static boolean isAgreeDangerousProtocol(Context context) {
        MNotificationApiGen mNotificationApiGen =
                CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        // Returns false both when the implementation answers false and when none is available, so
        // callers cannot tell the two cases apart; a missing implementation is therefore handled
        // as not agreed.
        if (mNotificationApiGen != null) {
            return mNotificationApiGen.isAgreeDangerousProtocol(context);
        }
        return false;
    }

    /**
     * 获取解压列表的Intent
     */
    public static Intent getUnzipListIntent(String activity, int what) {
        MNotificationApiGen mNotificationApiGen =
                CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        // Returns null when no implementation is available, so callers must null-check the Intent
        // before passing it on.
        if (mNotificationApiGen != null) {
            return mNotificationApiGen.getUnzipListIntent(activity, what);
        }
        return null;
    }

    /**
     * Returns the implementation's answer for whether the download status-bar notification is
     * complete; false when none is available.
     */
    public static boolean isDownloadStatusBarComplete() {
        MNotificationApiGen mNotificationApiGen =
                CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (mNotificationApiGen != null) {
            return mNotificationApiGen.isDownloadStatusBarComplete();
        }
        return false;
    }

    /**
     * Returns the implementation's answer for whether the upload status-bar notification is
     * complete; false when none is available.
     */
    public static boolean isUploadStatusBarComplete() {
        MNotificationApiGen mNotificationApiGen =
                CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (mNotificationApiGen != null) {
            return mNotificationApiGen.isUploadStatusBarComplete();
        }
        return false;
    }

    /**
     * 创建完成离线下载任务的通知栏提醒
     * @param context
     * @param activity
     */
    public static void setCompleteOfflineTaskNotify(Context context, String activity) {
        MNotificationApiGen mNotificationApiGen =
                CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        // activity is a String and is forwarded without checking it.
        if (mNotificationApiGen != null) {
            mNotificationApiGen.setCompleteOfflineTaskNotify(context, activity);
        }
    }

    /**
     * The parameter is named activity but typed as Context, so any Context is accepted and
     * forwarded.
     */
    public static void showFlowAlertNotification(Context activity) {
        MNotificationApiGen mNotificationApiGen =
                CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (mNotificationApiGen != null) {
            mNotificationApiGen.showFlowAlertNotification(activity);
        }
    }
}
