/*
 * Creates story_table, which holds a story's title, date, city, cover image and cover face box and
 * is keyed uniquely by story_id. It also creates story_photo_table, which links a story_id to its
 * photo_ids. upgrade delegates to upgradeStoryTables, which creates the two tables in that order;
 * if the first create throws, the second is not attempted. Both use IF NOT EXISTS, so the step
 * changes nothing on a database that already has them.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.kernel.log.Logger2;

/**
 * 添加 1、story_table表 2、story_photo_table表
 * 
 */

public class StoryTablesUpgrade implements IVersion {

    private static final String TAG = "Version8120";

    @Override
    public void upgrade(SQLiteDatabase db) {
        upgradeStoryTables(db);
    }

    private void upgradeStoryTables(SQLiteDatabase db) {
        // A failure in either create call is logged and passed on, so the upgrade is not treated
        // as done.
        try {
            // 新建story_table表
            createStoryTable(db);
            // 新建story_photo_table表
            createStoryPhotoTable(db);
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage(), e);
            throw e;
        }
    }

    /**
     * 创建story表
     * 
     */
    private void createStoryTable(SQLiteDatabase db) {
        // Re-inserting an existing story_id replaces the whole row. Any column left out of the new
        // insert, such as like or ctime, goes back to its default of 0 instead of keeping its old
        // value.
        String tableSql = "CREATE TABLE IF NOT EXISTS "
                + "story_table" + "("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "story_id TEXT NOT NULL,"
                + "title TEXT NOT NULL,"
                + "date TEXT,"
                + "city TEXT,"
                + "like INTEGER NOT NULL DEFAULT 0,"
                + "strategy INTEGER,"
                + "cover_url TEXT NOT NULL,"
                + "corver_fid TEXT NOT NULL,"
                + "cover_width INTEGER,"
                + "cover_height INTEGER,"
                + "cover_orientation TEXT,"
                + "cover_face_start_x INTEGER,"
                + "cover_face_start_y INTEGER,"
                + "cover_face_width INTEGER,"
                + "cover_face_height INTEGER,"
                + "ctime INTEGER NOT NULL DEFAULT 0,"
                + "UNIQUE("
                + "story_id"
                + ") ON CONFLICT REPLACE);";

        db.execSQL(tableSql);
    }

    private void createStoryPhotoTable(SQLiteDatabase db) {
        // There is one row per story and photo pair, and a repeated pair replaces the earlier row
        // instead of adding a duplicate.
        String tableSql = "CREATE TABLE IF NOT EXISTS "
                + "story_photo_table" + "("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "story_id TEXT NOT NULL,"
                + "photo_id TEXT NOT NULL,"
                + "UNIQUE("
                + "story_id"
                + "," + "photo_id"
                + ") ON CONFLICT REPLACE);";
        db.execSQL(tableSql);
    }

}
