/*
 * Declares calls that show dialogs through the provider named in @Caller. Every method returns
 * void, so the caller can get a user's answer only through the DialogCtrListener it passes in, and
 * showRefreshQuotaDialog takes no listener.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSDialogApi")
public interface FSDialogApiGen {

    void showSysFileDeleteDialog(Activity activity, DialogCtrListener listener);

    void showDeleteDialog(Activity activity, DialogCtrListener listener, boolean isRecycleEnable);

    void showRefreshQuotaDialog(Context context);

    void showDeleteShareToMeFilesDialog(Activity activity, DialogCtrListener listener);

    void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener listener);

    /**
     * The three boolean flags sit side by side, so passing them in the wrong order still compiles.
     */
    void showFolderDeleteDialog(Activity activity, DialogCtrListener listener, boolean isSafeBoxDeleteBind,
                                boolean isShareDeleteFolderBind, boolean isRecycleDeleteFolderBind);
}
