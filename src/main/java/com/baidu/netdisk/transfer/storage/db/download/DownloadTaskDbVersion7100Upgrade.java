/*
 * Upgrades to version 7100 by replacing the task delete trigger so that it again records each
 * deleted task in deleted_download_tasks.
 */
package com.baidu.netdisk.transfer.storage.db.download;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DbMigration;

/**
 * 7100版本升级
 */
/* package */class DownloadTaskDbVersion7100Upgrade extends DbMigration {
    private static final String TAG = "Version7100";

    @Override
    public void doUpgrade(final SQLiteDatabase db) {
        // File records matching the remote_url are still removed for every deleted task, with no
        // is_visible check, as in version 23.
        db.execSQL("DROP TRIGGER downloadtask_delete");
        db.execSQL("CREATE TRIGGER IF NOT EXISTS downloadtask_delete AFTER DELETE ON download_tasks FOR EACH ROW "
                + "BEGIN "
                + "DELETE FROM download_task_files WHERE old.remote_url=server_path;"
                + "INSERT INTO deleted_download_tasks(_id,local_url,transmitter_type) VALUES"
                + "(old._id,old.local_url,old.transmitter_type); "
                + "END;");
    }
}
