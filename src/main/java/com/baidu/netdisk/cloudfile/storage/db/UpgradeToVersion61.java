/*
 * Moves image metadata from cloud_image_files into a new cloud_file_ext table, then builds the
 * joined file view and the server_path index through the base class. Each of the three stages has
 * its own try, so a failure is logged and the following stages still run.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.kernel.KernelLog;

/**
 * 将CloudImageFile更名为CloudFileExt
 */
public class UpgradeToVersion61 extends CloudFileUpgradeBase {

    private static final String TAG = "Version61";

    private static final String CLOUD_IMAGE_TABLE = "cloud_image_files";

    @Override
    public void doUpgrade(SQLiteDatabase db) {
        KernelLog.i(TAG, "onHandle");
        try {
            createCloudFileExtTable(db);
        } catch (Exception e) {
            KernelLog.i(TAG, "e:" + e.toString());
        }
        KernelLog.i(TAG, "begin create tv table 2");
        try {
            copyCloudImageFiles(db);
        } catch (Exception e) {
            KernelLog.i(TAG, "e:" + e.toString());
        }
        try {
            // The view joins cachefilelist with cloud_file_ext, so it follows table creation; it
            // runs even when the copy failed.
            createFileExtView(db);
            createServerPathIndex(db);
        } catch (Exception e) {
            KernelLog.i(TAG, "e:" + e.toString());
        }
        KernelLog.i(TAG, "end create tv table");
    }

    /**
     * IF NOT EXISTS lets the step run again; fs_id is required and unique, and a newer row for the
     * same fs_id replaces the older.
     */
    private void createCloudFileExtTable(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS cloud_file_ext(");
        sb.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,");
        sb.append("file_md5 TEXT,");
        sb.append("file_name TEXT,");
        sb.append("server_path TEXT,");
        sb.append("fs_id TEXT NOT NULL,");
        sb.append("image_width INTEGER,");
        sb.append("image_height INTEGER,");
        sb.append("file_category INTEGER,");
        sb.append("duration INTEGER,");
        sb.append("image_orientation TEXT,");
        sb.append("UNIQUE(fs_id) ON CONFLICT REPLACE);");
        db.execSQL(sb.toString());
    }

    private void copyCloudImageFiles(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        sb.append("INSERT INTO cloud_file_ext(");
        sb.append("_id,");
        sb.append("file_md5,");
        sb.append("file_name,");
        sb.append("server_path,");
        sb.append("fs_id,");
        sb.append("image_width,");
        sb.append("image_height,");
        sb.append("file_category,");
        sb.append("duration,");
        sb.append("image_orientation)");
        sb.append(" SELECT ");
        // _id values are carried over, so rows keep their old ids.
        sb.append("_id,");
        sb.append("file_md5,");
        sb.append("file_name,");
        sb.append("server_path,");
        sb.append("fs_id,");
        sb.append("image_width,");
        sb.append("image_height,");
        sb.append("file_category,");
        sb.append("duration,");
        sb.append("image_orientation");
        sb.append(" FROM " + CLOUD_IMAGE_TABLE);
        // If cloud_image_files is missing or a row has a null fs_id, this INSERT throws and the
        // DROP below is skipped, so the old table survives.
        db.execSQL(sb.toString());
        KernelLog.e(TAG,"begin create tv table 3");
        // Reached only after a successful copy.
        db.execSQL("DROP TABLE IF EXISTS " + CLOUD_IMAGE_TABLE);
    }
}
