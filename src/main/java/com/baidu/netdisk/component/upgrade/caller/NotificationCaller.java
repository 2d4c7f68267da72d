/*
 * Forwards notification work to the MNotificationApiGen service supplied by the
 * CommunicationManager proxy: file-manager progress, success and failure, backup, unzip, offline
 * task, flow alert and push-message handling. Every method does the same two steps. It looks the
 * service up afresh through CommunicationManager.getInstance().getProxy().create, then passes its
 * arguments through unchanged if the lookup returned non-null. No state is kept between calls and
 * no call order is required. When the lookup yields null, void methods do nothing, the boolean
 * checks return false and getUnzipListIntent returns null.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 通知类API proxy接口集合
 */
public final class NotificationCaller {

    /**
     * 显示文件管理操作成功通知
     */
    public static void showFileManagerSuccess(Context context, String operation, int dbId) {
        // The service is looked up on every call rather than held in a field, so each method uses
        // whatever the proxy provides at that moment.
        MNotificationApiGen service = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        // A null service means the notification is skipped, and the method returns normally, so
        // the caller gets no sign that nothing was shown.
        if (service != null) {
            service.showFileManagerSuccess(context, operation, dbId);
        }
    }

    /**
     * 清除文件管理通知
     */
    public static void clearFileManagerNotification(Context context) {
        MNotificationApiGen service = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (service != null) {
            // With no service found, existing file manager notifications are left as they are.
            service.clearFileManagerNotification(context);
        }
    }

    /**
     * 显示文件管理失败通知
     */
    public static void showFileManagerFailed(Context context, String operationType, String errorMsg, FileManagerBroadcastBean bean) {
        MNotificationApiGen service = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (service != null) {
            // errorMsg and bean are handed over as received, and no null check is made on them
            // here.
            service.showFileManagerFailed(context, operationType, errorMsg, bean);
        }
    }

    public static void showFileManagerOngoingNotify(final Context context, final String operationType, final int completed, final int total) {
        MNotificationApiGen service = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (service != null) {
            // completed and total are passed as two separate numbers, for example 3 and 10, and no
            // ratio or range check is computed here.
            service.showFileManagerOngoingNotify(context, operationType, completed, total);
        }
    }

    public static void showAppBackupNotification(Context context, final String title, final String content, int totalCount, int successCount) {
        MNotificationApiGen service = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (service != null) {
            // totalCount and successCount are forwarded unchecked; this method does not compare
            // them.
            service.showAppBackupNotification(context, title, content, totalCount, successCount);
        }
    }

    /**
     * 清除状态栏
     */
    public static void clearStatusBar(Context context, int notifyId) {
        MNotificationApiGen service = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (service != null) {
            // notifyId is passed through untouched, so it must match the id the notification was
            // shown with for this call to have any effect.
            service.clearStatusBar(context, notifyId);
        }
    }

    /**
     * 视频自动备份空间不足弹框
     *
     * @param context Context
     * @param title   通知title
     * @param content 通知content
     */
    public static void showVideoFreeSpaceFullNotify(Context context, String title, String content) {
        MNotificationApiGen service = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (service != null) {
            service.showVideoFreeSpaceFullNotify(context, title, content);
        }
    }

    /**
     * 展示传输助手离线下载完成后的状态栏通知
     */
    public static void showTransAssistantLocalTaskNotify(final Context context, final String title, final String desc, final String url) {
        MNotificationApiGen service = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (service != null) {
            // url is not parsed or validated here.
            service.showTransAssistantLocalTaskNotify(context, title, desc, url);
        }
    }

    public static void renewBackupNotification(Context context, int curTaskType, int remainingTaskCnt, int totalTaskCnt, int successTaskCnt,String theDate) {
        MNotificationApiGen service = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (service != null) {
            // theDate is forwarded as a plain string, with no parsing or formatting in this
            // method.
            service.renewBackupNotification(context, curTaskType, remainingTaskCnt, totalTaskCnt, successTaskCnt,theDate);
        }
    }

