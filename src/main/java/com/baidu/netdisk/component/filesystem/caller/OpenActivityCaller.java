/*
 * Static wrappers that open screens and dialogs of the file-system component from other modules.
 * Each method fetches an FSOpenActivityApiGen implementation through the CommunicationManager
 * singleton's proxy on every call and forwards its arguments unchanged. When the proxy yields
 * null, the call silently does nothing.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

public final class OpenActivityCaller {
    /**
     * The listener is only forwarded. If no implementation is obtained, no dialog is shown by this
     * call and this method never invokes the listener.
     */
    public static void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener listener) {
        FSOpenActivityApiGen instance = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (instance != null) {
            instance.showSafeBoxFileDeleteDialog(activity, listener);
        }
    }

    public static void openSearchActivity(Activity activity) {
        FSOpenActivityApiGen instance = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (instance != null) {
            instance.openSearchActivity(activity);
        }
    }

    public static void openDir(Activity activity, CloudFile cloudFile) {
        FSOpenActivityApiGen instance = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (instance != null) {
            instance.openDir(activity, cloudFile);
        }
    }

    public static void openSafeBoxDir(Activity activity, CloudFile cloudFile) {
        FSOpenActivityApiGen instance = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (instance != null) {
            instance.openSafeBoxDir(activity, cloudFile);
        }
    }

    /**
     * locatePath is forwarded unchecked, so a null or empty value reaches the implementation as
     * given.
     */
    public static void openDirAndLocateFile(Activity activity, CloudFile cloudFile, String locatePath) {
        FSOpenActivityApiGen instance = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (instance != null) {
            instance.openDirAndLocateFile(activity, cloudFile, locatePath);
        }
    }

    /**
     * All fifteen arguments are forwarded positionally in the same order, and several share a type
     * (String, Boolean, int), so a swap compiles silently. The three boxed Boolean flags are not
     * unboxed here, so a null passes through to the implementation, whereas fourthFlag is a
     * primitive.
     */
    public static void startSelectFolderDialogActivity(Activity activity, int requestCode, String firstText, Boolean firstFlag, Boolean secondFlag, Boolean thirdFlag, String secondText, String thirdText, String fourthText, int firstValue, boolean fourthFlag, int secondValue, String fifthText, String sixthText, int thirdValue) {
        FSOpenActivityApiGen instance = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (instance != null) {
            instance.startSelectFolderDialogActivity(activity, requestCode, firstText, firstFlag, secondFlag, thirdFlag, secondText, thirdText, fourthText, firstValue, fourthFlag, secondValue, fifthText, sixthText, thirdValue);
        }
    }

    /**
     * maxCount and the three flags go through without range checks, so a zero or negative maxCount
     * reaches the implementation unchanged.
     */
    public static void openLocalImageSelectActivity(Activity activity, int requestCode, int maxCount, boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
        FSOpenActivityApiGen instance = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (instance != null) {
            instance.openLocalImageSelectActivity(activity, requestCode, maxCount, firstFlag, secondFlag, thirdFlag);
        }
    }
}
