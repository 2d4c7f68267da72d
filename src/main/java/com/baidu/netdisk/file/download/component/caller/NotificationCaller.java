/*
 * Static entry points that forward notification, status-bar, backup, unzip and push-message
 * requests to whatever MNotificationApiGen implementation the CommunicationManager proxy returns.
 * Every method follows one pattern: get the singleton, ask its proxy to create the interface, and
 * call the method of the same name with the arguments unchanged. The class keeps no fields, so the
 * lookup runs on each call and calls can come in any order. When the proxy gives null, void
 * methods do nothing, boolean queries return false, and the Intent query returns null. Callers
 * cannot tell this fallback from a real answer.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Has no fields and only static methods, so nothing needs to be set up before any method is
 * called.
 */
public final class NotificationCaller {

    /**
     * The arguments pass through as given, and nothing here checks fileName for null or number for
     * range. Any validation belongs to the implementation.
     */
    public static void showFileManagerSuccess(Context context, String fileName, int number) {
        // Nothing here caches the looked-up interface, so each call uses whatever create returns
        // at that moment.
        MNotificationApiGen mNotificationApiGen = CommunicationManager.getInstance().getProxy()
                .create(MNotificationApiGen.class);
        // A null result means no provider was found, and the request is dropped with no exception
        // or log. A notification that never appears is therefore not reported by this class.
        if (mNotificationApiGen != null) {
            mNotificationApiGen.showFileManagerSuccess(context, fileName, number);
        }
    }

    /**
     * Takes only the context. With no provider, this path clears nothing.
     */
    public static void clearFileManagerNotification(Context context) {
        MNotificationApiGen mNotificationApiGen = CommunicationManager.getInstance().getProxy()
                .create(MNotificationApiGen.class);
        if (mNotificationApiGen != null) {
            mNotificationApiGen.clearFileManagerNotification(context);
        }
    }

    /**
     * The title, error text and broadcast bean are handed over as they are, and this method never
     * reads the bean itself.
     */
    public static void showFileManagerFailed(Context context, String title, String error, FileManagerBroadcastBean fileManagerBroadcastBean) {
        MNotificationApiGen mNotificationApiGen = CommunicationManager.getInstance().getProxy()
                .create(MNotificationApiGen.class);
        if (mNotificationApiGen != null) {
            mNotificationApiGen.showFileManagerFailed(context, title, error, fileManagerBroadcastBean);
        }
    }

    /**
     * cmd and leftCount are passed on as raw ints with no range check here.
     */
    public static void showFileManagerOngoingNotify(Context context, String title, int cmd, int leftCount) {
        MNotificationApiGen mNotificationApiGen = CommunicationManager.getInstance().getProxy()
                .create(MNotificationApiGen.class);
        if (mNotificationApiGen != null) {
            mNotificationApiGen.showFileManagerOngoingNotify(context, title, cmd, leftCount);
        }
    }

    /**
     * type and isNewDir are plain ints passed on unchanged. Their meaning is defined by the
     * implementation, not by this class.
     */
    public static void showAppBackupNotification(Context context, String path, String mimetype, int type, int isNewDir) {
        MNotificationApiGen mNotificationApiGen = CommunicationManager.getInstance().getProxy()
                .create(MNotificationApiGen.class);
        if (mNotificationApiGen != null) {
            mNotificationApiGen.showAppBackupNotification(context, path, mimetype, type, isNewDir);
        }
    }

    public static void clearStatusBar(Context context, int type) {
        MNotificationApiGen mNotificationApiGen = CommunicationManager.getInstance().getProxy()
                .create(MNotificationApiGen.class);
        if (mNotificationApiGen != null) {
            mNotificationApiGen.clearStatusBar(context, type);
        }
    }

    public static void showVideoFreeSpaceFullNotify(Context context, String title, String desc) {
        MNotificationApiGen mNotificationApiGen = CommunicationManager.getInstance().getProxy()
                .create(MNotificationApiGen.class);
        if (mNotificationApiGen != null) {
            mNotificationApiGen.showVideoFreeSpaceFullNotify(context, title, desc);
        }
    }

    public static void showTransAssistantLocalTaskNotify(Context context, String title, String content, String action) {
        MNotificationApiGen mNotificationApiGen = CommunicationManager.getInstance().getProxy()
                .create(MNotificationApiGen.class);
        if (mNotificationApiGen != null) {
            mNotificationApiGen.showTransAssistantLocalTaskNotify(context, title, content, action);
        }
    }

    /**
     * The four counters are all ints and are forwarded in the order received, so swapping two of
     * them at a call site still compiles but sends the wrong values.
     */
    public static void renewBackupNotification(Context context, int backupStatus, int backupRemain,
            int backupFinish, int backupSuccess, String backPath) {
        MNotificationApiGen mNotificationApiGen = CommunicationManager.getInstance().getProxy()
                .create(MNotificationApiGen.class);
        if (mNotificationApiGen != null) {
            mNotificationApiGen.renewBackupNotification(context, backupStatus, backupRemain, backupFinish, backupSuccess, backPath);
        }
    }

