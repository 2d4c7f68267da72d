/*
 * Declares calls that show confirmation dialogs. Each takes the Activity to show on, and all but
 * one also take a DialogCtrListener callback along with mode flags.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSDialogApi")
public interface FSDialogApiGen {
    /**
     * Three booleans in a row, so their order must be matched exactly; a swap compiles.
     */
    void showFolderDeleteDialog(Activity activity, DialogCtrListener listener, boolean isRecycle, boolean isSafeBox, boolean isShowCheckBox);

    void showDeleteDialog(Activity activity, DialogCtrListener dialogCtrListener, boolean isCloudp2pState);

    void showSysFileDeleteDialog(Activity activity, DialogCtrListener dialogCtrListener);

    /**
     * Takes a Context named activity and no listener, unlike the other dialogs here.
     */
    void showRefreshQuotaDialog(Context activity);

    void showDeleteShareToMeFilesDialog(Activity activity, DialogCtrListener dialogCtrLinstener);

    void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener dialogCtrListener);
}
