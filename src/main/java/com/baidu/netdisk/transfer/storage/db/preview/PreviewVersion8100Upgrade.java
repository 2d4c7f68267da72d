/*
 * Adds a TEXT extra_info column to the preview tasks table, the same column the current tasks
 * schema in PreviewDatabaseCreator declares.
 */
package com.baidu.netdisk.transfer.storage.db.preview;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.kernel.log.Logger2;

/**
 * <p>Description:增加预览任务表的extra_info字段 </p>
 */
public class PreviewVersion8100Upgrade extends DbMigration {

    private static final String TAG = "Version8100";

    @Override
    public void doUpgrade(SQLiteDatabase db) {
        TableBuilder previewTableBuilder = new TableBuilder(PreviewTables.tasksTable);
        // Any exception is only logged as a warning, so this step never throws.
        try {
            previewTableBuilder.addColumn("extra_info", "TEXT").execute(db);
        } catch (Exception e) {
            Logger2.w(TAG, "升级失败", e);
        }
    }
}
