/*
 * Routes transfer work to the MTransferApiGen implementation obtained from the
 * CommunicationManager proxy on each call: the m3u8 download dialog, upload result handling,
 * upload-guide keys and download thread settings. Nothing is cached or shared between methods, so
 * every call stands alone. When the proxy yields null, void methods do nothing and the others
 * return a fallback: false for booleans, null for objects and strings, and -1 for the select-all
 * flag. Callers must be ready for these values.
 */
package com.baidu.flutter.netdisk.api.caller;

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
     * 显示m3u8版本的下载对话框
     * @param activity
     * @param iPcsFileDownloadDialogCallBack
     * @param pcsFiles
     * @param unFinishedFiles
     * @param needDownloadSize
     * @param totalNeedDownloadCount
     * @param inteceptNoticeFile
     * @param interceptFlowFile
     * @return
     */
    public static boolean showM3u8FileDownloadDialog(Activity activity, IM3u8PcsFileDownloadDialogCallback iPcsFileDownloadDialogCallBack, ArrayList<CloudFile> pcsFiles, ArrayList<CloudFile> unFinishedFiles, Object needDownloadSize, Object totalNeedDownloadCount, Object inteceptNoticeFile, Object interceptFlowFile) {
        // The four Object parameters are passed on untyped, so their real types are settled only
        // by the implementation, and a mismatch surfaces there rather than at compile time here.
        final MTransferApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (api != null) {
            return api.showM3u8FileDownloadDialog(activity,
                    iPcsFileDownloadDialogCallBack,
                    pcsFiles,
                    unFinishedFiles,
                    needDownloadSize,
                    totalNeedDownloadCount,
                    inteceptNoticeFile,
                    interceptFlowFile);
        }
        // False here means the dialog could not be shown at all, because no implementation exists.
        return false;
    }

    /**
     * 获取IUploadFilterable
     * @param type
     * @return
     */
    public static IUploadFilterable getUploadToastMaker(int type){
        final MTransferApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (api != null) {
            return api.getUploadToastMaker(type);
        }
        return null;
    }

    /**
     * 文件上传结果处理
     * @param requestCode
     */
    public static void handlerUploadActivityResult(BaseActivity baseActivity, int requestCode, int uploadType, Intent data){
        final MTransferApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (api != null) {
            // The upload result is only handed on; with no implementation the activity's result
            // data is dropped without notice.
            api.handlerUploadActivityResult(baseActivity, requestCode, uploadType, data);
        }
    }

    public static void notifyUploadStart(int requestUploadSource) {
        final MTransferApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (api != null) {
            api.notifyUploadStart(requestUploadSource);
        }
    }

    /**
     * 上传相册引导 监听的guideAction key
     * @return
     */
    public static String getGuideRequestGuideAction(){
        final MTransferApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (api != null) {
            return api.getGuideRequestGuideAction();
        }
        // The guide-action and config-type getters both return null without an implementation, so
        // code that registers listeners with these keys must check before use.
        return null;
    }

    /**
     * 上传相册引导监听的IConfig.ConfigType key
     * @return
     */
    public static String getGuideRequestConfigType(){
        final MTransferApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (api != null) {
            return api.getGuideRequestConfigType();
        }
        return null;
    }

    /**
     * 上传相册引导监听的是否默认全选
     * @return
     */
    public static int getGuideRequestVideoUploadSelectAll(){
        final MTransferApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (api != null) {
            return api.getGuideRequestVideoUploadSelectAll();
        }
        // -1 is the fallback when no implementation exists; callers can compare against it to
        // detect that case, provided the implementation never returns -1 itself.
        return -1;
    }

    /**
     * 获取业务统计的url
     * @param configKey
     * @return
     */
    public static String getBusinessStaticsUrl(String configKey){
        final MTransferApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (api != null) {
            return api.getBusinessStaticsUrl(configKey);
        }
        return null;
    }
    /**
     * 获取下载任务线程数
     *
     * @return
     */
    public static String getDownloadTaskThreadCount(){
        final MTransferApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (api != null) {
            return api.getDownloadTaskThreadCount();
        }
        // The thread count comes back as a String, not a number, and is null without an
        // implementation, so any parsing must handle null first.
        return null;
    }

    public static DialogFragment showDownloadCountSettingDialog(IDownloadDialogDismissCallBack projectSettingDialogDismissCallBack){
        final MTransferApiGen api = CommunicationManager.getInstance().getProxy().create(MTransferApiGen.class);
        if (api != null) {
            return api.showDownloadCountSettingDialog(projectSettingDialogDismissCallBack);
        }
        // Returns the DialogFragment from the implementation, or null, in which case the dismiss
        // callback passed in is never invoked.
        return null;
    }
}
