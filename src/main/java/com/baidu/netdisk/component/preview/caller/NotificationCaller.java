/*
 * Forwards notification, status-bar, push-message and unzip requests to the MNotificationApiGen
 * implementation that the CommunicationManager proxy supplies. Every static method follows one
 * pattern. It looks up the implementation through
 * CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class), calls the
 * method of the same name with the arguments unchanged, and does nothing when the lookup returns
 * null. The methods share no state and need no call order, because each one does a fresh lookup.
 * Void methods drop the request when nothing resolves, and methods that return a value fall back
 * to false or null.
 */
package com.baidu.netdisk.component.preview.caller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Holds no fields, so this class keeps no state between calls and adds none to whatever the
 * implementation keeps.
 */
public final class NotificationCaller {

    public static void showFileManagerSuccess(Context context, String message, int type) {
        // The lookup runs on every call and is never cached here, so each request uses whatever
        // create returns at that moment.
        MNotificationApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MNotificationApiGen.class);
        // A null lookup drops the request without an error or a log, so a caller cannot tell
        // whether the notification was shown.
        if (gen != null) {
            gen.showFileManagerSuccess( context, message,  type);
        }
    }

    public static void clearFileManagerNotification(Context context) {
        MNotificationApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MNotificationApiGen.class);
        if (gen != null) {
            gen.clearFileManagerNotification( context);
        }
    }

    public static void showFileManagerFailed(Context context, String message, String msgText, FileManagerBroadcastBean requestData) {
        MNotificationApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MNotificationApiGen.class);
        if (gen != null) {
            gen.showFileManagerFailed( context, message,  msgText, requestData);
        }
    }

    /**
     * Both ints pass through with no range check. For example, k = 3 with mFileCuntDone = 5
     * reaches the implementation exactly as given.
     */
    public static void showFileManagerOngoingNotify(Context context, String fileCopyPath, int k, int mFileCuntDone) {
        MNotificationApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MNotificationApiGen.class);
        if (gen != null) {
            gen.showFileManagerOngoingNotify( context, fileCopyPath,  k, mFileCuntDone);
        }
    }

    public static void showAppBackupNotification(Context context, String ongoingText, String notificationTitle, int flag, int icon) {
        MNotificationApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MNotificationApiGen.class);
        if (gen != null) {
            gen.showAppBackupNotification( context, ongoingText,  notificationTitle, flag, icon);
        }
    }

    /**
     * statusId is forwarded without validation, so an id that matches no shown entry is handled,
     * or ignored, by the implementation alone.
     */
    public static void clearStatusBar(Context context, int statusId) {
        MNotificationApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MNotificationApiGen.class);
        if (gen != null) {
            gen.clearStatusBar( context, statusId);
        }
    }

    public static void showVideoFreeSpaceFullNotify(Context context, String message, String message2) {
        MNotificationApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MNotificationApiGen.class);
        if (gen != null) {
            gen.showVideoFreeSpaceFullNotify( context, message,  message2);
        }
    }

    public static void showTransAssistantLocalTaskNotify(Context context, String statusText, String transAssistantPath, String localTaskName) {
        MNotificationApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MNotificationApiGen.class);
        if (gen != null) {
            gen.showTransAssistantLocalTaskNotify( context, statusText,  transAssistantPath, localTaskName);
        }
    }

    /**
     * The four counts are all ints and are forwarded in the order total, complete, skip, error. A
     * caller that swaps two of them compiles fine and passes them through unnoticed.
     */
    public static void renewBackupNotification(Context context, int mTotalBackupCount, int mCompleteBackupCount, int mSkipCount, int mTransErrorCount, String ticker) {
        MNotificationApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MNotificationApiGen.class);
        if (gen != null) {
            gen.renewBackupNotification( context, mTotalBackupCount,  mCompleteBackupCount, mSkipCount, mTransErrorCount, ticker);
        }
    }

    public static void renewDiffNotification(Context context, boolean isImage) {
        MNotificationApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MNotificationApiGen.class);
        if (gen != null) {
            gen.renewDiffNotification( context, isImage);
        }
    }

    /**
     * Takes the same count order as renewBackupNotification, plus isWrong. The swapped-argument
     * risk applies here too.
     */
    public static void cancelBackupNotification(Context context, int mTotalBackupCount, int mCompleteBackupCount, int skipUploadCount, int mTransErrorCount, boolean isWrong) {
        MNotificationApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MNotificationApiGen.class);
        if (gen != null) {
            gen.cancelBackupNotification( context, mTotalBackupCount,  mCompleteBackupCount, skipUploadCount, mTransErrorCount, isWrong);
        }
    }

    /**
     * Results can only come back through receiver, never as a return value. When no implementation
     * resolves, nothing here ever calls receiver, so a caller waiting on it waits forever.
     */
    public static void getNoticePushMessageListMeta(Context context, ResultReceiver receiver, String action, String serverUrl, String bduss, String account) {
        MNotificationApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MNotificationApiGen.class);
        if (gen != null) {
            gen.getNoticePushMessageListMeta( context, receiver,  action, serverUrl, bduss, account);
        }
    }

    /**
     * The only method here that takes no Context; the Bundle is handed over untouched.
     */
    public static void handlePushMessageList(Bundle data) {
        MNotificationApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MNotificationApiGen.class);
        if (gen != null) {
            gen.handlePushMessageList( data);
        }
    }

    public static void setAdversePushNotify(Context context, String package_name, String orderId) {
        MNotificationApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MNotificationApiGen.class);
        if (gen != null) {
            gen.setAdversePushNotify( context, package_name,  orderId);
        }
    }

    public static void showUnzipListNotify(Context context, String error, int errorcode) {
        MNotificationApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MNotificationApiGen.class);
        if (gen != null) {
            gen.showUnzipListNotify( context,  error,  errorcode);
        }
    }

    /**
     * Falls back to false. An unavailable module therefore reads the same as a user who has not
     * agreed, which is the more restrictive answer.
     */
    public static boolean isAgreeDangerousProtocol(Context ctx) {
        MNotificationApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MNotificationApiGen.class);
        if (gen != null) {
            return gen.isAgreeDangerousProtocol(ctx);
        }
        return false;
    }

    /**
     * Returns null when no implementation resolves, so a caller must check the result before
     * starting the Intent.
     */
    public static Intent getUnzipListIntent(String path, int msgFromBackGround) {
        MNotificationApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MNotificationApiGen.class);
        if (gen != null) {
            return gen.getUnzipListIntent( path,  msgFromBackGround);
        }
        return null;
    }

    /**
     * Falls back to false, so "not complete" and "no implementation" look the same to the caller.
     */
    public static boolean isDownloadStatusBarComplete() {
        MNotificationApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MNotificationApiGen.class);
        if (gen != null) {
            return gen.isDownloadStatusBarComplete();
        }
        return false;
    }

    /**
     * Same fallback as isDownloadStatusBarComplete: false when nothing resolves.
     */
    public static boolean isUploadStatusBarComplete() {
        MNotificationApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MNotificationApiGen.class);
        if (gen != null) {
            return gen.isUploadStatusBarComplete();
        }
        return false;
    }

    public static void setCompleteOfflineTaskNotify(Context context, String savepath) {
        MNotificationApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MNotificationApiGen.class);
        if (gen != null) {
            gen.setCompleteOfflineTaskNotify( context, savepath);
        }
    }

    public static void showFlowAlertNotification(Context context) {
        MNotificationApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MNotificationApiGen.class);
        if (gen != null) {
            gen.showFlowAlertNotification( context);
        }
    }
}
