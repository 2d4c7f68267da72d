/*
 * Gives this module access to transfer features by forwarding each call to an MTransferApiGen
 * proxy fetched from CommunicationManager at call time: upload results and notifications, upload
 * guide settings, the download thread count and download dialogs. Arguments and results pass
 * through unchanged. If the proxy lookup returns null, the void methods do nothing. Methods
 * returning objects or strings return null, the int method returns -1 and the boolean dialog
 * method returns false.
 */
package com.baidu.netdisk.preview.image.component.caller;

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
 * TransferApi，获取与transfer模块交互的API，用于获取与传输相关的方法
 */
public final class TransferApiCaller {

    /**
     * 显示 m3u8 文件下载弹窗
     *
     * @param activity            Activity对象
     * @param dismissCallBack     弹窗回调Callback
     * @param cloudFiles          云文件对象
     */
    public static boolean showM3u8FileDownloadDialog(final Activity activity,
                                                     final IM3u8PcsFileDownloadDialogCallback dismissCallBack,
                                                     final ArrayList<CloudFile> cloudFiles,
                                                     final ArrayList<CloudFile> cloudFileSelectedes,
                                                     final Object encryptedVideoHelper,
                                                     final Object deviceNetworkUnAvailable,
                                                     final Object dismissDialogfunc,
                                                     final Object cloudFilesEncryptedFunc) {
        // Every method repeats this lookup instead of keeping a field, so each call reflects
        // whether the interface can be obtained at that moment.
        MTransferApiGen result = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (result != null) {
            // The last four parameters are typed Object and are forwarded here without any type
            // check.
            return result.showM3u8FileDownloadDialog(activity, dismissCallBack, cloudFiles, cloudFileSelectedes,
                    encryptedVideoHelper, deviceNetworkUnAvailable, dismissDialogfunc, cloudFilesEncryptedFunc);
        }
        // False also covers the case where no interface exists, so callers cannot tell it from the
        // module's own false.
        return false;
    }

    public static IUploadFilterable getUploadToastMaker(final int source) {
        MTransferApiGen result = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (result != null) {
            return result.getUploadToastMaker(source);
        }
        // Null means no IUploadFilterable was obtained for this source, so callers need a null
        // check before using it.
        return null;
    }

    /**
     * Passes the activity result through unchanged. If the interface is missing, the result is
     * ignored here.
     */
    public static void handlerUploadActivityResult(BaseActivity context,
                                                   int requestCode, int resultCode, Intent data) {
        MTransferApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (api != null) {
            api.handlerUploadActivityResult(context, requestCode, resultCode, data);
        }
    }

    /**
     * 上传开始
     */
    public static void notifyUploadStart(final int fromPath) {
        MTransferApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (api != null) {
            api.notifyUploadStart(fromPath);
        }
    }

    public static String getGuideRequestGuideAction() {
        MTransferApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (api != null) {
            return api.getGuideRequestGuideAction();
        }
        return null;
    }

    public static String getGuideRequestConfigType() {
        MTransferApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (api != null) {
            return api.getGuideRequestConfigType();
        }
        return null;
    }

    public static int getGuideRequestVideoUploadSelectAll() {
        MTransferApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (api != null) {
            return api.getGuideRequestVideoUploadSelectAll();
        }
        // -1 is the fallback when the interface cannot be obtained.
        return -1;
    }

    public static String getBusinessStaticsUrl(String businessStaticsUrl) {
        MTransferApiGen result = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (result != null) {
            return result.getBusinessStaticsUrl(businessStaticsUrl);
        }
        return null;
    }

    /**
     * The thread count comes back as a String and is null when unavailable, so a caller parsing it
     * as a number must check for null first.
     */
    public static String getDownloadTaskThreadCount() {
        MTransferApiGen result = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (result != null) {
            return result.getDownloadTaskThreadCount();
        }
        return null;
    }

    public static DialogFragment showDownloadCountSettingDialog(IDownloadDialogDismissCallBack callback) {
        MTransferApiGen result = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (result != null) {
            return result.showDownloadCountSettingDialog(callback);
        }
        // Null means no dialog was created, so there is nothing to show or dismiss, and the
        // callback is not passed on.
        return null;
    }

}
