/*
 * Decides, for an online preview screen, whether a file can be opened from a local copy or must be
 * downloaded again. It looks up preview-task, download-task and finished-file records through the
 * content resolver, and reports the outcome through the view's onOpenFile or onDownloadFile
 * callbacks. showOpenFileDialog is the entry point: video paths go through the regular
 * download-task table, and every other path goes through the preview-task table plus
 * modification-time and MD5 checks. The class also pauses other processing download tasks while a
 * preview runs and sets them back afterwards, using a caller-owned id list guarded by the
 * OpenFileHelper.class lock. It records open sessions and third-party opens, and registers or
 * unregisters two local broadcast receivers for cancel events.
 */
package com.baidu.netdisk.ui.preview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;
import android.provider.BaseColumns;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.base.utils.HandlerRegistry;
import com.baidu.netdisk.component.preview.R;
import com.baidu.netdisk.component.preview.caller.DownloadManagerFacade;
import com.baidu.netdisk.component.preview.caller.DownloadObjectFactory;
import com.baidu.netdisk.component.preview.log.LogPrinter;
import com.baidu.netdisk.utils.FileSpaceUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.log.storage.db.OpenLogStore;
import com.baidu.netdisk.open.contract.OpenContract;
import com.baidu.netdisk.statistics.BackgroundTask;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.storage.db.preview.PreviewContract;
import com.baidu.netdisk.transfer.task.DownloadTask;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.utils.PathUtils;
import com.baidu.netdisk.utils.path.PathConfig;
import com.baidu.netdisk.utils.storage.StorageUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 负责 在线预览页面 文件的打开与下载逻辑
 */
public class OpenFileHelper implements IOpenFilePresenter{
    private static final String TAG = "OpenFileDialogHelper";
    /**
     * Application context taken from the view's activity; all content-resolver queries, inserts,
     * updates and deletes here (except in reportOpenError) go through it.
     */
    private final Context mContext;

    private final IOpenFileDialogView view;
    /**
     * Becomes true on the first showOpenFileDialog call that gets past the checks; while it is
     * true, later calls are rejected with error code -1002.
     */
    private boolean downloading;

    /**
     * view.getActivity() must be non-null here, otherwise reading the application context throws a
     * NullPointerException.
     */
    public OpenFileHelper(IOpenFileDialogView view) {
        this.view = view;
        this.mContext = view.getActivity().getApplicationContext();
    }

    /**
     * Returns a DownloadTask built from the first preview-task row of this account whose
     * remote_url equals serverPath. It returns null for a null path, a null cursor, no matching
     * row, or any exception while building the task. The cursor is always closed in the finally
     * block.
     */
    public DownloadTask getPreviewTask(String bduss, String userName, String serverPath) {
        if (serverPath == null) {
            return null;
        }

        //查询该远程路径对应的预览任务
        Cursor cursor = this.mContext.getContentResolver().query(PreviewContract.PreviewTasks.buildTasksUri(bduss),
                new String[]{"_id", "local_url", "transmitter_type", "state", "type", "size", "offset_size",
                        "remote_url", "date", "file_md5"}, "remote_url=?",
                new String[]{serverPath}, null);

        try {
            if (cursor != null && cursor.moveToFirst()) {
                return DownloadObjectFactory.createDownloadTask(cursor, null, bduss, userName, null);
            }
            return null;
        } catch (Exception e) {
            Logger2.w(TAG, "getPreviewTaskByServerPath", e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 删除任务，必要时同时删除已下载的文件，然后重新走一次下载流程。
     */
    public void removeLastAndStartDownload(final String bduss, final DownloadTask task) {
        // The delete, the optional file removal and the account lookup run inside a
        // BackgroundTask. The view callback is therefore posted back with runOnUiThread.
        new BackgroundTask("RemoveLastAndStartDownloadRunnable") {
            @Override
            protected void performExecute() throws Exception {
                // The row is matched only by task id, and the number of deleted rows is only
                // logged, so a missing row does not stop the restart.
                int deleteResult = mContext.getContentResolver().delete(PreviewContract.PreviewTasks.
                        buildTasksUri(bduss), "_id=?", new String[]{String.valueOf(task
                        .mTaskId)});

                // The local file is removed only for tasks in state 110 or 106. In any other
                // state, whatever file sits at the path is left alone.
                if (task.mState == 110 || task.mState == 106) {
                    String localFilePath = task.getLocalFilePath();
                    if(PathUtils.isFileExist(localFilePath)) {
                        boolean isDeleteSuccess = PathUtils.delete(localFilePath);
                        Logger2.d(TAG, "removeLastAndStartDownload delete old preview file success : "+isDeleteSuccess);
                    }
                }
                Logger2.d(TAG, "removeLastAndStartDownload finish deleteResult:" + deleteResult);

                Activity activity = view.getActivity();
                // When the activity is gone or finishing, the old record is still removed but no
                // new download is requested.
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.onDownloadFile();
                    }
                });
            }
        }.start();
    }

