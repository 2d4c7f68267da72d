/*
 * Forwards transfer requests (download dialogs, upload notifications, guide and configuration
 * lookups) to an MTransferApiGen proxy created through CommunicationManager. Each method resolves
 * the proxy again on every call and keeps no state of its own. When the proxy is null, void
 * methods do nothing and value-returning ones fall back to a fixed default: false for the dialog
 * method, -1 for the int lookup and null for every object or String result.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.transfer.base.IUploadFilterable;
import com.baidu.netdisk.ui.transfer.IM3u8PcsFileDownloadDialogCallback;

import java.util.ArrayList;

/**
 * TransferModule 的API调用者
 */
public final class TransferApiCaller {

    /**
     * Passes all eight arguments through in order; the four Object extras are untyped here, so
     * their meaning and expected types are set by the proxy implementation, not by this method.
     * Returns false when no proxy exists.
     */
    public static boolean showM3u8FileDownloadDialog(
            Activity activity,
            IM3u8PcsFileDownloadDialogCallback callback,
            ArrayList<CloudFile> files,
            ArrayList<CloudFile> plainFiles,
            Object firstExtra,
            Object secondExtra,
            Object thirdExtra,
            Object fourthExtra) {
        boolean ret = false;
        MTransferApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MTransferApiGen.class);
        if (api != null) {
            ret = api.showM3u8FileDownloadDialog(
                        activity,
                        callback,
                        files,
                        plainFiles,
                        firstExtra,
                        secondExtra,
                        thirdExtra,
                        fourthExtra);
        }
        return ret;
    }

    /**
     * Returns null when no proxy is available; callers using the result must guard against it.
     */
    public static IUploadFilterable getUploadToastMaker(
            int type) {
        IUploadFilterable ret = null;
        MTransferApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MTransferApiGen.class);
        if (api != null) {
            ret = api.getUploadToastMaker(
                        type);
        }
        return ret;
    }

    /**
     * Forwards the activity-result triple unchanged; nothing is done when the proxy is missing.
     */
    public static void handlerUploadActivityResult(
            BaseActivity activity,
            int requestCode,
            int resultCode,
            Intent data) {
        MTransferApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MTransferApiGen.class);
        if (api != null) {
            api.handlerUploadActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public static void notifyUploadStart(int type) {
        MTransferApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MTransferApiGen.class);
        if (api != null) {
            api.notifyUploadStart(type);
        }
    }

    public static String getGuideRequestGuideAction() {
        String ret = null;
        MTransferApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MTransferApiGen.class);
        if (api != null) {
            ret = api.getGuideRequestGuideAction(
                    );
        }
        return ret;
    }

    public static String getGuideRequestConfigType() {
        String ret = null;
        MTransferApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MTransferApiGen.class);
        if (api != null) {
            ret = api.getGuideRequestConfigType(
                    );
        }
        return ret;
    }

    /**
     * Falls back to -1 when no proxy exists, so a caller comparing the result against 0 or 1 will
     * see neither in that case.
     */
    public static int getGuideRequestVideoUploadSelectAll() {
        int ret = -1;
        MTransferApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MTransferApiGen.class);
        if (api != null) {
            ret = api.getGuideRequestVideoUploadSelectAll(
                    );
        }
        return ret;
    }

    /**
     * Looks up a URL by key through the proxy; a missing proxy yields null regardless of the key.
     */
    public static String getBusinessStaticsUrl(
            String key) {
        String ret = null;
        MTransferApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MTransferApiGen.class);
        if (api != null) {
            ret = api.getBusinessStaticsUrl(
                        key);
        }
        return ret;
    }

    /**
     * The thread count comes back as a String, not a number, so callers parse it themselves and
     * must handle null when the proxy is missing.
     */
    public static String getDownloadTaskThreadCount() {
        String ret = null;
        MTransferApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MTransferApiGen.class);
        if (api != null) {
            ret = api.getDownloadTaskThreadCount(
                    );
        }
        return ret;
    }

    /**
     * Returns the DialogFragment from the proxy, or null when none exists; the dismiss callback is
     * handed over as is.
     */
    public static DialogFragment showDownloadCountSettingDialog(
            IDownloadDialogDismissCallBack callBack) {
        DialogFragment ret = null;
        MTransferApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MTransferApiGen.class);
        if (api != null) {
            ret = api.showDownloadCountSettingDialog(
                        callBack);
        }
        return ret;
    }
}
