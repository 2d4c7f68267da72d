/*
 * Exposes the download module's FDCommonApiGen interface as static calls. Each method fetches the
 * interface from the CommunicationManager proxy, forwards its arguments unchanged when the result
 * is non-null, and otherwise returns a fixed fallback. The fallbacks are null for object results,
 * -1 for int results, false for the existence check, and a silent skip for void calls. Nothing is
 * cached between calls, so every call performs a separate lookup.
 */
package com.baidu.netdisk.media_base.main.caller;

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
 * 封装下载模块FDCommonApi对外开放的API，用于下载模块内部API调用封装
 *
 */
public final class DownloadApiCaller {

    /**
     * The key string is forwarded without any check. If the lookup fails, the string is dropped
     * without an error.
     */
    public static void setP2PEncodeSK(final String encodeSK) {
        FDCommonApiGen mDownloadApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(mDownloadApiGen != null){
            mDownloadApiGen.setP2PEncodeSK(encodeSK);
        }
    }

    /**
     * Returns -1 when no implementation is reached. A delegate result of -1 cannot be told apart
     * from that case.
     */
    public static int updateDownloadingRemoteUrlbyTaskId(final long taskId, final String dlinkUrl) {
        FDCommonApiGen mDownloadApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(mDownloadApiGen != null){
            return mDownloadApiGen.updateDownloadingRemoteUrlbyTaskId(taskId, dlinkUrl);
        }
        return -1;
    }

    /**
     * A missing proxy gives -1 for the state, so any -1 here must be handled as a possible lookup
     * failure rather than mapped to a task state.
     */
    public static int getDownloadTaskStateByServerPath(final String serverPath) {
        FDCommonApiGen mDownloadApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(mDownloadApiGen != null){
            return mDownloadApiGen.getDownloadTaskStateByServerPath(serverPath);
        }
        return -1;
    }

    public static String getFileNameDisplay(final String strPath) {
        FDCommonApiGen mDownloadApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(mDownloadApiGen != null){
            return mDownloadApiGen.getFileNameDisplay(strPath);
        }
        return null;
    }

    /**
     * The Cursor is handed back exactly as the implementation returns it. This wrapper neither
     * moves nor closes it, and the caller must also handle a null return.
     */
    public static Cursor getDownloadFileCursorByServerPath(final String serverPath) {
        FDCommonApiGen mDownloadApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(mDownloadApiGen != null){
            return mDownloadApiGen.getDownloadFileCursorByServerPath(serverPath);
        }
        return null;
    }

    public static Cursor getDownloadFinishedFileCursorByServerPath(final String serverPath) {
        FDCommonApiGen mDownloadApiGen = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(mDownloadApiGen != null){
            return mDownloadApiGen.getDownloadFinishedFileCursorByServerPath(serverPath);
        }
        return null;
    }

    public static Cursor getDownloadFilesCursorByCloudFileList(final ArrayList<CloudFile> fileList) {
        FDCommonApiGen mDownloadApi = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(mDownloadApi != null){
            return mDownloadApi.getDownloadFilesCursorByCloudFileList(fileList);
        }
        return null;
    }

    public static Cursor getDownloadFinishFilesCursorByLocalUrl(final String localUrl, final String md5) {
        FDCommonApiGen mDownloadApi = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(mDownloadApi != null){
            return mDownloadApi.getDownloadFinishFilesCursorByLocalUrl(localUrl, md5);
        }
        return null;
    }

    /**
     * With no proxy the answer is false. A lookup failure therefore reads the same as "no task
     * exists for this path".
     */
    public static boolean isDownloadTaskExist(final String serverPath) {
        FDCommonApiGen mDownloadApi = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(mDownloadApi != null){
            return mDownloadApi.isDownloadTaskExist(serverPath);
        }
        return false;
    }

    /**
     * A null return means no Uri came back for the task. isRetry and isFromActivity are forwarded
     * unchanged, and the implementation alone interprets them.
     */
    public static Uri addDownloadTaskToProvider(final DownloadTask downloadTask, final boolean isRetry, final boolean isFromActivity) {
        FDCommonApiGen mDownloadApi = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(mDownloadApi != null){
            return mDownloadApi.addDownloadTaskToProvider(downloadTask, isRetry, isFromActivity);
        }
        return null;
    }

    /**
     * Returns a Cursor, not a number. The rows it holds are decided by the implementation, and
     * null comes back when the lookup fails.
     */
    public static Cursor getDownloadingTaskNum() {
        FDCommonApiGen mDownloadApi = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(mDownloadApi != null){
            return mDownloadApi.getDownloadingTaskNum();
        }
        return null;
    }

