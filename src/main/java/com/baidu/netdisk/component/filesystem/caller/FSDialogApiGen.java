/*
 * Declares dialog calls for the filesystem component. Each returns void, and in the methods that
 * take one, the DialogCtrListener is the only callback channel in the signature.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSDialogApi")
public interface FSDialogApiGen {
    void showDeleteDialog(Activity activity, DialogCtrListener dialogCtrListener, boolean flag);

    void showDeleteShareToMeFilesDialog(Activity activity, DialogCtrListener dialogCtrListener);

    /**
     * The three booleans are passed by position with nothing to tell them apart, so callers must
     * keep their order exact.
     */
    void showFolderDeleteDialog(Activity activity, DialogCtrListener dialogCtrListener, boolean flag, boolean flag2, boolean flag3);

    /**
     * The only method here that takes a Context instead of an Activity and a listener.
     */
    void showRefreshQuotaDialog(Context context);

    void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener dialogCtrListener);

    void showSysFileDeleteDialog(Activity activity, DialogCtrListener dialogCtrListener);
}
