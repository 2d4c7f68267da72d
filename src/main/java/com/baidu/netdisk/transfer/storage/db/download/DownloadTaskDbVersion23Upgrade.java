/*
 * Upgrades to version 23. It adds a file_md5 column to download_tasks and deletes preview-mode
 * tasks. It then rebuilds the processing, finished and failed views through ViewBuilder, using the
 * altered table builder as their source. Last, it replaces the task delete trigger. None of these
 * steps is wrapped in a try, so any failure propagates to the caller.
 */
package com.baidu.netdisk.transfer.storage.db.download;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.db.ViewBuilder;

/**
 * 23版本升级
 */
/* package */class DownloadTaskDbVersion23Upgrade extends DbMigration {
    private static final String TAG = "Version23";

    @Override
    public void doUpgrade(final SQLiteDatabase db) {
        final String TABLE = "download_tasks";
        // The builder both alters the table and serves as the FROM source of the three views
        // below.
        TableBuilder builder = new TableBuilder(TABLE)
                .addColumn("file_md5", "TEXT")
                .alter(db);
        // This delete runs before the trigger is replaced, so each removed row fires the older
        // downloadtask_delete trigger that is in place at this point.
        db.execSQL("DELETE FROM download_tasks WHERE is_preview_mode=1");

        // The processing view gains priority and date. Its filter no longer tests is_visible, only
        // state 100, 104 or 105.
        String columns[] = new String[]{"_id", "state", "offset_size", "size", "transmitter_type", "local_url",
                "remote_url", "rate", "extra_info_num", "priority", "date"};
        new ViewBuilder(DownloadViewNames.PROCESSING_TASKS_VIEW)
                .drop(db)
                                .columns(columns)
                                .from(builder)
                                            .where("state=100"
                                            + " OR state=104"
                                            + " OR state=105")
                                                     .create(db);

        String columns2[] = new String[]{"_id", "local_url", "size", "date", "transmitter_type", "remote_url"};
        // The finished view now selects date directly, without the caseByLength rewrite used in
        // version 16.
        new ViewBuilder(DownloadViewNames.FINISHED_TASKS_VIEW)
                .drop(db)
                                .columns(columns2)
                                .from(builder)
                                            .where("state=110")
                                                     .create(db);

        String columns3[] = new String[]{"_id", "extra_info_num", "local_url", "transmitter_type"};
        new ViewBuilder(DownloadViewNames.FAILED_TASKS_VIEW)
                .drop(db)
                                .columns(columns3)
                                .from(builder)
                                            .where("1 AND state=106")
                                                     .create(db);

        // Dropped before it is recreated, because IF NOT EXISTS would keep the old body. The new
        // body removes matching file records for every deleted task and no longer writes to
        // deleted_download_tasks.
        db.execSQL("DROP TRIGGER downloadtask_delete");
        db.execSQL("CREATE TRIGGER IF NOT EXISTS downloadtask_delete AFTER DELETE ON download_tasks FOR EACH ROW "
                + "BEGIN "
                + "DELETE FROM download_task_files WHERE old.remote_url=server_path; "
                + "END;");
    }
}
