/*
 * Adds a BOOLEAN column need_override to upload_tasks and recreates all three upload views over
 * that table, using the returned TableBuilder as their source. The processing view covers states
 * 100, 104 and 105, the finished view state 110, and the failed view state 106. The column is
 * added without a try block, so a failure there leaves doUpgrade before any view is recreated.
 */
package com.baidu.netdisk.transfer.storage.db.upload;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.db.ViewBuilder;

/**
 * Adds the need_override column to the upload table and recreates the upload views.
 */
class UploadViewsV23Upgrade extends DbMigration {

    private static final String TAG = "Version23";

    @Override
    public void doUpgrade(SQLiteDatabase db) {
        // Add the need_override column.
        TableBuilder tableBuilder = new TableBuilder("upload_tasks")
            .addColumn("need_override", "BOOLEAN")
            .apply(db);

        // Recreate the upload views with the need_override column.
        String[] projectionSecondState = {
            "_id",
            "state",
            "offset_size",
            "size",
            "local_url",
            "rate",
            "priority",
            "date",
            "need_override",
        };
        new ViewBuilder(UploadViewNames.processingTasksView)
            .database(db)
            .columns(projectionSecondState)
            .fromTable(tableBuilder)
            .where("state=100 OR state=104 OR state=105")
            .execute(db);

        // The finished view does not include need_override; it adds transmitter_type and
        // remote_url instead.
        String[] projectionFourthState = new String[]{
            "_id",
            "local_url",
            "size",
            "date",
            "transmitter_type",
            "remote_url",
        };
        new ViewBuilder(UploadViewNames.finishedTasksView)
            .database(db)
            .columns(projectionFourthState)
            .fromTable(tableBuilder)
            .where("state=110")
            .execute(db);

        String[] projectionFifthState = new String[]{
            "_id",
            "extra_info_num",
            "local_url",
            "remote_url",
            "need_override",
            "type",
        };
        new ViewBuilder(UploadViewNames.failedTasksView)
            .database(db)
            .columns(projectionFifthState)
            .fromTable(tableBuilder)
            .where("state=106")
            .execute(db);
    }
}
