/*
 * Declares calls that show file-system dialogs. Every method takes the host Activity and a
 * DialogCtrListener, except showRefreshQuotaDialog, which takes only a Context. The @Caller
 * annotation holds the fully qualified name of a provider class, and the interface itself has no
 * method bodies.
 */
package com.baidu.netdisk.component.filesystem.binaryapi.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSDialogApi")
public interface FSDialogApiGen {
    void showDeleteShareToMeFilesDialog(Activity activity, DialogCtrListener listener);
    void showDeleteDialog(Activity activity, DialogCtrListener listener, boolean isRecycle);
    /**
     * The three booleans are positional. Swapping isSingle, isSubFolder or isCopyScene still
     * compiles, so argument order must be checked by eye.
     */
    void showFolderDeleteDialog(Activity activity, DialogCtrListener listener, boolean isSingle, boolean isSubFolder, boolean isCopyScene);
    void showSysFileDeleteDialog(Activity activity, DialogCtrListener listener);
    void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener listener);
    void showRefreshQuotaDialog(Context context);

}
