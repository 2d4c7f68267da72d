/*
 * Starts a download for a plugin that has no task row. It inserts a DownloadTasks row with the
 * plugin's url and local path, then passes the new row id to the processor listener.
 */
package com.baidu.netdisk.dynamic.base.transfer.download;

import android.content.ContentUris;
import android.net.Uri;

import com.baidu.netdisk.dynamic.base.storage.db.DynamicPluginDbHelper;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.transfer.base.Processor;

public class PluginDownloadNewTaskProcessor extends Processor {

    private static final String TAG = "PluginDownloadNewTaskProcessor";
    private final String mPluginId;
    private final String mUrl;
    private final String mLocalPath;

    public PluginDownloadNewTaskProcessor(String pluginId, String url, String localPath) {
        this.mPluginId = pluginId;
        this.mUrl = url;
        this.mLocalPath = localPath;
    }

    @Override
    public void process() {
        DynamicPluginDbHelper dbHelper = new DynamicPluginDbHelper();
        Uri uri = dbHelper.insertDownloadTask(mPluginId, mUrl, mLocalPath);
        KernelLog.d(TAG, " DP DBG PluginDownloadNewTaskProcessor process:" + uri);
        try {
            // parseId reads the trailing number of the insert uri, for example 42 from a uri
            // ending in /42. A non-numeric segment throws and is only logged, so no state change
            // is reported.
            int taskId = (int) ContentUris.parseId(uri);
            if (processListener != null) {
                processListener.onStateChanged(taskId);
            }
        } catch (NumberFormatException e) {
            KernelLog.d(TAG, e.getMessage(), e);
        }
    }
}
