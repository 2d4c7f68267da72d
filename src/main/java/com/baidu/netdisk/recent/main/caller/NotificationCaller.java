/*
 * Wraps notification calls behind static methods that forward to an MNotificationApiGen
 * implementation obtained from CommunicationManager's proxy. Every method asks the proxy again on
 * each call, since this class keeps no field or cache, and then passes its arguments through
 * unchanged. When the proxy gives null, void methods do nothing and value-returning methods fall
 * back to false or null. Because of that, callers cannot tell a missing implementation from a real
 * false or null answer. The class holds no state, so its methods need no call order.
 */
package com.baidu.netdisk.recent.main.caller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Final and made only of static methods, so it is used without an instance and keeps nothing
 * between calls.
 */
public final class NotificationCaller {

    /**
     * localPath and totalCount go through untouched; nothing here checks them for null or for
     * range.
     */
    public static void showFileManagerSuccess(final Context context,
                                              final String localPath,
                                              final int totalCount) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (null != api) {
            api.showFileManagerSuccess(context, localPath, totalCount);
        }
    }

    /**
     * Nothing in this class records whether a showFileManager notification was shown before, so
     * clearing is forwarded unconditionally.
     */
    public static void clearFileManagerNotification(final Context context) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (null != api) {
            api.clearFileManagerNotification(context);
        }
    }

    /**
     * scrPath comes before desPath and both are Strings, so swapped arguments at a call site still
     * compile; errorBean is passed as is, null included.
     */
    public static void showFileManagerFailed(final Context context,
                                             final String scrPath, final String desPath,
                                             final FileManagerBroadcastBean errorBean) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (null != api) {
            api.showFileManagerFailed(context, scrPath, desPath, errorBean);
        }
    }

    /**
     * trans_no and total_no are both ints forwarded in that order, and nothing here checks that
     * one does not exceed the other.
     */
    public static void showFileManagerOngoingNotify(final Context context,
                                                    final String path, final int trans_no,
                                                    final int total_no) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (null != api) {
            api.showFileManagerOngoingNotify(context, path, trans_no , total_no);
        }
    }

    /**
     * appName and appDisplayName are both Strings and appIndex and total_no both ints, so the
     * argument order at call sites is the only guard against swaps.
     */
    public static void showAppBackupNotification(final Context context,
                                                 final String appName,
                                                 final String appDisplayName,
                                                 final int appIndex,
                                                 final int total_no) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (null != api) {
            api.showAppBackupNotification(context, appName, appDisplayName, appIndex, total_no);
        }
    }

    /**
     * type is an int forwarded without validation; what its values select is left entirely to the
     * implementation.
     */
    public static void clearStatusBar(final Context context, final int type) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (null != api) {
            api.clearStatusBar(context, type);
        }
    }

    /**
     * title and message are both Strings and reach the implementation in this order.
     */
    public static void showVideoFreeSpaceFullNotify(final Context context,
                                                    final String title,
                                                    final String message) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (null != api) {
            api.showVideoFreeSpaceFullNotify(context, title, message);
        }
    }

    /**
     * content, path and url are three Strings forwarded in this order; a swap at a call site is
     * not caught by the compiler.
     */
    public static void showTransAssistantLocalTaskNotify(final Context context,
                                                         final String content,
                                                         final String path,
                                                         final String url) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (null != api) {
            api.showTransAssistantLocalTaskNotify(context, content, path, url);
        }
    }

    /**
     * Four ints then a String; autoNo, albumStatus, albumNo and changed must be given in this
     * exact order, since a swap among them still compiles.
     */
    public static void renewBackupNotification(final Context context,
                                               final int autoNo,
                                               final int albumStatus,
                                               final int albumNo,
                                               final int changed,
                                               final String path) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (null != api) {
            api.renewBackupNotification(context, autoNo, albumStatus, albumNo, changed, path);
        }
    }

    /**
     * notify is forwarded as given; this class does not act on it itself.
     */
    public static void renewDiffNotification(final Context context, final boolean notify) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (null != api) {
            api.renewDiffNotification(context, notify);
        }
    }

    /**
     * Shares its first five parameters with renewBackupNotification but ends with the boolean
     * complete instead of the String path.
     */
    public static void cancelBackupNotification(final Context context,
                                                final int autoNo,
                                                final int albumStatus,
                                                final int albumNo,
                                                final int changed,
                                                final boolean complete) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (null != api) {
            api.cancelBackupNotification(context, autoNo, albumStatus, albumNo, changed, complete);
        }
    }

    /**
     * The answer arrives through resultReceiver, not a return value; when no implementation exists
     * nothing is sent to the receiver, so a caller waiting on it gets no callback at all.
     */
    public static void getNoticePushMessageListMeta(final Context context,
                                                    final ResultReceiver resultReceiver,
                                                    final String userId,
                                                    final String type,
                                                    final String limit,
                                                    final String page) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (null != api) {
            api.getNoticePushMessageListMeta(context, resultReceiver, userId, type, limit, page);
        }
    }

    /**
     * Forwards only the Bundle, with no Context, unlike the methods here that post notifications.
     */
    public static void handlePushMessageList(final Bundle mBundle) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (null != api) {
            api.handlePushMessageList(mBundle);
        }
    }

    /**
     * type and content are both Strings forwarded in this order.
     */
    public static void setAdversePushNotify(final Context context, final String type, final String content) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (null != api) {
            api.setAdversePushNotify(context, type, content);
        }
    }

    /**
     * Takes the same result and failedCount pair as getUnzipListIntent, which returns an Intent
     * instead of posting anything.
     */
    public static void showUnzipListNotify(final Context context,
                                           final String result,
                                           final int failedCount) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (null != api) {
            api.showUnzipListNotify(context, result, failedCount);
        }
    }

    /**
     * The false fallback makes a missing implementation read the same as a not-agreed answer.
     */
    public static boolean isAgreeDangerousProtocol(final Context context) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (null != api) {
            return api.isAgreeDangerousProtocol(context);
        }
        return false;
    }

    /**
     * Returns null on the fallback path, so a caller must check before starting or wrapping the
     * Intent.
     */
    public static Intent getUnzipListIntent(final String result, final int failedCount) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (null != api) {
            return api.getUnzipListIntent(result, failedCount);
        }
        return null;
    }

    /**
     * A false fallback here is indistinguishable from a real incomplete status.
     */
    public static boolean isDownloadStatusBarComplete() {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (null != api) {
            return api.isDownloadStatusBarComplete();
        }

        return false;
    }

    /**
     * Same false fallback as isDownloadStatusBarComplete.
     */
    public static boolean isUploadStatusBarComplete() {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (null != api) {
            return api.isUploadStatusBarComplete();
        }

        return false;
    }

    /**
     * taskName is forwarded unchecked, null or empty included.
     */
    public static void setCompleteOfflineTaskNotify(final Context context, final String taskName) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (null != api) {
            api.setCompleteOfflineTaskNotify(context, taskName);
        }
    }

    /**
     * Takes only a Context; with no implementation the call returns silently.
     */
    public static void showFlowAlertNotification(Context context) {
        MNotificationApiGen api = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (null != api) {
            api.showFlowAlertNotification(context);
        }
    }
}
