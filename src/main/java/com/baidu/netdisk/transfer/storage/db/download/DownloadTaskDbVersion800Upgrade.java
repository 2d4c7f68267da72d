/*
 * Upgrades to version 800 by adding is_download_sdk_task to download_tasks and exposing it in a
 * rebuilt processing view. A failed column add is logged as a warning, and the view is still
 * rebuilt.
 */
package com.baidu.netdisk.transfer.storage.db.download;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.db.ViewBuilder;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * 800版本升级
 */
/* package */class DownloadTaskDbVersion800Upgrade extends DbMigration {
    private static final String TAG = "Version800";

    @Override
    public void doUpgrade(final SQLiteDatabase db) {
        final String TABLE = "download_tasks";
        TableBuilder builder = new TableBuilder(TABLE);

        // The warning is logged and the upgrade goes on to rebuild the view.
        try {
            builder.addColumn(
                    "is_download_sdk_task",
                    "BOOLEAN")
                    .alter(db);
        } catch (Exception e) {
            KernelLog.w(TAG, "升级失败", e);
        }


        // The version 7130 column list with is_download_sdk_task appended, filtered on state 100,
        // 104 or 105.
        String columns[] = new String[]{"_id", "state", "offset_size", "size", "transmitter_type", "local_url",
                "remote_url", "rate", "extra_info_num", "priority", "date", "is_p2p_task", "is_download_sdk_task"};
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
