/*
 * Covers upload guide keys, an upload-start notice, an m3u8 download dialog, the download
 * thread-count setting and upload result handling, all on the provider named in @Caller.
 * showDownloadCountSettingDialog hands back a DialogFragment. handlerUploadActivityResult takes a
 * BaseActivity plus requestCode, resultCode and data.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.transfer.base.IUploadFilterable;
import com.baidu.netdisk.ui.transfer.IM3u8PcsFileDownloadDialogCallback;

import java.util.ArrayList;

@Caller(value = "com.baidu.netdisk.main.provider.MTransferApi")
public interface MTransferApiGen {

    String getGuideRequestConfigType();

    int getGuideRequestVideoUploadSelectAll();

    String getGuideRequestGuideAction();

    void notifyUploadStart(int code);

    /**
     * The last four arguments are typed Object, so the compiler checks nothing about what is
     * passed in them.
     */
    boolean showM3u8FileDownloadDialog(Activity context, IM3u8PcsFileDownloadDialogCallback callback, ArrayList<CloudFile> serverPathList, ArrayList<CloudFile> checkedFiles, Object clickExtraInfo, Object extraInfo, Object clickSource, Object source);

    String getDownloadTaskThreadCount();

    IUploadFilterable getUploadToastMaker(int type);

    String getBusinessStaticsUrl(String mBusinessId);

    /**
     * IDownloadDialogDismissCallBack resolves from this same package, since no import names it.
     */
    DialogFragment showDownloadCountSettingDialog(IDownloadDialogDismissCallBack callback);

    void handlerUploadActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data);
}
