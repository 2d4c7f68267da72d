/*
 * Forwards requests to open screens and dialogs to an FSOpenActivityApiGen implementation created
 * through CommunicationManager's proxy on every call. No method returns a value, so callers get no
 * signal when the API is unavailable and the request is dropped. Arguments go to the API unchanged
 * and in the same order. The class keeps no state, so the calls are independent.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

/**
 * Static entry points to {@link FSOpenActivityApiGen}. Calls do nothing when the API is not available.
 */
public final class OpenActivityApiBridge {

    /**
     * When the API is missing no dialog appears, and this bridge never calls dialogCtrListener
     * itself. A caller waiting on the listener would get nothing.
     */
    public static void showSafeBoxFileDeleteDialog(Activity context, DialogCtrListener dialogCtrListener) {
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (api != null) {
            api.showSafeBoxFileDeleteDialog(context, dialogCtrListener);
        }
    }

    /**
     * Does nothing without the API; there is no return value to check.
     */
    public static void openSearchActivity(Activity activity) {
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (api != null) {
            api.openSearchActivity(activity);
        }
    }

    /**
     * openDir and openSafeBoxDir take the same arguments but go to different API methods, so the
     * choice between them decides which directory screen is requested.
     */
    public static void openDir(Activity context, CloudFile dir) {
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (api != null) {
            api.openDir(context, dir);
        }
    }

    public static void openSafeBoxDir(Activity context, CloudFile dir) {
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (api != null) {
            api.openSafeBoxDir(context, dir);
        }
    }

    /**
     * selectFilePath is forwarded as given; it is not checked here.
     */
    public static void openDirAndLocateFile(Activity activity, CloudFile dir, String selectFilePath) {
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (api != null) {
            api.openDirAndLocateFile(activity, dir, selectFilePath);
        }
    }

    /**
     * All fifteen arguments are passed positionally in the order received. Several neighbours
     * share a type: the three Boolean objects, the String pair rightButtonText and
     * rightButtonText1, and the int ids. A swapped pair therefore compiles and goes unnoticed. The
     * Booleans are forwarded as given, with no null check here.
     */
    public static void startSelectFolderDialogActivity(Activity activity,
                                                       int requestCode,
                                                       String tag,
                                                       Boolean showCreateFolderButton,
                                                       Boolean showBackupFolder,
                                                       Boolean showFile,
                                                       String startPath,
                                                       String selectPath,
                                                       String rightButtonText,
                                                       int helpTextId,
                                                       boolean singleSelect,
                                                       int titleId,
                                                       String helpText,
                                                       String rightButtonText1,
                                                       int requestOfflineDownloadPath) {
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (api != null) {
            api.startSelectFolderDialogActivity(activity,
                    requestCode,
                    tag,
                    showCreateFolderButton,
                    showBackupFolder,
                    showFile,
                    startPath,
                    selectPath,
                    rightButtonText,
                    helpTextId,
                    singleSelect,
                    titleId,
                    helpText,
                    rightButtonText1,
                    requestOfflineDownloadPath);
        }
    }

    /**
     * The three booleans sit next to each other, so their order must match the API's parameters
     * exactly. Nothing is started when the API is unavailable.
     */
    public static void openLocalImageSelectActivity(Activity activity,
                                                    int requestCode,
                                                    int titleId,
                                                    boolean includeCameraDir,
                                                    boolean includeVideoDir,
                                                    boolean isSetTipNull) {
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (api != null) {
            api.openLocalImageSelectActivity(activity, requestCode, titleId, includeCameraDir, includeVideoDir, isSetTipNull);
        }
    }
}
