/*
 * Adds a TEXT column upload_id to upload_tasks through a TableBuilder and then recreates two
 * upload views, processing and failed, with upload_id added to their columns. A failure to add the
 * column is caught and only logged as a warning, so the views are recreated in either case. The
 * same builder serves as the source table for both views. The finished view is not recreated here.
 */
package com.baidu.netdisk.transfer.storage.db.upload;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.db.ViewBuilder;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * 增加upload_id字段，并重建相关视图。
 */
public class UploadTasksV7117Upgrade extends DbMigration {
    private static final String TAG = "Version7117";

    @Override
    public void doUpgrade(SQLiteDatabase db) {
        TableBuilder tableBuilder = new TableBuilder("upload_tasks");
        // A failure to add the column is only logged.
        try {
            tableBuilder.addColumn("upload_id", "TEXT")
                    .apply(db);
        } catch (Exception e) {
            KernelLog.w(TAG, "升级失败", e);
        }

        // Recreate the views with the upload_id column.
        String[] aProjection = new String[]{
                "_id",
                "state",
                "offset_size",
                "size",
                "local_url",
                "rate",
                "priority",
                "date",
                "need_override",
                "upload_id",
        };

        // The processing view keeps rows whose state is 100, 104 or 105.
        new ViewBuilder(UploadViewNames.processingTasksView)
            .database(db)
            .columns(aProjection)
            .fromTable(tableBuilder)
            .where("state=100 OR state=104 OR state=105")
            .execute(db);

        String[] projectionFifthState = new String[]{
            "_id",
            "extra_info_num",
            "local_url",
            "remote_url",
            "need_override",
            "type",
            "upload_id",
        };
        // The failed view keeps only rows whose state is 106.
        new ViewBuilder(UploadViewNames.failedTasksView)
            .database(db)
            .columns(projectionFifthState)
            .fromTable(tableBuilder)
            .where("state=106")
            .execute(db);

    }
}
