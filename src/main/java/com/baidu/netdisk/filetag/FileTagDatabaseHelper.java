/*
 * SQLite open helper that creates the file-tag node table at schema version 1 and turns on
 * write-ahead logging each time a database opens.
 */
package com.baidu.netdisk.filetag;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Cover: 文件tag数据库
 */
final class FileTagDatabaseHelper extends SQLiteOpenHelper {

    private Context context;

    FileTagDatabaseHelper(Context context, String shard) {
        // Each shard gets its own file, named shard plus _file_tag.db, while the one-argument
        // constructor uses file_tag.db.
        super(context, shard + "_file_tag.db", null, 1);
        this.context = context;
    }

    FileTagDatabaseHelper(Context context) {
        super(context, "file_tag.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        FileTagNodeContract.FILE_TAG_NODE_TABLE.create(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        try {
            // A failure here is ignored, and the database keeps its previous journal mode.
            db.enableWriteAheadLogging();
        } catch (SQLiteException ignored) {
        }
    }

}
