/*
 * Opens one SQLite file per shard at schema version 1, or a file with a fixed name when no shard
 * is given. It creates the input table when the file is first created and enables write-ahead
 * logging each time the database is opened.
 */
package com.baidu.netdisk.terminalcalc.compress.service.operator;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

final class InputDatabaseHelper extends SQLiteOpenHelper {

    private Context context;

    InputDatabaseHelper(Context context) {
        super(context, "compute_thumbnail_input.db", null, 1);
        this.context = context;
    }

    InputDatabaseHelper(Context context, String shard) {
        // For shard "abc" the file is named "abc_compute_thumbnail_input.db".
        super(context, shard + "_compute_thumbnail_input.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        InputContract.inputTable.create(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    /**
     * An empty override stops SQLiteOpenHelper's default onDowngrade from throwing when the stored
     * version is higher.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onOpen(SQLiteDatabase database) {
        super.onOpen(database);
        try {
            // An SQLiteException here is swallowed, and the database stays open in its current
            // journal mode.
            database.enableWriteAheadLogging();
        } catch (SQLiteException e) { }
    }
}
