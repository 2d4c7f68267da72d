/*
 * Opens and migrates the SQLite file behind the content provider at schema version 4: a new file
 * gets the card table directly, while an older file runs each versioned migration in turn.
 */
package com.baidu.netdisk.imprint;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.netdisk.imprint.model.ImprintCardContract;

final class ImprintDatabaseHelper extends SQLiteOpenHelper {

    private Context context;

    ImprintDatabaseHelper(Context context, String name) {
        super(context, name + "_imprint.db", null, 4);
        this.context = context;
    }

    ImprintDatabaseHelper(Context context) {
        // Unsharded variant with a fixed file name.
        super(context, "imprint.db", null, 4);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        ImprintCardContract.TABLE.create(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        int currentVersion = oldVersion;
        // Runs every step after oldVersion up to newVersion in order; e.g. upgrading 2 to 4 runs
        // the V3 then the V4 migration, and from version 1 all three run.
        while (++currentVersion <= newVersion) {
            switch (currentVersion) {
                case 2:
                    new ImprintMigrationV2(context, db);
                    break;
                case 3:
                    new ImprintMigrationV3(context, db);
                    break;
                case 4:
                    new ImprintMigrationV4(context, db);
                    break;
            }
        }
    }

    /**
     * Leaves the schema unchanged when the stored version is newer than 4.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        try {
            db.enableWriteAheadLogging();
        } catch (SQLiteException e) {
            // write-ahead logging is optional; keep the default journal mode
        }
    }
}
