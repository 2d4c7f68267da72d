/*
 * Static wrappers start screens such as search, directory browsing and folder or image pickers
 * through an FSOpenActivityApiGen implementation obtained from CommunicationManager's proxy. Each
 * method does its own lookup, checks for null and forwards every argument in declaration order. No
 * field holds state, so calls may come in any order. When no implementation is provided the
 * request is skipped, and since each method returns void nothing tells the caller it happened.
 */
package com.baidu.netdisk.ufo.caller;

import android.app.Activity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

/**
 * Forwards activity requests to the {@link FSOpenActivityApiGen} component; does nothing when it is unavailable.
 */
public final class OpenActivityCaller {

    /**
     * Forwards a dialog request with the same signature as FileDialogCaller's method of this name,
     * but to FSOpenActivityApiGen rather than FSDialogApiGen.
     */
    public static void showSafeBoxFileDeleteDialog(Activity activity,
            DialogCtrListener componentCtrListener
    ) {
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (api != null) {
            api.showSafeBoxFileDeleteDialog(activity, componentCtrListener);
        }
    }

    public static void openSearchActivity(Activity context) {
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (api != null) {
            api.openSearchActivity(context);
        }
    }

    public static void openDir(Activity activity, CloudFile cloudFile) {
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (api != null) {
            api.openDir(activity, cloudFile);
        }
    }

    /**
     * Takes the same arguments as openDir; which screen opens depends only on which interface
     * method receives them, not on a flag.
     */
    public static void openSafeBoxDir(Activity activity, CloudFile cloudFile) {
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (api != null) {
            api.openSafeBoxDir(activity, cloudFile);
        }
    }

    /**
     * fileName travels alongside the directory's CloudFile; nothing here ties the name to that
     * directory, and a null name is forwarded as is.
     */
    public static void openDirAndLocateFile(Activity activity, CloudFile cloudFile,
            String fileName) {
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (api != null) {
            api.openDirAndLocateFile(activity, cloudFile, fileName);
        }
    }

    /**
     * canCreateFirst, cancelable and setProgress are boxed Booleans, so a caller may pass null and
     * it reaches the component unchanged; the primitive isMutiselect can never be null.
     */
    public static void startSelectFolderDialogActivity(Activity activity, int requestCode, String hint, Boolean canCreateFirst,
            Boolean cancelable,
            Boolean setProgress, String rootPath, String cedentials, String isFilePath, int showUploadMaxNumLimit,
            boolean isMutiselect, int parentPathToAllDirsIndex, String title, String keyDirs, int filterDirPosition) {
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (api != null) {
            // Fifteen arguments are forwarded by position. Several neighbours share a type, such
            // as rootPath, cedentials and isFilePath as Strings or the trailing ints, so a
            // misordered call still compiles.
            api.startSelectFolderDialogActivity(activity, requestCode, hint, canCreateFirst, cancelable, setProgress,
                    rootPath, cedentials, isFilePath, showUploadMaxNumLimit, isMutiselect, parentPathToAllDirsIndex,
                    title, keyDirs, filterDirPosition);
        }
    }

    /**
     * bmpShowSize and iMaxNum are plain ints with no range check here; zero or negative values go
     * straight through.
     */
    public static void openLocalImageSelectActivity(Activity activity, int bmpShowSize, int iMaxNum, boolean isSDLimit,
            boolean bShowFolder, boolean bIsVideo) {
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (api != null) {
            api.openLocalImageSelectActivity(activity, bmpShowSize, iMaxNum, isSDLimit, bShowFolder, bIsVideo);
        }
    }

}
