/*
 * Forwards notification show, update, clear and query requests to an MNotificationApiGen obtained
 * from the CommunicationManager proxy. Each method repeats the lookup, checks the result for null,
 * and either delegates with the same arguments or falls back. In the fallback, void methods do
 * nothing, boolean queries answer false and getUnzipListIntent answers null. Nothing is cached
 * here, so calls may come in any order. Show and clear pairs act only on whatever state the
 * implementation itself keeps.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class NotificationCaller {

    /**
     * type is an int whose meaning is defined by the implementation. This method neither checks
     * nor maps it.
     */
    public static void showFileManagerSuccess(Context context, String notifyText, int type) {
        MNotificationApiGen caller = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (caller != null) {
            caller.showFileManagerSuccess(context, notifyText, type);
        }
    }

    /**
     * If the lookup fails, nothing is cleared. There is no fallback here that cancels
     * notifications directly.
     */
    public static void clearFileManagerNotification(Context context) {
        MNotificationApiGen caller = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (caller != null) {
            caller.clearFileManagerNotification(context);
        }
    }

    /**
     * manageBean is forwarded unread, so this wrapper imposes no requirement on its contents.
     */
    public static void showFileManagerFailed(Context context, String title, String fileName, FileManagerBroadcastBean manageBean) {
        MNotificationApiGen caller = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (caller != null) {
            caller.showFileManagerFailed(context, title, fileName, manageBean);
        }
    }

    /**
     * currentCount and totalCount are passed as given. Nothing here keeps currentCount within
     * 0..totalCount or rejects a zero totalCount.
     */
    public static void showFileManagerOngoingNotify(Context context, String notifyText, int currentCount, int totalCount) {
        MNotificationApiGen caller = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (caller != null) {
            caller.showFileManagerOngoingNotify(context, notifyText, currentCount, totalCount);
        }
    }

    /**
     * Both this method and clearStatusBar take an int key and forward it unchanged. Any pairing
     * between a shown notification and its later clearing is handled by the implementation.
     */
    public static void showAppBackupNotification(Context context, String title, String info, int tickerTextId, int key) {
        MNotificationApiGen caller = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (caller != null) {
            caller.showAppBackupNotification(context, title, info, tickerTextId, key);
        }
    }

    public static void clearStatusBar(Context context, int key) {
        MNotificationApiGen caller = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (caller != null) {
            caller.clearStatusBar(context, key);
        }
    }

    public static void showVideoFreeSpaceFullNotify(Context context, String text, String path) {
        MNotificationApiGen caller = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (caller != null) {
            caller.showVideoFreeSpaceFullNotify(context, text, path);
        }
    }

    /**
     * bigText and text are two adjacent Strings followed by path. Their order must follow the
     * declaration, because a swap still compiles.
     */
    public static void showTransAssistantLocalTaskNotify(Context context, String bigText, String text, String path) {
        MNotificationApiGen caller = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (caller != null) {
            caller.showTransAssistantLocalTaskNotify(context, bigText, text, path);
        }
    }

    /**
     * The four middle ints are adjacent and order-sensitive. Swapping any two still compiles, so
     * callers must follow the declared order exactly.
     */
    public static void renewBackupNotification(Context context, int mCurrentTotalFiles, int requestId, int mCurrentBackupState, int mBackupNotificationID, String mErrorMessage) {
        MNotificationApiGen caller = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (caller != null) {
            caller.renewBackupNotification(context, mCurrentTotalFiles, requestId, mCurrentBackupState, mBackupNotificationID, mErrorMessage);
        }
    }

    public static void renewDiffNotification(Context context, boolean isPush) {
        MNotificationApiGen caller = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (caller != null) {
            caller.renewDiffNotification(context, isPush);
        }
    }

    /**
     * result, backupFailedCount, mCurrentTotalFiles and mBackupNotificationID are four ints in a
     * row, so the same ordering care as in renewBackupNotification applies.
     */
    public static void cancelBackupNotification(Context context, int result, int backupFailedCount, int mCurrentTotalFiles, int mBackupNotificationID, boolean isFull) {
        MNotificationApiGen caller = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (caller != null) {
            caller.cancelBackupNotification(context, result, backupFailedCount, mCurrentTotalFiles, mBackupNotificationID, isFull);
        }
    }

    /**
     * The paging values are Strings, not numbers. The method returns void, so any answer must come
     * back through resultReceiver, and this code never calls the receiver when the lookup fails.
     */
    public static void getNoticePushMessageListMeta(Context context, ResultReceiver resultReceiver, String pageSize, String nextStart, String nextEnd, String length) {
        MNotificationApiGen caller = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (caller != null) {
            caller.getNoticePushMessageListMeta(context, resultReceiver, pageSize, nextStart, nextEnd, length);
        }
    }

    /**
     * Needs no Context, only the Bundle, which is forwarded without being inspected.
     */
    public static void handlePushMessageList(Bundle resultData) {
        MNotificationApiGen caller = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (caller != null) {
            caller.handlePushMessageList(resultData);
        }
    }

    public static void setAdversePushNotify(Context context, String title, String pushContent) {
        MNotificationApiGen caller = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (caller != null) {
            caller.setAdversePushNotify(context, title, pushContent);
        }
    }

    public static void showUnzipListNotify(Context context, String title, int type) {
        MNotificationApiGen caller = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (caller != null) {
            caller.showUnzipListNotify(context, title, type);
        }
    }

    /**
     * A missing implementation reads as not agreed, so logic gated on this check stays closed by
     * default.
     */
    public static boolean isAgreeDangerousProtocol(Context context) {
        MNotificationApiGen caller = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (caller != null) {
            return caller.isAgreeDangerousProtocol(context);
        }
        return false;
    }

    /**
     * Returns null when no implementation exists. Callers must check the Intent before starting an
     * activity with it or wrapping it.
     */
    public static Intent getUnzipListIntent(String lastItemDesc, int type) {
        MNotificationApiGen caller = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (caller != null) {
            return caller.getUnzipListIntent(lastItemDesc, type);
        }
        return null;
    }

    /**
     * Like isUploadStatusBarComplete, this answers false without an implementation. A caller
     * cannot tell that case apart from a status bar that is genuinely not complete.
     */
    public static boolean isDownloadStatusBarComplete() {
        MNotificationApiGen caller = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (caller != null) {
            return caller.isDownloadStatusBarComplete();
        }
        return false;
    }

    public static boolean isUploadStatusBarComplete() {
        MNotificationApiGen caller = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (caller != null) {
            return caller.isUploadStatusBarComplete();
        }
        return false;
    }

    public static void setCompleteOfflineTaskNotify(Context context, String title) {
        MNotificationApiGen caller = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (caller != null) {
            caller.setCompleteOfflineTaskNotify(context, title);
        }
    }

    /**
     * Takes only a Context. Without an implementation, no alert is shown.
     */
    public static void showFlowAlertNotification(Context context) {
        MNotificationApiGen caller = CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class);
        if (caller != null) {
            caller.showFlowAlertNotification(context);
        }
    }
}
