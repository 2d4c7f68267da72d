/*
 * Forwards notification, push-message, backup and unzip-list requests to the implementation of
 * MNotificationApiGen that the communication proxy returns. Each static method looks that
 * implementation up afresh with CommunicationManager.getInstance().getProxy().create and passes
 * its arguments through unchanged. If the lookup gives null, the method skips the call and falls
 * back to a fixed result: void methods do nothing, boolean queries answer false and the intent
 * lookup answers null. No state is kept between calls, and nothing here requires one call to come
 * before another.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Holds only static methods and no fields, so every call site goes through the class name and
 * nothing is cached between calls.
 */
public final class NotificationCaller {

    /**
     * Forwards message and type as given; nothing here reads either value, and the request is
     * silently dropped when no implementation is found.
     */
    public static void showFileManagerSuccess(Context context, String message, int type) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (api != null) {
            api.showFileManagerSuccess(context, message, type);
        }
    }

    /**
     * Only the context is needed; with no implementation found the clear request is silently
     * dropped, so nothing is cleared.
     */
    public static void clearFileManagerNotification(Context context) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (api != null) {
            api.clearFileManagerNotification(context);
        }
    }

    /**
     * This method makes no copy of the bean; the same reference the caller holds is what the
     * implementation receives.
     */
    public static void showFileManagerFailed(Context context, String title, String message, FileManagerBroadcastBean bean) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (api != null) {
            api.showFileManagerFailed(context, title, message, bean);
        }
    }


    /**
     * Current and total are passed exactly as given, with no range or order check here; for
     * example, 3 and 10 arrive as 3 and 10, and so would 12 and 10.
     */
    public static void showFileManagerOngoingNotify(Context context, String message, int current, int total) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (api != null) {
            api.showFileManagerOngoingNotify(context, message, current, total);
        }
    }


    /**
     * Both task counts and the icon string are forwarded unchecked; this method does not build any
     * notification itself.
     */
    public static void showAppBackupNotification(Context context, String iconuri, String ticker, int unFinishedTaskCnt, int finishedTaskCnt) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (api != null) {
            api.showAppBackupNotification(context, iconuri, ticker, unFinishedTaskCnt, finishedTaskCnt);
        }
    }


    /**
     * The count is forwarded as is, including zero or negative values, since this method does not
     * test it.
     */
    public static void clearStatusBar(Context context, int downloadCount) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (api != null) {
            api.clearStatusBar(context, downloadCount);
        }
    }

    /**
     * Shares its name with the no-argument method in the migrate caller class, but it goes through
     * a different API type and takes a title and content.
     */
    public static void  showVideoFreeSpaceFullNotify(Context context, String title, String content) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (api != null) {
            api.showVideoFreeSpaceFullNotify(context, title, content);
        }
    }


    /**
     * Progress arrives as a String, not a number, and is handed on without parsing.
     */
    public static void showTransAssistantLocalTaskNotify(Context context, String taskId, String progress,
                                                         String title) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (api != null) {
            api.showTransAssistantLocalTaskNotify(context, taskId, progress, title);
        }
    }


    /**
     * Both error codes and the task id are forwarded without being interpreted here.
     */
    public static void renewBackupNotification(Context context, int unFinishedTaskCnt, int finishedTaskCnt, int errCode,
                                               int secondErrCode, String taskId) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (api != null) {
            api.renewBackupNotification(context, unFinishedTaskCnt, finishedTaskCnt, errCode, secondErrCode, taskId);
        }
    }


    /**
     * The single success flag is the only input besides the context.
     */
    public static void renewDiffNotification(Context context, boolean isSucceed) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (api != null) {
            api.renewDiffNotification(context, isSucceed);
        }
    }


    /**
     * All six arguments, including the notification id and the completion flag, are passed through
     * in the same order they were received.
     */
    public static void cancelBackupNotification(Context context, int attr, int unFinishedTaskCnt, int finishedTaskCnt,
                                                int notificationId, boolean isComplete) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (api != null) {
            api.cancelBackupNotification(context, attr, unFinishedTaskCnt,
                    finishedTaskCnt, notificationId, isComplete);
        }
    }

    /**
     * The answer comes back through resultReceiver rather than a return value; when no
     * implementation is found the receiver is never called, so a caller waiting on it gets no
     * reply. The paging values cursor and limit stay Strings and are not parsed here.
     */
    public static void getNoticePushMessageListMeta(Context context, ResultReceiver resultReceiver, String category,
                                                    String cursor, String limit, String extra) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (api != null) {
            api.getNoticePushMessageListMeta(context, resultReceiver, category, cursor, limit, extra);
        }
    }


    /**
     * Needs no Context, unlike most methods in this class; the bundle is handed over without being
     * read.
     */
    public static void handlePushMessageList(Bundle bundle) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (api != null) {
            api.handlePushMessageList(bundle);
        }

    }

    /**
     * Both strings are forwarded unchanged, and the call has no effect when the lookup fails.
     */
    public static void setAdversePushNotify(Context context, String extra, String msgId) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (api != null) {
            api.setAdversePushNotify(context, extra, msgId);
        }
    }


    /**
     * The status int is passed through as given; this method attaches no meaning to its values.
     */
    public static void showUnzipListNotify(Context context, String path, int unzipStatue) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (api != null) {
            api.showUnzipListNotify(context, path, unzipStatue);
        }
    }

    /**
     * A missing implementation answers false, the same value a caller sees for a real "not agreed"
     * result.
     */
    public static boolean isAgreeDangerousProtocol(Context context) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (api != null) {
            return api.isAgreeDangerousProtocol(context);
        }
        return false;
    }


    /**
     * Returns null when no implementation is found, so callers must check the intent before using
     * it.
     */
    public static Intent getUnzipListIntent(String extra_fsid, int extra_type) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (api != null) {
            return api.getUnzipListIntent(extra_fsid, extra_type);
        }
        return null;

    }

    /**
     * Falls back to false when no implementation is found, so "absent" and "not complete" read the
     * same to the caller.
     */
    public static boolean isDownloadStatusBarComplete() {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (api != null) {
            return api.isDownloadStatusBarComplete();
        }
        return false;
    }


    /**
     * Mirrors the download check above, with the same false fallback.
     */
    public static boolean isUploadStatusBarComplete() {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (api != null) {
            return api.isUploadStatusBarComplete();
        }
        return false;
    }

    /**
     * The id string is forwarded without being checked for null or empty.
     */
    public static void setCompleteOfflineTaskNotify(Context context, String extra_gid) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (api != null) {
            api.setCompleteOfflineTaskNotify(context, extra_gid);
        }
    }


    /**
     * Only the context is passed; with no implementation found the request is dropped.
     */
    public static void showFlowAlertNotification(Context context) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (api != null) {
            api.showFlowAlertNotification(context);
        }
    }

}//end class
