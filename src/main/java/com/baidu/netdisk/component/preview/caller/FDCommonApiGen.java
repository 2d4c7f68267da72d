/*
 * Declares download-record calls reached through the class named in @Caller. Some calls return
 * android.database.Cursor objects, which hold resources until closed. Others return an int, a Uri
 * or a String from provider updates. Task ids appear as int, Integer and long in different
 * signatures. registerDownloadEvent and unregisterDownloadEvent form a pair keyed by Activity.
 */
package com.baidu.netdisk.component.preview.caller;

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

@Caller("com.baidu.netdisk.file.download.component.provider.FDCommonApi")
public interface FDCommonApiGen {
    void startDownloadFromH5(Activity activity, boolean isShare, String url, String fileName, String serverPath, String md5, long size);

    void getDeviceOverrun();

    String getLocalImagePath(String path);

    void notifyDownloadDone();

    /**
     * Takes a list of android ContentProviderOperation objects, the platform type for batched
     * provider changes.
     */
    void updateFinishedTaskAsDeleted(ArrayList<ContentProviderOperation> operations);

    void unregisterDownloadEvent(Activity activity);

    /**
     * The callback is a Kotlin Function1 from Activity to Unit; Java implementations return
     * Unit.INSTANCE from invoke.
     */
    void registerDownloadEvent(Activity activity, Function1<Activity, Unit> callback);

    void notifyDownloadStart(int count);

    void setP2PEncodeSK(String sk);

    void shutdownDownloadTaskExecutor();

    /**
     * Each Cursor-returning method here hands back an object that holds resources until its close
     * method is called.
     */
    Cursor getPausingTaskNum();

    Cursor getDownloadingTaskNum();

    Cursor queryAllFinishedDownloadTasks(boolean excludeDeleted);

    /**
     * Task ids come as a List of boxed Integers here, but as a primitive long in
     * updateDownloadTaskToProvider and updateDownloadingRemoteUrlbyTaskId.
     */
    void deleteDownloadTaskToProvider(boolean deleteFile, List<Integer> taskIds, boolean notify);

    Cursor getDownloadFileCursorByServerPath(String serverPath);

    Cursor getDownloadFinishFilesCursorByLocalUrl(String localUrl, String remoteUrl);

    Cursor getDownloadFinishedFileCursorByServerPath(String serverPath);

    Cursor getDownloadFilesCursorByCloudFileList(ArrayList<CloudFile> cloudFiles);

    int getDownloadTaskStateByServerPath(String serverPath);

    boolean isDownloadTaskExist(String serverPath);

    int updateDownloadTaskToProvider(Uri uri, long taskId, ContentValues contentValues);

    /**
     * Returns a Uri, while updateDownloadTaskToProvider takes a Uri and a long taskId and returns
     * an int.
     */
    Uri addDownloadTaskToProvider(DownloadTask downloadTask, boolean notify, boolean checkExist);

    String getFileNameDisplay(String fileName);

    int updateDownloadingRemoteUrlbyTaskId(long taskId, String remoteUrl);

}
