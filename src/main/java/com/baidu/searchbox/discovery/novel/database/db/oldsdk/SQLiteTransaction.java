/*
 * Wraps subclass work in one transaction: doInTransaction returns true to commit, and execute
 * records the outcome for isSuccessful.
 */
package com.baidu.searchbox.discovery.novel.database.db.oldsdk;

import android.database.sqlite.SQLiteDatabase;

public abstract class SQLiteTransaction {

    private static final String TAG = "SQLiteTransaction";
    private boolean successful = false;

    public void execute(SQLiteDatabase db) {
        // Reset first, so a reused instance does not report an earlier success.
        successful = false;
        db.beginTransaction();
        try {
            if (doInTransaction(db)) {
                db.setTransactionSuccessful();
                successful = true;
            }
        } catch (RuntimeException e) {
        } finally {
            // Without setTransactionSuccessful, e.g. after false or a swallowed RuntimeException,
            // the work rolls back.
            db.endTransaction();
        }
    }

    protected boolean isSuccessful() {
        return successful;
    }

    protected abstract boolean doInTransaction(SQLiteDatabase db);
}
