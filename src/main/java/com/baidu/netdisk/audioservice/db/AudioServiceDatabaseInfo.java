/*
 * Defines the schema for the audio service's play-list, audio-file and history tables. onCreate
 * builds all three tables plus a sort-name index on a fresh database. getUpgradeStep returns the
 * migration for a single target version. Version 39 adds the play-list and file tables, 40 adds
 * the history table, 50 adds and fills a file sort-name column, and 59 delegates to
 * AudioHistoryMigration.
 */
package com.baidu.netdisk.audioservice.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.audioservice.data.AudioServiceContract.AudioFileListColumns;
import com.baidu.netdisk.audioservice.data.AudioServiceContract.AudioHistoryFileListColumns;
import com.baidu.netdisk.audioservice.data.AudioServiceContract.PlayListColumns;
import com.baidu.netdisk.db.IDatabaseOpenable;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * The Context argument is accepted but not stored.
 */
public class AudioServiceDatabaseInfo implements IDatabaseOpenable {

    public static final String TAG = "AudioServiceDB";

    public AudioServiceDatabaseInfo(Context context) {
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        KernelLog.d(TAG, "启动音频服务化数据库的初始化工作");
        createPlayListTable(db);
        createAudioFileListTable(db);
        createAudioHistoryTable(db);
        createSortNameIndex(db);
    }

    @Override
    public DbMigration getUpgradeStep(int newVersion) {
        // Maps each target version to one step; any other version returns null.
        switch (newVersion) {
            case 39 :
                return new DbMigration() {
                    @Override
                    public void doUpgrade(SQLiteDatabase db) {
                        createPlayListTable(db);
                        createAudioFileListTable(db);
                    }
                };
            case 40 :
                return new DbMigration() {
                    @Override
                    public void doUpgrade(SQLiteDatabase db) {
                        createAudioHistoryTable(db);
                    }
                };
            case 50 :
                return new DbMigration() {
                    @Override
                    public void doUpgrade(SQLiteDatabase db) {
                        addFileSortNameColumn(db);
                    }
                };
            case 59 :
                return new AudioHistoryMigration();
            default:
                return null;
        }
    }