    /**
     * Checks run in this order: no task leads to a download; a task not in state 110 is removed
     * and downloaded again; a dlink type opens the task's local file if it exists; otherwise
     * existence, modification time and MD5 decide. For example, a state-110 task with
     * transmitterType "1" whose file exists and is unchanged, but whose stored MD5 is null while
     * md5 is "", is downloaded again.
     */
    private void handlePreviewTask(String bduss, DownloadTask task, String serverPath, String userName, String md5, String transmitterType) {
        if (null == task) {
            view.onDownloadFile();
        } else if (task.mState != 110) {
            this.removeLastAndStartDownload(bduss, task);
        } else if (isDlink(transmitterType)) {//直接打开dlink
            // For dlink tasks only the task's own local path is checked; modification time and MD5
            // are not compared.
            String localUrl = task.getLocalFilePath();
            File localFile = new File(localUrl);
            if (!localFile.exists()) {
                removeLastAndStartDownload(bduss, task);
            } else {
                view.onOpenFile(localUrl, task.mTaskId);
            }
        } else {
            // The existence and change checks look at the default preview save directory plus
            // serverPath, while the file that gets opened is the task's own local path.
            boolean exist = isFileExist(serverPath);
            boolean change = isLocalFileChanged(bduss, serverPath);
            // TextUtils.equals treats two nulls as equal, so null against null is unchanged, while
            // null against "" counts as changed.
            boolean md5Changed = isValueChanged(task.mFileMd5, md5);
            if (!exist || change || md5Changed) {
                removeLastAndStartDownload(bduss, task);
            } else {
                view.onOpenFile(task.getLocalFilePath(), task.mTaskId);
            }
        }
    }

    /**
     * A null task counts as outside. Otherwise the directory part of the task's local path, as
     * returned by PathUtils.getFileDirectoryWithOutSlash, is compared with the directory part of
     * the default preview save path for serverPath.
     */
    private boolean isTaskOutsideSaveDir(DownloadTask task, String serverPath) {
        if (task == null) {
            return true;
        }

        String tmpDir = PathUtils.getFileDirectoryWithOutSlash(task.getLocalFilePath());
        String currentDir = PathUtils.getFileDirectoryWithOutSlash(PathConfig.getPreviewDefaultSaveDir() + serverPath);
        return !tmpDir.equals(currentDir);
    }

    private static boolean isFileExist(String serverPath) {
        // The path is a plain string concatenation with no separator added between the save
        // directory and serverPath.
        File f = new File(PathConfig.getPreviewDefaultSaveDir() + serverPath);
        if (f.exists()) {
            return true;
        }
        return false;
    }

    private boolean isValueChanged(String taskValue, String value) {
        boolean changed = !TextUtils.equals(taskValue, value);
        return changed;
    }

