/*
 * Upgrades to version 7140 by defining the failed tasks view with remote_url added to its columns.
 */
package com.baidu.netdisk.transfer.storage.db.download;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.db.ViewBuilder;

/**
 * 7140版本升级
 */
/* package */class DownloadTaskDbVersion7140Upgrade extends DbMigration {
    private static final String TAG = "Version7140";

    @Override
    public void doUpgrade(final SQLiteDatabase db) {
        final String TABLE = "download_tasks";
        TableBuilder builder = new TableBuilder(TABLE);

        String columns3[] = new String[]{"_id", "extra_info_num", "local_url", "transmitter_type", "remote_url"};
        // Selects rows with state 106. Unlike most other upgrades, this chain calls no drop(db)
        // before create(db).
        new ViewBuilder(DownloadViewNames.FAILED_TASKS_VIEW)
                .columns(columns3)
                .from(builder)
                .where("state=106")
                .create(db);
    }

}
