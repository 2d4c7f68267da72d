/*
 * Gives other modules static entry points for opening pages and dialogs of the file module. Each
 * method asks CommunicationManager's proxy for an FSOpenActivityApiGen and, if one is created,
 * forwards its arguments unchanged. Every method is void, so with no implementation a call does
 * nothing. The caller gets no signal that no page or dialog was shown.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

/**
 * 打开页面API
 * @file OpenActivityApiCaller
 **/
public final class OpenActivityApiCaller {
    
    /**
     * With no implementation no dialog is shown, so dialogCtrListener is never called from this
     * path. A caller waiting on it to continue will not be told.
     */
    public static void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener dialogCtrListener) {
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (api != null) {
            api.showSafeBoxFileDeleteDialog(activity, dialogCtrListener);
        }
    }
    
    public static void openSearchActivity(Activity activity) {
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (api != null) {
            api.openSearchActivity(activity);
        }
    }
    
    public static void openDir(Activity activity, CloudFile cloudFile) {
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (api != null) {
            api.openDir(activity, cloudFile);
        }
    }
    
    public static void openSafeBoxDir(Activity activity, CloudFile cloudFile) {
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (api != null) {
            api.openSafeBoxDir(activity, cloudFile);
        }
    }
    
    /**
     * Neither cloudFile nor key is checked for null here; both go to the implementation as given.
     */
    public static void openDirAndLocateFile(Activity activity, CloudFile cloudFile, String key) {
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (api != null) {
            api.openDirAndLocateFile(activity, cloudFile, key);
        }
    }
    
    /**
     * isUnify, isSelectFile and isSelectDownload are boxed Booleans, so null can be passed and
     * reaches the implementation unchanged. isHideBackUpFolder and the int counts are primitives
     * and always carry a value.
     */
    public static void startSelectFolderDialogActivity(Activity activity, int localStorageErrorCode, String prepareSendPath, Boolean isUnify, Boolean isSelectFile, Boolean isSelectDownload, String startOpenPath, String fileName, String confirmText, int currentPageType, boolean isHideBackUpFolder, int fileCount, String source, String srcKey, int limitCount) {
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (api != null) {
            api.startSelectFolderDialogActivity(activity, localStorageErrorCode, prepareSendPath, isUnify, isSelectFile, isSelectDownload, startOpenPath, fileName, confirmText, currentPageType, isHideBackUpFolder, fileCount, source, srcKey, limitCount);
        }
    }
    
    /**
     * requestCode, dstDirId and the three display flags are forwarded unchanged.
     */
    public static void openLocalImageSelectActivity(Activity activity, int requestCode, int dstDirId, boolean showHeaderFirst, boolean multiSelect, boolean showCameraItem) {
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (api != null) {
            api.openLocalImageSelectActivity(activity, requestCode, dstDirId, showHeaderFirst, multiSelect, showCameraItem);
        }
    }
}
