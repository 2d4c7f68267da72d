/*
 * Declares download-task access for other modules: starting downloads, registering for download
 * events, querying task rows as Cursors, writing tasks through a content provider, and signalling
 * start and finish.
 */
package com.baidu.netdisk.component.transfer.caller;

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
    void startDownloadFromH5(final Activity activity, final boolean bool, final String path, final String fileName, final String title, final String from, final long time);
    /**
     * Registration is keyed by the Activity, and unregisterDownloadEvent takes only that Activity.
     * The Kotlin Function1 callback must return Unit.INSTANCE when written in Java.
     */
    void registerDownloadEvent(final Activity activity, final Function1<Activity, Unit> callback);
    void unregisterDownloadEvent(final Activity activity);
    /**
     * Returns a Cursor rather than a number. Like every Cursor returned here, it holds resources
     * until close() is called.
     */
    Cursor getDownloadingTaskNum();
    Cursor getPausingTaskNum();
    void getDeviceOverrun();
    Cursor getDownloadFileCursorByServerPath(final String path);
    Cursor getDownloadFinishedFileCursorByServerPath(final String path);
    String getLocalImagePath(final String path);
    boolean isDownloadTaskExist(final String path);
    int getDownloadTaskStateByServerPath(final String path);
    Cursor getDownloadFilesCursorByCloudFileList(final ArrayList<CloudFile> cloudFiles);
    Cursor getDownloadFinishFilesCursorByLocalUrl(final String path, final String name);
    void setP2PEncodeSK(final String path);
    Cursor queryAllFinishedDownloadTasks(final boolean bool);
    /**
     * Returns a Uri for the added task. The two booleans are told apart only by position.
     */
    Uri addDownloadTaskToProvider(final DownloadTask downloadTask, final boolean bool, final boolean bool2);
    void shutdownDownloadTaskExecutor();
    void notifyDownloadDone();
    void notifyDownloadStart(final int position);
    void deleteDownloadTaskToProvider(final boolean bool, final List<Integer> list, final boolean bool2);
    int updateDownloadingRemoteUrlbyTaskId(final long time, final String path);
    String getFileNameDisplay(final String name);
    int updateDownloadTaskToProvider(final Uri uri, final long time, final ContentValues contentValues);
    /**
     * Takes a list of ContentProviderOperation, the type that ContentResolver.applyBatch runs as
     * one batch.
     */
    void updateFinishedTaskAsDeleted(final ArrayList<ContentProviderOperation> contentProviderOperation);

}
