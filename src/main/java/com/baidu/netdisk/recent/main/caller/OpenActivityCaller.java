package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

/**
 * Facade over the FSOpenActivityApiGen proxy. The proxy is looked up on every call, and every
 * method is a no-op when create returns null, so the caller cannot tell whether a screen or dialog
 * actually opened.
 */
public final class OpenActivityCaller {

    /**
     * When no proxy is available, no dialog appears and dialogCtrListener is never invoked.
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

    public static void openDirAndLocateFile(Activity activity, CloudFile cloudFile, String str) {
        FSOpenActivityApiGen fsOpenActivityApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (fsOpenActivityApiGen != null) {
            fsOpenActivityApiGen.openDirAndLocateFile(activity, cloudFile, str);
        }
    }

    /**
     * The fifteen arguments are forwarded in this exact order. The three Boolean parameters are
     * boxed objects, so null can be passed through.
     */
    public static void startSelectFolderDialogActivity(Activity activity, int i, String str, Boolean boolean1, Boolean boolean2, Boolean boolean3, String str2, String str3, String str4, int i2, boolean z, int i3, String str5, String str6, int i4) {
        FSOpenActivityApiGen fsOpenActivityApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (fsOpenActivityApiGen != null) {
            fsOpenActivityApiGen.startSelectFolderDialogActivity(activity, i, str, boolean1, boolean2, boolean3, str2, str3, str4, i2, z, i3, str5, str6, i4);
        }
    }

    public static void openLocalImageSelectActivity(Activity activity, int i, int i2, boolean z, boolean z2, boolean z3) {
        FSOpenActivityApiGen fsOpenActivityApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
        if (fsOpenActivityApiGen != null) {
            fsOpenActivityApiGen.openLocalImageSelectActivity(activity, i, i2, z, z2, z3);
        }
    }

}
