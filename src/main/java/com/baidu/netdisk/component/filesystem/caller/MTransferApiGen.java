/*
 * Declares download dialogs, upload hooks and guide request values for a provider class that the
 * @Caller string names.
 */
package com.baidu.netdisk.component.filesystem.caller;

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
     * IDownloadDialogDismissCallBack has no import, so it resolves from this same package; the
     * shown dialog comes back as a DialogFragment.
     */
    DialogFragment showDownloadCountSettingDialog(IDownloadDialogDismissCallBack resId);

    /**
     * The last four parameters are plain Object, so the compiler checks nothing about what is
     * passed there; the two CloudFile lists come third and fourth and can be swapped without
     * error.
     */
    boolean showM3u8FileDownloadDialog(Activity resId, IM3u8PcsFileDownloadDialogCallback resId2, ArrayList<CloudFile> resId3, ArrayList<CloudFile> resId4, Object resId5, Object resId6, Object resId7, Object resId8);

    String getGuideRequestGuideAction();

    String getGuideRequestConfigType();

    int getGuideRequestVideoUploadSelectAll();

    String getDownloadTaskThreadCount();

    IUploadFilterable getUploadToastMaker(int resId);

    void notifyUploadStart(int resId);

    /**
     * After the BaseActivity come two ints and an Intent, the same shape as an activity result
     * callback, and the two ints are told apart only by position.
     */
    void handlerUploadActivityResult(BaseActivity resId, int resId2, int resId3, Intent resId4);

    String getBusinessStaticsUrl(String resId);

}
