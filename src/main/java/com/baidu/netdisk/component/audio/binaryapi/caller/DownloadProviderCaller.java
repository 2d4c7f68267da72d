/*
 * Exposes download task queries, provider updates and download lifecycle notifications by
 * forwarding each call to the FDCommonApiGen implementation fetched from the CommunicationManager
 * proxy. Every method repeats the lookup per call and keeps no state, so no setup is needed before
 * calling. Fallbacks when the proxy returns null depend on the return type: -1 for ints, false for
 * the existence check, null for Strings, Cursors and Uris, and no action for void methods. Cursor
 * results come from the implementation and are passed straight through to the caller.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.transfer.task.DownloadTask;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DownloadProviderCaller {
    public static void setP2PEncodeSK(String data) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            fDCommonApiGen.setP2PEncodeSK(data);
        }
    }
    /**
     * Returns -1 when unbound, so a caller treating the result as a count of updated rows should
     * test for a negative value, not only for zero.
     */
    public static int updateDownloadingRemoteUrlbyTaskId(long taskId, String url) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        return fDCommonApiGen != null ? fDCommonApiGen.updateDownloadingRemoteUrlbyTaskId(taskId, url) : -1;
    }
    public static int getDownloadTaskStateByServerPath(String path) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        // Here -1 is the unbound fallback and must be handled before the value is compared with
        // any task state.
        return fDCommonApiGen != null ? fDCommonApiGen.getDownloadTaskStateByServerPath(path) : -1;
    }
    public static String getFileNameDisplay(String path) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        return fDCommonApiGen != null ? fDCommonApiGen.getFileNameDisplay(path) : null;
    }
    /**
     * A non-null Cursor is handed to the caller, which then owns it and must close it. Null means
     * no implementation was bound.
     */
    public static Cursor getDownloadFileCursorByServerPath(String path) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        return fDCommonApiGen != null ? fDCommonApiGen.getDownloadFileCursorByServerPath(path) : null;
    }
    public static Cursor getDownloadFinishedFileCursorByServerPath(String path) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        return fDCommonApiGen != null ? fDCommonApiGen.getDownloadFinishedFileCursorByServerPath(path) : null;
    }
    /**
     * The list reference goes to the implementation as is. This class neither copies nor checks
     * it, so an empty or null list is forwarded unchanged.
     */
    public static Cursor getDownloadFilesCursorByCloudFileList(ArrayList<CloudFile> dbNameSuffix) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        return fDCommonApiGen != null ? fDCommonApiGen.getDownloadFilesCursorByCloudFileList(dbNameSuffix) : null;
    }
    public static Cursor getDownloadFinishFilesCursorByLocalUrl(String pictureCover, String videoCover) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        return fDCommonApiGen != null ? fDCommonApiGen.getDownloadFinishFilesCursorByLocalUrl(pictureCover, videoCover) : null;
    }
    public static boolean isDownloadTaskExist(String serverPath) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        return fDCommonApiGen != null && fDCommonApiGen.isDownloadTaskExist(serverPath);
    }
    /**
     * Returns null instead of a Uri when unbound. Check the result before using the Uri, for
     * example as the first argument of updateDownloadTaskToProvider.
     */
    public static Uri addDownloadTaskToProvider(DownloadTask downloadTask, boolean copyDir, boolean downloadedFlag) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        return fDCommonApiGen != null ? fDCommonApiGen.addDownloadTaskToProvider(downloadTask, copyDir, downloadedFlag) : null;
    }
    /**
     * The result is a Cursor, not an int, and is null when unbound. A non-null Cursor must be read
     * and closed by the caller, as must the one from getPausingTaskNum.
     */
    public static Cursor getDownloadingTaskNum() {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        return fDCommonApiGen != null ? fDCommonApiGen.getDownloadingTaskNum() : null;
    }
    public static Cursor getPausingTaskNum() {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        return fDCommonApiGen != null ? fDCommonApiGen.getPausingTaskNum() : null;
    }
    public static int updateDownloadTaskToProvider(Uri path, long filePosition, ContentValues updateValues) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        // Returns -1 when unbound. The Uri, position and ContentValues are forwarded unchanged.
        return fDCommonApiGen != null ? fDCommonApiGen.updateDownloadTaskToProvider(path, filePosition, updateValues) : -1;
    }
    /**
     * The status list and both flags go through untouched. When unbound nothing is deleted, and
     * the caller gets no sign of it.
     */
    public static void deleteDownloadTaskToProvider(boolean deleted, List<Integer> status, boolean init) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            fDCommonApiGen.deleteDownloadTaskToProvider(deleted, status, init);
        }
    }
    public static void shutdownDownloadTaskExecutor() {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            fDCommonApiGen.shutdownDownloadTaskExecutor();
        }
    }
    public static String getLocalImagePath(String url) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        return fDCommonApiGen != null ? fDCommonApiGen.getLocalImagePath(url) : null;
    }
    /**
     * All seven arguments are forwarded in order. When unbound, no download is started by this
     * call and the Activity is not touched.
     */
    public static void startDownloadFromH5(Activity activity, boolean forDownloading, String serverPath, String cacheKey, String md5, String signature, long flag) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            fDCommonApiGen.startDownloadFromH5(activity, forDownloading, serverPath, cacheKey, md5, signature, flag);
        }
    }
    /**
     * Returns nothing, so whatever the implementation determines is not handed back through this
     * method.
     */
    public static void getDeviceOverrun() {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            fDCommonApiGen.getDeviceOverrun();
        }
    }
    public static Cursor queryAllFinishedDownloadTasks(boolean isDeleted) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        return fDCommonApiGen != null ? fDCommonApiGen.queryAllFinishedDownloadTasks(isDeleted) : null;
    }
    /**
     * The operation list is handed over as is. When unbound, the operations are never applied.
     */
    public static void updateFinishedTaskAsDeleted(ArrayList<ContentProviderOperation> operations) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            fDCommonApiGen.updateFinishedTaskAsDeleted(operations);
        }
    }
    /**
     * Start and done notifications are forwarded independently. This class neither pairs them nor
     * checks that a start came before a done.
     */
    public static void notifyDownloadStart(int downloadId) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            fDCommonApiGen.notifyDownloadStart(downloadId);
        }
    }
    public static void notifyDownloadDone() {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            fDCommonApiGen.notifyDownloadDone();
        }
    }
    /**
     * Registration and unregisterDownloadEvent are separate forwards, and no record of registered
     * activities is kept here. The caller must unregister the same Activity itself. When unbound,
     * the callback is never passed on.
     */
    public static void registerDownloadEvent(Activity activity, Function1<Activity, Unit> callback) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            fDCommonApiGen.registerDownloadEvent(activity, callback);
        }
    }
    public static void unregisterDownloadEvent(Activity activity) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            fDCommonApiGen.unregisterDownloadEvent(activity);
        }
    }
}
