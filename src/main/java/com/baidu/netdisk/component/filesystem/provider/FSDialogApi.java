/*
 * Gives callers entry points for file-deletion confirmation dialogs and for the quota-refresh
 * screen. Each dialog method forwards its arguments unchanged to the matching static method of
 * FileDeleteDialogs. The quota method instead starts QuotaErrorActivity directly.
 */
package com.baidu.netdisk.component.filesystem.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.FileDeleteDialogs;
import com.baidu.netdisk.ui.cloudfile.QuotaErrorActivity;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

public class FSDialogApi {

    public void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener dialogCtrListener) {
        FileDeleteDialogs.showSafeBoxFileDeleteDialog(activity, dialogCtrListener);
    }

    public void showSysFileDeleteDialog(Activity activity, DialogCtrListener dialogCtrListener) {
        FileDeleteDialogs.showSysFileDeleteDialog(activity, dialogCtrListener);
    }

    public void showDeleteShareToMeFilesDialog(Activity activity, DialogCtrListener dialogCtrListener) {
        FileDeleteDialogs.showDeleteShareToMeFilesDialog(activity, dialogCtrListener);
    }

    public void showDeleteDialog(Activity activity, DialogCtrListener dialogCtrListener, boolean isDir) {
        FileDeleteDialogs.showDeleteDialog(activity, dialogCtrListener, isDir);
    }

    /**
     * The three booleans are forwarded in order: delete, then isDeleteNeedAdvance, then isSafeBox.
     * Swapping arguments at a call site changes the dialog without any compile error.
     */
    public void showFolderDeleteDialog(Activity activity, DialogCtrListener dialogCtrListener, boolean delete,
                                       boolean isDeleteNeedAdvance, boolean isSafeBox) {
        FileDeleteDialogs.showFolderDeleteDialog(activity, dialogCtrListener, delete, isDeleteNeedAdvance, isSafeBox);
    }

    /**
     * The flag FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as an application or
     * service context, start the screen. Android throws when such a context starts an activity
     * without this flag.
     */
    public void showRefreshQuotaDialog(Context context) {
        final Intent refreshQuotaIntent = new Intent(context, QuotaErrorActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(refreshQuotaIntent);
    }

}
