/*
 * Forwards every transfer-related request to an MTransferApiGen instance obtained from
 * CommunicationManager's proxy. Each method asks for that instance anew on every call, so no
 * reference is kept between calls and the methods can be called in any order. When an instance is
 * returned, the arguments go through unchanged and its result is returned as is. When create
 * yields null, each method falls back to a fixed value: false, null or -1, or it does nothing for
 * the void methods.
 */
package com.baidu.netdisk.component.preview.caller;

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
     * Returns false when no proxy is available, so a false result can mean either that case or
     * that the implementation returned false. All eight arguments, including the Object ones, are
     * passed through untouched.
     */
    public static boolean showM3u8FileDownloadDialog(Activity activity,
            IM3u8PcsFileDownloadDialogCallback callBack,
            ArrayList<CloudFile> dlinkCfs, ArrayList<CloudFile> vipDownloadCfs,
            Object x, Object y, Object z, Object extra) {
        MTransferApiGen proxy = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if(proxy != null) {
            return proxy.showM3u8FileDownloadDialog(activity, callBack, dlinkCfs, vipDownloadCfs, x, y, z, extra);
        }
        return false;
    }
    
    /**
     * A null result means either that no proxy was available or that the implementation returned
     * null, so callers must null-check before filtering. The threshold is forwarded as given.
     */
    public static IUploadFilterable getUploadToastMaker(int toastThreshold) {
        MTransferApiGen proxy = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if(proxy != null) {
            return proxy.getUploadToastMaker(toastThreshold);
        }
        return null;
    }
    
    /**
     * Without a proxy the activity result is dropped silently, and this class keeps nothing that
     * would let it be delivered again later.
     */
    public static void handlerUploadActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data) {
        MTransferApiGen proxy = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if(proxy != null) {
            proxy.handlerUploadActivityResult(activity, requestCode, resultCode, data);
        }
    }
    
    public static void notifyUploadStart(int clickSource) {
        MTransferApiGen proxy = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if(proxy != null) {
            proxy.notifyUploadStart(clickSource);
        }
    }
    
    public static String getGuideRequestGuideAction() {
        MTransferApiGen proxy = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if(proxy != null) {
            return proxy.getGuideRequestGuideAction();
        }
        return null;
    }
    
    public static String getGuideRequestConfigType() {
        MTransferApiGen proxy = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if(proxy != null) {
            return proxy.getGuideRequestConfigType();
        }
        return null;
    }
    
    /**
     * Returns -1 when no proxy is available. Unlike the String getters here, this int return
     * cannot carry null, so -1 is the only sign of that case.
     */
    public static int getGuideRequestVideoUploadSelectAll() {
        MTransferApiGen proxy = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if(proxy != null) {
            return proxy.getGuideRequestVideoUploadSelectAll();
        }
        return -1;
    }
    
    public static String getBusinessStaticsUrl(String functionName) {
        MTransferApiGen proxy = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if(proxy != null) {
            return proxy.getBusinessStaticsUrl(functionName);
        }
        return null;
    }
    
    /**
     * The count comes back as a String, or as null without a proxy, so any caller that parses it
     * must handle null before converting it to a number.
     */
    public static String getDownloadTaskThreadCount() {
        MTransferApiGen proxy = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if(proxy != null) {
            return proxy.getDownloadTaskThreadCount();
        }
        return null;
    }
    
    /**
     * Returns the proxy's DialogFragment, or null without showing anything. The callback is only
     * handed on and is never invoked in this method.
     */
    public static DialogFragment showDownloadCountSettingDialog(IDownloadDialogDismissCallBack callback) {
        MTransferApiGen proxy = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if(proxy != null) {
            return proxy.showDownloadCountSettingDialog(callback);
        }
        return null;
    }
}
