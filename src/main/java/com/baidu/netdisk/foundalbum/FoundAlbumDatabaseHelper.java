/*
 * Opens the SQLite file for found-album data at schema version 1, either one file per uk named
 * "<uk>_found_album.db" or a shared "found_album.db". A new file gets the single found_album table
 * from FoundAlbumContract.
 */
package com.baidu.netdisk.foundalbum;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.netdisk.foundalbum.model.FoundAlbumContract;

/**
 * found_album 数据库
 */
final class FoundAlbumDatabaseHelper extends SQLiteOpenHelper {

    private Context context;

    FoundAlbumDatabaseHelper(Context context, String uk) {
        super(context, uk + "_found_album.db", null, 1);
        this.context = context;
    }

    FoundAlbumDatabaseHelper(Context context) {
        super(context, "found_album.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        FoundAlbumContract.foundAlbumTable.create(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        try {
            // If enabling write-ahead logging fails, the exception is swallowed, so the database
            // still opens in its current journal mode.
            db.enableWriteAheadLogging();
        } catch (SQLiteException ignored) {
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
