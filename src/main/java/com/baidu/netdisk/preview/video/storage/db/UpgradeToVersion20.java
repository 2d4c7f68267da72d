/*
 * Migration step for version 20 that adds the subtitle and md5 columns to an existing record table
 * one ALTER TABLE at a time, then drops the inbox_sharelist_info table. All statements share one
 * try block, so errors are logged and swallowed rather than failing the upgrade.
 */
package com.baidu.netdisk.preview.video.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.preview.video.storage.db.VideoContract.VideoRecordContract;

class UpgradeToVersion20 extends DbMigration {

    private static final String TAG = "Version13";

    @Override
    public void doUpgrade(SQLiteDatabase db) {
        KernelLog.d(TAG, "upgradeToVer 20");

        // Order matters: the statements run in sequence inside a single try, so if one ALTER
        // fails, for instance because the column already exists, every later ALTER and the DROP
        // are skipped.
        try {
            // SQLite's ALTER TABLE adds one column per statement, so each column gets its own
            // execSQL call; the new columns are NULL in existing rows.
            db.execSQL(" ALTER "
                    + " TABLE " + com.baidu.netdisk.preview.video.storage.db.RecorderTableNames.TABLE_NAME
                    + " ADD " + VideoRecordContract.COLUMN_SUBTITLE_ID + " TEXT");
            db.execSQL(" ALTER "
                    + " TABLE " + com.baidu.netdisk.preview.video.storage.db.RecorderTableNames.TABLE_NAME
                    + " ADD " + VideoRecordContract.COLUMN_SUBTITLE_FILEPATH + " TEXT");
            db.execSQL(" ALTER "
                    + " TABLE " + com.baidu.netdisk.preview.video.storage.db.RecorderTableNames.TABLE_NAME
                    + " ADD " + VideoRecordContract.COLUMN_SUBTITLE_NAME + " TEXT");
            db.execSQL(" ALTER "
                    + " TABLE " + com.baidu.netdisk.preview.video.storage.db.RecorderTableNames.TABLE_NAME
                    + " ADD " + VideoRecordContract.COLUMN_SUBTITLE_DISPLAYNAME + " TEXT");
            db.execSQL(" ALTER "
                    + " TABLE " + com.baidu.netdisk.preview.video.storage.db.RecorderTableNames.TABLE_NAME
                    + " ADD " + VideoRecordContract.COLUMN_SUBTITLE_ADJUST + " INTEGER");
            db.execSQL(" ALTER "
                    + " TABLE " + com.baidu.netdisk.preview.video.storage.db.RecorderTableNames.TABLE_NAME
                    + " ADD " + VideoRecordContract.COLUMN_SUBTITLE_LOCAL_FILEPATH + " TEXT");
            db.execSQL(" ALTER "
                    + " TABLE " + com.baidu.netdisk.preview.video.storage.db.RecorderTableNames.TABLE_NAME
                    + " ADD " + VideoRecordContract.COLUMN_MD5 + " TEXT");
            db.execSQL(" DROP TABLE IF EXISTS inbox_sharelist_info");
        } catch (Exception e) {
            KernelLog.e(TAG, "upgradeToVer 20", e);
        }
    }

}
