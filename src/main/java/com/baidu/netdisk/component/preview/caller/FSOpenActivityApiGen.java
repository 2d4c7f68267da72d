/*
 * Declares calls, each taking an Activity, for directory, search, local-image and folder-selection
 * screens, plus a safe-box delete dialog. The @Caller annotation names the FSOpenActivityApi
 * provider class only as a string.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSOpenActivityApi")
public interface FSOpenActivityApiGen {
  void openDir(final Activity activity, final CloudFile dir);

  void openDirAndLocateFile(final Activity activity, final CloudFile dir, final String filePath);

  /**
   * Two ints come before three adjacent booleans. A call with the flags swapped still compiles, so
   * keep showVideo, showCamera and singleSelect in this order.
   */
  void openLocalImageSelectActivity(final Activity activity, final int requestCode, final int maxCount, final boolean showVideo, final boolean showCamera, final boolean singleSelect);

  void openSafeBoxDir(final Activity activity, final CloudFile dir);

  void openSearchActivity(final Activity activity);

  void showSafeBoxFileDeleteDialog(final Activity activity, final DialogCtrListener listener);

  /**
   * Has fifteen parameters, with several Strings and ints side by side, so misordered arguments
   * still compile. The three boxed Boolean flags accept null, while fullScreen is a primitive
   * boolean and cannot be null.
   */
  void startSelectFolderDialogActivity(final Activity activity, final int requestCode, final String title, final Boolean showCreate, final Boolean showSafeBox, final Boolean showShareDirectory, final String currentPath, final String confirmText, final String tips, final int style, final boolean fullScreen, final int from, final String extra, final String source, final int maxCount);
}
