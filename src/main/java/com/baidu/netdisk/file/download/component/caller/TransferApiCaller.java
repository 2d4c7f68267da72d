/*
 * Routes transfer-related dialogs, upload handling and configuration lookups to an MTransferApiGen
 * implementation that the CommunicationManager proxy supplies on every call. Each method forwards
 * its arguments unchanged and returns the implementation's result directly, so any required order
 * between calls is set by that implementation, not here. If the proxy returns null, the boolean
 * result becomes false, int results -1, object and string results null, and the two void methods
 * do nothing.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.transfer.base.IUploadFilterable;
import com.baidu.netdisk.ui.transfer.IM3u8PcsFileDownloadDialogCallback;

import java.util.ArrayList;

public final class TransferApiCaller {

    /**
     * The four Object parameters are passed through untyped, so nothing at compile time ties them
     * to what the implementation expects.
     */
    public static boolean showM3u8FileDownloadDialog(Activity activity,
            IM3u8PcsFileDownloadDialogCallback callback, ArrayList<CloudFile> files, ArrayList<CloudFile> m3u8Files, java.lang.Object extra1, java.lang.Object extra2, java.lang.Object extra3, java.lang.Object extra4) {
        MTransferApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (api != null) {
            return api.showM3u8FileDownloadDialog(activity, callback, files, m3u8Files, extra1, extra2, extra3, extra4);
        } else {
            // false is returned both when no implementation exists and when the implementation
            // itself returns false, so the caller sees the two cases as the same.
            return false;
        }
    }

    public static IUploadFilterable getUploadToastMaker(int type) {
        MTransferApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (api != null) {
            return api.getUploadToastMaker(type);
        } else {
            return null;
        }
    }

    /**
     * With no implementation the activity result is dropped without notice, so nothing handles
     * that requestCode.
     */
    public static void handlerUploadActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data) {
        MTransferApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (api != null) {
            api.handlerUploadActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public static void notifyUploadStart(int count) {
        MTransferApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (api != null) {
            api.notifyUploadStart(count);
        }
    }

    public static java.lang.String getGuideRequestGuideAction() {
        MTransferApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (api != null) {
            return api.getGuideRequestGuideAction();
        } else {
            return null;
        }
    }

    public static java.lang.String getGuideRequestConfigType() {
        MTransferApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (api != null) {
            return api.getGuideRequestConfigType();
        } else {
            return null;
        }
    }

    public static int getGuideRequestVideoUploadSelectAll() {
        MTransferApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (api != null) {
            return api.getGuideRequestVideoUploadSelectAll();
        } else {
            // The -1 fallback is the only way for a caller to detect that no implementation
            // answered.
            return -1;
        }
    }

    public static java.lang.String getBusinessStaticsUrl(java.lang.String url) {
        MTransferApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (api != null) {
            return api.getBusinessStaticsUrl(url);
        } else {
            return null;
        }
    }

    /**
     * The count comes back as a String, not a number, and is null with no implementation, so
     * parsing it, for example with Integer.parseInt, needs a null check first.
     */
    public static java.lang.String getDownloadTaskThreadCount() {
        MTransferApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (api != null) {
            return api.getDownloadTaskThreadCount();
        } else {
            return null;
        }
    }

    public static DialogFragment showDownloadCountSettingDialog(IDownloadDialogDismissCallBack callBack) {
        MTransferApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (api != null) {
            return api.showDownloadCountSettingDialog(callBack);
        } else {
            // A null DialogFragment means nothing was created, and callBack is then passed
            // nowhere, so callers should not wait for it to be invoked.
            return null;
        }
    }

}
