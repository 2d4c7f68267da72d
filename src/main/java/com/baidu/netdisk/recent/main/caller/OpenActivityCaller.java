/*
 * Sends navigation requests from this module to an FSOpenActivityApiGen implementation that
 * CommunicationManager's proxy creates on each call. These requests open cloud directories,
 * search, a safe-box delete dialog, a folder-selection dialog and a local image picker. Every
 * method is void and forwards its arguments unchanged. If create returns null the call silently
 * does nothing: no screen opens, no dialog shows and no result arrives for any request code.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

/**
 * Stateless; the implementation is looked up afresh inside each method.
 */
public final class OpenActivityCaller {

    /**
     * On fallback no dialog is shown, and this method never calls dialogCtrListener, so code
     * waiting on that listener gets no callback.
     */
    public static void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener dialogCtrListener) {
        FSOpenActivityApiGen fsOpenActivityApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (fsOpenActivityApiGen != null) {
            fsOpenActivityApiGen.showSafeBoxFileDeleteDialog(activity, dialogCtrListener);
        }
    }

    public static void openSearchActivity(Activity activity) {
        FSOpenActivityApiGen fsOpenActivityApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (fsOpenActivityApiGen != null) {
            fsOpenActivityApiGen.openSearchActivity(activity);
        }
    }

    /**
     * The two directory openers differ only in which proxy method receives the CloudFile; both
     * pass it through without checks.
     */
    public static void openDir(Activity activity, CloudFile cloudFile) {
        FSOpenActivityApiGen fsOpenActivityApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (fsOpenActivityApiGen != null) {
            fsOpenActivityApiGen.openDir(activity, cloudFile);
        }
    }

    public static void openSafeBoxDir(Activity activity, CloudFile cloudFile) {
        FSOpenActivityApiGen fsOpenActivityApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (fsOpenActivityApiGen != null) {
            fsOpenActivityApiGen.openSafeBoxDir(activity, cloudFile);
        }
    }

    /**
     * filePath is forwarded as given, so the implementation receives both the directory and the
     * file to locate in one call.
     */
    public static void openDirAndLocateFile(Activity activity, CloudFile cloudFile, String filePath) {
        FSOpenActivityApiGen fsOpenActivityApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (fsOpenActivityApiGen != null) {
            fsOpenActivityApiGen.openDirAndLocateFile(activity, cloudFile, filePath);
        }
    }

    /**
     * Forwards fifteen arguments in exactly this order. The three allow flags are boxed Booleans
     * and are passed on without unboxing, so a null flag does not fail in this method. requestCode
     * gets no result when no implementation is found.
     */
    public static void startSelectFolderDialogActivity(Activity activity, int requestCode, String actionType, Boolean allowNormal, Boolean allowWork, Boolean allowEnterprise, String cid, String enterpriseName, String fileInfo, int fileCount, boolean allImage, int selectSpaceTypeValue, String tabInfo, String targetDirPath, int targetDirTab) {
        FSOpenActivityApiGen fsOpenActivityApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (fsOpenActivityApiGen != null) {
            fsOpenActivityApiGen.startSelectFolderDialogActivity(activity, requestCode, actionType, allowNormal, allowWork, allowEnterprise, cid, enterpriseName, fileInfo, fileCount, allImage, selectSpaceTypeValue, tabInfo, targetDirPath, targetDirTab);
        }
    }

    /**
     * maxCount and the filter flags reach the implementation unchanged; on fallback nothing opens
     * and requestId never comes back.
     */
    public static void openLocalImageSelectActivity(Activity activity, int requestId, int maxCount, boolean filterLive, boolean filterGif, boolean isShowFilterTipDialog) {
        FSOpenActivityApiGen fsOpenActivityApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (fsOpenActivityApiGen != null) {
            fsOpenActivityApiGen.openLocalImageSelectActivity(activity, requestId, maxCount, filterLive, filterGif, isShowFilterTipDialog);
        }
    }

}
