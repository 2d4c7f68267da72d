/*
 * Launches file-system screens from a caller's Activity. These include a directory, optionally
 * with a file located in it, a safe-box directory, search, a folder-select dialog and local image
 * selection. Every method returns void, so the caller gets nothing back from these calls directly.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSOpenActivityApi")
public interface FSOpenActivityApiGen {
    /**
     * This has the same signature as showSafeBoxFileDeleteDialog in FSDialogApiGen.
     */
    void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener listener);

    void openDir(Activity activity, CloudFile mCurrentFile);

    void openDirAndLocateFile(Activity activity,  CloudFile mCurrentFile, String pinfile);

    void openSafeBoxDir(Activity activity,  CloudFile cloudFile);

    void openSearchActivity(Activity activity);

    /**
     * The method takes fifteen positional parameters. isInternal, isFM and isFS are boxed Boolean,
     * so null compiles for them, while enterChildDir is a primitive boolean.
     */
    void startSelectFolderDialogActivity(Activity activity, int requestCode, String title, Boolean isInternal, Boolean isFM,
                                         Boolean isFS, String localPath, String rootServicePath,
                                         String mOperateName, int copyByUserStyle, boolean enterChildDir,
                                         int copyMaxSelectedFilesNum, String uploadDir, String textConfirm,
                                         int fromPage);

    /**
     * The last three flags are all primitive booleans in a row, so swapping them compiles without
     * warning.
     */
    void openLocalImageSelectActivity(Activity downloadActivity, int resultSelectLocalImage, int localFileCountLimit, boolean selectPictureLimit, boolean setTransAssist, boolean isFinalVersion);
}
