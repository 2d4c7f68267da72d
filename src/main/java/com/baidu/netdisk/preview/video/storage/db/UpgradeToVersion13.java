/*
 * Migration step that creates the per-video record table, which holds the playback position and
 * the subtitle columns, when the database reaches version 13. doUpgrade wraps the single CREATE
 * TABLE so that any failure is logged and swallowed and the upgrade goes on.
 */
package com.baidu.netdisk.preview.video.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.preview.video.storage.db.VideoContract.VideoRecordContract;

class UpgradeToVersion13 extends DbMigration {

    private static final String TAG = "Version13";

    @Override
    public void doUpgrade(SQLiteDatabase db) {
        KernelLog.d(TAG, "upgradeToVerThirteen");

        // There is no IF NOT EXISTS here, so if the table already exists or the SQL fails, the
        // exception is only logged and the existing schema is left as it is.
        try {
            createVideoRecorderInfoTable(db);
        } catch (Exception e) {
            KernelLog.e(TAG, "upgradeToVerThirteen", e);
        }
    }

    private void createVideoRecorderInfoTable(SQLiteDatabase db) {
        // Unlike the schema in VideoDatabaseInfo.onCreate, uniqueness here is on video_name alone,
        // so inserting a second row with the same name replaces the first.
        String sql = "CREATE TABLE " + RecorderTableNames.TABLE_NAME
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "video_name TEXT NOT NULL,"
                + "video_position INTEGER NOT NULL,"
                + VideoRecordContract.COLUMN_SUBTITLE_ID + " TEXT,"
                + VideoRecordContract.COLUMN_SUBTITLE_FILEPATH + " TEXT,"
                + VideoRecordContract.COLUMN_SUBTITLE_NAME + " TEXT,"
                + VideoRecordContract.COLUMN_SUBTITLE_DISPLAYNAME + " TEXT,"
                + VideoRecordContract.COLUMN_SUBTITLE_ADJUST + " INTEGER,"
                + VideoRecordContract.COLUMN_SUBTITLE_LOCAL_FILEPATH + " TEXT,"
                + VideoRecordContract.COLUMN_MD5 + " TEXT,"
                + VideoRecordContract.COLUMN_SUBTITLE_CALLBACK + " TEXT,"
                + "UNIQUE(video_name) ON CONFLICT REPLACE)";
        KernelLog.d(TAG, "createVideoRecorderInfoTable:" + sql);
        db.execSQL(sql);
    }
}
