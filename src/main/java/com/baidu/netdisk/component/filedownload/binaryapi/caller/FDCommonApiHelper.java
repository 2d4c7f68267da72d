/*
 * Gives callers static entry points to the download component's common operations. Each one looks
 * up an FDCommonApiGen implementation through CommunicationManager and forwards its arguments
 * unchanged. The lookup runs again on every call, so nothing is cached here and the helpers need
 * no setup or call order. When the proxy yields null, the call is skipped: void methods do
 * nothing, int methods return -1, the boolean method returns false, and methods returning objects
 * return null. Callers therefore have to handle these fallbacks as the result of an unavailable
 * component.
 */
package com.baidu.netdisk.component.filedownload.binaryapi.caller;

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

/**
 * Common Helper for file download
 */
public final class FDCommonApiHelper {

    /**
     * @see FDCommonApiGen#setP2PEncodeSK(String)
     */
    public static void setP2PEncodeSK(final String sk) {
        // Each helper repeats this lookup and null check, so whether an implementation is present
        // is decided per call rather than once for the class.
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            // With no implementation the key is not set and no error is reported, so the caller
            // cannot tell the call was dropped.
            fDCommonApiGen.setP2PEncodeSK(sk);
        }
    }

    /**
     * @see FDCommonApiGen#updateDownloadingRemoteUrlbyTaskId(long, String)
     */
    public static int updateDownloadingRemoteUrlbyTaskId(final long taskId, final String remoteUrl) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            return fDCommonApiGen.updateDownloadingRemoteUrlbyTaskId(taskId, remoteUrl);
        }
        // -1 is the fallback when no implementation is available. For example,
        // updateDownloadingRemoteUrlbyTaskId(42, url) then returns -1 and no task row is touched.
        return -1;
    }

    /**
     * @see FDCommonApiGen#getDownloadTaskStateByServerPath(String)
     */
    public static int getDownloadTaskStateByServerPath(final String serverPath) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            return fDCommonApiGen.getDownloadTaskStateByServerPath(serverPath);
        }
        // Same -1 fallback, so a caller switching on task states needs a branch for -1 when the
        // component is absent.
        return -1;
    }

    /**
     * @see FDCommonApiGen#getFileNameDisplay(String)
     */
    public static String getFileNameDisplay(final String fileName) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            return fDCommonApiGen.getFileNameDisplay(fileName);
        }
        // A null display name comes back when no implementation is available, so callers must not
        // use the result directly as text.
        return null;
    }

    /**
     * @see FDCommonApiGen#getDownloadFileCursorByServerPath(String)
     */
    public static Cursor getDownloadFileCursorByServerPath(final String path) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            // The Cursor is passed back as is, and whoever receives a non-null Cursor is
            // responsible for closing it.
            return fDCommonApiGen.getDownloadFileCursorByServerPath(path);
        }
        // Null here means no implementation, not an empty result, so a null check is needed before
        // moving the Cursor.
        return null;
    }

    /**
     * @see FDCommonApiGen#getDownloadFinishedFileCursorByServerPath(String)
     */
    public static Cursor getDownloadFinishedFileCursorByServerPath(final String path) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            return fDCommonApiGen.getDownloadFinishedFileCursorByServerPath(path);
        }
        // Null has the same meaning as for getDownloadFileCursorByServerPath: no implementation,
        // rather than no finished file.
        return null;
    }

    /**
     * @see FDCommonApiGen#getDownloadFilesCursorByCloudFileList(ArrayList)
     */
    public static Cursor getDownloadFilesCursorByCloudFileList(final ArrayList<CloudFile> downloadCloudFileList) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            // The CloudFile list is passed as is; its size and contents are not checked here.
            return fDCommonApiGen.getDownloadFilesCursorByCloudFileList(downloadCloudFileList);
        }
        return null;
    }

    /**
     * @see FDCommonApiGen#getDownloadFinishFilesCursorByLocalUrl(String, String)
     */
    public static Cursor getDownloadFinishFilesCursorByLocalUrl(final String where, final String localUrl) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            // where and localUrl are forwarded without change, and any selection logic belongs to
            // the implementation.
            return fDCommonApiGen.getDownloadFinishFilesCursorByLocalUrl(where, localUrl);
        }
        return null;
    }

    /**
     * @see FDCommonApiGen#isDownloadTaskExist(String)
     */
    public static boolean isDownloadTaskExist(final String localUrl) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            return fDCommonApiGen.isDownloadTaskExist(localUrl);
        }
        // When no implementation is available, this reports that no task exists for localUrl.
        return false;
    }

    /**
     * @see FDCommonApiGen#addDownloadTaskToProvider(DownloadTask, boolean, boolean)
     */
    public static Uri addDownloadTaskToProvider(final DownloadTask downloadTask, final boolean isDuplicated,
                                                final boolean needWifi) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            return fDCommonApiGen.addDownloadTaskToProvider(downloadTask, isDuplicated, needWifi);
        }
        // A null Uri means the task was not added because no implementation was found.
        return null;
    }

    /**
     * @see FDCommonApiGen#getDownloadingTaskNum()
     */
    public static Cursor getDownloadingTaskNum() {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            // Like the other query helpers, this returns a Cursor or null, never a number.
            return fDCommonApiGen.getDownloadingTaskNum();
        }
        return null;
    }

    /**
     * @see FDCommonApiGen#getPausingTaskNum()
     */
    public static Cursor getPausingTaskNum() {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            // Returns the pausing-task Cursor or null, and the same close and null-check rules
            // apply.
            return fDCommonApiGen.getPausingTaskNum();
        }
        return null;
    }

    /**
     * @see FDCommonApiGen#updateDownloadTaskToProvider(Uri, long, ContentValues)
     */
    public static int updateDownloadTaskToProvider(final Uri resultUri, final long resultId, final ContentValues cv) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            return fDCommonApiGen.updateDownloadTaskToProvider(resultUri, resultId, cv);
        }
        // Returns -1 when no implementation is available; otherwise the implementation's result is
        // returned unchanged.
        return -1;
    }

    /**
     * @see FDCommonApiGen#deleteDownloadTaskToProvider(boolean, List, boolean)
     */
    public static void deleteDownloadTaskToProvider(final boolean isAll, final List<Integer> idArray,
                                                    final boolean recordSelected) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            // With no implementation nothing is deleted, whether isAll is true or idArray lists
            // specific ids.
            fDCommonApiGen.deleteDownloadTaskToProvider(isAll, idArray, recordSelected);
        }
    }

    /**
     * @see FDCommonApiGen#shutdownDownloadTaskExecutor()
     */
    public static void shutdownDownloadTaskExecutor() {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            // Skipped silently when no implementation is available.
            fDCommonApiGen.shutdownDownloadTaskExecutor();
        }
    }

    /**
     * @see FDCommonApiGen#getLocalImagePath(String)
     */
    public static String getLocalImagePath(final String localPath) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            return fDCommonApiGen.getLocalImagePath(localPath);
        }
        return null;
    }

    /**
     * @see FDCommonApiGen#startDownloadFromH5(Activity, boolean, String, String, String, String, long)
     */
    public static void startDownloadFromH5(final Activity context, final boolean isShowDownloadManager,
                                           final String url, final String uk, final String fsId, final String name,
                                           final long size) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            // All seven arguments, including the Activity, are forwarded in the same order the
            // helper receives them.
            fDCommonApiGen.startDownloadFromH5(context, isShowDownloadManager, url, uk, fsId, name, size);
        }
    }

    /**
     * @see FDCommonApiGen#getDeviceOverrun()
     */
    public static void getDeviceOverrun() {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            // Returns nothing, so any result must reach callers by some route other than this
            // method.
            fDCommonApiGen.getDeviceOverrun();
        }
    }

    /**
     * @see FDCommonApiGen#queryAllFinishedDownloadTasks(boolean)
     */
    public static Cursor queryAllFinishedDownloadTasks(final boolean recordSelected) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            // recordSelected is passed straight through, and the returned Cursor, when non-null,
            // must be closed by the caller.
            return fDCommonApiGen.queryAllFinishedDownloadTasks(recordSelected);
        }
        return null;
    }

    /**
     * @see FDCommonApiGen#updateFinishedTaskAsDeleted(ArrayList)
     */
    public static void updateFinishedTaskAsDeleted(final ArrayList<ContentProviderOperation> operations) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            // The operations list is handed over as is, and with no implementation none of the
            // operations are applied.
            fDCommonApiGen.updateFinishedTaskAsDeleted(operations);
        }
    }

    /**
     * @see FDCommonApiGen#notifyDownloadStart(int)
     */
    public static void notifyDownloadStart(final int startState) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            // startState is forwarded unchanged, and this helper does no range checking on it.
            fDCommonApiGen.notifyDownloadStart(startState);
        }
    }

    /**
     * @see FDCommonApiGen#notifyDownloadDone()
     */
    public static void notifyDownloadDone() {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            // Dropped silently when no implementation is available, like notifyDownloadStart.
            fDCommonApiGen.notifyDownloadDone();
        }
    }

    /**
     * @see FDCommonApiGen#registerDownloadEvent(Activity, Function1)
     */
    public static void registerDownloadEvent(final Activity activity, final Function1<Activity, Unit> callBack) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            // If no implementation is available the callback is never registered, so it will not
            // be invoked for this Activity.
            fDCommonApiGen.registerDownloadEvent(activity, callBack);
        }
    }

    /**
     * @see FDCommonApiGen#unregisterDownloadEvent(Activity)
     */
    public static void unregisterDownloadEvent(final Activity activity) {
        FDCommonApiGen fDCommonApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (fDCommonApiGen != null) {
            // Takes only the Activity, and with no implementation the call is skipped.
            fDCommonApiGen.unregisterDownloadEvent(activity);
        }
    }
}
