/*
 * Upgrades to version 20 by replacing the processing view with a fresh definition. If an
 * IllegalStateException is thrown during the drop or the create, it is logged and the upgrade ends
 * normally.
 */
package com.baidu.netdisk.transfer.storage.db.download;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * 20版本升级
 */
/* package */class DownloadTaskDbVersion20Upgrade extends DbMigration {
    private static final String TAG = "Version20";

    @Override
    public void doUpgrade(final SQLiteDatabase db) {
        try {
            // The view is dropped first, because CREATE VIEW IF NOT EXISTS alone would keep
            // whatever definition is already stored.
            db.execSQL("DROP VIEW " + DownloadViewNames.PROCESSING_TASKS_VIEW);
            createProcessingView(db);
        } catch (IllegalStateException e) {
            KernelLog.e(TAG, "ignore", e);
        }

    }

    /**
     * Defines visible tasks with state 100, 104 or 105, with the same column list as the version
     * 16 processing view.
     */
    private void createProcessingView(final SQLiteDatabase db) {
        db.execSQL("CREATE VIEW IF NOT EXISTS "
                + DownloadViewNames.PROCESSING_TASKS_VIEW
                + " AS "
                + "SELECT _id,state,offset_size,size,transmitter_type,local_url,"
                + "remote_url,rate,extra_info_num"
                + " FROM download_tasks"
                + " WHERE "
                + "is_visible=1"
                + " AND (state=100"
                + " OR state=104"
                + " OR state=105)");
    }
}
