/*
 * Declares dialog calls that each take an Activity and a DialogCtrListener, except
 * showRefreshQuotaDialog, which takes only a Context. The @Caller annotation names the FSDialogApi
 * provider class only as a string.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSDialogApi")
public interface FSDialogApiGen {
  void showDeleteDialog(final Activity activity, final DialogCtrListener listener, final boolean isDir);

  void showDeleteShareToMeFilesDialog(final Activity activity, final DialogCtrListener listener);

  void showFolderDeleteDialog(final Activity activity, final DialogCtrListener listener, final boolean hasDir, final boolean hasShared, final boolean hasSystemDir);

  void showRefreshQuotaDialog(final Context context);

  /**
   * FSOpenActivityApiGen declares a method with this same name and parameter list.
   */
  void showSafeBoxFileDeleteDialog(final Activity activity, final DialogCtrListener listener);

  void showSysFileDeleteDialog(final Activity activity, final DialogCtrListener listener);
}
