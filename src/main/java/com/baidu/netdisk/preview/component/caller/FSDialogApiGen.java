/*
 * Shows confirmation dialogs for deleting folders, system files, safe-box files and files shared
 * to the user, plus a quota refresh dialog. Each delete dialog takes a DialogCtrListener from the
 * caller, but the quota dialog takes only a Context and no listener.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSDialogApi")
public interface FSDialogApiGen {

    /**
     * Only this dialog takes the store and enterprise flags; showDeleteDialog takes isNetdisk
     * alone.
     */
    void showFolderDeleteDialog(Activity activity, DialogCtrListener listener, boolean isNetdisk, boolean isStoreToY, boolean enterpriseEnable);

    void showSysFileDeleteDialog(Activity activity, DialogCtrListener listener);

    void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener listener);

    void showDeleteDialog(Activity activity, DialogCtrListener listener, boolean isNetdisk);

    void showDeleteShareToMeFilesDialog(Activity activity, DialogCtrListener listener);

    void showRefreshQuotaDialog(Context context);
}
