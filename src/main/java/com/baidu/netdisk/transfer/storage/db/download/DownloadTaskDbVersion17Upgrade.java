/*
 * Upgrades to version 17 by adding a trigger on download_tasks that runs cleanup and bookkeeping
 * whenever a task row is deleted. An IllegalStateException while creating the trigger is logged
 * and the upgrade goes on.
 */
package com.baidu.netdisk.transfer.storage.db.download;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * 17版本升级
 */
/* package */ class DownloadTaskDbVersion17Upgrade extends DbMigration {
    private static final String TAG = "Version17";

    @Override
    public void doUpgrade(final SQLiteDatabase db) {
        createDeleteTrigger(db);
    }

    private void createDeleteTrigger(final SQLiteDatabase db) {
        try {
            // For each deleted task, file records whose server_path equals the task's remote_url
            // are removed only if the task was visible. The task's _id, local_url and
            // transmitter_type are always written to deleted_download_tasks, and is_delete_file
            // takes its default of 0.
            db.execSQL("CREATE TRIGGER IF NOT EXISTS downloadtask_delete AFTER DELETE ON download_tasks FOR EACH ROW "
                    + "BEGIN "
                    + "DELETE FROM download_task_files WHERE old.is_visible=1 AND old.remote_url=server_path;"
                    + "INSERT INTO deleted_download_tasks(_id,local_url,transmitter_type) VALUES"
                    + "(old._id,old.local_url,old.transmitter_type); "
                    + "END;");
        } catch (IllegalStateException e) {
            KernelLog.e(TAG, "ignore", e);
        }
    }
}
