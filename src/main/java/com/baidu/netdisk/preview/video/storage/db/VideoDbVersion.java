/*
 * Rebuilds the video record table so that it carries the current column set and a unique key on
 * video_name and video_md5. upgrade creates a temporary table and copies the rows across. Only if
 * the copy succeeded does it drop the old table and rename the copy into its place. mOldDataMoved
 * is the only state shared between the steps, and it gates the destructive half.
 */
package com.baidu.netdisk.preview.video.storage.db;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.preview.video.storage.db.VideoContract.VideoRecordContract;

class VideoDbVersion implements IVersion {

    private static final String TAG = "Version68";

    /**
     * Set by moveOldData only after its INSERT ran without exception; upgrade reads it to decide
     * whether to drop the old table.
     */
    private boolean mOldDataMoved;

    /**
     * The order matters: build the temp table, copy the rows, drop the old table, then rename.
     * Each step logs and swallows its own exception; the old table is dropped and replaced only
     * when the rows were copied.
     */
    @Override
    public void upgrade(SQLiteDatabase db) {
        Log.i(TAG, "upgradeToVer 68");
        // Reset first so that a reused instance cannot carry a true value from an earlier run and
        // drop the table without a fresh copy.
        mOldDataMoved = false;
        createNewTable(db);
        moveOldData(db);
        if (!mOldDataMoved) {
            return;
        }
        deleteOldTable(db);
        changeNewTableName(db);
    }


    /**
     * 创建新表
     */
    private void createNewTable(SQLiteDatabase db) {
        Log.i(TAG, "createNewTable");

        try {
            // Because of IF NOT EXISTS, a temp table left by an earlier interrupted run is reused,
            // so its rows stay and mix with the rows copied now.
            String sql = "CREATE TABLE IF NOT EXISTS "
                    + RecorderTableNames.TEMP_TABLE_NAME
                    + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "video_name TEXT NOT NULL,"
                    + "video_position INTEGER NOT NULL,"
                    + VideoRecordContract.COLUMN_SUBTITLE_ID + " TEXT,"
                    + VideoRecordContract.COLUMN_SUBTITLE_FILEPATH + " TEXT,"
                    + VideoRecordContract.COLUMN_SUBTITLE_NAME + " TEXT,"
                    + VideoRecordContract.COLUMN_SUBTITLE_DISPLAYNAME + " TEXT,"
                    + VideoRecordContract.COLUMN_SUBTITLE_ADJUST + " INTEGER,"
                    + VideoRecordContract.COLUMN_SUBTITLE_LOCAL_FILEPATH + " TEXT,"
                    + VideoRecordContract.COLUMN_MD5+" TEXT,"
                    + VideoRecordContract.COLUMN_SUBTITLE_CALLBACK+" TEXT,"
                    + "UNIQUE(video_name,video_md5) ON CONFLICT REPLACE)";
            Log.i(TAG, "sql---" + sql);
            Log.i(TAG, "createNewTable finish");
            // If this fails and no temp table exists, the INSERT in moveOldData also fails,
            // mOldDataMoved stays false and the old table is kept.
            db.execSQL(sql);
        } catch (Exception e) {
            Log.i(TAG, "createNewTable error", e);
        }
    }

    /**
     * 转移老的数据到新表
     */
    private void moveOldData(SQLiteDatabase db) {
        Log.i(TAG, "moveOldData");

        try {
            // _id is left out, so copied rows get new ids. Because the temp table has
            // UNIQUE(video_name, video_md5) ON CONFLICT REPLACE, old rows with the same name and
            // md5 collapse to the one copied last. The SELECT names every column, so it throws if
            // the old table lacks any of them, such as the callback column.
            String sql = "INSERT INTO " + RecorderTableNames.TEMP_TABLE_NAME
                    + "(video_name,"
                    + "video_position,"
                    + VideoRecordContract.COLUMN_SUBTITLE_ID + ","
                    + VideoRecordContract.COLUMN_SUBTITLE_FILEPATH + ","
                    + VideoRecordContract.COLUMN_SUBTITLE_NAME + ","
                    + VideoRecordContract.COLUMN_SUBTITLE_DISPLAYNAME + ","
                    + VideoRecordContract.COLUMN_SUBTITLE_ADJUST + ","
                    + VideoRecordContract.COLUMN_SUBTITLE_LOCAL_FILEPATH + ","
                    + VideoRecordContract.COLUMN_MD5 + ","
                    + VideoRecordContract.COLUMN_SUBTITLE_CALLBACK
                    + ")"
                    + " SELECT "
                    + "video_name,"
                    + "video_position,"
                    + VideoRecordContract.COLUMN_SUBTITLE_ID + ","
                    + VideoRecordContract.COLUMN_SUBTITLE_FILEPATH + ","
                    + VideoRecordContract.COLUMN_SUBTITLE_NAME + ","
                    + VideoRecordContract.COLUMN_SUBTITLE_DISPLAYNAME + ","
                    + VideoRecordContract.COLUMN_SUBTITLE_ADJUST + ","
                    + VideoRecordContract.COLUMN_SUBTITLE_LOCAL_FILEPATH + ","
                    + VideoRecordContract.COLUMN_MD5+","
                    + VideoRecordContract.COLUMN_SUBTITLE_CALLBACK
                    + " FROM "
                    + RecorderTableNames.TABLE_NAME;
            Log.i(TAG, "sql---" + sql);
            db.execSQL(sql);
            mOldDataMoved = true;
        } catch (Exception e) {
            Log.i(TAG, "moveOldData error", e);
        }
    }


    /**
     * 删除老表
     */
    private void deleteOldTable(SQLiteDatabase db) {
        Log.i(TAG, "deleteOldTable");

        try {
            // Runs only after a successful copy; if the drop fails, the rename below also fails
            // because the old name is still taken, and both tables remain.
            db.execSQL(" DROP TABLE IF EXISTS " + RecorderTableNames.TABLE_NAME);
        } catch (Exception e) {
            Log.i(TAG, "deleteOldTable error", e);
        }
    }

    /**
     * 重命名新表
     */
    private void changeNewTableName(SQLiteDatabase db) {
        Log.i(TAG, "changeNewTableName");

        try {
            // After the rename, the rebuilt table answers to the name every other class uses.
            db.execSQL(" ALTER" + " TABLE " + com.baidu.netdisk.preview.video.storage.db.RecorderTableNames.TEMP_TABLE_NAME + " RENAME TO " + RecorderTableNames.TABLE_NAME);
        } catch (Exception e) {
            Log.i(TAG, "changeNewTableName error", e);
        }
    }

}
