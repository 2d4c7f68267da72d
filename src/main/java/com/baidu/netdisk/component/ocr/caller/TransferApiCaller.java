/*
 * Static facade for the transfer component: every method asks CommunicationManager's singleton
 * proxy to create an MTransferApiGen instance at call time and forwards its arguments unchanged.
 * When create returns null, each method falls back instead of throwing: false for the boolean
 * method, -1 for the int method, null for object results, and nothing at all for void methods. No
 * instance is cached, so the lookup repeats on every call and callers need no setup order here.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.transfer.base.IUploadFilterable;
import com.baidu.netdisk.ui.transfer.IM3u8PcsFileDownloadDialogCallback;

import java.util.ArrayList;

/** component#transfer API
 */
public final class TransferApiCaller {
    /**
     * Returns false when no implementation resolves, so the dialog is not shown; the four extra
     * Object arguments are passed through in order with no type check here.
     */
    public static boolean showM3u8FileDownloadDialog(final Activity activity, final IM3u8PcsFileDownloadDialogCallback callback, ArrayList<CloudFile> cloudFiles, ArrayList<CloudFile> parentfiles, Object firstExtra, Object secondExtra, Object thirdExtra, Object fourthExtra) {
        MTransferApiGen gen=CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if(gen!=null) {
            return gen.showM3u8FileDownloadDialog(activity,callback,cloudFiles,parentfiles,firstExtra,secondExtra,thirdExtra,fourthExtra);
        }
        return false;
    }
    public static IUploadFilterable getUploadToastMaker(int toastType) {
        MTransferApiGen gen=CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if(gen!=null) {
            return gen.getUploadToastMaker(toastType);
        }
        return null;
    }
    /**
     * Meant to be forwarded from an activity's result handling; if nothing resolves, the result is
     * dropped without any error.
     */
    public static void handlerUploadActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent intent) {
        MTransferApiGen gen=CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if(gen!=null) {
            gen.handlerUploadActivityResult(activity,requestCode,resultCode,intent);
        }
    }
    public static void notifyUploadStart(int uploadType) {
        MTransferApiGen gen=CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if(gen!=null) {
            gen.notifyUploadStart(uploadType);
        }
    }
    public static String getGuideRequestGuideAction() {
        MTransferApiGen gen=CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if(gen!=null) {
            return gen.getGuideRequestGuideAction();
        }
        return null;
    }
    public static String getGuideRequestConfigType() {
        MTransferApiGen gen=CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if(gen!=null) {
            return gen.getGuideRequestConfigType();
        }
        return null;
    }
    /**
     * -1 is the fallback when unresolved, so callers reading this as a flag must handle that value
     * alongside the implementation's own results.
     */
    public static int getGuideRequestVideoUploadSelectAll() {
        MTransferApiGen gen=CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if(gen!=null) {
            return gen.getGuideRequestVideoUploadSelectAll();
        }
        return -1;
    }
    public static String getBusinessStaticsUrl(String key) {
        MTransferApiGen gen=CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if(gen!=null) {
            return gen.getBusinessStaticsUrl(key);
        }
        return null;
    }
    /**
     * The count comes back as a String and is null when unresolved, so callers must null-check
     * before parsing it as a number.
     */
    public static String getDownloadTaskThreadCount() {
        MTransferApiGen gen=CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if(gen!=null) {
            return gen.getDownloadTaskThreadCount();
        }
        return null;
    }
    /**
     * Returns null both when unresolved and whenever the implementation returns none, so callers
     * cannot rely on holding a dialog reference.
     */
    public static DialogFragment showDownloadCountSettingDialog(IDownloadDialogDismissCallBack dismissCallBack) {
        MTransferApiGen gen=CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if(gen!=null) {
            return gen.showDownloadCountSettingDialog(dismissCallBack);
        }
        return null;
    }
}
