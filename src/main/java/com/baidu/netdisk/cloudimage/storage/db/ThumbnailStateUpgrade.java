/*
 * Adds a thumbnail_state column to cloud_image_files, declared INTEGER NOT NULL DEFAULT 0, so
 * existing rows read 0. Any exception is logged and rethrown, so the step is not treated as done.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.kernel.log.Logger2;

/**
 * 
 * 为云相册数据库增加缩略图下载状态字段thumbnail_state。
 * 
 */
public class ThumbnailStateUpgrade implements IVersion {

    private static final String TAG = "Version9200";

    @Override
    public void upgrade(SQLiteDatabase db) {
        // 添加thumbnail_state缩略图下载字段，默认为0
        try {
            TableBuilder stateBuilder = new TableBuilder("cloud_image_files");
            stateBuilder.addColumn("thumbnail_state", "INTEGER NOT NULL DEFAULT 0").execute(db);
        } catch (Exception e) {
            Logger2.e(TAG, "Upgrade failed!", e);
            throw e;
        }
    }
}
