/*
 * Declares calls that open directories, search, and image or folder selection screens through the
 * provider named in @Caller. Every method takes the host Activity first and returns void.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSOpenActivityApi")
public interface FSOpenActivityApiGen {

    public void openDirAndLocateFile(Activity activity, CloudFile file, String localPath);

    public void openSearchActivity(Activity activity);

    public void openDir(Activity activity, CloudFile file);

    public void openLocalImageSelectActivity(Activity activity, int requestCode,  int position, boolean isResultList,  boolean defaultValue, boolean isSingle);

    public void openSafeBoxDir(Activity activity, CloudFile file);

    /**
     * Of its fifteen parameters, defaultValue, enableSelectFile and srcPath are boxed Boolean and
     * so accept null, unlike the primitive isNetDiskSave. The many String and int parameters are
     * matched only by position, so their order must match exactly.
     */
    public void startSelectFolderDialogActivity(Activity activity, int requestCode,  String key,  Boolean defaultValue,  Boolean enableSelectFile, Boolean srcPath,  String fileName,  String directoryPath,  String mimeType,  int localNum, boolean isNetDiskSave,  int syncType,  String curSelectPath,  String curSelectTxt, int fileId);

    /**
     * This has the same signature as the method of the same name in FSDialogApiGen, but it is
     * routed to the provider this interface names.
     */
    public void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener listener);
}
