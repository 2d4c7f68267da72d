/*
 * Static facade for transfer operations: each method asks CommunicationManager's proxy to create
 * an MTransferApiGen and forwards its arguments to the matching method in the same order. No
 * instance is kept, so every call repeats the lookup. When create returns null, void methods are
 * skipped and value-returning ones fall back to false, null or -1, which callers must handle;
 * getUploadToastMaker and showDownloadCountSettingDialog, for instance, then hand back null.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.transfer.base.IUploadFilterable;
import com.baidu.netdisk.ui.transfer.IM3u8PcsFileDownloadDialogCallback;

import java.util.ArrayList;

public final class TransferRouter {
    /** 显示M3U8文件下载弹窗 */
    public static boolean showM3u8FileDownloadDialog(Activity activity, IM3u8PcsFileDownloadDialogCallback callback, ArrayList<CloudFile> cloudFileItems, ArrayList<CloudFile> directorieItems,
                                                     Object source, Object close, Object error, Object output) {
        MTransferApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        // The four trailing Object arguments are passed through untyped; this method neither
        // checks nor converts them, and returns false without showing anything when no proxy
        // exists.
        return api != null ? api.showM3u8FileDownloadDialog(activity, callback, cloudFileItems, directorieItems,
                source, close, error, output) : false;
    }

    /** 获取上传Toast提示处理类 */
    public static IUploadFilterable getUploadToastMaker(int uploadPathMode) {
        MTransferApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        return api != null ? api.getUploadToastMaker(uploadPathMode) : null;
    }

    /** 处理上传页面的 ActivityResult */
    public static void handlerUploadActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data) {
        MTransferApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        // requestCode, resultCode and data go to the implementation unchanged; with no proxy the
        // result is silently dropped.
        if (api != null) {
            api.handlerUploadActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /** 通知上传开启 */
    public static void notifyUploadStart(int fromType) {
        MTransferApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (api != null) {
            api.notifyUploadStart(fromType);
        }
    }

    /** 获取引导请求的 Action */
    public static String getGuideRequestGuideAction() {
        MTransferApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        return api != null ? api.getGuideRequestGuideAction() : null;
    }

    /** 获取引导页 Config_Type */
    public static String getGuideRequestConfigType() {
        MTransferApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        return api != null ? api.getGuideRequestConfigType() : null;
    }

    /** 获取引导页视频是否全选上传的标志 */
    public static int getGuideRequestVideoUploadSelectAll() {
        MTransferApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        // -1 is the fallback when no proxy is obtained, so a caller treating the result as a flag
        // must allow for that value alongside whatever the implementation returns.
        return api != null ? api.getGuideRequestVideoUploadSelectAll() : -1;
    }

    /** 获取传输埋点 url */
    public static String getBusinessStaticsUrl(String url) {
        MTransferApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        return api != null ? api.getBusinessStaticsUrl(url) : null;
    }

    /** 获得当前下载任务线程数 */
    public static String getDownloadTaskThreadCount() {
        MTransferApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        // The thread count comes back as a String, not a number, and is null when no proxy exists,
        // so parsing it needs a null check first.
        return api != null ? api.getDownloadTaskThreadCount() : null;
    }

    /** 显示下载任务线程设置弹出框 */
    public static DialogFragment showDownloadCountSettingDialog(IDownloadDialogDismissCallBack callBack) {
        MTransferApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        return api != null ? api.showDownloadCountSettingDialog(callBack) : null;
    }
}
