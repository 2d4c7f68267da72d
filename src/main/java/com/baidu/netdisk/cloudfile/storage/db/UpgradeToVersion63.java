/*
 * Recreates cachefilelist, the file-extension view, its server_path index and the download cache
 * view. All four share one try, so the first failure skips the rest and is only logged.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.transfer.storage.db.download.DownloadTaskDatabase;

public class UpgradeToVersion63 extends CloudFileUpgradeBase {

    private static final String TAG = "Version63";

    @Override
    public void doUpgrade(SQLiteDatabase db) {
        KernelLog.e(TAG, "onHandle");
        try {
            CloudFileDatabase.createCacheFileListTable(db, "cachefilelist");
            createFileExtView(db);
            createServerPathIndex(db);
            DownloadTaskDatabase.createCacheFileListView(db);
        } catch (Exception e) {
            KernelLog.i(TAG, "e:" + e.toString());
        }
        KernelLog.i(TAG, "end create tv table");
    }

}
