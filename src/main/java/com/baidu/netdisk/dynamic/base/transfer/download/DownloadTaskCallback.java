/*
 * Builds a PluginDownloadTask from the stored DownloadTasks row for a fixed plugin id, or returns
 * null when no row matches; PluginDownloadProcessor treats null as needing a new task. createTask
 * reads the first matching row and closes the cursor afterwards, so the task must take everything
 * it needs while it is being constructed.
 */
package com.baidu.netdisk.dynamic.base.transfer.download;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.dynamic.base.IDownloadPluginListener;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.dynamic.base.storage.db.DynamicPluginContract;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.transfer.task.TransferTask3;

public class DownloadTaskCallback implements IPluginDownloadTaskGenerator {

    private static final String TAG = "PluginTaskGenerator";

    /**
     * Plugin id matched against plugin_id. The plugin passed to createTask is only checked for
     * null.
     */
    private final String mId;
    private IDownloadPluginListener listener;

    public DownloadTaskCallback(String uniqueId, IDownloadPluginListener listener) {
        this.mId = uniqueId;
        this.listener = listener;
    }

    @Override
    public TransferTask3 createTask(DynamicPlugin plugin) {
        if (plugin == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = getCursor();
            if (cursor == null) {
                return null;
            }
            if (!cursor.moveToFirst()) {
                return null;
            }
            PluginDownloadTask task = new PluginDownloadTask(cursor, listener);
            return task;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns null for an empty id without querying. Callers using this directly must close the
     * cursor.
     */
    public Cursor getCursor() {
        if (TextUtils.isEmpty(mId)) {
            return null;
        }
        Uri uri = DynamicPluginContract.DownloadTasks.CONTENT_URI;
        String selection = "plugin_id=?";
        String[] selectionArgs = new String[]{mId};
        return BaseApplication.getContext().getContentResolver().query(uri, DynamicPluginContract.DownloadTasks.Query.PROJECTION,
                selection, selectionArgs, null);
    }

}
