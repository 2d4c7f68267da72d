/*
 * Mirrors transfer status callbacks for one plugin's download into the plugin tables, the listener
 * given at construction, and the shared registry in DownloadTaskDao. onProgress writes the byte
 * offset to the DownloadTasks row only while that row is still in state 104. When a row changed,
 * it reports progress and marks the plugin as running; otherwise it drops the plugin's running
 * state. onFailed and onSuccess both store the final state through DynamicPluginDbHelper, report
 * the finish to the own listener and to every registered one, then drop the running state. The
 * total size reported with progress is looked up lazily and cached in mFileSize.
 */
package com.baidu.netdisk.dynamic.base.transfer.download;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.dynamic.base.IDownloadPluginListener;
import com.baidu.netdisk.dynamic.base.exception.LocalDBException;
import com.baidu.netdisk.dynamic.base.storage.db.DynamicPluginContract;
import com.baidu.netdisk.dynamic.base.storage.db.DynamicPluginDbHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.transmitter.statuscallback.IStatusCallback;

import java.io.File;

public class DownloadProgressListener implements IStatusCallback {

    private static final String TAG = "PluginDownloadStatusCallback";

    /**
     * Key for every query, update and registry call here; rows are matched only by plugin_id.
     */
    private String mPluginId;

    private IDownloadPluginListener listener;
    /**
     * -1 means not yet known. getFileSize queries again while this is zero or below, so a stored
     * size of 0 is looked up on every progress event.
     */
    private long mFileSize = -1;

    private final Uri mUri = DynamicPluginContract.DownloadTasks.CONTENT_URI;
    /**
     * Reused by each onProgress call and cleared first, so offset_size is the only column written.
     */
    private final ContentValues pendingValues = new ContentValues();

    public DownloadProgressListener(IDownloadPluginListener listener, String pluginId) {
        this.mPluginId = pluginId;
        this.listener = listener;
    }

    /**
     * Returns how many DownloadTasks rows were updated. A result of 0 (row gone, or state no
     * longer 104) is how this callback sees that the plugin is no longer downloading; it then
     * removes the running state instead of reporting progress.
     */
    @Override
    public int onProgress(long requestLength, long averageSpeed) {
        KernelLog.d(TAG, " DP DBG PluginDownloadStatusCallback  onUpdate offSize:" + requestLength + " rate:"
                + averageSpeed);
        pendingValues.clear();
        pendingValues.put("offset_size", requestLength);
        ContentResolver contentResolver = BaseApplication.getContext().getContentResolver();
        // 只更新仍处于下载中(104)的任务
        int result = contentResolver.update(mUri, pendingValues, "plugin_id=? and state =?", new String[]{
                mPluginId, String.valueOf(104)});
        // Example: a row still in state 104 gives result 1. The listener and the registry then get
        // the progress, and state 104 is stored again, which keeps isDownloadPluginRunning true
        // for this plugin.
        if (result > 0) {
            if (listener != null) {
                listener.onProgress(mPluginId, getFileSize(), requestLength, averageSpeed);
            }
            new DownloadTaskDao().notifyRate(mPluginId, getFileSize(), requestLength, averageSpeed);
            new DownloadTaskDao().setDownloadPluginState(mPluginId, 104);
        } else {
            KernelLog.d(TAG, " DP DBG PluginDownloadStatusCallback  result 0 removeDownloadPluginState mPluginId:"
                    + mPluginId);
            // With no matching row the plugin stops counting as running, so a later request is no
            // longer classed TYPE_HAS_RUNNING_TASK.
            new DownloadTaskDao().removeDownloadPluginState(mPluginId);
        }
        return result;
    }

