package com.baidu.flutter.netdisk.api.caller;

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
 * com.baidu.netdisk.component.preview.provider.PreviewApi
 */
@Caller("com.baidu.netdisk.component.preview.provider.PreviewApi")
public interface PreviewApiGen {

    /**
     *  对应 {@link PreviewApi#previewDownload(Activity, CloudFile, int, boolean)}
     *
     * @param activity
     * @param cloudFile
     * @param position
     * @param autoOpen
     */
    void previewDownload(Activity activity, CloudFile cloudFile, int position, boolean autoOpen);

    /**
     *  对应 {@link PreviewApi#previewDownload(Activity, CloudFile, int)}
     *
     * @param activity
     * @param cloudFile
     * @param position
     */
    void previewDownload(Activity activity, CloudFile cloudFile, int position);

    /**
     *  对应 {@link PreviewApi#startDownloadFile(Activity, CloudFile)}
     *
     * @param activity
     * @param cloudFile
     */
    void startDownloadFile(Activity activity, CloudFile cloudFile);

    /**
     *  对应 {@link PreviewApi#openCloudP2PActivity(Context, long, long, long, int, long, String, long, String, String)}
     *
     * @param context
     * @param uk
     * @param groupId
     * @param msgId
     * @param type
     * @param fsId
     * @param path
     * @param size
     * @param md5
     * @param fileName
     */
    void openCloudP2PActivity(Context context, long uk, long groupId, long msgId, int type, long fsId, String path, long size, String md5, String fileName);

    /**
     *  对应 {@link PreviewApi#checkOpenDlink(Activity, String, int, CloudFile, ArrayList)}
     *
     * @param activity
     * @param filePath
     * @param type
     * @param cloudFile
     * @param fileExtensions
     */
    void checkOpenDlink(Activity activity, String filePath, int type, CloudFile cloudFile, ArrayList<String> fileExtensions);

    /**
     *  对应 {@link PreviewApi#checkOpenDlink(Activity, String, int, CloudFile, ArrayList, String, String, int, boolean, String)}
     *
     * @param activity
     * @param path
     * @param type
     * @param cloudFile
     * @param stringList
     * @param from
     * @param aiAppId
     * @param openFlag
     * @param autoOpen
     * @param extra
     */
    void checkOpenDlink(Activity activity, String path, int type, CloudFile cloudFile, ArrayList<String> stringList, String from, String aiAppId, int openFlag, boolean autoOpen, String extra);

    /**
     *  对应 {@link PreviewApi#openPreviewForOpen(Activity, Cursor, int)}
     *
     * @param activity
     * @param cursor
     * @param from
     */
    void openPreviewForOpen(Activity activity, Cursor cursor, int from);

    /**
     *  对应 {@link PreviewApi#previewLocalFile(Context, File, IOpenLocalListener)}
     *
     * @param context
     * @param file
     * @param listener
     */
    void previewLocalFile(Context context, File file, IOpenLocalListener listener);

    /**
     *  对应 {@link PreviewApi#openAppRecommend(Context, String, String, String, long)}
     *
     * @param context
     * @param originPath
     * @param fileName
     * @param extension
     * @param fileSize
     */
    void openAppRecommend(Context context, String originPath, String fileName, String extension, long fileSize);

    /**
     *  对应 {@link PreviewApi#createImageToolsFragment()}
     * no params
     * @return
     */
    BaseFragment createImageToolsFragment();

    /**
     *  对应 {@link PreviewApi#openDownLoadDialog(Activity, String)}
     *
     * @param activity
     * @param fileName
     */
    void openDownLoadDialog(Activity activity, String fileName);

    /**
     *  对应 {@link PreviewApi#getOpenUnzipActivityIntent(Context, String, String, String, String, boolean, long, String, String)}
     *
     * @param context
     * @param originPath
     * @param fileName
     * @param filePath
     * @param fsId
     * @param isZip
     * @param fileSize
     * @param md5
     * @param formatTime
     * @return
     */
    Intent getOpenUnzipActivityIntent(Context context, String originPath, String fileName, String filePath, String fsId, boolean isZip, long fileSize, String md5, String formatTime);

    /**
     *  对应 {@link PreviewApi#isOpenFileDialog(Activity)}
     *
     * @param activity
     * @return
     */
    boolean isOpenFileDialog(Activity activity);

    /**
     *  对应 {@link PreviewApi#getRecommendAppList()}
     * no params
     */
    void getRecommendAppList();

    /**
     *  对应 {@link PreviewApi#startStrengthenAppListActivity(Activity, int)}
     *
     * @param activity
     * @param requestCode
     */
    void startStrengthenAppListActivity(Activity activity, int requestCode);

