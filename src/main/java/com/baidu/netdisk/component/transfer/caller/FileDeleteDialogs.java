/*
 * Forwards requests to show delete-confirmation and quota-refresh dialogs to an FSDialogApiGen
 * implementation obtained through the CommunicationManager proxy. Every method repeats the same
 * lookup on each call and keeps no state. When the lookup returns null, the method silently does
 * nothing. Callers get no signal that the dialog was skipped, so they must not rely on the
 * listener being called.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

public final class FileDeleteDialogs {

    /**
     * 保险箱文件删除确认提示框
     */
    public static void showSafeBoxFileDeleteDialog(Activity context, DialogCtrListener listener) {
        // The implementation is looked up again on every call and never cached, so a null result
        // now does not stop a later call from showing the dialog.
        FSDialogApiGen fsDialogApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSDialogApiGen.class);
        if (fsDialogApiGen != null) {
            fsDialogApiGen.showSafeBoxFileDeleteDialog(context, listener);
        }

    }

    /**
     * 系统文件删除提示框
     *
     */
    public static void showSysFileDeleteDialog(Activity context, DialogCtrListener listener) {
        FSDialogApiGen fsDialogApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSDialogApiGen.class);
        if (fsDialogApiGen != null) {
            fsDialogApiGen.showSysFileDeleteDialog(context, listener);
        }

    }

    /**
     * 删除分享给我的文件的提示框
     */
    public static void showDeleteShareToMeFilesDialog(Activity context, DialogCtrListener listener) {
        FSDialogApiGen fsDialogApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSDialogApiGen.class);
        if (fsDialogApiGen != null) {
            fsDialogApiGen.showDeleteShareToMeFilesDialog(context, listener);
        }
    }

    /**
     * isSysFile is passed through unchanged; how it changes the dialog is decided by the
     * FSDialogApiGen implementation, not here.
     */
    public static void showDeleteDialog(Activity activity, DialogCtrListener listener, boolean isSysFile) {
        FSDialogApiGen fsDialogApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSDialogApiGen.class);
        if (fsDialogApiGen != null) {
            fsDialogApiGen.showDeleteDialog(activity, listener, isSysFile);
        }

    }

    public static void showFolderDeleteDialog(Activity activity, DialogCtrListener listener,
            boolean deleteAll, boolean deleteSysFolder, boolean deleteNormalFiles) {
        FSDialogApiGen fsDialogApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSDialogApiGen.class);
        if (fsDialogApiGen != null) {
            fsDialogApiGen.showFolderDeleteDialog(activity, listener, deleteAll, deleteSysFolder,
                    deleteNormalFiles);
        }
    }

    /**
     * This one takes a plain Context rather than an Activity, and no listener, so the caller gets
     * no callback from this dialog.
     */
    public static void showRefreshQuotaDialog(final Context contenxt) {
        FSDialogApiGen fsDialogApiGen = CommunicationManager.getInstance().getProxy()
                .create(FSDialogApiGen.class);
        if (fsDialogApiGen != null) {
            fsDialogApiGen.showRefreshQuotaDialog(contenxt);
        }
    }

}
