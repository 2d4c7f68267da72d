/*
 * Launches file-system screens from a caller's Activity: a folder-picker dialog, search, a
 * directory view (plain or safe-box, optionally locating a file by name) and a local image
 * selector. It also declares a safe-box delete dialog with the same signature as the one in
 * FSDialogApiGen, under a different @Caller provider.
 */
package com.baidu.netdisk.component.filesystem.binaryapi.caller;

import android.app.Activity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSOpenActivityApi")
public interface FSOpenActivityApiGen {
    /**
     * Has the same fifteen parameter types, in the same order, as startSelectFolderDialogActivity
     * in FSExtApiGen, though the parameter names differ. The three Boolean flags are boxed and
     * accept null.
     */
    void startSelectFolderDialogActivity(Activity activity, int requestCode, String title, Boolean showCreateFolder,
                                         Boolean isSingleOnly, Boolean showRoot, String startPath, String defaultPath,
                                         String defaultFileForMove, int takeFileForSaveShare, boolean isFromApp,
                                         int type, String slogan,String folderPath,int max);

    void openSearchActivity(Activity activity);

    void openDir(Activity activity, CloudFile cloudFile);

    void openSafeBoxDir(Activity activity, CloudFile cloudFile);

    /**
     * Like openDir, but also takes a file name String.
     */
    void openDirAndLocateFile(Activity activity, CloudFile cloudFile, String fileName);

    void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener listener);

    /**
     * Two ints and then four booleans, all positional. Swapping any two of the booleans still
     * compiles.
     */
    void openLocalImageSelectActivity(Activity activity, int requestCode, int maxSelectCount, boolean showAlbum,
                                      boolean inCrop, boolean needCallbackLocalPath);
}
