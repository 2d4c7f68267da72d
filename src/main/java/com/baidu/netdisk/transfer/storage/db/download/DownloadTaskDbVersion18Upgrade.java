/*
 * Upgrades to version 18 by keeping download_task_files in step with cachefilelist through a
 * delete trigger.
 */
package com.baidu.netdisk.transfer.storage.db.download;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.kernel.KernelLog;

/**
 *18版本升级
 */
/* package */ class DownloadTaskDbVersion18Upgrade extends DbMigration {
    private static final String TAG = "Version18";

    @Override
    public void doUpgrade(final SQLiteDatabase db) {
        createFileDeleteTrigger(db);
    }

    private void createFileDeleteTrigger(final SQLiteDatabase db) {
        try {
            // Deleting one cachefilelist row removes every download_task_files row with the same
            // server_path, whatever its local_path.
            db.execSQL("CREATE TRIGGER file_delete_download AFTER DELETE ON cachefilelist"
                    + " FOR EACH ROW BEGIN"
                    + " DELETE FROM download_task_files WHERE server_path=OLD.server_path; END;");
        } catch (IllegalStateException e) {
            KernelLog.e(TAG, "ignore", e);
        }
    }

}