    public static void renewDiffNotification(Context context, boolean finish) {
        MNotificationApiGen service = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (service != null) {
            service.renewDiffNotification(context, finish);
        }
    }

    public static void cancelBackupNotification(Context context, int totalTaskCount, int syncScanedTask, int successTaskCount, int failedTaskCount,  boolean paused) {
        MNotificationApiGen service = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (service != null) {
            // The four int counters and the paused flag go through in the order received. Several
            // adjacent int parameters share a type, so swapping two of them at a call site would
            // still compile.
            service.cancelBackupNotification(context, totalTaskCount, syncScanedTask, successTaskCount, failedTaskCount, paused);
        }
    }

    /**
     * Nothing is returned here, so resultReceiver is the only object a result could come back
     * through. If the lookup fails the receiver is not passed on, and this path never sends
     * anything to it.
     */
    public static void getNoticePushMessageListMeta(final Context context, final ResultReceiver resultReceiver, final String name, final String action, final String params, final String category) {
        MNotificationApiGen service = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (service != null) {
            service.getNoticePushMessageListMeta(context, resultReceiver, name, action, params, category);
        }
    }

    /**
     * 处理push message
     */
    public static void handlePushMessageList(final Bundle bundle) {
        MNotificationApiGen service = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (service != null) {
            // The bundle is handed over whole, and no keys are read or checked here.
            service.handlePushMessageList(bundle);
        }
    }

    /**
     * 设置推送通知的统计信息
     *
     * @param cate case
     * @param value case 对应的值
     */
    public static void setAdversePushNotify(Context context, String cate, String value) {
        MNotificationApiGen service = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (service != null) {
            // cate and value are forwarded together as a pair.
            service.setAdversePushNotify(context, cate, value);
        }
    }

    /**
     * 在状态栏弹出文件解压完成的通知
     *
     * @param context    Context
     * @param filePath   解压后的文件路径
     * @param unZipCount 解压的文件数量
     */
    public static void showUnzipListNotify(final Context context, String filePath, int unZipCount) {
        MNotificationApiGen service = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (service != null) {
            // filePath and unZipCount pass through unchecked; getUnzipListIntent takes the same
            // two values without a Context.
            service.showUnzipListNotify(context, filePath, unZipCount);
        }
    }

    /**
     * 是否已同意安全协议
     *
     * @param context 上下文对象
     * @return 服务不可用时返回false
     */
    public static boolean isAgreeDangerousProtocol(final Context context) {
        MNotificationApiGen service = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (service != null) {
            // When no service is available this returns false, which reads the same as a protocol
            // that has not been agreed to.
            return service.isAgreeDangerousProtocol(context);
        }

        return false;
    }

    public static Intent getUnzipListIntent(String filePath, int unZipCount) {
        MNotificationApiGen service = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (service != null) {
            return service.getUnzipListIntent(filePath, unZipCount);
        }
        // null when no service is found, so a caller must check the result before starting it as
        // an Intent.
        return null;
    }

    /**
     * 下载状态栏是否已完成任务
     */
    public static boolean isDownloadStatusBarComplete() {
        MNotificationApiGen service = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (service != null) {
            return service.isDownloadStatusBarComplete();
        }
        // With no service, a missing service is reported the same way as a download status bar
        // that has not completed.
        return false;
    }

    public static boolean isUploadStatusBarComplete() {
        MNotificationApiGen service = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (service != null) {
            return service.isUploadStatusBarComplete();
        }
        // This uses the same fallback as the download check: false when the lookup fails.
        return false;
    }

    public static void setCompleteOfflineTaskNotify(Context context, String desc) {
        MNotificationApiGen service = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (service != null) {
            service.setCompleteOfflineTaskNotify(context, desc);
        }
    }

    /**
     * 弹出流量提醒的状态栏提示
     */
    public static void showFlowAlertNotification(Context context) {
        MNotificationApiGen service = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (service != null) {
            // The flow alert appears only if the service is found; otherwise the call has no
            // effect.
            service.showFlowAlertNotification(context);
        }
    }
}
