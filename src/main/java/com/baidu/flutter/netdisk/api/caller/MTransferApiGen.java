/*
 * Declares transfer helpers: an m3u8 download dialog, guide request keys, handling of an activity
 * result from its requestCode, resultCode and data, download thread settings, an upload start
 * notice, and an upload filter chosen by video type.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.transfer.base.IUploadFilterable;
import com.baidu.netdisk.ui.transfer.IM3u8PcsFileDownloadDialogCallback;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.main.provider.MTransferApi")
public interface MTransferApiGen {
    /**
     * The last four parameters are typed Object, so any value compiles there; their real types are
     * set only by the implementation, and isNeedOpen, typeConverted, entrance and bpy_info must be
     * passed in this order.
     */
    boolean showM3u8FileDownloadDialog(Activity activity, IM3u8PcsFileDownloadDialogCallback callback, ArrayList<CloudFile> m3u8FileList, ArrayList<CloudFile> pcsFileList, Object isNeedOpen,Object typeConverted,Object entrance,Object bpy_info);

    String getGuideRequestConfigType();
    String getGuideRequestGuideAction();
    int getGuideRequestVideoUploadSelectAll();
    void handlerUploadActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data);
    String getBusinessStaticsUrl(String tag);
    String getDownloadTaskThreadCount();
    DialogFragment showDownloadCountSettingDialog(IDownloadDialogDismissCallBack callBack);
    void notifyUploadStart(int uploadCount);
    IUploadFilterable getUploadToastMaker(int videoType);
}
