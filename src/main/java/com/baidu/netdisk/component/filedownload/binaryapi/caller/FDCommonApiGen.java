/*
 * Declares the download operations that other components call without linking to the download
 * code. FDCommonApiHelper obtains an implementation from CommunicationManager's proxy and forwards
 * each of its static calls to the matching method here. Reads return cursors, counts, paths or
 * flags, and writes go through provider-style Uri and ContentValues arguments.
 */
package com.baidu.netdisk.component.filedownload.binaryapi.caller;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.transfer.task.DownloadTask;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Common API class for file download
 */
@Caller("com.baidu.netdisk.file.download.component.provider.FDCommonApi")
public interface FDCommonApiGen {

    /**
     * set sk
     */
    void setP2PEncodeSK(String sk);

    int updateDownloadingRemoteUrlbyTaskId(long taskId, String remoteUrl);

    int getDownloadTaskStateByServerPath(String serverPath);

    String getFileNameDisplay(String fileName);

    Cursor getDownloadFileCursorByServerPath(String path);

    Cursor getDownloadFinishedFileCursorByServerPath(String path);

    Cursor getDownloadFilesCursorByCloudFileList(ArrayList<CloudFile> downloadCloudFileList);

    Cursor getDownloadFinishFilesCursorByLocalUrl(String where, String localUrl);

    boolean isDownloadTaskExist(String localUrl);

    /**
     * isDuplicated and needWifi are passed through unchanged. The helper turns an unavailable
     * implementation into a null Uri.
     */
    Uri addDownloadTaskToProvider(DownloadTask downloadTask, boolean isDuplicated, boolean needWifi);

    /**
     * Returns a Cursor, not a count, so the caller reads the value from its rows and must close
     * it.
     */
    Cursor getDownloadingTaskNum();

    Cursor getPausingTaskNum();

    int updateDownloadTaskToProvider(Uri resultUri, long resultId, ContentValues cv);

    void deleteDownloadTaskToProvider(boolean isAll, List<Integer> idArray, boolean recordSelected);

    void shutdownDownloadTaskExecutor();

    String getLocalImagePath(String localPath);

    void startDownloadFromH5(Activity activity, boolean isShowDownloadManager, String url, String uk, String fsId, String name, long size);

    void getDeviceOverrun();

    Cursor queryAllFinishedDownloadTasks(boolean recordSelected);

    void updateFinishedTaskAsDeleted(ArrayList<ContentProviderOperation> operations);

    void notifyDownloadStart(int startState);

    void notifyDownloadDone();

    /**
     * The callback receives an Activity, while unregisterDownloadEvent takes only the Activity and
     * not the callback.
     */
    void registerDownloadEvent(Activity activity, Function1<Activity, Unit> callBack);

    void unregisterDownloadEvent(Activity activity);
}
