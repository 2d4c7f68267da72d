/*
 * Forwards requests to show file-deletion and quota-refresh dialogs to an FSDialogApiGen
 * implementation fetched from CommunicationManager's proxy, so callers need no direct reference to
 * that implementation. Each static method asks the proxy for an FSDialogApiGen on every call. If
 * none is returned, the method silently does nothing; otherwise it passes its arguments through
 * unchanged. No state is kept between calls, and the methods can be called in any order.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

/**
 * Holds only static forwarding methods, and being final it cannot be subclassed.
 */
public final class RecentDialogCaller {

    public static void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener dialogCtrListener) {
        FSDialogApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (proxy != null) {
            proxy.showSafeBoxFileDeleteDialog(activity, dialogCtrListener);
        }
    }

    public static void showSysFileDeleteDialog(Activity activity, DialogCtrListener dialogCtrListener) {
        FSDialogApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (proxy != null) {
            proxy.showSysFileDeleteDialog(activity, dialogCtrListener);
        }
    }

    public static void showDeleteShareToMeFilesDialog(Activity activity, DialogCtrListener dialogCtrListener) {
        FSDialogApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (proxy != null) {
            proxy.showDeleteShareToMeFilesDialog(activity, dialogCtrListener);
        }
    }

    /**
     * isHaveFolder is forwarded as is; how it changes the dialog is decided by the proxy
     * implementation.
     */
    public static void showDeleteDialog(Activity activity, DialogCtrListener dialogCtrListener, boolean isHaveFolder) {
        FSDialogApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (proxy != null) {
            proxy.showDeleteDialog(activity, dialogCtrListener, isHaveFolder);
        }
    }

    public static void showFolderDeleteDialog(Activity activity, DialogCtrListener dialogCtrListener, boolean isShared, boolean isHaveImportFile, boolean isSafeBoxFile) {
        FSDialogApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (proxy != null) {
            proxy.showFolderDeleteDialog(activity, dialogCtrListener, isShared, isHaveImportFile, isSafeBoxFile);
        }
    }

    /**
     * Unlike the other methods here, this takes a Context rather than an Activity and passes no
     * listener, so this class gives the caller no hook into the dialog's result.
     */
    public static void showRefreshQuotaDialog(Context context) {
        FSDialogApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (proxy != null) {
            proxy.showRefreshQuotaDialog(context);
        }
    }
}
