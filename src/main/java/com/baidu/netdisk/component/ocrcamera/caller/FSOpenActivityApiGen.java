/*
 * Declares the calls the OCR camera module makes to open file-system screens: search, a cloud
 * directory (optionally located on a named file), a safe-box directory, a safe-box delete
 * confirmation, local image selection and a folder picker. The string in the annotation names the
 * provider class this interface is bound to. The interface holds no state.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

import android.app.Activity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

@Caller(value = "com.baidu.netdisk.component.filesystem.provider.FSOpenActivityApi")
public interface FSOpenActivityApiGen {
    
    void openSearchActivity(Activity activity);

    void openDir(Activity activity, CloudFile file);

    void openDirAndLocateFile(Activity activity, CloudFile cloudFile, String fileName);

    void openSafeBoxDir(Activity activity, CloudFile file);

    void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener listener);

    void openLocalImageSelectActivity(Activity activity, int count,
		int album_max_selected_count,
		boolean listenerDialog, boolean hideDeleteButton, boolean swipeBackEnable);

    /**
     * Each option is a separate argument. The boxed Boolean flags can carry null, while
     * hasSaveToRightNow is a primitive and cannot.
     */
    void startSelectFolderDialogActivity(Activity activity, int requestCode,
        String title, Boolean showHiddenFolders, Boolean showHiddenFiles,
        Boolean hasAllFileFunction, String hideFolderFids,
        String nullSelectHint, String rename, int counter,
        boolean hasSaveToRightNow, int operation, String cloneFiles,
        String cloneFilePaths, int fromDir
    );

}
