/*
 * Supplies the record table schema for a fresh database and maps a target schema version to the
 * migration that reaches it. onCreate builds the current layout directly, while getUpgradeStep
 * returns the step classes for versions 13, 20 and 21 and null for every other version.
 */
package com.baidu.netdisk.preview.video.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.db.IDatabaseOpenable;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.preview.video.storage.db.VideoContract.VideoRecordContract;

@Deprecated
public class VideoDatabaseInfo implements IDatabaseOpenable {

    private static final String TAG = "VideoDatabaseInfo";

    /**
     * The context is not kept; the object holds no state.
     */
    public VideoDatabaseInfo(final Context context) {
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        createVideoRecorderInfoTable(db);
    }

    @Override
    public DbMigration getUpgradeStep(int toVersion) {
        switch (toVersion) {
            case 13:
                return new UpgradeToVersion13();
            case 20:
                return new UpgradeToVersion20();
            case 21:
                return new UpgradeToVersion21();
            default:
                return null;
        }
    }


    /**
     * 创建视频播放记录表
     */
    private void createVideoRecorderInfoTable(SQLiteDatabase db) {
        // IF NOT EXISTS makes a repeated call harmless. Uniqueness spans video_name and video_md5,
        // so the same name with two md5 values keeps two rows, while a matching pair replaces the
        // older row.
        String sql = "CREATE TABLE IF NOT EXISTS " + RecorderTableNames.TABLE_NAME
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
                + "UNIQUE(video_name,video_md5) ON CONFLICT REPLACE)";
        KernelLog.d(TAG, "createVideoRecorderInfoTable:" + sql);
        db.execSQL(sql);
    }

}
