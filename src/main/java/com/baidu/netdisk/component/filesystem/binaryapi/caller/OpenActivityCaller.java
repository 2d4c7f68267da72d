/*
 * Launches other screens and dialogs (search, directory views, safe-box views, folder and image
 * pickers) through the FSOpenActivityApiGen implementation that CommunicationManager's proxy
 * creates. Every method is void and checks create's result for null. With no implementation the
 * request is dropped without an error, so callers cannot learn from the call whether anything
 * opened. Arguments pass through unchanged, and the class keeps no state.
 */
package com.baidu.netdisk.component.filesystem.binaryapi.caller;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

/**
 * 打开其他activity caller
 */
public final class OpenActivityCaller {

    /**
     * With no implementation the dialog never shows and the listener is never handed over, so it
     * receives no callback from this call.
     */
    public static void showSafeBoxFileDeleteDialog(@NonNull Activity activity, @NonNull DialogCtrListener listener) {
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (api != null) {
            api.showSafeBoxFileDeleteDialog(activity, listener);
        }
    }

    /**
     * 跳转到搜索页面
     *
     * @param activity 当前页面
     */
    public static void openSearchActivity(@NonNull Activity activity) {
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (api != null) {
            api.openSearchActivity(activity);
        }
    }

    /**
     * openDir, openSafeBoxDir and openDirAndLocateFile share the same lookup; only
     * openDirAndLocateFile also forwards a path.
     */
    public static void openDir(@NonNull Activity activity, @NonNull CloudFile file) {
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (api != null) {
            api.openDir(activity, file);
        }
    }

    public static void openSafeBoxDir(@NonNull Activity activity, @NonNull CloudFile file) {
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (api != null) {
            api.openSafeBoxDir(activity, file);
        }
    }

    /**
     * filePath is passed alongside cloudFile without any check here that it lies under that
     * directory.
     */
    public static void openDirAndLocateFile(@NonNull Activity activity,
                                            @NonNull CloudFile cloudFile,
                                            @NonNull String filePath) {
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (api != null) {
            api.openDirAndLocateFile(activity, cloudFile, filePath);
        }
    }

    /**
     * open选择文件目录的界面
     */
    public static void startSelectFolderDialogActivity(@NonNull Activity activity,
                                                       int requestCode,
                                                       @NonNull String app,
                                                       @NonNull Boolean extraInfo,
                                                       @NonNull Boolean filter,
                                                       @NonNull Boolean defaultPath,
                                                       @NonNull String sourcePath,
                                                       @NonNull String hint,
                                                       @NonNull String maxLimit,
                                                       int showFileList,
                                                       boolean intFrom,
                                                       int atype,
                                                       @NonNull String xpackage,
                                                       @NonNull String right_msg,
                                                       int ui_style) {
        // All fifteen arguments reach the implementation in declared order with no checks.
        // maxLimit stays a String, and the three Boolean flags are forwarded as given.
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (api != null) {
            api.startSelectFolderDialogActivity(activity, requestCode, app, extraInfo, filter, defaultPath,
                    sourcePath, hint, maxLimit, showFileList, intFrom, atype, xpackage, right_msg, ui_style);
        }
    }

    public static void openLocalImageSelectActivity(@NonNull Activity activity,
                                                    int requestCode,
                                                    int limitCount,
                                                    boolean clickClose,
                                                    boolean showCamera,
                                                    boolean showVideo) {
        // limitCount and requestCode are forwarded unchecked, so a zero or negative limit reaches
        // the implementation. With no implementation, no picker opens and no result returns for
        // requestCode.
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (api != null) {
            api.openLocalImageSelectActivity(activity, requestCode, limitCount, clickClose, showCamera, showVideo);
        }
    }
}
