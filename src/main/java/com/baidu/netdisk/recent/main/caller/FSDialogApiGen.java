/*
 * Declares calls that show delete and refresh-quota dialogs through the provider named in @Caller.
 * Each takes an Activity and a DialogCtrListener, except showRefreshQuotaDialog, which needs only
 * a Context and no listener.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSDialogApi")
public interface FSDialogApiGen {

    public void showSysFileDeleteDialog(Activity activity, DialogCtrListener listener);

    public void showDeleteDialog(Activity activity, DialogCtrListener listener,  boolean isFile);

    public void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener listener);

    public void showDeleteShareToMeFilesDialog(Activity activity, DialogCtrListener listener);

    public void showRefreshQuotaDialog(Context context);

    /**
     * The three trailing booleans are matched only by position, so their order must agree with the
     * provider's.
     */
    public void showFolderDeleteDialog(Activity activity, DialogCtrListener listener,  boolean isFile, boolean isFirstLevelSafe, boolean selectFile);
}
