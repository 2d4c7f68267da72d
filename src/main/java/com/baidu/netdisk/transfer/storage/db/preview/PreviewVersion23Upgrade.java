/*
 * Brings a version 23 database up to the preview schema. It creates the three preview tables if
 * they are missing, copies preview-mode rows out of download_tasks into the tasks table, and then
 * creates both triggers. The tasks table created here has no extra_info or extra_info_original_num
 * column; extra_info is added by PreviewVersion8100Upgrade, the step chosen for version 33. Tables
 * are created before triggers because CREATE TRIGGER needs its ON table to exist.
 */
package com.baidu.netdisk.transfer.storage.db.preview;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.transfer.storage.db.DateExpressions;

class PreviewVersion23Upgrade extends DbMigration {

    private static final String TAG = "Version23";

    @Override
    public void doUpgrade(SQLiteDatabase db) {
        createTables(db);
        createTriggers(db);
    }

    private void createTables(SQLiteDatabase db) {
        // Its expression becomes the default for date and local_last_modify_time, as in
        // PreviewDatabaseCreator.
        final DateExpressions transferDatabase = new DateExpressions();
        db.execSQL("CREATE TABLE IF NOT EXISTS " + PreviewTables.tasksTable + "("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "type INTEGER NOT NULL,"
                + "local_url TEXT NOT NULL,"
                + "remote_url TEXT NOT NULL,"

                //任务大小
                + "size INTEGER,"
                //任务状态
                + "state INTEGER NOT NULL,"
                //已经下载偏移字节
                + "offset_size INTEGER NOT NULL DEFAULT 0,"

                //用户下载任务的时间戳
                + "date  BIGINT NOT NULL DEFAULT " + transferDatabase.timestampExpression() + ","
                + "extra_info_num INTEGER NOT NULL DEFAULT 0,"
                //任务优先级
                + "priority INTEGER NOT NULL DEFAULT 0,"
                //transmitter的类型
                + "transmitter_type TEXT NOT NULL DEFAULT 1,"
                //下载的速度
                + "rate BIGINT NOT NULL DEFAULT 0,"
                //下载文件的md5
                + "file_md5 TEXT,"
                // local_url与remote_url的组合唯一
                + "UNIQUE(local_url,remote_url))");

        db.execSQL("CREATE TABLE IF NOT EXISTS " + PreviewTables.deletedTasksTable
                + "(_id INTEGER PRIMARY KEY,"
                + "local_url TEXT NOT NULL,"
                + "is_delete_file BOOLEAN NOT NULL DEFAULT 0)");

        db.execSQL("CREATE TABLE IF NOT EXISTS " + PreviewTables.filesTable + "("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "server_path TEXT NOT NULL,"
                + "local_path TEXT NOT NULL,"
                + "file_true_md5 TEXT,"
                + "local_last_modify_time BIGINT NOT NULL DEFAULT " + transferDatabase.timestampExpression() + ","

                + " UNIQUE(server_path,local_path) ON CONFLICT REPLACE)");

        //嘗試把下載表裡在線預覽模式的數據migrate到預覽表裡
        try {
            // INSERT OR IGNORE keeps any row already in the preview table with the same _id or the
            // same (local_url, remote_url), so running the step again adds no duplicates. file_md5
            // is not copied and stays null.
            String sql = "INSERT OR IGNORE INTO " + PreviewTables.tasksTable
                    + "(_id,type,local_url,remote_url,size,state,offset_size,date,extra_info_num,priority,"
                    + "transmitter_type,rate) "
                    + "SELECT _id,type,local_url,remote_url,size,state,offset_size,date,extra_info_num,priority,"
                    + "transmitter_type,rate"
                    + " FROM download_tasks"
                    + " WHERE is_preview_mode=1";
            db.execSQL(sql);
        } catch (Exception e) {
            // Any failure, such as download_tasks lacking the is_preview_mode column, is logged,
            // and the upgrade goes on without the copied rows.
            Logger2.w(TAG, "INSERT OR IGNORE INTO", e);
        }
    }

    /**
     * Both triggers use IF NOT EXISTS, so running over a database that already has them does not
     * fail; the second one still needs cachefilelist to exist.
     */
    private void createTriggers(SQLiteDatabase db) {

        db.execSQL("CREATE TRIGGER IF NOT EXISTS " + PreviewTriggers.taskDeleteTrigger + " AFTER DELETE ON "
                + PreviewTables.tasksTable
                + " FOR EACH ROW BEGIN "
                + "DELETE FROM " + PreviewTables.filesTable
                + " WHERE old.remote_url=server_path;"
                + "INSERT INTO " + PreviewTables.deletedTasksTable
                + "(_id,local_url) VALUES(old._id,old.local_url); END;");

        db.execSQL("CREATE TRIGGER IF NOT EXISTS file_delete_preview_task AFTER DELETE ON cachefilelist"
                + " FOR EACH ROW BEGIN "
                + "DELETE FROM " + PreviewTables.filesTable
                + " WHERE server_path=OLD.server_path; END;");

    }
}
