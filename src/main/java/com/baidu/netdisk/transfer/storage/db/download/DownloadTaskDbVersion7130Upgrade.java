/*
 * Upgrades to version 7130 by adding three p2p columns to download_tasks and rebuilding the
 * processing view to expose is_p2p_task. Failures while adding columns are logged as warnings, and
 * the view is rebuilt regardless.
 */
package com.baidu.netdisk.transfer.storage.db.download;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.db.ViewBuilder;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * 7130版本升级
 */
/* package */class DownloadTaskDbVersion7130Upgrade extends DbMigration {
    private static final String TAG = "Version7130";

    @Override
    public void doUpgrade(final SQLiteDatabase db) {
        final String TABLE = "download_tasks";
        TableBuilder builder = new TableBuilder(TABLE);

        // Each column gets its own try, so a failure on one column does not stop the attempts for
        // the next ones.
        try {
            builder.addColumn("is_p2p_failed", "BOOLEAN")
                    .alter(db);
        } catch (Exception e) {
            KernelLog.w(TAG, "升级失败", e);
        }

        try {
            builder.addColumn("p2p_fgid", "TEXT")
                    .alter(db);
        } catch (Exception e) {
            KernelLog.w(TAG, "升级失败", e);
        }


        try {
            builder.addColumn("is_p2p_task", "BOOLEAN")
                    .alter(db);
        } catch (Exception e) {
            KernelLog.w(TAG, "升级失败", e);
        }

        // The same processing view column list as in version 23, plus is_p2p_task.
        String columns[] = new String[]{"_id", "state", "offset_size", "size", "transmitter_type", "local_url",
                "remote_url", "rate", "extra_info_num", "priority", "date", "is_p2p_task"};
        new ViewBuilder(DownloadViewNames.PROCESSING_TASKS_VIEW)
                .drop(db)
                                .columns(columns)
                                .from(builder)
                                            .where("state=100"
                                            + " OR state=104"
                                            + " OR state=105")
                                                     .create(db);
    }

}
