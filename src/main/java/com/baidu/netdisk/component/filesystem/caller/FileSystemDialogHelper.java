package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

/**
 * 对话框Helper类，输出filesystem包中对话框.
 */

public final class FileSystemDialogHelper {

    /**
     * show safebox delete dialog
     *
     * @param activity .
     * @param listener Callback
     */
    public static void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener listener) {
        // Resolves the dialog API through the CommunicationManager proxy on every call; when it is
        // null the dialog is silently not shown and the listener is never called back.
        FSDialogApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (apiGen != null) {
            apiGen.showSafeBoxFileDeleteDialog(activity, listener);
        }
    }

    /**
     * show system file delete dialog
     *
     * @param activity .
     * @param listener Callback
     */
    public static void showSysFileDeleteDialog(Activity activity, DialogCtrListener listener) {
        // When the proxy is unavailable, nothing is shown and the listener receives no callback.
        FSDialogApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (apiGen != null) {
            apiGen.showSysFileDeleteDialog(activity, listener);
        }
    }

    /**
     * show delete share to me file dialog.
     *
     * @param activity .
     * @param listener .
     */
    public static void showDeleteShareToMeFilesDialog(Activity activity, DialogCtrListener listener) {
        // When the proxy is unavailable, nothing is shown and the listener receives no callback.
        FSDialogApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (apiGen != null) {
            apiGen.showDeleteShareToMeFilesDialog(activity, listener);
        }
    }

    /**
     * Show delete file/folder dialog.
     * @param activity The activity which show the dialog.
     * @param listener The dialog callback listener.
     * @param isSendLog The flag whether need send the log
     */
    public static void showDeleteDialog(Activity activity, DialogCtrListener listener, boolean isSendLog) {
        // The isSendLog flag is forwarded unchanged; when the proxy is unavailable, no dialog
        // appears and no callback fires.
        FSDialogApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (apiGen != null) {
            apiGen.showDeleteDialog(activity, listener, isSendLog);
        }
    }

    /**
     * All flags are forwarded as given; when the proxy is unavailable, no dialog is shown and the
     * listener is never called.
     */
    public static void showFolderDeleteDialog(Activity activity, DialogCtrListener listener,
            boolean isFullSelected, boolean isNumMuchMore, boolean willAddLog) {
        FSDialogApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (apiGen != null) {
            apiGen.showFolderDeleteDialog(activity, listener, isFullSelected, isNumMuchMore, willAddLog);
        }
    }

    /**
     * show refresh dialog.
     * @param context .
     */
    public static void showRefreshQuotaDialog(Context context) {
        // When the proxy is unavailable, the call does nothing.
        FSDialogApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (apiGen != null) {
            apiGen.showRefreshQuotaDialog(context);
        }
    }

}
