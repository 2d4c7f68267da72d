/*
 * Declares dialogs the OCR camera component can request from the filesystem component; the @Caller
 * value names a filesystem provider class.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSDialogApi")
public interface FSDialogApiGen {

     /**
      * Each delete dialog reports through a DialogCtrListener, and this one adds flags for shared
      * and share-directory folders; the refresh-quota dialog needs only a Context.
      */
     void showFolderDeleteDialog(Activity mParent, DialogCtrListener dialogCtrListener, boolean isMultiSelect, boolean hasShared, boolean isShareDir);

     void showDeleteDialog(Activity mParent, DialogCtrListener dialogCtrListener, boolean isMultiSelect);

     void showDeleteShareToMeFilesDialog(Activity activity, DialogCtrListener dialogCtrListener);

     void showSysFileDeleteDialog(Activity activity, DialogCtrListener dialogCtrListener);

     void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener dialogCtrListener);

     void showRefreshQuotaDialog(Context context);

}
