/*
 * Launches file-browsing, search, folder-selection and image-selection screens, plus one delete
 * dialog, through an FSOpenActivityApiGen implementation obtained from the CommunicationManager
 * proxy. Every method is void: it requests the api object, and if that is null the call silently
 * does nothing. In that case no Activity starts and no result arrives for any request code passed
 * in. Nothing is stored between calls.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

import android.app.Activity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

public final class OpenActivityCaller {

    /**
     * Same name and parameters as the method in FileDialogCaller, but this one goes through
     * FSOpenActivityApiGen rather than FSDialogApiGen, so the two call paths are independent here.
     */
    public static void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener listener) {
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (api != null) {
            api.showSafeBoxFileDeleteDialog(activity, listener);
        }
    }

    public static void openSearchActivity(final Activity activity) {
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (api != null) {
            api.openSearchActivity(activity);
        }
    }

    public static void openDir(final Activity activity, CloudFile cloudFile) {
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (api != null) {
            api.openDir(activity, cloudFile);
        }
    }

    public static void openSafeBoxDir(final Activity activity, CloudFile cloudFile) {
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (api != null) {
            api.openSafeBoxDir(activity, cloudFile);
        }
    }

    public static void openDirAndLocateFile(final Activity activity, CloudFile file, final String fileName) {
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (api != null) {
            api.openDirAndLocateFile(activity, file, fileName);
        }
    }

    /**
     * All fifteen arguments are forwarded positionally in declaration order. Neighbours often
     * share a type (three Boolean, six String, four int), so a misordered argument still compiles.
     * The Boolean values are boxed and passed on as they are, so a null given here reaches the api
     * unchanged.
     */
    public static void startSelectFolderDialogActivity(final Activity activity, final int requestCode,
            final String fileName, final Boolean openFromDriver, final Boolean portraitUpload,
            final Boolean isPlugin,
            final String defaultPath, final String plugin, final String tid,
            final int picNum, final boolean isSimpleImageUri, final int source, final String uid, final String planId, int folderType) {
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (api != null) {
            api.startSelectFolderDialogActivity(activity, requestCode, fileName, openFromDriver, portraitUpload,
                    isPlugin, defaultPath, plugin, tid, picNum, isSimpleImageUri, source, uid, planId, folderType);
        }
    }

    /**
     * limitNum and the three flags, including isN, go straight to the api; no range or consistency
     * check is made here.
     */
    public static void openLocalImageSelectActivity(Activity activity,
            int requestCode,
            int limitNum,
            boolean useNetImage,
            boolean isN,
            boolean isGallerySelectMode) {
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (api != null) {
            api.openLocalImageSelectActivity(activity, requestCode, limitNum, useNetImage, isN, isGallerySelectMode);
        }
    }
}
