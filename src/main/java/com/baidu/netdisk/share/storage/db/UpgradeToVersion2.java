/*
 * Moves the database to version 2 by creating the history_resource and transfer_file_resource
 * tables, then a trigger on history_resource. The trigger is created last because it names the
 * history table, which must already exist. Any exception is logged and swallowed, so steps
 * finished before a failure stay in place and the caller of upgrade is not told.
 */
package com.baidu.netdisk.share.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.kernel.log.Logger2;

/**
 * 数据库版本2的升级接口实现类
 */
class UpgradeToVersion2 implements IVersion {

    private static final String TAG = "Version2";

    @Override
    public void upgrade(SQLiteDatabase db) {
        try {
            Logger2.d(TAG, "upgradeToVerTwo");
            createHistoryResourceTable(db);
            createTransferFileResourceTable(db);
            createHistoryResourceTrigger(db);
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * 创建离线历史记录表
     */
    private void createHistoryResourceTable(SQLiteDatabase db) {
        Logger2.d(TAG, "createHistoryResourceTable=" + "CREATE TABLE history_resource(_id INTEGER PRIMARY KEY AUTOINCREMENT,title TEXT NOT NULL,url TEXT NOT NULL,resource_url TEXT NOT NULL,status INTEGER NOT NULL);");
        db.execSQL("CREATE TABLE history_resource(_id INTEGER PRIMARY KEY AUTOINCREMENT,title TEXT NOT NULL,url TEXT NOT NULL,resource_url TEXT NOT NULL,status INTEGER NOT NULL);");
    }

    /**
     * 创建分享资源转存的文件资源表
     */
    private void createTransferFileResourceTable(SQLiteDatabase db) {
        Logger2.d(TAG, "createHistoryResourceTable=" + "CREATE TABLE transfer_file_resource (_id INTEGER PRIMARY KEY AUTOINCREMENT,server_path TEXT NOT NULL,task_id INTEGER NOT NULL,share_id TEXT NOT NULL,uk TEXT NOT NULL,fsid TEXT,type INTEGER NOT NULL);");
        db.execSQL("CREATE TABLE transfer_file_resource (_id INTEGER PRIMARY KEY AUTOINCREMENT,server_path TEXT NOT NULL,task_id INTEGER NOT NULL,share_id TEXT NOT NULL,uk TEXT NOT NULL,fsid TEXT,type INTEGER NOT NULL);");
    }

    /**
     * 创建离线历史记录的触发器，插入后若记录数超过上限则删除最早的一条记录
     */
    private void createHistoryResourceTrigger(SQLiteDatabase db) {
        // Runs after every insert into history_resource. When the table holds more than
        // maxHistoryResourceCount (50) rows, it deletes the one row chosen by the LIMIT 1
        // subquery. For example, the 51st insert makes the count 51, the test 50 < 51 holds, and
        // one row is removed, bringing the count back to 50.
        db.execSQL("CREATE TRIGGER " + TriggerConfig.historyResourceDeleteTrigger + " AFTER INSERT ON " + TableNames.historyResourceTable
                + " BEGIN "
                + "DELETE FROM " + TableNames.historyResourceTable + " WHERE  "
                + TriggerConfig.maxHistoryResourceCount + " < (SELECT COUNT(*) FROM "
                + TableNames.historyResourceTable + " ) "
                + "AND " + "_id"
                + " IN ( SELECT " + "_id"
                + " FROM " + TableNames.historyResourceTable + " LIMIT 1 ) ;"
                + "END;");

    }
}
