package com.baidu.netdisk.component.transfer.caller;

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
 * MTransferApi 调用声明文件
 */
@Caller("com.baidu.netdisk.main.provider.MTransferApi")
public interface MTransferApiGen {

    /** method proxy interface for: com.baidu.netdisk.main.provider.MTransferApi#showDownloadCountSettingDialog */
    DialogFragment showDownloadCountSettingDialog(IDownloadDialogDismissCallBack listener);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MTransferApi#getDownloadTaskThreadCount */
    String getDownloadTaskThreadCount();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MTransferApi#showM3u8FileDownloadDialog */
    boolean showM3u8FileDownloadDialog(Activity activity, IM3u8PcsFileDownloadDialogCallback dialogCallback, ArrayList<CloudFile> toastSelections, ArrayList<CloudFile> fileSelections, Object coverPath, Object videoName, Object duration, Object fileSize);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MTransferApi#notifyUploadStart */
    void notifyUploadStart(int count);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MTransferApi#handlerUploadActivityResult */
    void handlerUploadActivityResult(BaseActivity baseActivity, int requestCode, int resultCode, Intent data);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MTransferApi#getGuideRequestConfigType */
    String getGuideRequestConfigType();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MTransferApi#getGuideRequestGuideAction */
    String getGuideRequestGuideAction();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MTransferApi#getGuideRequestVideoUploadSelectAll */
    int getGuideRequestVideoUploadSelectAll();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MTransferApi#getUploadToastMaker */
    IUploadFilterable getUploadToastMaker(int count);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MTransferApi#getBusinessStaticsUrl */
    String getBusinessStaticsUrl(String type);
}
