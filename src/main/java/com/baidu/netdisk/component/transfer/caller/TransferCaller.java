/*
 * Exposes upload, download and guide-request operations of an MTransferApiGen proxy, which it
 * obtains from CommunicationManager on every call and never stores. Each method forwards its
 * arguments as given and returns the proxy's result. With no proxy, boolean results fall back to
 * false and int results to -1. String, IUploadFilterable and DialogFragment results fall back to
 * null, and void calls are skipped.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.transfer.base.IUploadFilterable;
import com.baidu.netdisk.ui.transfer.IM3u8PcsFileDownloadDialogCallback;

import java.util.ArrayList;

public final class TransferCaller {

    /**
     * The four trailing parameters are typed Object, so Java type checking puts no limit on what
     * is passed. A false result also covers the case where no proxy is found.
     */
    public static boolean showM3u8FileDownloadDialog(Activity activity, IM3u8PcsFileDownloadDialogCallback callback, ArrayList<CloudFile> netdiskParamList, ArrayList<CloudFile> selectList, Object extFrom, Object subExtFrom, Object view, Object transactionId) {
        MTransferApiGen proxy = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (proxy != null) {
            return proxy.showM3u8FileDownloadDialog(activity, callback, netdiskParamList, selectList, extFrom, subExtFrom, view, transactionId);
        }
        return false;
    }

    /**
     * Returns null without a proxy, so callers must check the result before using it.
     */
    public static IUploadFilterable getUploadToastMaker(int actionType) {
        MTransferApiGen proxy = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (proxy != null) {
            return proxy.getUploadToastMaker(actionType);
        }
        return null;
    }

    /**
     * requestCode, resultCode and data are passed straight through, so they must be the values the
     * activity received; with no proxy the result is ignored.
     */
    public static void handlerUploadActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data) {
        MTransferApiGen proxy = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (proxy != null) {
            proxy.handlerUploadActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public static void notifyUploadStart(int actionType) {
        MTransferApiGen proxy = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (proxy != null) {
            proxy.notifyUploadStart(actionType);
        }
    }

    /**
     * Returns null without a proxy, which callers must handle before using the value, for example
     * as an action string.
     */
    public static String getGuideRequestGuideAction() {
        MTransferApiGen proxy = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (proxy != null) {
            return proxy.getGuideRequestGuideAction();
        }
        return null;
    }

    public static String getGuideRequestConfigType() {
        MTransferApiGen proxy = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (proxy != null) {
            return proxy.getGuideRequestConfigType();
        }
        return null;
    }

    /**
     * -1 is returned when no proxy is found.
     */
    public static int getGuideRequestVideoUploadSelectAll() {
        MTransferApiGen proxy = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (proxy != null) {
            return proxy.getGuideRequestVideoUploadSelectAll();
        }
        return -1;
    }

    /**
     * logId is forwarded unchanged; the URL is built by the proxy, and null comes back when there
     * is none.
     */
    public static String getBusinessStaticsUrl(String logId) {
        MTransferApiGen proxy = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (proxy != null) {
            return proxy.getBusinessStaticsUrl(logId);
        }
        return null;
    }

    /**
     * The thread count comes back as a String, or null without a proxy, so a caller parsing it as
     * a number needs a null check first.
     */
    public static String getDownloadTaskThreadCount() {
        MTransferApiGen proxy = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (proxy != null) {
            return proxy.getDownloadTaskThreadCount();
        }
        return null;
    }

    /**
     * Returns the DialogFragment from the proxy, or null without one; in that case this method
     * never invokes the dismiss callback.
     */
    public static DialogFragment showDownloadCountSettingDialog(IDownloadDialogDismissCallBack callback) {
        MTransferApiGen proxy = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (proxy != null) {
            return proxy.showDownloadCountSettingDialog(callback);
        }
        return null;
    }
}
