/*
 * Declares the file preview and open calls for the provider named in @Caller. Most calls take a
 * CloudFile, a local File or path, or a Cursor, together with an Activity or Context, and most
 * return void. The exceptions build an IOpenFilePresenter, a BaseFragment or an Intent, or report
 * whether an open-file dialog is showing.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.preview.IOpenLocalListener;
import com.baidu.netdisk.ui.preview.IOpenFileDialogView;
import com.baidu.netdisk.ui.preview.IOpenFilePresenter;

import java.io.File;
import java.util.ArrayList;

@Caller("com.baidu.netdisk.component.preview.provider.PreviewApi")
public interface PreviewApiGen {

    /***********************************以下为预览模块接口**********************************************************/

    void checkOpenDlink(Activity activity, String scene, int maxDownload,
                               CloudFile cloudFile, ArrayList<String> filterExt);

    /**
     * The second previewDownload overload takes an extra pushDownloadList flag after fileType.
     */
    void previewDownload(Activity activity, CloudFile cloudFile, int fileType);

    void previewDownload(Activity activity, CloudFile cloudFile, int fileType, boolean pushDownloadList);

    /**
     * Returns an IOpenFilePresenter built for the given IOpenFileDialogView.
     */
    IOpenFilePresenter createOpenFilePresenter(IOpenFileDialogView view);

    void previewLocalFile(Context context, File file, IOpenLocalListener useCustomInfoDialog);

    BaseFragment createImageToolsFragment();
    void getRecommendAppList();
    void startStrengthenAppListActivity(Activity activity, int fileType);
    /**
     * 升级app接口
     * @param resultReceiver
     */
    void updateStrengthenAppList(final ResultReceiver resultReceiver);

    void startDownloadFile(Activity activity, CloudFile cloudFile);

    /**
     * Longer form of checkOpenDlink: it has the same first five parameters, plus ua, filePath,
     * getFileSource, shouldLoadThumbNail and a caller-supplied dlink.
     */
    void checkOpenDlink(Activity activity, String scene, int maxDownload, CloudFile cloudFile, ArrayList<String> filterExt, String ua, String filePath, int getFileSource, boolean shouldLoadThumbNail, String dlink);

    void openIntentActivity(CloudFile cloudFile, Context context, boolean hasDlink, ArrayList<String> filterExt, int deviceType);

    /**
     * isVideoOpen is a boxed Boolean, so callers may pass null as well as true or false.
     */
    void openIntentActivity(CloudFile cloudFile, Context context, boolean hasDlink, ArrayList<String> filterExt, int deviceType, Boolean isVideoOpen);

    /**
     * 打开filepath对应的文件，主要用于打开下载完成的文件
     *
     * @param context
     *            应用的上下文
     * @param filepath
     *            文件路径
     */
    void startActivityByFilePath(Context context, String filepath,String appName);

    void startActivitySupportAiAppsFromDocumentReader(Context context, String filePath, String fileName, String md5, long fileSize);

    void openDownLoadDialog(Activity activity, String filepath, String fileName, long fileSize, int deviceType, String extension);

    /**
     * filepath and fileName are adjacent Strings, so swapping them still compiles. The overload
     * taking (Context, String, long, String, String, String) differs from this one only in where
     * the long sits.
     */
    void openIntentActivity(Context context, String componentname, String filepath, String fileName, long fileSize, String url);

    /**
     * fsId, size, userId, shareId and msgId are all long, so arguments passed in the wrong order
     * still compile; match them by name.
     */
    void openCloudP2PActivity(Context context, long fsId, long size, long userId, int version, long shareId, String shareUk, long msgId, String serverFilename, String category);

    void openIntentActivity(Context context, String downloadDir, long size, String fileName, String md5, String ext);

    /**
     * The isWps flag sets this overload apart from the other Context-first openIntentActivity
     * forms.
     */
    void openIntentActivity(Context context, String localPath, long size, boolean isWps, String fileName);

    boolean isOpenFileDialog(Activity activity);

    /**
     * Returns an Intent for the caller to use. getFileSource is a String here but an int in
     * checkOpenDlink.
     */
    Intent getOpenUnzipActivityIntent(Context context, String cid, String cloudPath, String fileName, String getFileSource, boolean isBaiduDisk, long localDir, String taskName, String fsId);

    /**
     * Short form that takes only an extension; the other openDownLoadDialog also takes a path, a
     * name, a size and a device type.
     */
    void openDownLoadDialog(Activity activity, String extension);

    void openPmallDocDownloadActivity(Context context, String downloadDir, String url, String fsid, long localDir, String extension);

    void openPmallDownloadActivity(Context context, String pmallName, String server_path, long local_dir, String bookName, String file_prefix);

    void openPreviewForOpen(Activity activity, Cursor cursor, int deviceType);

    void openAppRecommend(Context context, String packageName, String appName, String url, long size);

    void openBTActivity(Context context, String filePath, String fileName);

    void startActivityByFilePathFromDocumentReader(Context context, String filepath, String appName);
}
