/*
 * Opens file-related confirmation and quota dialogs by fetching an FSDialogApiGen implementation
 * from the CommunicationManager proxy on every call and forwarding the arguments to it unchanged.
 * When the proxy yields null, the method returns without showing anything and without notifying
 * the listener, so callers cannot tell that no dialog appeared. No state is kept between calls.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

public final class FileDialogHelper {
    public static void showSafeBoxFileDeleteDialog(Activity activity,
            DialogCtrListener listener){
        FSDialogApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (apiGen != null) {
            apiGen.showSafeBoxFileDeleteDialog(activity,listener);
        }
    }
    public static void showSysFileDeleteDialog(Activity activity, DialogCtrListener listener){
        FSDialogApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (apiGen != null) {
            apiGen.showSysFileDeleteDialog(activity,listener);
        }
    }
    public static void showDeleteShareToMeFilesDialog(Activity activity,
            DialogCtrListener listener) {
        FSDialogApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (apiGen != null) {
            apiGen.showDeleteShareToMeFilesDialog(activity,listener);
        }
    }
    /**
     * isSafeBox is forwarded as given and nothing here branches on it, so any difference in the
     * dialog comes from the FSDialogApiGen side.
     */
    public static void showDeleteDialog(Activity activity,
            final DialogCtrListener listener, boolean isSafeBox){
        FSDialogApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (apiGen != null) {
            apiGen.showDeleteDialog(activity,listener,isSafeBox);
        }
    }

    /**
     * The three boolean flags are forwarded in this order; swapping them at the call site still
     * compiles because they share one type.
     */
    public static void showFolderDeleteDialog(Activity activity, DialogCtrListener listener, boolean isEmptyFolder, boolean isSafeBoxOrShare,boolean  isRecycleBin){
        FSDialogApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (apiGen != null) {
            apiGen.showFolderDeleteDialog(activity,listener,isEmptyFolder,isSafeBoxOrShare,isRecycleBin);
        }
    }

    /**
     * Unlike the delete dialogs, this takes a Context rather than an Activity and no listener, so
     * the caller gets no callback from it.
     */
    public static void showRefreshQuotaDialog(final Context context) {
        FSDialogApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (apiGen != null) {
            apiGen.showRefreshQuotaDialog(context);
        }
    }
}
