/*
 * Creates the preview tables and their triggers on a fresh database, and chooses the migration
 * step for an older schema version. onCreate runs createTables before createTriggers, because
 * SQLite can only create a trigger on a table that already exists. The tasks and files tables take
 * the default of their timestamp columns from the SQL expression supplied by DateExpressions.
 * getUpgradeStep returns one DbMigration for each known old version, or null.
 */
package com.baidu.netdisk.transfer.storage.db.preview;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.db.IDatabaseOpenable;
import com.baidu.netdisk.transfer.storage.db.DateExpressions;

/**
 * 创建预览相关的表和触发器，并提供各版本的升级
 */
public class PreviewDatabaseCreator implements IDatabaseOpenable {

    private final Context mContext;

    /**
     * Supplies the SQL expression used as the default of the date and local_last_modify_time
     * columns.
     */
    private final DateExpressions transferDatabase;

    public PreviewDatabaseCreator(Context context) {
        mContext = context;
        transferDatabase = new DateExpressions();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
        createTriggers(db);
    }

    private void createTables(SQLiteDatabase db) {

        // A plain insert that repeats a (local_url, remote_url) pair fails on the UNIQUE
        // constraint. PreviewTaskProvider inserts with CONFLICT_REPLACE, which replaces the
        // existing row instead.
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
                + "extra_info_original_num INTEGER NOT NULL DEFAULT 0,"
                // 存放额外信息
                + "extra_info TEXT,"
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

        // Rows get their _id and local_url from the task delete trigger, which copies them from
        // the removed task row; is_delete_file stays 0 until the provider's delete marks it.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + PreviewTables.deletedTasksTable
                + "(_id INTEGER PRIMARY KEY,"
                + "local_url TEXT NOT NULL,"
                // 是否需要顺便删除本地文件
                + "is_delete_file BOOLEAN NOT NULL DEFAULT 0)");

        //预览文件表
        db.execSQL("CREATE TABLE IF NOT EXISTS " + PreviewTables.filesTable + "("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "server_path TEXT NOT NULL,"
                + "local_path TEXT NOT NULL,"
                + "file_true_md5 TEXT,"
                + "local_last_modify_time BIGINT NOT NULL DEFAULT " + transferDatabase.timestampExpression() + ","

                + " UNIQUE(server_path,local_path) ON CONFLICT REPLACE)");
    }

    /**
     * The first trigger ties file rows to tasks by matching server_path against the removed task's
     * remote_url. The second trigger needs the cachefilelist table to exist already, since CREATE
     * TRIGGER fails when its ON table is missing.
     */
    private void createTriggers(SQLiteDatabase db) {

        //删除预览任务时，同时删除对应的文件记录，并记入已删除任务表
        db.execSQL("CREATE TRIGGER IF NOT EXISTS " + PreviewTriggers.taskDeleteTrigger + " AFTER DELETE ON "
                + PreviewTables.tasksTable
                + " FOR EACH ROW BEGIN "
                + "DELETE FROM " + PreviewTables.filesTable
                + " WHERE old.remote_url=server_path;"
                + "INSERT INTO " + PreviewTables.deletedTasksTable
                + "(_id,local_url) VALUES(old._id,old.local_url); END;");

        //删除缓存文件记录时，同时删除对应的预览文件记录
        db.execSQL("CREATE TRIGGER file_delete_preview_task AFTER DELETE ON cachefilelist"
                + " FOR EACH ROW BEGIN "
                + "DELETE FROM " + PreviewTables.filesTable
                + " WHERE server_path=OLD.server_path; END;");
    }

    /*
       根据旧版本号返回对应的升级
    */
    @Override
    public DbMigration getUpgradeStep(int oldVersion) {
        // Example: oldVersion 23 yields PreviewVersion23Upgrade and 60 yields
        // PreviewDatabaseMigration. A version with no case, such as 24, yields null, meaning there
        // is no preview step for it.
        switch (oldVersion) {
            case 23:
                return new PreviewVersion23Upgrade();
            case 33:
                //增加extra_info字段
                return new PreviewVersion8100Upgrade();
            case 60:
                return new PreviewDatabaseMigration();
            default:
                return null;
        }
    }
}
