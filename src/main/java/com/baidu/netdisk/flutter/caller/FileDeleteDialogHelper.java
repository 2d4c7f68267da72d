/*
 * Shows file-delete and quota-refresh dialogs. Each method looks up an FSDialogApiGen
 * implementation through the CommunicationManager singleton's proxy and forwards its arguments
 * unchanged. Nothing is kept between calls, so the lookup runs every time and the methods can be
 * called in any order. When create() yields null, the method returns without showing anything. The
 * DialogCtrListener then gets no callback from this class, so a caller waiting on it hears nothing
 * back.
 */
package com.baidu.netdisk.flutter.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

/**
 * 显示删除对话框的封装
 */
public final class FileDeleteDialogHelper {

    public static void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener listener) {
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
     * isSafeBoxSelected is only passed through. Any difference in dialog text or behaviour it
     * causes is decided by the FSDialogApiGen implementation, not here.
     */
    public static void showDeleteDialog(Activity activity, DialogCtrListener listener, boolean isSafeBoxSelected) {
        FSDialogApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (apiGen != null) {
            apiGen.showDeleteDialog(activity, listener, isSafeBoxSelected);
        }
    }

    /**
     * The three flags go through in the same order, with no check or default. Swapping isPathFile
     * and isKnowLedgePathFile at a call site would compile but change the meaning.
     */
    public static void showFolderDeleteDialog(Activity activity, DialogCtrListener listener, boolean isSafeBoxSelected,
                                              boolean isPathFile, boolean isKnowLedgePathFile) {
        FSDialogApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (apiGen != null) {
            apiGen.showFolderDeleteDialog(activity, listener, isSafeBoxSelected, isPathFile, isKnowLedgePathFile);
        }
    }

    /**
     * Takes a plain Context rather than an Activity and has no listener, so nothing comes back to
     * the caller from this helper.
     */
    public static void showRefreshQuotaDialog(Context context) {
        FSDialogApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (apiGen != null) {
            apiGen.showRefreshQuotaDialog(context);
        }
    }
}
