/*
 * Declares transfer calls bound by @Caller to a class named only as a string. They show download
 * dialogs, provide upload filters and guide values, and forward upload activity results.
 */
package com.baidu.netdisk.component.preview.caller;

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
     * This returns the DialogFragment it shows, so the caller keeps a handle to it.
     */
    DialogFragment showDownloadCountSettingDialog(IDownloadDialogDismissCallBack listener);

    /**
     * The last four parameters are typed Object, so the compiler checks nothing about them.
     * Callers must pass what the bound class expects.
     */
    boolean showM3u8FileDownloadDialog(Activity activity, IM3u8PcsFileDownloadDialogCallback callback, ArrayList<CloudFile> m3u8PcsFiles, ArrayList<CloudFile> generalFiles, Object HlsTaskStartFrom, Object tRANSMITPAGE, Object variantUri, Object id);

    IUploadFilterable getUploadToastMaker(int name);

    String getGuideRequestGuideAction();

    int getGuideRequestVideoUploadSelectAll();

    String getGuideRequestConfigType();

    /**
     * The request, result and data arguments follow the order of Android's
     * onActivityResult(requestCode, resultCode, data).
     */
    void handlerUploadActivityResult(BaseActivity activity, int request, int result, Intent data);

    void notifyUploadStart(int submitUploadFile);

    String getBusinessStaticsUrl(String businessStatics);

    String getDownloadTaskThreadCount();
}
