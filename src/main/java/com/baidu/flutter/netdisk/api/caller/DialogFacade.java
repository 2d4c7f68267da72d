/*
 * Forwards requests for file-deletion and quota dialogs to an FSDialogApiGen implementation taken
 * from the CommunicationManager proxy. Every method looks the implementation up again and checks
 * it for null. When it is present, the method passes its arguments through unchanged. When it is
 * absent, the call does nothing, so no dialog appears and the listener is not called.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

public final class DialogFacade {

    /**
     * The user's choice reaches the caller only through clickListener, because none of these
     * methods returns a value.
     */
    public static void showSafeBoxFileDeleteDialog(final Activity activity, final DialogCtrListener clickListener) {
        FSDialogApiGen fsDialogApiGen = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (fsDialogApiGen != null) {
            fsDialogApiGen.showSafeBoxFileDeleteDialog(activity, clickListener);
        }
    }

    public static void showSysFileDeleteDialog(final Activity activity,
                                               final DialogCtrListener clickListener) {
        FSDialogApiGen fsDialogApiGen = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (fsDialogApiGen != null) {
            fsDialogApiGen.showSysFileDeleteDialog(activity, clickListener);
        }
    }

    public static void showDeleteShareToMeFilesDialog(final Activity activity,
                                               final DialogCtrListener clickListener) {
        FSDialogApiGen fsDialogApiGen = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (fsDialogApiGen != null) {
            fsDialogApiGen.showDeleteShareToMeFilesDialog(activity, clickListener);
        }
    }

    /**
     * isInSafeBox is handed on unchanged, and the implementation decides which dialog variant it
     * selects.
     */
    public static void showDeleteDialog(final Activity activity, final DialogCtrListener clickListener, boolean isInSafeBox) {
        FSDialogApiGen fsDialogApiGen = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (fsDialogApiGen != null) {
            fsDialogApiGen.showDeleteDialog(activity, clickListener, isInSafeBox);
        }

    }

    /**
     * The three flags are forwarded in the order they are declared. Swapping two boolean arguments
     * at a call site would still compile and go unnoticed.
     */
    public static void showFolderDeleteDialog(final Activity activity,
                                              final DialogCtrListener clickListener,
                                              boolean isDeleteInSafeBox,
                                              boolean isDeleteEncrypted,
                                              boolean isDeleteInGroup) {
        FSDialogApiGen fsDialogApiGen = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (fsDialogApiGen != null) {
            fsDialogApiGen.showFolderDeleteDialog(activity, clickListener, isDeleteInSafeBox, isDeleteEncrypted, isDeleteInGroup);
        }
    }


    /**
     * This method takes a plain Context rather than an Activity and has no listener, so the caller
     * gets no callback for this dialog.
     */
    public static void showRefreshQuotaDialog(Context context) {
        FSDialogApiGen fsDialogApiGen = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (fsDialogApiGen != null) {
            fsDialogApiGen.showRefreshQuotaDialog(context);
        }
    }
}
