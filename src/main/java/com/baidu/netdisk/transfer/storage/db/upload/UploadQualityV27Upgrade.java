package com.baidu.netdisk.transfer.storage.db.upload;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.db.ViewBuilder;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * 增加quality字段，并把视图重建成UploadDatabaseInfo新建时的样子。
 */
class UploadQualityV27Upgrade extends DbMigration {
    private static final String TAG = "Version27";

    @Override
    public void doUpgrade(SQLiteDatabase db) {
        TableBuilder tableBuilder = new TableBuilder("upload_tasks");
        try {
            tableBuilder.addColumn("quality", "INTEGER").apply(db);
        } catch (Exception e) {
            KernelLog.w(TAG, "升级失败", e);
        }

        new ViewBuilder(UploadViewNames.processingTasksView)
            .columns("_id", "state", "offset_size", "size", "priority", "date", "need_override",
                "local_url", "rate", "quality", "upload_id")
            .fromTable(tableBuilder)
            .where("state=100 OR state=104 OR state=105")
            .execute(db);

        new ViewBuilder(UploadViewNames.finishedTasksView)
            .columns("_id", "local_url", "size", "date", "remote_url")
            .fromTable(tableBuilder)
            .where("state=110")
            .execute(db);

        new ViewBuilder(UploadViewNames.failedTasksView)
            .columns("_id", "extra_info_num", "local_url", "remote_url", "need_override", "type",
                "quality", "upload_id")
            .fromTable(tableBuilder)
            .where("state=106")
            .execute(db);
    }
}
