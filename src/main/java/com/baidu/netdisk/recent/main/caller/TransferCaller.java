/*
 * Routes upload and download work to an MTransferApiGen implementation created by
 * CommunicationManager's proxy on every call. This covers the m3u8 download dialog, upload toast
 * makers, upload activity results, upload start notices, guide request keys, a statistics URL, the
 * download thread count and its settings dialog. Each method does its own lookup and null check,
 * with no shared state. Without an implementation, booleans fall back to false and ints to -1;
 * strings, IUploadFilterable and DialogFragment fall back to null, and void calls are ignored.
 */
package com.baidu.netdisk.recent.main.caller;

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
     * The four Object parameters pass through untyped, so no type checking happens here. A false
     * result also means that no implementation was found.
     */
    public static boolean showM3u8FileDownloadDialog(Activity mActivity, IM3u8PcsFileDownloadDialogCallback mDialogCallback, ArrayList<CloudFile> m3u8Files, ArrayList<CloudFile> pcsFiles, Object operationProgress, Object operationLoadingText, Object operationToastText, Object operationToastTextRes) {
        MTransferApiGen mTransferApiGen = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (mTransferApiGen != null) {
            return mTransferApiGen.showM3u8FileDownloadDialog(mActivity, mDialogCallback, m3u8Files, pcsFiles, operationProgress, operationLoadingText, operationToastText, operationToastTextRes);
        }
        return false;
    }

    /**
     * type is passed on unchecked, and null comes back when no implementation exists, so check the
     * result before use.
     */
    public static IUploadFilterable getUploadToastMaker(int type) {
        MTransferApiGen mTransferApiGen = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (mTransferApiGen != null) {
            return mTransferApiGen.getUploadToastMaker(type);
        }
        return null;
    }

    /**
     * requestCode, resultCode and data are forwarded as received; without an implementation the
     * result is discarded.
     */
    public static void handlerUploadActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data) {
        MTransferApiGen mTransferApiGen = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (mTransferApiGen != null) {
            mTransferApiGen.handlerUploadActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public static void notifyUploadStart(int type) {
        MTransferApiGen mTransferApiGen = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (mTransferApiGen != null) {
            mTransferApiGen.notifyUploadStart(type);
        }
    }

    public static String getGuideRequestGuideAction() {
        MTransferApiGen mTransferApiGen = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (mTransferApiGen != null) {
            return mTransferApiGen.getGuideRequestGuideAction();
        }
        return null;
    }

    public static String getGuideRequestConfigType() {
        MTransferApiGen mTransferApiGen = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (mTransferApiGen != null) {
            return mTransferApiGen.getGuideRequestConfigType();
        }
        return null;
    }

    public static int getGuideRequestVideoUploadSelectAll() {
        MTransferApiGen mTransferApiGen = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (mTransferApiGen != null) {
            return mTransferApiGen.getGuideRequestVideoUploadSelectAll();
        }
        return -1;
    }

    public static String getBusinessStaticsUrl(String position) {
        MTransferApiGen mTransferApiGen = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (mTransferApiGen != null) {
            return mTransferApiGen.getBusinessStaticsUrl(position);
        }
        return null;
    }

    /**
     * The thread count comes back as a String rather than a number, so callers parse it themselves
     * and must handle null.
     */
    public static String getDownloadTaskThreadCount() {
        MTransferApiGen mTransferApiGen = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (mTransferApiGen != null) {
            return mTransferApiGen.getDownloadTaskThreadCount();
        }
        return null;
    }

    /**
     * Building and showing the dialog is left to the implementation. When none is available this
     * returns null, and callBack is not passed anywhere.
     */
    public static DialogFragment showDownloadCountSettingDialog(IDownloadDialogDismissCallBack callBack) {
        MTransferApiGen mTransferApiGen = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (mTransferApiGen != null) {
            return mTransferApiGen.showDownloadCountSettingDialog(callBack);
        }
        return null;
    }
}