    /**
     * Maps the transfer error code to the value stored with state 106: 1000 becomes 3, 31066
     * becomes 1, and any other code 0. The raw code is still what goes to statistics.
     */
    @Override
    public void onFailed(int taskId, int errorType, String url) {
        KernelLog.d(TAG, " DP DBG PluginDownloadStatusCallback  onFailed reason:" + errorType);
        int errType = 0;
        switch (errorType) {
            case 1000:
                errType = 3;
                break;
            case 31066:
                errType = 1;
                break;
            default:
                errType = 0;
                break;
        }
        // Removes the partly written file named by the task row's local_url before the row's state
        // is changed.
        deleteLocalFile();
        new DynamicPluginDbHelper().updateDownloadState(mPluginId, null, 106, errType);
        if (listener != null) {
            // Own and registered listeners both get result 1 with type 1104. notifyFinish also
            // clears the registered listeners for this plugin.
            listener.onFinish(mPluginId, 1, 1104);
        }
        new DownloadTaskDao().notifyFinish(mPluginId, 1, 1104);
        new DownloadTaskDao().removeDownloadPluginState(mPluginId);
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                "dynamic_plugin_download_failed", true, mPluginId, String.valueOf(errorType));
    }

    /**
     * Stores state 110, copies the task's local path into the plugin row's temp_file_path, then
     * reports result 0 to all listeners. A LocalDBException while reading the path is only logged,
     * so listeners still hear of success when temp_file_path was not written.
     */
    @Override
    public void onSuccess(String url) {
        KernelLog.d(TAG, " DP DBG PluginDownloadStatusCallback  onSuccess content:" + url);
        new DynamicPluginDbHelper().updateDownloadState(mPluginId, null, 110, 0);
        try {
            String localUrl = new DynamicPluginDbHelper().getDownloadLocalUrl(mPluginId);
            updatePluginTempPath(mPluginId, localUrl);
        } catch (LocalDBException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
        if (listener != null) {
            listener.onFinish(mPluginId, 0, 0);
        }
        new DownloadTaskDao().notifyFinish(mPluginId, 0, 0);
        new DownloadTaskDao().removeDownloadPluginState(mPluginId);
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                "dynamic_plugin_download", mPluginId);
    }

    /**
     * Tries the DownloadTasks size column first, then, if the result is still zero or below, the
     * Plugins file_size column. A null cursor returns the current value at once, which also skips
     * the second table. Example: task size 0 and plugin file_size 2048 returns 2048, and later
     * calls make no query.
     */
    private long getFileSize() {
        if (mFileSize <= 0) {
            Uri uri = DynamicPluginContract.DownloadTasks.CONTENT_URI;
            String selection = "plugin_id=?";
            String[] selectionArgs = new String[]{String.valueOf(mPluginId)};
            Cursor cursor = BaseApplication.getContext().getContentResolver().query(uri, DynamicPluginContract.DownloadTasks.Query.PROJECTION,
                    selection, selectionArgs, null);
            if (cursor == null) {
                return mFileSize;
            }
            try {
                if (cursor.moveToFirst()) {
                    // A read error here is caught and logged, leaving mFileSize as it was.
                    mFileSize = cursor.getLong(cursor.getColumnIndex("size"));
                }
            } catch (Exception e) {
                KernelLog.e(TAG, "", e);
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        if (mFileSize <= 0) {
            Uri uri = DynamicPluginContract.Plugins.CONTENT_URI;
            String selection = "plugin_id=?";
            String[] selectionArgs = new String[]{String.valueOf(mPluginId)};
            Cursor cursor = BaseApplication.getContext().getContentResolver().query(uri, DynamicPluginContract.Plugins.Query.PROJECTION,
                    selection, selectionArgs, null);
            if (cursor == null) {
                return mFileSize;
            }
            try {
                if (cursor.moveToFirst()) {
                    mFileSize = cursor.getLong(cursor.getColumnIndex("file_size"));
                }
            } catch (Exception e) {
                KernelLog.e(TAG, "", e);
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        return mFileSize;
    }

    /**
     * Reads the first DownloadTasks row for the plugin and deletes the file at its local_url. A
     * null cursor, an empty path or any exception leaves files alone, and the delete result is
     * ignored.
     */
    private void deleteLocalFile() {
        Uri uri = DynamicPluginContract.DownloadTasks.CONTENT_URI;
        String selection = "plugin_id=?";
        String[] selectionArgs = new String[]{String.valueOf(mPluginId)};
        Cursor cursor = BaseApplication.getContext().getContentResolver().query(uri, DynamicPluginContract.DownloadTasks.Query.PROJECTION,
                selection, selectionArgs, null);
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst()) {
                String localPath = cursor.getString(cursor.getColumnIndex("local_url"));
                if (!TextUtils.isEmpty(localPath)) {
                    File file = new File(localPath);
                    file.delete();
                }
            }
        } catch (Exception e) {
            KernelLog.e(TAG, "", e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Writes tempPath to temp_file_path of the Plugins rows with the given id and returns how many
     * rows changed. It uses its pluginId argument, not mPluginId.
     */
    public int updatePluginTempPath(String pluginId, String tempPath) {
        ContentValues values = new ContentValues();
        values.put("temp_file_path", tempPath);
        ContentResolver contentResolver = BaseApplication.getContext().getContentResolver();
        return contentResolver.update(DynamicPluginContract.Plugins.CONTENT_URI, values, "plugin_id=?", new String[]{
                String.valueOf(pluginId)});
    }

}
