/*
 * Shows file-related confirmation dialogs by forwarding each call to an FSDialogApiGen
 * implementation looked up through CommunicationManager's proxy on every call. When the lookup
 * returns null, the method returns without showing anything and without touching the listener, so
 * a caller waiting for a DialogCtrListener callback gets none. The methods share no state.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

public final class FileDialogLauncher {

    public static void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener listener) {
        // Looked up on each call; a null result makes the whole call a silent no-op.
        FSDialogApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (apiGen != null) {
            apiGen.showSafeBoxFileDeleteDialog(activity, listener);
        }
    }

    public static void showSysFileDeleteDialog(Activity activity, DialogCtrListener listener) {
        FSDialogApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (apiGen != null) {
            apiGen.showSysFileDeleteDialog(activity, listener);
        }
    }

    public static void showDeleteShareToMeFilesDialog(Activity activity, DialogCtrListener listener) {
        FSDialogApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (apiGen != null) {
            apiGen.showDeleteShareToMeFilesDialog(activity, listener);
        }
    }

    /**
     * isApkFile is forwarded unchanged; the choice of dialog variant is left to the
     * implementation.
     */
    public static void showDeleteDialog(Activity activity, DialogCtrListener ctrListener, boolean isApkFile) {
        FSDialogApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (apiGen != null) {
            apiGen.showDeleteDialog(activity, ctrListener, isApkFile);
        }
    }

    /**
     * The three booleans are forwarded positionally, so swapping showBackupId, isSafeBox or
     * isSysFile still compiles but changes the request.
     */
    public static void showFolderDeleteDialog(Activity activity, DialogCtrListener ctrListener, boolean showBackupId,
                                              boolean isSafeBox, boolean isSysFile) {
        FSDialogApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (apiGen != null) {
            apiGen.showFolderDeleteDialog(activity, ctrListener, showBackupId, isSafeBox, isSysFile);
        }
    }

    /**
     * Takes a Context and no listener, so the caller gets no completion callback from this dialog.
     */
    public static void showRefreshQuotaDialog(Context context) {
        FSDialogApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (apiGen != null) {
            apiGen.showRefreshQuotaDialog(context);
        }
    }

}
