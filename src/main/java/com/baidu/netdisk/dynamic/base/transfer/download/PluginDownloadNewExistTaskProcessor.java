/*
 * Restarts a plugin download that already has a task row. It deletes the plugin's directory and
 * the old row, inserts a fresh DownloadTasks row with the given url and local path, and reports
 * the new row id to the processor listener. The old row is deleted before the insert because the
 * lookups by plugin_id read only the first matching row.
 */
package com.baidu.netdisk.dynamic.base.transfer.download;

import android.content.ContentUris;
import android.net.Uri;

import com.baidu.netdisk.dynamic.base.PluginDownloader;
import com.baidu.netdisk.dynamic.base.storage.db.DynamicPluginDbHelper;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.task.TransferTask3;

public class PluginDownloadNewExistTaskProcessor extends Processor {

    private static final String TAG = "PluginDownloadNewExistTaskProcessor";

    private final TransferTask3 task;
    private final String mPluginId;
    private final String mUrl;
    private final String mLocalPath;

    public PluginDownloadNewExistTaskProcessor(TransferTask3 task, String pluginId,
            String url, String localPath) {
        this.task = task;
        this.mPluginId = pluginId;
        this.mUrl = url;
        this.mLocalPath = localPath;
    }

    @Override
    public void process() {
        // With no existing task there is no row to replace, so nothing changes and the listener is
        // not called.
        if (task == null) {
            return;
        }
        DynamicPluginDbHelper dbHelper = new DynamicPluginDbHelper();
        PluginDownloader downloader = new PluginDownloader();
        downloader.deletePluginDir(mPluginId);
        dbHelper.deleteDownloadTask(task.mTaskId);
        Uri uri = dbHelper.insertDownloadTask(mPluginId, mUrl, mLocalPath);
        KernelLog.d(TAG, " DP DBG PluginDownloadNewExistTaskProcessor process:" + uri);
        try {
            // The id is the numeric last segment of the insert uri. A non-numeric segment is only
            // logged, and the listener is not told.
            int taskId = (int) ContentUris.parseId(uri);
            if (processListener != null) {
                processListener.onStateChanged(taskId);
            }
        } catch (NumberFormatException e) {
            KernelLog.d(TAG, e.getMessage(), e);
        }
    }
}
