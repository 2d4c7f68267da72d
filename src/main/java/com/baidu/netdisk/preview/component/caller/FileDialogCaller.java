/*
 * Forwards requests for delete and quota dialogs to an FSDialogApiGen implementation fetched
 * through CommunicationManager's proxy, one static method per dialog kind. Each method repeats the
 * lookup on every call, passes its arguments on unchanged and does nothing when the lookup yields
 * null. In that case no dialog appears and no error is raised. No state is kept between calls.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

public final class FileDialogCaller {
    public static void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener listener) {
        // Nothing is cached, so each call uses whatever create returns at that moment; on null the
        // method returns without ever touching the listener.
        FSDialogApiGen generatedApi = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (generatedApi != null) {
            generatedApi.showSafeBoxFileDeleteDialog(activity, listener);
        }
    }

    public static void showSysFileDeleteDialog(Activity activity, DialogCtrListener listener) {
        FSDialogApiGen generatedApi = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (generatedApi != null) {
            generatedApi.showSysFileDeleteDialog(activity, listener);
        }
    }

    public static void showDeleteShareToMeFilesDialog(Activity activity, DialogCtrListener listener) {
        FSDialogApiGen generatedApi = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (generatedApi != null) {
            generatedApi.showDeleteShareToMeFilesDialog(activity, listener);
        }
    }

    public static void showDeleteDialog(Activity activity, DialogCtrListener listener, boolean isPermanent) {
        FSDialogApiGen generatedApi = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (generatedApi != null) {
            generatedApi.showDeleteDialog(activity, listener,isPermanent);
        }
    }

    /**
     * The three booleans are forwarded in declared order, and since they share one type, swapping
     * them at a call site would compile unnoticed.
     */
    public static void showFolderDeleteDialog(Activity activity, DialogCtrListener listener, boolean has_subdir, boolean hasLocalRecord, boolean is_shared) {
        FSDialogApiGen generatedApi = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (generatedApi != null) {
            generatedApi.showFolderDeleteDialog(activity, listener, has_subdir, hasLocalRecord ,is_shared);
        }
    }

    /**
     * Unlike the others, this takes a plain Context and no listener, so the caller gets no
     * callback.
     */
    public static void showRefreshQuotaDialog(Context context) {
        FSDialogApiGen generatedApi = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (generatedApi != null) {
            generatedApi.showRefreshQuotaDialog(context);
        }
    }
}