    /**
     * 创建播单表。
     */
    private void createPlayListTable(SQLiteDatabase db) {
        KernelLog.d(TAG, "创建播单表 开始");
        // Uses IF NOT EXISTS, so running this again is harmless. UNIQUE(md_id) ON CONFLICT REPLACE
        // means inserting a play list with an existing md_id replaces the old row instead of
        // failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS "  + Tables.PLAY_LISTS  + " ("
                + PlayListColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + PlayListColumns.MD_ID + " BIG INTEGER NOT NULL,"
                + PlayListColumns.NAME + " TEXT NOT NULL,"
                + PlayListColumns.CREATE_TIME + " INTEGER NOT NULL,"
                + PlayListColumns.MODIFY_TIME + " INTEGER NOT NULL,"
                + PlayListColumns.BS_TYPE + " INTEGER NOT NULL,"
                + PlayListColumns.FILE_COUNT + " INTEGER NOT NULL,"
                + PlayListColumns.COVER_URL + " TEXT,"
                + "UNIQUE(" + PlayListColumns.MD_ID + ") ON CONFLICT REPLACE"
                + ")");
        KernelLog.d(TAG, "创建播单表 成功");
    }

    /**
     * 创建音频表。
     */
    private void createAudioFileListTable(SQLiteDatabase db) {
        KernelLog.d(TAG, "创建音频表 开始");
        // Plain CREATE TABLE, so this fails if the table already exists. The UNIQUE(fs_id, md_id)
        // REPLACE rule lets the same file appear once per play list, and re-inserting that pair
        // replaces the row.
        db.execSQL("CREATE TABLE " + Tables.AUDIO_FILE_LIST  + " ("
                + AudioFileListColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + AudioFileListColumns.FS_ID + " BIG INTEGER NOT NULL,"
                + AudioFileListColumns.FILE_NAME + " TEXT NOT NULL,"
                + AudioFileListColumns.SERVER_PATH + " TEXT NOT NULL,"
                + AudioFileListColumns.MODIFY_TIME + " INTEGER NOT NULL,"
                + AudioFileListColumns.SIZE + " TEXT NOT NULL,"
                + AudioFileListColumns.MD_ID + " BIG INTEGER NOT NULL,"
                + AudioFileListColumns.FILE_SORT_NAME + " TEXT NOT NULL,"
                + "UNIQUE(" + AudioFileListColumns.FS_ID + "," + AudioFileListColumns.MD_ID + ") ON CONFLICT REPLACE"
                + ")");
        KernelLog.d(TAG, "创建音频表 成功");
    }

    private void createAudioHistoryTable(SQLiteDatabase db) {
        KernelLog.d(TAG, "创建音频播放表 开始");
        // UNIQUE(fs_id) ON CONFLICT REPLACE keeps at most one history row per file, whatever its
        // source type.
        db.execSQL("CREATE TABLE " + Tables.HISTORY_FILE_LIST + " ("
                + AudioHistoryFileListColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + AudioHistoryFileListColumns.FS_ID + " BIG INTEGER NOT NULL,"
                + AudioHistoryFileListColumns.FILE_NAME + " TEXT NOT NULL,"
                + AudioHistoryFileListColumns.SERVER_PATH + " TEXT NOT NULL,"
                + AudioHistoryFileListColumns.MODIFY_TIME + " INTEGER NOT NULL,"
                + AudioHistoryFileListColumns.SIZE + " INTEGER NOT NULL,"
                + AudioHistoryFileListColumns.FILE_SORT_NAME + " TEXT NOT NULL,"
                + AudioHistoryFileListColumns.SOURCE_TYPE + " INTEGER NOT NULL,"
                + AudioHistoryFileListColumns.EXTRA_DATA + " TEXT NOT NULL,"
                + "UNIQUE(" + AudioHistoryFileListColumns.FS_ID + ") ON CONFLICT REPLACE"
                + ")");
        KernelLog.d(TAG, "创建音频播放表 成功");
    }

    /**
     * A fresh onCreate table already has file_sort_name, so the column is added only when missing;
     * adding it twice would fail. The UPDATE then copies file_name into it, for example "b.mp3"
     * becomes the sort name of that row.
     */
    private void addFileSortNameColumn(SQLiteDatabase db) {
        if (!hasColumn(db, Tables.AUDIO_FILE_LIST, AudioFileListColumns.FILE_SORT_NAME)) {
            new TableBuilder(Tables.AUDIO_FILE_LIST)
                    .addColumn(AudioFileListColumns.FILE_SORT_NAME, "TEXT")
                    .apply(db);
        }

        db.execSQL("UPDATE " + Tables.AUDIO_FILE_LIST +
                " SET " + AudioFileListColumns.FILE_SORT_NAME +
                "=" + AudioFileListColumns.FILE_NAME +
                " WHERE " + AudioFileListColumns.FILE_NAME + " IS NOT NULL;");
    }

    private boolean hasColumn(SQLiteDatabase db, String table, String column) {
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                if (column.equalsIgnoreCase(cursor.getString(nameIndex))) {
                    return true;
                }
            }
            return false;
        } finally {
            // The finally block closes the cursor on both the early true return and the false
            // return.
            cursor.close();
        }
    }

    private void createSortNameIndex(SQLiteDatabase db) {
        // Indexes file_sort_name on the history table; IF NOT EXISTS makes repeated calls
        // harmless.
        db.execSQL("CREATE INDEX IF NOT EXISTS " + Indexes.SORT_NAME_INDEX + " ON " +
                Tables.HISTORY_FILE_LIST +
                "(" + AudioHistoryFileListColumns.FILE_SORT_NAME + ")");
    }

    public interface Indexes {
        String SORT_NAME_INDEX = "FILE_SORT_NAME";
    }
}
