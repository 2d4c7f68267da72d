/*
 * Declares transfer calls bound through @Caller: upload result handling, an upload-start count and
 * download dialogs that return a boolean or the DialogFragment itself. It also has getters for a
 * thread-count string, an IUploadFilterable and guide-request values.
 */
package com.baidu.netdisk.file.download.component.caller;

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

    String getBusinessStaticsUrl(String url);

    void handlerUploadActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data);

    void notifyUploadStart(int count);

    /**
     * The four trailing Object parameters carry no type, so the compiler cannot catch a wrong
     * value or a swapped order among them.
     */
    boolean showM3u8FileDownloadDialog(Activity activity, IM3u8PcsFileDownloadDialogCallback callback, ArrayList<CloudFile> files, ArrayList<CloudFile> m3u8Files, Object firstExtra, Object secondExtra, Object thirdExtra, Object fourthExtra);

    DialogFragment showDownloadCountSettingDialog(IDownloadDialogDismissCallBack callback);

    /**
     * The thread count comes back as a String, so callers must parse it before doing any
     * arithmetic.
     */
    String getDownloadTaskThreadCount();

    IUploadFilterable getUploadToastMaker(int type);

    String getGuideRequestConfigType();

    String getGuideRequestGuideAction();

    int getGuideRequestVideoUploadSelectAll();
}
