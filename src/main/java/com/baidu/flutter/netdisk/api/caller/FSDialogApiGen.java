/*
 * Declares, under a @Caller string naming a provider, void dialog calls. Most take an Activity and
 * a DialogCtrListener, while showRefreshQuotaDialog takes only a Context.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

@Caller(value = "com.baidu.netdisk.component.filesystem.provider.FSDialogApi")
public interface FSDialogApiGen {
    void showDeleteDialog(Activity activity, DialogCtrListener dialogCtrListener, boolean isDeleteAblum);

    /**
     * Three booleans follow the listener, so the compiler cannot catch them being passed in the
     * wrong order.
     */
    void showFolderDeleteDialog(Activity activity, DialogCtrListener dialogCtrListener, boolean isRecycleBinFile, boolean isMultiSelect, boolean isAndroidNewVersion);

    void showSysFileDeleteDialog(Activity activity, DialogCtrListener dialogCtrListener);

    void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener dialogCtrListener);

    void showRefreshQuotaDialog(Context context);

    void showDeleteShareToMeFilesDialog(Activity activity, DialogCtrListener dialogCtrListener);
}
