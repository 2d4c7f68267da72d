/*
 * Declares transfer calls for the provider named in its Caller annotation: forwarding an activity
 * result, String and int configuration getters, an upload notice, and two dialogs.
 */
package com.baidu.netdisk.component.upgrade.caller;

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
     * Takes the requestCode, resultCode and data triple of an activity result together with a
     * BaseActivity.
     */
    void handlerUploadActivityResult(BaseActivity activity , int requestCode , int resultCode , Intent data );

    String getDownloadTaskThreadCount();

    String getBusinessStaticsUrl(String bizLine );

    String getGuideRequestConfigType();

    String getGuideRequestGuideAction();

    void notifyUploadStart(int successUpLoadCount );

    IUploadFilterable getUploadToastMaker(int taskId );

    /**
     * Four collaborators are typed Object, so the compiler accepts anything there and a mismatch
     * can only show up at runtime; the call returns a boolean.
     */
    boolean showM3u8FileDownloadDialog(Activity activity , IM3u8PcsFileDownloadDialogCallback callback , ArrayList<CloudFile> filesList , ArrayList<CloudFile> noSafeFileList , Object deviceAdapter , Object toastImpl , Object callBackProviderImpl , Object pluginDownloaderGuideImpl );

    DialogFragment showDownloadCountSettingDialog(IDownloadDialogDismissCallBack mDismissCallBack );

    int getGuideRequestVideoUploadSelectAll();

}
