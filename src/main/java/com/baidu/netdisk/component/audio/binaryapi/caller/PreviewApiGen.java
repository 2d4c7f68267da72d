/*
 * Declares file preview and file-opening calls without implementing them, behind a class that
 * @Caller names only as a string. Many names are overloaded, so the form that runs is chosen at
 * compile time from the argument list. checkOpenDlink has a five-argument and a ten-argument form,
 * and openDownLoadDialog has a two-argument and a six-argument form. previewDownload differs only
 * by a trailing boolean, and openIntentActivity has five forms that differ in parameter order and
 * types.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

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
    void startActivityByFilePath(Context context, String fileName, String filePath);
    void startActivityByFilePathFromDocumentReader(Context context, String fileName, String filePath);
    void startActivitySupportAiAppsFromDocumentReader(Context context, String fileName, String filePath, String fastLink, long fileSize);
    void openAppRecommend(Context context, String appUrl, String downloadUrl, String fastLink, long fileSize);
    IOpenFilePresenter createOpenFilePresenter(IOpenFileDialogView iOpenFileDialogView);
    /**
     * Shorter form; the overload below keeps these same first five parameters and adds saveDir,
     * filePicker, downloadExtra, multiPlayer and appName.
     */
    void checkOpenDlink(Activity activity, String dlink, int gid, CloudFile cloudFile, ArrayList<String> fileList);
    void checkOpenDlink(Activity activity, String dlink, int gid, CloudFile cloudFile, ArrayList<String> fileList, String saveDir, String filePicker, int downloadExtra, boolean multiPlayer, String appName);
    boolean isOpenFileDialog(Activity activity);
    void openDownLoadDialog(Activity activity, String packageName);
    void openDownLoadDialog(Activity activity, String packageName, String appName, long fileSize, int from, String intentFrom);
    /**
     * The Context-first openIntentActivity forms are told apart by arity and by the third
     * parameter: this one and the next take a long fileSize third, while the six-argument form
     * further down takes the String from third.
     */
    void openIntentActivity(Context context, String filePath, long fileSize, String timeStamp, String md5, String openFrom);
    void openIntentActivity(Context context, String filePath, long fileSize, boolean unzipModelSphere, String openFrom);
    /**
     * Unlike the openIntentActivity forms this returns an Intent, and fileIsDir and isSubDir are
     * Strings, not booleans, so callers pass text values.
     */
    Intent getOpenUnzipActivityIntent(Context context, String from, String fileIsDir, String fileMd5, String filePath, boolean unzipModelSphere, long fileSize, String isSubDir, String openFrom);
    void openIntentActivity(Context context, String filePath, String from, String fsId, long fileSize, String openFrom);
    void startStrengthenAppListActivity(Activity activity, int supportLevel);
    /**
     * The method returns void, so the ResultReceiver is the only channel shown for a result to
     * reach the caller.
     */
    void updateStrengthenAppList(ResultReceiver emanager);
    void getRecommendAppList();
    void previewDownload(Activity activity, CloudFile cloudFile, int gid);
    void previewDownload(Activity activity, CloudFile cloudFile, int gid, boolean openAR);
    /**
     * These two forms begin with CloudFile rather than Context; the second adds a boxed Boolean
     * downloadFirst, which, unlike a primitive, can be passed as null.
     */
    void openIntentActivity(CloudFile cloudFile, Context context, boolean isPreview, ArrayList<String> fileList, int gid);
    void openIntentActivity(CloudFile cloudFile, Context context, boolean isPreview, ArrayList<String> fileList, int gid, Boolean downloadFirst);
    BaseFragment createImageToolsFragment();
    void startDownloadFile(Activity activity, CloudFile cloudFile);
    void openPreviewForOpen(Activity activity, Cursor cursor, int openFileDialogType);
    void openBTActivity(Context context, String fid, String filePath);
    void openPmallDownloadActivity(Context context, String from, String fsId, long fileSize, String filePath, String openFrom);
    void openPmallDocDownloadActivity(Context context, String from, String fsId, String filePath, long fileSize, String openFrom);
    void openCloudP2PActivity(Context context, long resId, long newResId, long uk, int files, long category, String format, long version, String filePath, String openFrom);
    void previewLocalFile(Context context, File file, IOpenLocalListener openLocalListener);
}