    /**
     * Returns false when no local file exists. Otherwise it hands the file path and the recorded
     * local_last_modify_time to PathUtils.isFileChanged, passing -1 when no record is found.
     */
    private boolean isLocalFileChanged(String bduss, String serverPath) {
        boolean exist = isFileExist(serverPath);
        if (exist) {
            String path = PathConfig.getPreviewDefaultSaveDir() + serverPath;
            long localLastModifyTime = getLastModifyTime(serverPath, bduss);
            return PathUtils.isFileChanged(path, localLastModifyTime);
        }
        return false;
    }

    /**
     * 查询预览文件记录
     */
    private Cursor queryFileInfoCursor(String serverPath, String bduss) {
        // Returns the raw finished-file cursor for this account and server path; the caller must
        // close it, as getLastModifyTime does.
        return mContext.getContentResolver().query(
                PreviewContract.FinishedFiles.buildFilesUri(bduss),
                PreviewContract.FinishedFiles.FileProjection.projection,
                "server_path=?",
                new String[] { serverPath }, null);
    }

    /**
     * Returns local_last_modify_time from the first finished-file row, or -1 when the cursor is
     * null, no row matches, or reading throws.
     */
    private long getLastModifyTime(String serverPath, String bduss) {
        Cursor cursor = queryFileInfoCursor(serverPath, bduss);
        if (cursor == null) {
            return -1;
        }
        long localLastModifyTime;
        try {
            if (cursor != null && cursor.moveToFirst()) {
                localLastModifyTime = cursor.getLong(cursor.getColumnIndex("local_last_modify_time"));
            } else {
                localLastModifyTime = -1;
            }
        } catch (Exception e) {
            Logger2.w(TAG, "getLastModifyTime", e);
            localLastModifyTime = -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return localLastModifyTime;
    }

    /**
     * Works like getPreviewTask but reads the regular download-task table with its full
     * projection; showOpenFileDialog uses it only for video paths.
     */
    public DownloadTask getDownloadTask(String bduss, String userName, String serverPath) {
        if (serverPath == null) {
            return null;
        }

        //查询该远程路径对应的下载任务
        Cursor cursor = this.mContext.getContentResolver().query(TransferContract.DownloadTasks.getTasksUri(bduss),
                TransferContract.DownloadTasks.Query.PROJECTION, "remote_url=?",
                new String[]{serverPath}, null);

        try {
            if (cursor != null && cursor.moveToFirst()) {
                DownloadTask task = DownloadObjectFactory.createDownloadTask(cursor, null, bduss, userName, null);
                return task;
            }
            return null;
        } catch (Exception e) {
            Logger2.w(TAG, "getDownloadTaskByServerPath", e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * A task whose local file exists is opened directly, with no state, time or MD5 check. A null
     * task, an empty path or a missing file falls back to the preview-task record.
     */
    public void openOrDownloadFile(String bduss, String userName, DownloadTask task, String serverPath, String md5) {
        if (null == task) {
            openOrDownloadPreview(bduss, userName, serverPath);
        } else {
            String localFilePath = task.getLocalFilePath();
            // The empty check comes first, so no File is built from an empty or null path.
            if (TextUtils.isEmpty(localFilePath) || !(new File(localFilePath).exists())) {
                openOrDownloadPreview(bduss, userName, serverPath);
            } else {
                view.onOpenFile(localFilePath, task.mTaskId);
            }
        }
    }

    /**
     * Unlike handlePreviewTask, only the presence of the local file matters here, and task state
     * is ignored. A stale record with no file is deleted before a new download.
     */
    private void openOrDownloadPreview(String bduss, String userName, String serverPath) {
        DownloadTask task = getPreviewTask(bduss, userName, serverPath);
        if (null == task) {
            view.onDownloadFile();
        } else {
            String localFilePath = task.getLocalFilePath();
            if(TextUtils.isEmpty(localFilePath) || !(new File(localFilePath).exists())) {
                this.removeLastAndStartDownload(bduss, task);
            }else{
                view.onOpenFile(localFilePath, task.mTaskId);
            }
        }
    }

    /**
     * Only the exact string "1" gives false; null, "" or "2" all give true.
     */
    private boolean isDlink(String transmitterType) {
        return !TextUtils.equals(transmitterType, "1");
    }

    /**
     * Returns whether the storage holding localFilePath has room for the file plus a 4 MB reserve.
     * An IllegalArgumentException shows a "storage busy" toast, a NullPointerException is only
     * logged, and both return false.
     */
    @Override
    public boolean canOpenFile(long fileSize, String localFilePath) {
        Activity activity = null;
        try {
            activity = view.getActivity();
            // Example: with fileSize 10,485,760 the check needs 14,680,064 bytes, so with
            // 12,000,000 bytes available it shows the no-space toast and returns false.
            long availableSpace = FileSpaceUtils.StorageUtils.getAvailableSize(localFilePath);
            Logger2.d(TAG, "isStorageEnough availableSpare = " + availableSpace);
            // 除文件本身外还需预留 4MB 空间
            if (fileSize + 4194304L > availableSpace) {
                if(activity != null) {
                    ToastUtils2.showToast(activity, R.string.download_failed_no_sdcard_space);
                }
                return false;
            }
            else {
                return true;
            }
        } catch (IllegalArgumentException e) {
            if(activity != null) {
                ToastUtils2.showToast(activity, R.string.sdcard_busy);
            }
            Logger2.e(TAG, "isStorageEnough " + e.getMessage(), e);
            return false;
        } catch (NullPointerException e) {
            Logger2.e(TAG, "isStorageEnough " + e.getMessage(), e);
            return false;
        }
    }

    /**
     * An existing preview dialog takes precedence and yields -1001, even when a download is in
     * progress; only then does the downloading flag yield -1002.
     */
    @Override
    public void showOpenFileDialog(final boolean hasOtherPreviewDialog,
            final String serverPath, final String singleMD5, final String transmitterType) {
        Logger2.i(TAG, "canShowDialog task start hasOtherPreviewDialog:" + hasOtherPreviewDialog);
        LogPrinter.printUbcLog("preview start download, [remote path] " + serverPath + " [transmitterType] " +
                transmitterType + " [hasOtherPreviewDialog] " + hasOtherPreviewDialog + " [isDownload] " + downloading);
        if (hasOtherPreviewDialog) {
            this.view.setDownloadErrorCode(-1001);
        } else if (downloading) {
            this.view.setDownloadErrorCode(-1002);
        } else {
            // The flag is set before any lookup, so every later call is rejected from this point
            // on.
            downloading = true;
            final String bduss = AccountUtils.getInstance().getBduss();
            // The uid is used as the user name for building tasks; the non-video branch passes ""
            // instead.
            final String userName = AccountUtils.getInstance().getUid();
            if(FileType.isVideo(serverPath)) {
                // Video paths are matched against regular download tasks and pass an empty MD5.
                openOrDownloadFile(bduss, userName, getDownloadTask(bduss, userName, serverPath), serverPath, "");
            }
            else {
                DownloadTask task = getPreviewTask(bduss, userName, serverPath);
                handlePreviewTask(bduss, task, serverPath, "", singleMD5, transmitterType);
            }
        }
    }

    /**
     * Resets the listed download tasks to state 100 in a BackgroundTask at the lowest thread
     * priority, then empties the list. It holds the same class-level lock that downloadList uses
     * when filling the list. A null or empty list does nothing.
     */
    @Override
    public void cancelPreviewList(final ArrayList<Integer> runningTaskIds) {
        new BackgroundTask("ResumeRunningTasksRunnable") {
            @Override
            protected void performExecute() throws Exception {
                Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
                synchronized (OpenFileHelper.class) {
                    if (runningTaskIds == null || runningTaskIds.isEmpty()) {
                        return;
                    }
                    Logger2.d(TAG, "resumeRunningTasks runningTaskIds.size:" + runningTaskIds.size());
                    ContentValues value = new ContentValues(1);
                    value.put("state", 100);
                    // The ids are joined into an IN clause, so a list of 3 and 7 produces "_id
                    // IN(3,7)". The update targets the processing-tasks URI of the account current
                    // at run time.
                    mContext.getContentResolver().update(TransferContract.DownloadTasks.getProcessingUri(AccountUtils
                            .getInstance().getBduss()), value, BaseColumns._ID + " IN(" + TextUtils.join(",",
                            runningTaskIds) + ")", null);

                    // Clearing under the lock means a later call with the same list does nothing
                    // unless downloadList has filled it again.
                    runningTaskIds.clear();
                }
            }
        }.start();
    }

    /**
     * Appends to runningTaskIds the ids of processing tasks in state 104 or 100, keeping entries
     * already in the list, then pauses all tasks for the preview.
     */
    @Override
    public void downloadList(final ArrayList<Integer> runningTaskIds){
        // The query runs before the lock is taken; only adding to the shared list happens inside
        // it.
        Cursor cursor = mContext.getContentResolver().query(TransferContract.DownloadTasks.getProcessingUri(AccountUtils.getInstance().getBduss()), new String[]{
                BaseColumns._ID}, "state" + "=" + String.valueOf(104) + " OR "
                + "state" + "=" + String.valueOf(100),
                null, null);
        synchronized (OpenFileHelper.class) {
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        runningTaskIds.add(cursor.getInt(0));
                    }
                } catch (Exception e) {
                    Logger2.w(TAG, "fetchThenStopRunningTasks", e);
                } finally {
                    cursor.close();
                }
            }
        }

        Activity activity = this.view.getActivity();
        if (activity != null) {
            // pauseAllTasksForPreview is called inside the log argument, so tasks are paused only
            // when the view still has an activity.
            Logger2.d(TAG, "pause task count:" + DownloadManagerFacade.pauseAllTasksForPreview());
        }
    }

    /**
     * Deletes the preview-task row by id through the BaseApplication content resolver, waits one
     * second, then calls view.onUnRegisterCancelPreviewFinishBroadcast. That view call runs on the
     * BackgroundTask thread, not on the UI thread.
     */
    @Override
    public void reportOpenError(final int taskId){
        new BackgroundTask("UpdatePreviewTaskRunnable") {
            @Override
            protected void performExecute() throws Exception {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                Logger2.i(TAG, "updatePreviewTask start taskId:" + taskId);
                int delResult = BaseApplication.getInstance().getContentResolver().delete(PreviewContract.
                                PreviewTasks.buildTasksUri(AccountUtils.getInstance().getBduss()),
                                "_id=?", new String[]{String.valueOf(taskId)});

                SystemClock.sleep(1000L);
                view.onUnRegisterCancelPreviewFinishBroadcast();
                Logger2.i(TAG, "updatePreviewTask end and finish deleteResult:" + delResult);
            }
        }.start();
    }

    /**
     * Registers cancelReceiver for ACTION_CANCEL_PREVIEW_TASK through LocalBroadcastManager, so
     * only broadcasts sent within this process reach it; openZipType removes it again.
     */
    @Override
    public void openMusicType(Context context){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.baidu.netdisk.ACTION_CANCEL_PREVIEW_TASK");
        LocalBroadcastManager.getInstance(context).registerReceiver(cancelReceiver, intentFilter);
    }

    @Override
    public void openZipType(Context context){
        LocalBroadcastManager.getInstance(context).unregisterReceiver(cancelReceiver);
    }

    /**
     * Registers cancelFinishReceiver for ACTION_CANCEL_PREVIEW_TASK_FINISH; openWpDocumentType
     * unregisters it.
     */
    @Override
    public void openDocumentType(Context context){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.baidu.netdisk.ACTION_CANCEL_PREVIEW_TASK_FINISH");
        LocalBroadcastManager.getInstance(context).registerReceiver(cancelFinishReceiver, intentFilter);
    }

    /**
     * Synchronized and null-checked, so only the first call unregisters the receiver; later calls
     * find the field null and do nothing.
     */
    @Override
    public synchronized void openWpDocumentType(Context context){
        if (this.cancelFinishReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(cancelFinishReceiver);
            this.cancelFinishReceiver = null;
        }
    }

    /**
     * 添加预览的记录。
     *
     * @param sessionId 预览的session id
     * @param serverPath 文件的下载地址
     * @param taskId 预览下载任务id
     */
    public void addOpenSession(final String sessionId, final String serverPath, final int taskId) {
        // Inserts the session row, notifies the registered handlers with the remote URL in a
        // bundle, and then closes the screen with RESULT_OK if the activity is still there.
        new BackgroundTask("AddOpenSessionRunnable") {
            @Override
            protected void performExecute() throws Exception {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                Logger2.d(TAG, "mRemotePath:" + serverPath);
                insertOpenSession(sessionId, serverPath);

                Bundle extras = new Bundle(1);
                extras.putString("remote_url", serverPath);
                HandlerRegistry.sendBundleToHandlers(106, taskId, 110, extras);

                Activity activity = view.getActivity();
                if (activity != null) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }
        }.start();
    }

    /**
     * Runs synchronously on the caller's thread; addOpenSession calls it from its BackgroundTask.
     */
    public void insertOpenSession(String sessionId, String serverPath) {
        final ContentValues values = new ContentValues(2);
        values.put("remote_url", serverPath);
        values.put("session_id", sessionId);
        mContext.getContentResolver().insert(OpenContract.TaskTable.PREVIEWS_URI, values);
    }

    /**
     * 存储用户选择第三方打开的记录。
     *
     * @param localPath   本地路径
     * @param mimeType    MimeType
     * @param appName     需要第三方打开的应用的包名
     */
    @Override
    public void openWithApp(String localPath, String mimeType, String appName){
        // A new OpenLogStore is created on every call, and the record is written with its last
        // argument set to false.
        OpenLogStore store = new OpenLogStore();
        store.record(localPath, mimeType, appName, false);
    }

    /**
     * Ignores broadcasts once the activity is gone or finishing. The plain cancel action cancels
     * the current preview; the same-task action passes the list of cancelled task ids on to the
     * view.
     */
    private BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Activity activity = view.getActivity();
            if (activity != null && !activity.isFinishing()) {
                String action = intent.getAction();
                Logger2.d(TAG, "receive cancel broadcast action:" + action);
                if(TextUtils.equals(action, "com.baidu.netdisk.ACTION_CANCEL_PREVIEW_TASK")) {
                    Logger2.d(TAG, "cancel broadcast for current preview task");
                    view.onCancelPreview();
                }
                else if(TextUtils.equals(action, "com.baidu.netdisk.ACTION_CANCEL_SAME_PREVIEW_TASK")) {
                    Logger2.d(TAG, "cancel preview broadcast for contains taskId and current task");
                    // getIntegerArrayListExtra returns null when the extra is absent, so the view
                    // may receive null.
                    ArrayList<Integer> cancelTaskIds = intent.getIntegerArrayListExtra("cancel_task_ids");
                    view.onCancelPreview(cancelTaskIds);
                }
            }
        }
    };

    /**
     * Once the activity is still alive and the cancel-finish action arrives, the view continues
     * with onDownloadProcess.
     */
    private BroadcastReceiver cancelFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Activity activity = view.getActivity();
            if (activity != null && !activity.isFinishing()) {
                Logger2.d(TAG, "receive cancel finish broadcast start download action:" + intent.getAction());
                if(TextUtils.equals("com.baidu.netdisk.ACTION_CANCEL_PREVIEW_TASK_FINISH", intent.getAction())) {
                    view.onDownloadProcess();
                }
            }
        }
    };
}