    /**
     *  对应 {@link PreviewApi#updateStrengthenAppList(ResultReceiver)}
     *
     * @param receiver
     */
    void updateStrengthenAppList(ResultReceiver receiver);

    /**
     *  对应 {@link PreviewApi#createOpenFilePresenter(IOpenFileDialogView)}
     *
     * @param iOpenFileDialogView
     * @return
     */
    IOpenFilePresenter createOpenFilePresenter(IOpenFileDialogView iOpenFileDialogView);

    /**
     *  对应 {@link PreviewApi#openPmallDownloadActivity(Context, String, String, long, String, String)}
     *
     * @param context
     * @param originPath
     * @param fileName
     * @param fileSize
     * @param filePath
     * @param md5
     */
    void openPmallDownloadActivity(Context context, String originPath, String fileName, long fileSize, String filePath, String md5);

    /**
     *  对应 {@link PreviewApi#openBTActivity(Context, String, String)}
     *
     * @param context
     * @param originPath
     * @param fileName
     */
    void openBTActivity(Context context, String originPath, String fileName);

    /**
     *  对应 {@link PreviewApi#openPmallDocDownloadActivity(Context, String, String, String, long, String)}
     *
     * @param context
     * @param originPath
     * @param fileName
     * @param filePath
     * @param fileSize
     * @param md5
     */
    void openPmallDocDownloadActivity(Context context, String originPath, String fileName, String filePath, long fileSize, String md5);

    /**
     *  对应 {@link PreviewApi#startActivityByFilePathFromDocumentReader(Context, String, String)}
     *
     * @param context
     * @param originPath
     * @param filePath
     */
    void startActivityByFilePathFromDocumentReader(Context context, String originPath, String filePath);

    /**
     *  对应 {@link PreviewApi#startActivityByFilePath(Context, String, String)}
     *
     * @param context
     * @param originPath
     * @param filePath
     */
    void startActivityByFilePath(Context context, String originPath, String filePath);

    /**
     *  对应 {@link PreviewApi#startActivitySupportAiAppsFromDocumentReader(Context, String, String, String, long)}
     *
     * @param context
     * @param originPath
     * @param filePath
     * @param fileName
     * @param fileSize
     */
    void startActivitySupportAiAppsFromDocumentReader(Context context, String originPath, String filePath, String fileName, long fileSize);

    /**
     *  对应 {@link PreviewApi#openIntentActivity(CloudFile, Context, boolean, ArrayList, int)}
     *
     * @param cloudFile
     * @param context
     * @param isShare
     * @param fileExtensions
     * @param from
     */
    void openIntentActivity(CloudFile cloudFile, Context context, boolean isShare, ArrayList<String> fileExtensions, int from);

    /**
     *  对应 {@link PreviewApi#openIntentActivity(CloudFile, Context, boolean, ArrayList, int, Boolean)}
     *
     * @param cloudFile
     * @param context
     * @param isShare
     * @param fileExtensions
     * @param from
     * @param showOpenDialog
     */
    void openIntentActivity(CloudFile cloudFile, Context context, boolean isShare, ArrayList<String> fileExtensions, int from, Boolean showOpenDialog);

    /**
     *  对应 {@link PreviewApi#openIntentActivity(Context, String, long, String, String, String)}
     *
     * @param context
     * @param path
     * @param fileSize
     * @param fileName
     * @param md5
     * @param from
     */
    void openIntentActivity(Context context, String path, long fileSize, String fileName, String md5, String from);

    /**
     *  对应 {@link PreviewApi#openIntentActivity(Context, String, long, boolean, String)}
     *
     * @param context
     * @param path
     * @param fileSize
     * @param isShare
     * @param from
     */
    void openIntentActivity(Context context, String path, long fileSize, boolean isShare, String from);

    /**
     *  对应 {@link PreviewApi#openIntentActivity(Context, String, String, String, long, String)}
     *
     * @param context
     * @param originPath
     * @param filePath
     * @param fileName
     * @param fileSize
     * @param from
     */
    void openIntentActivity(Context context, String originPath, String filePath, String fileName,long fileSize, String from);

    /**
     *  对应 {@link PreviewApi#openDownLoadDialog(Activity, String, String, long, int, String)}
     *
     * @param activity
     * @param fileName
     * @param filePath
     * @param fileSize
     * @param from
     * @param md5
     */
    void openDownLoadDialog(Activity activity, String fileName, String filePath, long fileSize, int from, String md5);

}
