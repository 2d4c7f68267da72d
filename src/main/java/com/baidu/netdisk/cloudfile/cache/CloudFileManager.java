/*
 * Prepares and hands out a one-shot cache of the first root-directory rows, and passes file-meta
 * requests on to BaseCloudFileServiceHelper. fillRootFileListCache starts a BackgroundTask that
 * calls run(), which queries the content resolver and parks the result in a static ObjectCursor
 * field. A later takeRootFileListCache call removes and returns that cursor. All access to the
 * field is synchronized on CloudFileManager.class, and the query methods and run() return early
 * when no account is logged in or the context is null.
 */
package com.baidu.netdisk.cloudfile.cache;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.service.BaseCloudFileServiceHelper;
import com.baidu.netdisk.cloudfile.storage.config.SortConfig;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.BackgroundTask;

public class CloudFileManager implements Runnable {

    private static final String TAG = "CloudFileManager";

    private final Context mContext;

    public CloudFileManager(Context context) {
        this.mContext = context;
    }

    /**
     * Static, so all instances see one cursor; read and written only inside the class lock.
     */
    private static ObjectCursor<CloudFile> rootFileListCache = null;

    public void fillRootFileListCache() {
        new BackgroundTask("fillRootFileListCache") {
            @Override
            protected void performExecute() throws Exception {
                KernelLog.i(TAG, "fillRootFileListCache run");
                CloudFileManager.this.run();
            }
        }.start();
    }

    /**
     * Not logged in or no context: result code 2 with Bundle.EMPTY goes to a non-null receiver and
     * the helper is never called.
     */
    public void queryFileList(String path, ResultReceiver resultReceiver) {
        if (!AccountUtils.getInstance().isLogin() || mContext == null) {
            if (resultReceiver != null) {
                resultReceiver.send(2, Bundle.EMPTY);
            }
            return;
        }
        BaseCloudFileServiceHelper.getFileMetaById(mContext, resultReceiver, path);
    }

    public void queryFileListByPath(String path, ResultReceiver resultReceiver, String type) {
        if (!AccountUtils.getInstance().isLogin() || mContext == null) {
            if (resultReceiver != null) {
                resultReceiver.send(2, Bundle.EMPTY);
            }
            return;
        }
        BaseCloudFileServiceHelper.getFileMetaByIdWithType(mContext, resultReceiver, path, type);
    }

    /**
     * Take semantics: the field is nulled before returning, so a second call returns null until
     * run() fills it again. A closed cursor, or an exception while checking it, also yields null;
     * the caller owns any cursor returned.
     */
    public ObjectCursor<CloudFile> takeRootFileListCache() {
        synchronized (CloudFileManager.class) {
            try {
                if (rootFileListCache != null && rootFileListCache.isClosed()) {
                    rootFileListCache = null;
                    KernelLog.d(TAG, "sCache in null or closed");
                }
            } catch (Exception e) {
                rootFileListCache = null;
                KernelLog.w(TAG, "getRootFileListCache", e);
            }
            ObjectCursor<CloudFile> tempCache = rootFileListCache;
            rootFileListCache = null;
            return tempCache;
        }
    }

    @Override
    public void run() {
        // Sets background priority on the calling thread before the query.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        if (!AccountUtils.getInstance().isLogin() || mContext == null) {
            return;
        }
        Uri uri = CloudFileContract.CloudFileUris.getDirectoryFilesUri("/",
                AccountUtils.getInstance().getBduss());
        String sortRule = new SortConfig().getCurrentSortRule();
        // The limit is added to the order clause, so at most 10 rows are read; for a rule R the
        // clause is "R LIMIT 10".
        String sorts = sortRule + " LIMIT " + 10;
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(uri, CloudFileContract.Query.PROJECTION,
                    null, null, sorts);
            synchronized (CloudFileManager.class) {
                if (cursor == null || cursor.isClosed()) {
                    return;
                }
                KernelLog.d(TAG, "count:" + cursor.getCount());
                if (rootFileListCache != null) {
                    // Closes a cursor nobody took before storing the new one.
                    rootFileListCache.close();
                }
                rootFileListCache = new ObjectCursor<CloudFile>(cursor, CloudFile.FACTORY);
            }
        } catch (Exception e) {
            KernelLog.w(TAG, "run", e);
            // On success the cursor is kept open for the cache; it is closed here only after an
            // exception.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
