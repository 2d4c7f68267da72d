/*
 * Opens and versions the SQLite file behind the content provider. On first creation it builds the
 * table and the insertTimeIndex index, and on upgrade it applies per-version steps. One
 * constructor prefixes the file name with an account string and the other does not. onOpen
 * switches the connection to write-ahead logging.
 */
package com.baidu.netdisk.prioritydialog.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.netdisk.prioritydialog.model.PriorityDialogDatabaseInfoContract;

final class PriorityDialogDbHelper extends SQLiteOpenHelper {

    private Context context;

    PriorityDialogDbHelper(Context context, String account) {
        // account is concatenated as given, so a null account yields the file name
        // null_priority_dialog.db.
        super(context, account + "_priority_dialog.db", null, DB_VERSION);
        this.context = context;
    }

    PriorityDialogDbHelper(Context context) {
        super(context, "priority_dialog.db", null, DB_VERSION);
        this.context = context;
    }

    private static final int DB_VERSION = 2;

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        PriorityDialogDatabaseInfoContract.table.create(sqLiteDatabase);
        PriorityDialogDatabaseInfoContract.insertTimeIndex.create(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Runs one step for each version after oldVersion up to newVersion, in order; going from 1
        // to 2 hits case 2 once and constructs PriorityDialogDbV2 with the context and database.
        for (oldVersion += 1; oldVersion <= newVersion; ++oldVersion) {
            switch (oldVersion) {
                case 2:
                    new PriorityDialogDbV2(context, sqLiteDatabase);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        try {
            // Write-ahead logging is best effort: a SQLiteException here is swallowed and the
            // journal mode stays as it was.
            db.enableWriteAheadLogging();
        } catch (SQLiteException ignore) {
        }
    }

    /**
     * The empty body replaces SQLiteOpenHelper's default, which throws on a downgrade, so a lower
     * version opens with the schema unchanged.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        /** NOT SUPPORT DOWNGRADE **/
    }
}
