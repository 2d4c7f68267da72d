package com.baidu.netdisk.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Checks a provider makes before it writes.
 */
public class DatabaseChecks {

    /**
     * False only for a database that has been closed; a missing one is left to the caller.
     */
    public static boolean isDatabaseReady(SQLiteDatabase db) {
        return db == null || db.isOpen();
    }

    /**
     * Whether a non-exclusive transaction can be begun (API 11 and later).
     */
    public static boolean canBeginNonExclusive(SQLiteDatabase db) {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean isEmpty(ContentValues values) {
        return values == null || values.size() == 0;
    }

    /**
     * One empty row: a provider that can take a bulk insert stores nothing for it, and one that
     * cannot answers -2.
     */
    public static ContentValues[] buildProbeValues() {
        return new ContentValues[] { new ContentValues() };
    }
}
