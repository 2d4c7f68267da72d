/*
 * Declares the file-preview and open methods for the class named in its @Caller annotation. They
 * cover opening files by path, CloudFile or Cursor, checking download links, download dialogs,
 * recommended-app lists, and factories for a fragment and an open-file presenter. The interface
 * holds no state, and each call gets its inputs as arguments. Overloading is heavy: there are five
 * openIntentActivity forms and two each of previewDownload, checkOpenDlink and openDownLoadDialog.
 * The compiler resolves each call from the static argument types, and a changed parameter type can
 * rebind existing calls.
 */
package com.baidu.netdisk.file.download.component.caller;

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

/**
 * APT自动生成文件, 请勿编辑, 如需修改请修改 com.baidu.netdisk.component.preview.provider.PreviewApi
 */
@Caller("com.baidu.netdisk.component.preview.provider.PreviewApi")
public interface PreviewApiGen {

    /**
     * Told apart from the form taking fileSize only by where the long sits: here it is fifth,
     * after three Strings; there it is third, right after serverFileName.
     */
    void openIntentActivity(Context context, String serverFileName,String filePath,String fsid,long mtime,String resolution);

    void previewDownload(Activity activity, CloudFile cloudFile, int ownerType);

    void startActivityByFilePathFromDocumentReader(Context ctx, String path, String savePath);

    Intent getOpenUnzipActivityIntent(Context context, String fullSavePath,
            String downloadFile, String md5, String serverFilePath,
            boolean isRename, long serverMtime, String link, String data);

    void startActivityByFilePath(Context ctx, String path, String savePath);

    /**
     * The long form of checkOpenDlink; the five-argument overload below has the same first five
     * parameters without the log ids, origin, flag and post data.
     */
    void checkOpenDlink(Activity activity, String serverFilePath,
            int fileCategory, CloudFile cloudFile,
            ArrayList<String> openDirPathList,String line2_logid,String logid, int openFileFrom,boolean fromFxpan,String postData);

    void getRecommendAppList();

    void startActivitySupportAiAppsFromDocumentReader(Context ctx, String serverFileName,
            String downloadUrl, String path, long size);

    void openCloudP2PActivity(Context ctx, long fromUk, long shareId,
            long fsId, int category, long duration, String jpathMD5,
            long rtc, String jpath, String selfPid);

    boolean isOpenFileDialog(Activity activity);

    void startDownloadFile(Activity activity, CloudFile cloudFile);

    void openDownLoadDialog(Activity mActivity, String path);

    /**
     * The final on listener does not bind implementers, as it is not part of the signature.
     */
    void previewLocalFile(Context context, File file, final IOpenLocalListener listener);

    void openBTActivity(Context context, String serverFilePath,
            String extendInfo);

    void startStrengthenAppListActivity(Activity activity, int requestId);

    void openPreviewForOpen(Activity activity, Cursor cursor, int openFileRequestCode);

    BaseFragment createImageToolsFragment();

    void openPmallDownloadActivity(Context ctx, String md5,
            String serverFilePath, long size,
            String previewType, String goodId);

    /**
     * Extends the two-argument openDownLoadDialog with a local path, a uk, a task type and a pmall
     * id.
     */
    void openDownLoadDialog(Activity activity, String serverPath, String localPath, long fromUk, int taskType, String pmallId);

    IOpenFilePresenter createOpenFilePresenter(IOpenFileDialogView view);

    /**
     * Adds hasChecked to the three-argument previewDownload above.
     */
    void previewDownload(Activity activity, CloudFile cloudFile, int ownerType, boolean hasChecked);

    void openPmallDocDownloadActivity(Context ctx, String md5,
            String serverFilePath, String fsId, long size,
            String previewType);

    void updateStrengthenAppList(ResultReceiver receiver);

    void openAppRecommend(Context ctx,String md5,
                          String fsid,String type,long size);

    void openIntentActivity(Context context, String serverFileName,long fileSize,String fsid,String pageID,String mtime);

    void openIntentActivity(Context context, String filePath, long fileSize, boolean isDownloadComplete, String fsid);

    void openIntentActivity(CloudFile cloudFile, Context context, boolean isDownloadComplete, ArrayList<String> openDirPathList, int openFileFrom);

    void checkOpenDlink(Activity activity, String serverFilePath,
            int fileCategory, CloudFile cloudFile,
            ArrayList<String> openDirPathList);

    /**
     * Same as the form above plus isStartPrint, a boxed Boolean, so a caller may pass null where a
     * primitive boolean would not allow it.
     */
    void openIntentActivity(CloudFile cloudFile, Context context, boolean isDownloadComplete, ArrayList<String> openDirPathList, int openFileFrom, Boolean isStartPrint);
}
