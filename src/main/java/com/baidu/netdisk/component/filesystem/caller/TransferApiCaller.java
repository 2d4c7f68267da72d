/*
 * Static bridges for upload and download helpers: an m3u8 download dialog, an upload toast maker
 * chosen by error code and upload activity-result handling. They also cover an upload-start
 * notice, guide-request constants, a statistics URL lookup, the download thread-count setting and
 * its dialog. Each method gets an MTransferApiGen implementation from CommunicationManager's proxy
 * at call time and passes its arguments straight through. Without an implementation, booleans
 * become false, ints -1, objects and strings null, and void calls do nothing, so callers must
 * check for these defaults.
 */
package com.baidu.netdisk.component.filesystem.caller;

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
     * The four Object parameters pass through untyped, so no type or order checking happens here.
     * A false result also covers the case where there is no implementation.
     */
    public static boolean showM3u8FileDownloadDialog(Activity fragmentActivity,
                                              IM3u8PcsFileDownloadDialogCallback callback,
                                              ArrayList<CloudFile> selectedLists, ArrayList<CloudFile> allLists, Object first, Object second, Object third, Object fourth) {
        MTransferApiGen instance = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (instance != null) {
            return instance.showM3u8FileDownloadDialog(fragmentActivity, callback, selectedLists, allLists, first, second, third, fourth);
        }
        return false;
    }
    
   
    /**
     * errorCode is handed to the implementation as is. The result is null without an
     * implementation, so calls on it need a null check.
     */
    public static IUploadFilterable getUploadToastMaker(int errorCode) {
        MTransferApiGen instance = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (instance != null) {
            return instance.getUploadToastMaker(errorCode);
        }
        return null;
    }
    
    
    /**
     * requestCode, resultCode and data are forwarded unchanged, and without an implementation the
     * result is ignored by this call.
     */
    public static void handlerUploadActivityResult(BaseActivity baseActivity, int requestCode, int resultCode, Intent data) {
        MTransferApiGen instance = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (instance != null) {
            instance.handlerUploadActivityResult(baseActivity, requestCode, resultCode, data);
        }
    }
    
    
    /**
     * No range check happens here, so a count of zero or a negative count reaches the
     * implementation as given.
     */
    public static void notifyUploadStart(int transferTaskSize) {
        MTransferApiGen instance = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (instance != null) {
            instance.notifyUploadStart(transferTaskSize);
        }
    }
    
    
    public static String getGuideRequestGuideAction() {
        MTransferApiGen instance = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (instance != null) {
            return instance.getGuideRequestGuideAction();
        }
        return null;
    }

    public static String getGuideRequestConfigType()  {
        MTransferApiGen instance = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (instance != null) {
            return instance.getGuideRequestConfigType();
        }
        return null;
    }

    /**
     * Unlike the string guide constants above, which fall back to null, this int falls back to -1.
     */
    public static int getGuideRequestVideoUploadSelectAll()  {
        MTransferApiGen instance = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (instance != null) {
            return instance.getGuideRequestVideoUploadSelectAll();
        }
        return -1;
    }
    
    
    public static String getBusinessStaticsUrl(String key) {
        MTransferApiGen instance = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (instance != null) {
            return instance.getBusinessStaticsUrl(key);
        }
        return null;
    }
    
   
    /**
     * The thread count arrives as a String and is null without an implementation, so any parsing
     * must handle null first.
     */
    public static String getDownloadTaskThreadCount() {
        MTransferApiGen instance = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (instance != null) {
            return instance.getDownloadTaskThreadCount();
        }
        return null;
    }
    
    
    /**
     * Returns the dialog from the implementation, or null without one; in that case no dialog
     * appears and dismissCallBack is never called.
     */
    public static DialogFragment showDownloadCountSettingDialog(IDownloadDialogDismissCallBack dismissCallBack) {
        MTransferApiGen instance = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (instance != null) {
            return instance.showDownloadCountSettingDialog(dismissCallBack);
        }
        return null;
    }
}
