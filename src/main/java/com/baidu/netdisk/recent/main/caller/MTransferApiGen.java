/*
 * Declares upload and download helpers: a filter lookup by category, handling of an upload
 * activity result, an upload start notice, two download dialogs and several config getters. One
 * dialog call returns the DialogFragment and the other returns a boolean, so the caller keeps what
 * it needs to dismiss the dialog or branch on the result.
 */
package com.baidu.netdisk.recent.main.caller;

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
    IUploadFilterable getUploadToastMaker(int category);

    /**
     * Takes the same resultCode and Intent that Android passes to onActivityResult, plus a
     * startActivityMode.
     */
    void handlerUploadActivityResult(BaseActivity activity, int resultCode, int startActivityMode, Intent data);

    void notifyUploadStart(int size);

    /**
     * IDownloadDialogDismissCallBack is used without an import, so it must sit in this same
     * package.
     */
    DialogFragment showDownloadCountSettingDialog(IDownloadDialogDismissCallBack back);

    /**
     * The last four parameters are typed Object, so the compiler checks nothing about them; the
     * two CloudFile lists share a type and are easy to swap.
     */
    boolean showM3u8FileDownloadDialog(Activity activity, IM3u8PcsFileDownloadDialogCallback downloadDialogCallback, ArrayList<CloudFile> mSelectedFilesToDownload, ArrayList<CloudFile> _downloadFiles, Object fsId, Object infoList, Object downloadCount, Object needDownloadFiles);

    String getDownloadTaskThreadCount();

    String getBusinessStaticsUrl(String url);

    /**
     * The three guide getters return two Strings and an int.
     */
    String getGuideRequestConfigType();
    String getGuideRequestGuideAction();
    int getGuideRequestVideoUploadSelectAll();
}
