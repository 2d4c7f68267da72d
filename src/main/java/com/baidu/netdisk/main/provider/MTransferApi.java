package com.baidu.netdisk.main.provider;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.base.utils.MemoryConfigKey;
import com.baidu.netdisk.business.guide.GuideParamKeys;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.transfer.base.IUploadFilterable;
import com.baidu.netdisk.ui.transfer.IM3u8PcsFileDownloadDialogCallback;

import java.util.ArrayList;

/**
 * Transfer provider of the modules' MTransferApiGen callers, answered by this app's transfer code.
 * The smooth-video (M3U8) downloader is not in this app's transfer code, so no M3U8 choice is offered
 * and a selection downloads as plain files. The youth app's download list shows no "simultaneous
 * downloads" control (DownloadTaskAdapter.bindGroupView returns for the youth package before it
 * shows it) and its number of parallel downloads comes from the server's configuration
 * (DownloadTaskThreadStrategy), so no count dialog is asked for.
 */
public class MTransferApi {

    public DialogFragment showDownloadCountSettingDialog(IDownloadDialogDismissCallBack listener) {
        return null;
    }

    /** The key the download list reads its parallel download count under. */
    public String getDownloadTaskThreadCount() {
        return MemoryConfigKey.DOWNLOAD_TASK_THREAD_COUNT;
    }

    public boolean showM3u8FileDownloadDialog(Activity activity, IM3u8PcsFileDownloadDialogCallback dialogCallback,
            ArrayList<CloudFile> files, ArrayList<CloudFile> dirs, Object fileCount, Object dirCount, Object arg6,
            Object arg7) {
        return false;
    }

    public void notifyUploadStart(int count) {
    }

    public void handlerUploadActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data) {
    }

    /** The guide request's keys: the action it asks for and its config type. */
    public String getGuideRequestConfigType() {
        return "configType";
    }

    public String getGuideRequestGuideAction() {
        return GuideParamKeys.action;
    }

    public int getGuideRequestVideoUploadSelectAll() {
        return 0;
    }

    public IUploadFilterable getUploadToastMaker(int count) {
        return null;
    }

    /** The page address as the server's configuration gives it; no statistics are added. */
    public String getBusinessStaticsUrl(String url) {
        return url;
    }
}
