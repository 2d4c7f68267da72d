/*
 * Opens the clipboard SQLite database at schema version 1. On first creation it builds the
 * clipboard table and its insert-time index, and it turns on write-ahead logging each time the
 * database is opened.
 */
package com.baidu.netdisk.clipboard.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.netdisk.clipboard.module.ClipboardDatabaseInfoContract;

final class ClipboardDbHelper extends SQLiteOpenHelper {

    private Context context;

    /**
     * The file name is the prefix plus "_clipboard.db", so a prefix of "a1" gives
     * "a1_clipboard.db".
     */
    ClipboardDbHelper(Context context, String prefix) {
        super(context, prefix + "_clipboard.db", null, 1);
        this.context = context;
    }

    ClipboardDbHelper(Context context) {
        super(context, "clipboard.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        ClipboardDatabaseInfoContract.table.create(db);
        ClipboardDatabaseInfoContract.insertTimeIndex.create(db);
    }

    /**
     * The version is fixed at 1, so nothing is migrated here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Overriding with an empty body stops the default SQLiteOpenHelper.onDowngrade from throwing
     * when the file on disk has a higher version.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        try {
            // If WAL can't be enabled the exception is ignored and the database keeps its default
            // journal mode.
            db.enableWriteAheadLogging();
        } catch (SQLiteException e) {
        }
    }

}
