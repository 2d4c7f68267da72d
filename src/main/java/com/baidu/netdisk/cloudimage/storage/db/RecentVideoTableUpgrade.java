/*
 * Creates cloud_image_video_recent_table, which maps an fs_id to a record value that defaults to
 * 0. A failure is logged and rethrown.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.kernel.log.Logger2;

/**
 * 创建相册最近视频表cloud_image_video_recent_table
 * 
 */

public class RecentVideoTableUpgrade implements IVersion {

    private static final String TAG = "Version9660";

    @Override
    public void upgrade(SQLiteDatabase db) {
        try {
            // 创建cloud_image_video_recent_table表
            createRecentVideoTable(db);
        } catch (Exception e) {
            Logger2.e(TAG, "create table cloud_image_video_recent_table fail.", e);
            throw e;
        }
    }

    private void createRecentVideoTable(SQLiteDatabase db) {
        // UNIQUE(fs_id) ON CONFLICT REPLACE means inserting an fs_id already stored replaces its
        // row, so the table keeps at most one entry per fs_id.
        String table = "CREATE TABLE IF NOT EXISTS cloud_image_video_recent_table (_id"
                + " INTEGER PRIMARY KEY AUTOINCREMENT," + "fs_id LONG NOT NULL,record LONG NOT NULL DEFAULT 0"
                + ",UNIQUE(fs_id) ON CONFLICT REPLACE)";
        db.execSQL(table);
    }
}