    public static Cursor getPausingTaskNum() {
        FDCommonApiGen mDownloadApi = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(mDownloadApi != null){
            return mDownloadApi.getPausingTaskNum();
        }
        return null;
    }

    /**
     * uri, value and values reach the implementation untouched. The wrapper returns -1 when no
     * proxy is obtained.
     */
    public static int updateDownloadTaskToProvider(final Uri uri, final long value, final ContentValues values) {
        FDCommonApiGen mDownloadApi = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(mDownloadApi != null){
            return mDownloadApi.updateDownloadTaskToProvider(uri, value, values);
        }
        return -1;
    }

    /**
     * The ID list is forwarded as given; an empty or null list is not filtered here. On lookup
     * failure nothing is deleted and no error is raised.
     */
    public static void deleteDownloadTaskToProvider(final boolean isWebSource, final List<Integer> taskIDlist, final boolean isNotifyDownloadStatus) {
        FDCommonApiGen mDownloadApi = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(mDownloadApi != null){
            mDownloadApi.deleteDownloadTaskToProvider(isWebSource, taskIDlist, isNotifyDownloadStatus);
        }
    }

    /**
     * When the lookup fails, nothing is shut down and no error is raised. When it succeeds, the
     * implementation decides how later executor use behaves.
     */
    public static void shutdownDownloadTaskExecutor() {
        FDCommonApiGen mDownloadApi = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(mDownloadApi != null){
            mDownloadApi.shutdownDownloadTaskExecutor();
        }
    }

    public static String getLocalImagePath(final String serverPath) {
        FDCommonApiGen mDownloadApi = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(mDownloadApi != null){
            return mDownloadApi.getLocalImagePath(serverPath);
        }
        return null;
    }

    /**
     * All seven arguments go through in the same order. The wrapper checks none of them, so null
     * paths, names or accounts reach the implementation as they are.
     */
    public static void startDownloadFromH5(final Activity activity, final boolean isDownloadToLocal, final String localPath, final String serverPath, final String fileName, final String account, final long metaId) {

        FDCommonApiGen mDownloadApi = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(mDownloadApi != null){
            mDownloadApi.startDownloadFromH5(activity, isDownloadToLocal, localPath, serverPath, fileName, account, metaId);
        }
    }

    public static void getDeviceOverrun() {
        FDCommonApiGen mDownloadApi = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(mDownloadApi != null){
            mDownloadApi.getDeviceOverrun();
        }
    }

    public static Cursor queryAllFinishedDownloadTasks(final boolean isSortNeeded) {
        FDCommonApiGen mDownloadApi = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(mDownloadApi != null){
            return mDownloadApi.queryAllFinishedDownloadTasks(isSortNeeded);
        }
        return null;
    }

    /**
     * The operation list is only forwarded and never applied here. Only the implementation runs
     * the batch, and on lookup failure the batch is simply skipped.
     */
    public static void updateFinishedTaskAsDeleted(final ArrayList<ContentProviderOperation> operation) {
        FDCommonApiGen mDownloadApi = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(mDownloadApi != null){
            mDownloadApi.updateFinishedTaskAsDeleted(operation);
        }
    }

    /**
     * The start notice and the done notice below each make their own lookup. If one lookup fails
     * and the other does not, the implementation may receive a start without its done, or the
     * reverse.
     */
    public static void  notifyDownloadStart(final int size) {
        FDCommonApiGen mDownloadApi = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(mDownloadApi != null){
            mDownloadApi.notifyDownloadStart(size);
        }
    }

    public static void notifyDownloadDone() {
        FDCommonApiGen mDownloadApi = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(mDownloadApi != null){
            mDownloadApi.notifyDownloadDone();
        }
    }

    /**
     * The callback is a Kotlin Function1 that takes the Activity and returns Unit. When the lookup
     * fails it is never registered and will never be invoked.
     */
    public static void registerDownloadEvent(final Activity activity, final Function1<Activity, Unit> callback) {
        FDCommonApiGen mDownloadApi = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(mDownloadApi != null){
            mDownloadApi.registerDownloadEvent(activity, callback);
        }
    }

    /**
     * Unregistration makes its own lookup, separate from the one in registerDownloadEvent, and it
     * is a silent no-op when that lookup returns null.
     */
    public static void unregisterDownloadEvent(final Activity activity) {
        FDCommonApiGen mDownloadApi = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if(mDownloadApi != null){
            mDownloadApi.unregisterDownloadEvent(activity);
        }
    }
}
