/*
 * Dialog calls into the filesystem provider named by @Caller: each takes the Activity or Context
 * to show on, and all but showRefreshQuotaDialog take a DialogCtrListener.
 */
package com.baidu.netdisk.ufo.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSDialogApi")
public interface FSDialogApiGen {

    void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener dialogCtrListener);

    void showDeleteDialog(Activity activity, DialogCtrListener dialogCtrListener, boolean isRecycle);

    /**
     * Three flags describe the folder being deleted: sub-directory, content hit and zero
     * sub-directories.
     */
    void showFolderDeleteDialog(Activity activity, DialogCtrListener dialogCtrListener, boolean isSubDirectory, boolean hitContent, boolean isZeroSubDirectory);

    void showRefreshQuotaDialog(Context context);

    void showDeleteShareToMeFilesDialog(Activity activity, DialogCtrListener dialogCtrListener);

    void showSysFileDeleteDialog(Activity activity, DialogCtrListener dialogCtrListener);
}