    public static void renewDiffNotification(Context context, boolean b) {
        MNotificationApiGen mNotificationApiGen = CommunicationManager.getInstance().getProxy()
                .create(MNotificationApiGen.class);
        if (mNotificationApiGen != null) {
            mNotificationApiGen.renewDiffNotification(context, b);
        }
    }

    /**
     * Uses the same positional int counters as renewBackupNotification, so the same care with
     * argument order applies. cancelAutoCancel is passed through untouched.
     */
    public static void cancelBackupNotification(Context context, int backupStatus, int backupRemain,
            int backupFinish, int backupSuccess, boolean cancelAutoCancel) {
        MNotificationApiGen mNotificationApiGen = CommunicationManager.getInstance().getProxy()
                .create(MNotificationApiGen.class);
        if (mNotificationApiGen != null) {
            mNotificationApiGen.cancelBackupNotification(context, backupStatus, backupRemain, backupFinish, backupSuccess, cancelAutoCancel);
        }
    }

    /**
     * The answer comes back through resultReceiver, not a return value. With no provider the
     * receiver is never passed on, so a caller waiting on it gets no callback from this call.
     */
    public static void getNoticePushMessageListMeta(Context context, ResultReceiver resultReceiver,
            String client_id, String channel_id, String request_id, String request_time) {
        MNotificationApiGen mNotificationApiGen = CommunicationManager.getInstance().getProxy()
                .create(MNotificationApiGen.class);
        if (mNotificationApiGen != null) {
            mNotificationApiGen.getNoticePushMessageListMeta(context, resultReceiver, client_id, channel_id, request_id, request_time);
        }
    }

    /**
     * Takes only the Bundle, with no Context, and hands it on without reading it.
     */
    public static void handlePushMessageList(Bundle result) {
        MNotificationApiGen mNotificationApiGen = CommunicationManager.getInstance().getProxy()
                .create(MNotificationApiGen.class);
        if (mNotificationApiGen != null) {
            mNotificationApiGen.handlePushMessageList(result);
        }
    }

    public static void setAdversePushNotify(Context context, String filePath, String fileExtra) {
        MNotificationApiGen mNotificationApiGen = CommunicationManager.getInstance().getProxy()
                .create(MNotificationApiGen.class);
        if (mNotificationApiGen != null) {
            mNotificationApiGen.setAdversePushNotify(context, filePath, fileExtra);
        }
    }

    public static void showUnzipListNotify(Context context, String tickerText, int id) {
        MNotificationApiGen mNotificationApiGen = CommunicationManager.getInstance().getProxy()
                .create(MNotificationApiGen.class);
        if (mNotificationApiGen != null) {
            mNotificationApiGen.showUnzipListNotify(context, tickerText, id);
        }
    }

    /**
     * Returns false when no provider exists, and a caller sees that the same way as a real "not
     * agreed".
     */
    public static boolean isAgreeDangerousProtocol(Context context) {
        MNotificationApiGen mNotificationApiGen = CommunicationManager.getInstance().getProxy()
                .create(MNotificationApiGen.class);
        if (mNotificationApiGen != null) {
            return mNotificationApiGen.isAgreeDangerousProtocol(context);
        }
        return false;
    }

    /**
     * Returns null when no provider exists, so callers must null-check before starting or wrapping
     * the Intent.
     */
    public static Intent getUnzipListIntent(String fileExtra, int notificationId) {
        MNotificationApiGen mNotificationApiGen = CommunicationManager.getInstance().getProxy()
                .create(MNotificationApiGen.class);
        if (mNotificationApiGen != null) {
            return mNotificationApiGen.getUnzipListIntent(fileExtra, notificationId);
        }
        return null;
    }

    /**
     * The false fallback looks the same as a download status bar that is not complete.
     */
    public static boolean isDownloadStatusBarComplete() {
        MNotificationApiGen mNotificationApiGen = CommunicationManager.getInstance().getProxy()
                .create(MNotificationApiGen.class);
        if (mNotificationApiGen != null) {
            return mNotificationApiGen.isDownloadStatusBarComplete();
        }
        return false;
    }

    /**
     * As with the download check, false here may mean either not complete or no provider.
     */
    public static boolean isUploadStatusBarComplete() {
        MNotificationApiGen mNotificationApiGen = CommunicationManager.getInstance().getProxy()
                .create(MNotificationApiGen.class);
        if (mNotificationApiGen != null) {
            return mNotificationApiGen.isUploadStatusBarComplete();
        }
        return false;
    }

    /**
     * info is forwarded unchanged. With no provider, the call does nothing.
     */
    public static void setCompleteOfflineTaskNotify(Context context, String info) {
        MNotificationApiGen mNotificationApiGen = CommunicationManager.getInstance().getProxy()
                .create(MNotificationApiGen.class);
        if (mNotificationApiGen != null) {
            mNotificationApiGen.setCompleteOfflineTaskNotify(context, info);
        }
    }

    public static void showFlowAlertNotification(Context context) {
        MNotificationApiGen mNotificationApiGen = CommunicationManager.getInstance().getProxy()
                .create(MNotificationApiGen.class);
        if (mNotificationApiGen != null) {
            mNotificationApiGen.showFlowAlertNotification(context);
        }
    }
}
