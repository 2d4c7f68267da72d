/*
 * Declares void calls that open folder and image pickers, directory views and search from an
 * Activity. Several take a requestCode, so their results come back through the caller's
 * activity-result handling.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.app.Activity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSOpenActivityApi")
public interface FSOpenActivityApiGen {

    /**
     * Takes fifteen positional parameters, including runs of same-typed Strings and ints, so
     * swapped arguments compile. The three Boolean flags are boxed and accept null, while
     * isSelectOnlyDir is a primitive boolean.
     */
    void startSelectFolderDialogActivity(Activity activity, int requestCode, String title, Boolean hasCreate, Boolean hasTransfer,
                                                Boolean hasCopyAndMove, String fromPage, String selectPath, String extraParams, int uploadPathSelectStyle, boolean isSelectOnlyDir,
                                                int selectFileMoveStyle, String positiveButtonText, String tips, int selectedCount);

    void openLocalImageSelectActivity(Activity activity, int requestCode, int maxSelectedCount, boolean isSingleChoice, boolean isExtractGif, boolean isManyMedia);

    void openDir(Activity activity, CloudFile cloudFile);

    void openDirAndLocateFile(Activity activity, CloudFile file, String serverpath);

    /**
     * The final modifier on an interface method parameter binds neither callers nor
     * implementations.
     */
    void openSafeBoxDir(Activity activity, final CloudFile cloudFile);

    void openSearchActivity(Activity activity);

    void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener listener);
}
