/*
 * Declares the calls for opening directories, search, local image selection and a folder-selection
 * dialog through the class named in the @Caller string. Each call takes the host Activity as its
 * first argument and returns void, so any outcome reaches the caller by other means than a return
 * value.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSOpenActivityApi")
public interface FSOpenActivityApiGen {

    void openDir(Activity activity, CloudFile file);

    void openDirAndLocateFile(Activity activity, CloudFile file, String locateServerFilePath);

    void openSafeBoxDir(Activity activity, CloudFile file);

    void openSearchActivity(Activity activity);

    /**
     * The three boolean flags sit next to each other with no type difference, so their order must
     * follow this signature exactly.
     */
    void openLocalImageSelectActivity(Activity activity, int requestCode, int type, boolean isCanTurnOnCamera, boolean isCanTurnOnVideo, boolean isNeedEqualChecked);

    void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener listener);

    /**
     * The three Boolean flags are boxed and may be null, unlike the primitive isCopyToFolder. The
     * String arguments otherPath, currentPath, actionName and startPath are positional, as are the
     * weChat-named ones, so swapped arguments still compile.
     */
    void startSelectFolderDialogActivity(Activity activity,
                                         int requestCode,
                                         String otherPath,
                                         Boolean isShowNewFolder,
                                         Boolean isShowHiddenFiles,
                                         Boolean isShowFiles,
                                         String currentPath,
                                         String actionName,
                                         String startPath,
                                         int stylePathType,
                                         boolean isCopyToFolder,
                                         int submitParameterFileType,
                                         String weChatFileName,
                                         String weChatFileSelectPath,
                                         int weChatFileHelpMode);
}
