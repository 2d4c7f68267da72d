/*
 * Forwards requests for file-deletion and quota dialogs to an FSDialogApiGen implementation
 * obtained through the CommunicationManager proxy, so callers here never reference the module that
 * shows the dialogs. Each method asks the proxy for the api object again on every call. When the
 * proxy yields null, the call does nothing, so no dialog appears and the listener is never called
 * from here. No state is kept between calls and no call order is required.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

public final class FileDialogCaller {
    /**
     * The listener is handed through unchanged; any callback to it can only come from the api
     * implementation, never from this class.
     */
    public static void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener listener) {
        FSDialogApiGen api = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (api != null) {
            api.showSafeBoxFileDeleteDialog(activity, listener);
        }
    }

    public static void showSysFileDeleteDialog(Activity activity, DialogCtrListener listener) {
        FSDialogApiGen api = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (api != null) {
            api.showSysFileDeleteDialog(activity, listener);
        }
    }

    public static void showDeleteShareToMeFilesDialog(final Activity activity, final DialogCtrListener l) {
        FSDialogApiGen api = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (api != null) {
            api.showDeleteShareToMeFilesDialog(activity, l);
        }
    }

    public static void showDeleteDialog(final Activity activity, final DialogCtrListener l,
            final boolean isFolders) {
        FSDialogApiGen api = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (api != null) {
            api.showDeleteDialog(activity, l, isFolders);
        }
    }

    /**
     * The flags are passed in the same order the api method declares them, and selectAll,
     * isFolders and encrypted are all boolean, so a swapped argument still compiles and silently
     * changes behaviour.
     */
    public static void showFolderDeleteDialog(final Activity activity,
            final DialogCtrListener l, final boolean selectAll, final boolean isFolders, boolean encrypted) {
        FSDialogApiGen api = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (api != null) {
            api.showFolderDeleteDialog(activity, l, selectAll, isFolders, encrypted);
        }
    }

    public static void showRefreshQuotaDialog(Context context) {
        FSDialogApiGen api = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (api != null) {
            api.showRefreshQuotaDialog(context);
        }
    }
}
