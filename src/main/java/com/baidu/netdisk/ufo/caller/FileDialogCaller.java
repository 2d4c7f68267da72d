/*
 * Static entry points let callers show delete and quota dialogs without holding a reference to the
 * component that draws them. Every method asks CommunicationManager's proxy for an FSDialogApiGen
 * implementation on each call and passes its arguments through unchanged. No field is kept, so the
 * methods share no state and can be called in any order. When the proxy yields null the request is
 * dropped, and because every method returns void the caller gets no signal that nothing was shown.
 */
package com.baidu.netdisk.ufo.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

/**
 * Forwards dialog requests to the {@link FSDialogApiGen} component; does nothing when it is unavailable.
 */
public final class FileDialogCaller {

    public static void showSafeBoxFileDeleteDialog(Activity activity,
            DialogCtrListener componentCtrListener
    ) {
        // The lookup sits inside each method and nothing is stored in a field, so this class holds
        // no reference to the component between requests.
        FSDialogApiGen api = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (api != null) {
            api.showSafeBoxFileDeleteDialog(activity, componentCtrListener);
        }
    }

    public static void showSysFileDeleteDialog(Activity activity,
            DialogCtrListener deleteFileListener
    ) {
        FSDialogApiGen api = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (api != null) {
            api.showSysFileDeleteDialog(activity, deleteFileListener);
        }
    }

    public static void showDeleteShareToMeFilesDialog(Activity baseActivity,
            DialogCtrListener deleteFileListener
    ) {
        FSDialogApiGen api = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (api != null) {
            api.showDeleteShareToMeFilesDialog(baseActivity, deleteFileListener);
        }
    }

    /**
     * isFile is forwarded as given; any change in the dialog's wording that depends on it is
     * decided by the component, not here.
     */
    public static void showDeleteDialog(Activity activity,
            DialogCtrListener deleteFileListener,
            boolean isFile) {
        FSDialogApiGen api = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (api != null) {
            api.showDeleteDialog(activity, deleteFileListener, isFile);
        }
    }

    /**
     * The three booleans are passed in declaration order, so swapping isShareFile and isDelete at
     * a call site still compiles but sends different values.
     */
    public static void showFolderDeleteDialog(Activity baseActivity,
            DialogCtrListener deleteFileListener, boolean isOfflineDownloadPage, boolean isShareFile,
            boolean isDelete) {
        FSDialogApiGen api = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (api != null) {
            api.showFolderDeleteDialog(baseActivity, deleteFileListener, isOfflineDownloadPage, isShareFile, isDelete);
        }
    }

    /**
     * Takes a plain Context rather than an Activity, unlike the other methods here.
     */
    public static void showRefreshQuotaDialog(Context context) {
        FSDialogApiGen api = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (api != null) {
            api.showRefreshQuotaDialog(context);
        }
    }
}
