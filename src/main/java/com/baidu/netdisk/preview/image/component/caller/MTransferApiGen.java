/*
 * Transfer calls for the provider named in @Caller. They show download dialogs, report the start
 * of an upload, handle an upload activity result and pick an upload toast maker by type. Several
 * getters return strings and ints for settings and guide requests. The download count dialog is
 * returned as a DialogFragment, so the caller keeps a handle to it.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.transfer.base.IUploadFilterable;
import com.baidu.netdisk.ui.transfer.IM3u8PcsFileDownloadDialogCallback;

import java.util.ArrayList;

/**
 * 提供 Transfer 的页面拉起方法供外部业务调用
 */
@Caller("com.baidu.netdisk.main.provider.MTransferApi")
public interface MTransferApiGen {
    /**
     * 显示批量下载设置
     *
     */
    DialogFragment showDownloadCountSettingDialog(IDownloadDialogDismissCallBack callback);

    /**
     * 通知上传已开始
     */
    void notifyUploadStart(int uiType);

    /**
     * 处理上传数据
     */
    void handlerUploadActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data);

    /**
     * The four trailing parameters are typed Object, so the compiler checks nothing about what is
     * passed for them.
     */
    boolean showM3u8FileDownloadDialog(Activity activity,
                                       IM3u8PcsFileDownloadDialogCallback callback,
                                       ArrayList<CloudFile> downloadFiles, ArrayList<CloudFile> filterM3u8Files,
                                       Object neverShow, Object m3u8FromClass, Object m3u8PageFrom, Object m3u8Event);

    /**
     * Returns an IUploadFilterable chosen by the int type.
     */
    IUploadFilterable getUploadToastMaker(int type);

    /**
     * 下载任务线程数
     */
    String getDownloadTaskThreadCount();

    String getBusinessStaticsUrl(String channel);
    int getGuideRequestVideoUploadSelectAll();
    String getGuideRequestGuideAction();
    String getGuideRequestConfigType();
}
