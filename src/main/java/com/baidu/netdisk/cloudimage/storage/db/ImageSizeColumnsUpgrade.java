/*
 * Adds image_width and image_height INTEGER columns to cloud_image_files and then to
 * cloud_image_files_cache, chaining addColumn calls before execute(db) on each TableBuilder. Both
 * tables are changed inside one try block. If the first table's change throws, the cache table is
 * not touched, and the SQLiteException is logged and rethrown.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.kernel.log.Logger2;

/**
 * 在cloud_image_files和cloud_image_files_cache中添加 image_width、image_height
 * 
 */
public class ImageSizeColumnsUpgrade implements IVersion {

    private static final String TAG = "Version7180";

    @Override
    public void upgrade(SQLiteDatabase db) {
        try {
            // 添加image_width和image_height字段
            TableBuilder imageFiles = new TableBuilder("cloud_image_files");
            imageFiles.addColumn("image_width", "INTEGER")
                    .addColumn("image_height",
                            "INTEGER").execute(db);

            TableBuilder imagefilecache = new TableBuilder(
                    "cloud_image_files_cache");
            imagefilecache
                    .addColumn("image_width", "INTEGER")
                    .addColumn("image_height",
                            "INTEGER").execute(db);
        } catch (SQLiteException e) {
            // A failure here is logged and passed on, so the caller does not treat this step as done.
            Logger2.e(TAG, "Upgrade failed!", e);
            throw e;
        }
    }
}
